package com.app.flight.main.adapter.binder.citypick.model

/**
 * The "more" row of the city picker: it stands for the cities of the section or letter [title] that are not
 * shown yet.
 */
class CityPickMore(val title: String)
