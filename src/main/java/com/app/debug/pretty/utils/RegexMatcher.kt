package com.app.debug.pretty.utils

import java.util.regex.Pattern

/**
 * Regular expression helpers of the debug pages.
 */
object RegexMatcher {

    /**
     * Every match of [regex] in [input], in order; empty when the input is null or nothing matches.
     */
    fun getMatches(regex: String, input: String?): List<String> {
        if (input == null) return emptyList()
        val matches = ArrayList<String>()
        val matcher = Pattern.compile(regex).matcher(input)
        while (matcher.find()) {
            matches.add(matcher.group())
        }
        return matches
    }
}
