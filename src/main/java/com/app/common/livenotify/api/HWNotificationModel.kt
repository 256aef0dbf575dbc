/*
 * Holds one live notification as plain nullable values: the top-level id, operation, event and
 * text, plus an ActivityData that splits into the notification's data and the capsule's data.
 * Every nested class is Serializable as well, so Java serialization can write the whole tree as
 * one object graph. templateCode is the only mutable field and is set after construction.
 */
package com.app.common.livenotify.api

import java.io.Serializable

/**
 * A Huawei live ("dynamic island") notification as the server describes it: the plain title and
 * content, and the live extras of the notification and its capsule.
 */
class HWNotificationModel(
    val activityId: String? = null,
    val operation: Int? = null,
    val event: String? = null,
    val title: String? = null,
    val content: String? = null,
    val activityData: ActivityData? = null
) : LiveNotificationProps, Serializable {
    /** Template of the event this notification came from, for tracking. */
    var templateCode: String? = null

    class ActivityData(
        val notificationData: NotificationData? = null,
        val capsuleData: CapsuleData? = null
    ) : Serializable

    /**
     * type defaults to 0 rather than null, so a notification built without it still has a type.
     * Every other field stays null when it is absent.
     */
    class NotificationData(
        val type: Int = 0,
        val contentTitle: String? = null,
        val contentText: List<TextSegment>? = null,
        val keepTime: Long? = null,
        val progress: Int? = null,
        val firstTextBlock: TextBlock? = null,
        val lastTextBlock: TextBlock? = null,
        val singleTextBlock: TextBlock? = null,
        val spaceIcon: String? = null,
        val displayHorizontalLine: Boolean? = null,
        val descPic: String? = null,
        val richProgress: RichProgress? = null,
        val extend: Extend? = null,
        val clickAction: ClickAction? = null
    ) : Serializable

    /**
     * contentText is a list of these segments, and each one carries its own foregroundColor
     * string.
     */
    class TextSegment(val text: String? = null, val foregroundColor: String? = null) : Serializable

    class TextBlock(
        val firstLine: String? = null,
        val secondLine: String? = null,
        val underlineColor: String? = null
    ) : Serializable

    class RichProgress(
        val indicatorType: Int? = null,
        val type: Int? = null,
        val progress: Int? = null,
        val nodeIcons: List<String>? = null,
        val indicatorIcon: String? = null,
        val color: String? = null,
        val bgColor: String? = null
    ) : Serializable

    class Extend(val type: Int? = null, val text: String? = null, val image: String? = null) : Serializable

    /** actionType 0 opens the train home, anything else opens uri. */
    class ClickAction(val actionType: Int? = null, val uri: String? = null) : Serializable

    /**
     * The capsule keeps its own title and content, separate from the top-level title and content.
     */
    class CapsuleData(
        val status: Int? = null,
        val type: Int? = null,
        val icon: String? = null,
        val bgColor: String? = null,
        val title: String? = null,
        val content: String? = null
    ) : Serializable
}
