/*
 * Declares a parameterless annotation kept at runtime, so reflection can see it, and its companion
 * holds string constants naming an empty-order component for each category plus a default.
 */
package com.app.base.home.redux.impl

@Retention(AnnotationRetention.RUNTIME)
annotation class ComponentCategory {
  companion object {
    const val EMPTY_FLIGHT = "OrderEmptyFlightComponent"
    const val EMPTY_HOTEL = "OrderEmptyHotelComponent"
    const val EMPTY_TRAVEL = "OrderEmptyTravelV2Component"
    const val EMPTY_USECAR = "OrderEmptyUseCarComponent"
    const val EMPTY_CAR = "OrderEmptyCARComponent"
    const val EMPTY_BUS = "OrderEmptyBusComponent"
    const val EMPTY_TICKET = "OrderEmptyTicketComponent"
    const val EMPTY_NEW_GUEST = "OrderEmptyNewGuestV2Component"
    const val EMPTY_DEFAULT = "OrderEmptyDefaultComponent"
  }
}
