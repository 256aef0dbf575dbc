package ctrip.business.performance.data

/**
 * A touch or click that the main thread answered late: its interaction, when it started, how long
 * it was blocked, the view's path and bounds, and the screenshot taken.
 */
class BlockEvent {
    var transactionId: String? = null
    var startTime: Long = 0L
    var duration: Long = 0L
    var xPath: String? = null
    var rectJson: String? = null
    var screenShot: String? = null

    /**
     * How long the event was blocked: its duration.
     */
    val blockTime: Long
        get() = duration

    /**
     * The view's bounds as JSON.
     */
    val bound: String?
        get() = rectJson
}
