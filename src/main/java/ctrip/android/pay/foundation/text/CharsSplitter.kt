package ctrip.android.pay.foundation.text

/**
 * The pieces of a text between its delimiters, in order: "a**b**c" split at "**" gives "a", "b",
 * "c", so the odd pieces are the ones the delimiters wrap. A null text gives one empty piece.
 */
class CharsSplitter(origin: String?, delimiter: String) : Iterable<String> {
    private val pieces: List<String> =
        if (delimiter.isEmpty()) listOf(origin ?: "") else (origin ?: "").split(delimiter)

    override fun iterator(): Iterator<String> = pieces.iterator()
}
