package com.app.flight.main.model

import java.io.Serializable

/**
 * The airports recommended near an international route. No caller reads its fields yet.
 */
class NearbyAirportResponse : Serializable
