package com.app.flight.main.home

/**
 * List item of the embedded CRN page on the flight travel home page.
 */
class FlightHomeCRNItem
