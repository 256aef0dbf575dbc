package com.app.debug.business.fragment

import kotlin.Pair
import java.util.Comparator
import java.util.Locale

/** Orders pairs by their first element, ignoring case; anything else compares as equal. */
object PairKeyComparator : Comparator<Any?> {

    override fun compare(p0: Any?, p1: Any?): Int {
        return p0?.let {
            p1?.let {
                if (p0 is Pair<*, *> && p1 is Pair<*, *>) {
                    // Keys are lowercased with the default locale, so "Name" and "name" tie; a
                    // null key compares as the text "null".
                    p0.first.toString().lowercase(Locale.getDefault())
                        .compareTo(p1.first.toString().lowercase(Locale.getDefault()))
                } else 0
            } ?: 0

        } ?: 0
    }

}
