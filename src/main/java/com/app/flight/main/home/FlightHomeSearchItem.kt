package com.app.flight.main.home

/**
 * List item of the search card on the flight home page.
 */
class FlightHomeSearchItem
