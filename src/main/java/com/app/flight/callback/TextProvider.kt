/*
 * Exposes a nullable label for anything that supplies display text.
 */
package com.app.flight.callback

interface TextProvider {

    val label:String?

}
