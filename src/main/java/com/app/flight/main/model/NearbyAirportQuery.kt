package com.app.flight.main.model

import java.io.Serializable

/**
 * Asks for airports near an international route's ends. No caller sets its fields yet; it goes
 * to the service as it is.
 */
class NearbyAirportQuery : Serializable
