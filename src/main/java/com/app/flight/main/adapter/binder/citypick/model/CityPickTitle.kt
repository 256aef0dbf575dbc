package com.app.flight.main.adapter.binder.citypick.model

/**
 * A section title of the city picker: the [title] shown, the [action] text shown at its end ("" for none, tapping it
 * hands the text to the page) and the [parent] key the letter index finds the section by.
 */
class CityPickTitle(val title: String, val action: String, val parent: String)
