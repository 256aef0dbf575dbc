/*
 * Builds a Huawei live notification from an HWNotificationModel by packing its data into
 * "notification.live.*" extras. When activityData and its notificationData are both present, it
 * adds top-level fields, a type-dependent "feature" sub-bundle, an optional "capsule" sub-bundle
 * and a click PendingIntent. Whether or not they are present, the notification always gets the
 * model's title, content and a fixed small icon, and an exposure trace is logged on every build.
 * Invalid colours, unresolvable icon paths and intent failures are dropped silently, so the
 * remaining fields still go out.
 */
package com.app.common.livenotify.base.huawei

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import com.app.base.activity.IntentFilterRouterActivity
import com.app.base.config.Config
import com.app.base.log.ZTUBTLogUtil
import com.app.common.livenotify.api.HWNotificationModel
import com.app.common.livenotify.api.LiveNotificationProps
import com.app.common.livenotify.base.LiveNotificationProvider
import com.app.main.R

class HuaweiLiveNotificationProvider : LiveNotificationProvider() {
    /**
     * The id is not used, so this produces the same result as buildNotification.
     */
    override fun <T : LiveNotificationProps> buildNotificationWithId(id: Int, props: T):
            Notification {
        return buildNotification(props)
    }

    override fun <T : LiveNotificationProps> buildNotification(props: T): Notification {
        // Any props that aren't an HWNotificationModel throw ClassCastException here.
        val model = props as HWNotificationModel
        // On API 26 and above the notification is bound to channelId. Older releases have no
        // channels and use the context-only constructor.
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder(context, channelId)
        } else {
            Notification.Builder(context)
        }
        val smallIcon = Icon.createWithResource(context, R.drawable.hwldd_logo)
        val liveExtras = Bundle()
        model.activityData?.let { activityData ->
            activityData.notificationData?.let { notificationData ->
                val capsuleData = activityData.capsuleData
                // A missing operation is sent as 0, as are the other absent integer fields further
                // down.
                liveExtras.putInt("notification.live.operation", model.operation ?: 0)
                liveExtras.putString("notification.live.event", model.event)

                liveExtras.putInt("notification.live.type", notificationData.type)
                liveExtras.putString("notification.live.titleOverlay", notificationData.contentTitle)
                // Joins the text segments in order, skipping those with null text. Each segment is
                // coloured only if its colour parses. For example, ("Gate ", none) followed by
                // ("A12", "#FF0000") gives "Gate A12" with only "A12" in red. If parseColor
                // rejects a colour string, the segment is appended uncoloured.
                val contentOverlay = SpannableStringBuilder()
                notificationData.contentText?.forEach {
                    if (it.text != null) {
                        val spannableString = SpannableString(it.text)
                        if (!it.foregroundColor.isNullOrBlank()) {
                            try {
                                val color = Color.parseColor(it.foregroundColor!!)
                                spannableString.setSpan(ForegroundColorSpan(color), 0,
                                    spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            } catch (_: Exception) {
                            }
                        }
                        contentOverlay.append(spannableString)
                    }
                }
                liveExtras.putCharSequence("notification.live.contentOverlay",
                    SpannableString(contentOverlay))
                // A missing keepTime is sent as 0.
                liveExtras.putLong("notification.live.keepTime", notificationData.keepTime ?: 0L)

                val feature = Bundle()
                // The type decides which keys go into feature. Types 3, 4 and 5 each fill their
                // own set, while 1, 2 and unlisted values add no type-specific keys.
                when (notificationData.type) {
                    1, 2 -> {
                        notificationData.progress
                    }
                    5 -> {
                        // For type 5, the first and last blocks each contribute a title line and a
                        // content line. A missing block simply leaves its two keys out.
                        notificationData.firstTextBlock?.let {
                            feature.putString("notification.live.feature.firstTitleText",
                                it.firstLine)
                            feature.putString("notification.live.feature.firstContentText",
                                it.secondLine)
                        }
                        notificationData.lastTextBlock?.let {
                            feature.putString("notification.live.feature.lastTitleText",
                                it.firstLine)
                            feature.putString("notification.live.feature.lastContentText",
                                it.secondLine)
                        }
                        loadIcon(notificationData.spaceIcon)?.let {
                            feature.putParcelable("notification.live.feature.spaceIcon",
                                it)
                        }
                        // The split line is shown unless displayHorizontalLine is explicitly
                        // false.
                        feature.putBoolean("notification.live.feature.splitLineEnable",
                            notificationData.displayHorizontalLine ?: true)
                    }
                    4 -> {
                        notificationData.singleTextBlock?.let {
                            feature.putString("notification.live.feature.titleText",
                                it.firstLine)
                            feature.putString("notification.live.feature.contentText",
                                it.secondLine)
                            // The underline colour key is written only when the string parses, so
                            // a bad colour leaves the key absent rather than set to a default.
                            it.underlineColor?.let {
                                try {
                                    feature.putInt("notification.live.feature.underlineColor",
                                        Color.parseColor(it))
                                } catch (_: Exception) {
                                }
                            }
                        }
                        loadIcon(notificationData.descPic)?.let {
                            feature.putParcelable("notification.live.feature.descPic",
                                it)
                        }
                    }
                    3 -> {
                        notificationData.richProgress?.let { progress ->
                            feature.putInt("notification.live.feature.indicatorType",
                                progress.indicatorType ?: 0)
                            feature.putInt("notification.live.feature.progressType",
                                progress.type ?: 0)
                            feature.putInt("notification.live.feature.progress",
                                progress.progress ?: 0)
                            // Paths that don't resolve are dropped, so the array can be shorter
                            // than nodeIcons. For example, three paths with one unknown name give
                            // two icons, and the later icons move up one position.
                            progress.nodeIcons?.let {
                                try {
                                    feature.putParcelableArray(
                                        "notification.live.feature.nodeIcon",
                                        it.map { val icon = loadIcon(it)
                                        icon
                                        }.filterNotNull().toTypedArray())
                                } catch (_: Exception) {
                                }
                            }
                            progress.indicatorIcon?.let { picPath ->
                                loadIcon(picPath)?.let {
                                    feature.putParcelable("notification.live.feature.indicatorIcon", it)
                                }
                            }
                            // The progress colour and background colour keys are likewise written
                            // only when their strings parse.
                            progress.color?.let {
                                try {
                                    feature.putInt("notification.live.feature.progressColor",
                                        Color.parseColor(it))
                                } catch (_: Exception) {
                                }

                            }
                            progress.bgColor?.let {
                                try {
                                    feature.putInt("notification.live.feature.progressBgColor",
                                        Color.parseColor(it))
                                } catch (_: Exception) {
                                }

                            }
                        }
                    }
                    else -> {

                    }
                }

                // The capsule sub-bundle is attached only when capsuleData exists. Its status and
                // type default to 0, while title and content are written even when null.
                if (capsuleData != null) {
                    val capsuleBundle = Bundle()
                    capsuleBundle.putInt("notification.live.capsuleStatus", capsuleData.status ?: 0)
                    capsuleBundle.putInt("notification.live.capsuleType", capsuleData.type ?: 0)
                    loadIcon(capsuleData.icon)?.let {
                        capsuleBundle.putParcelable("notification.live.capsuleIcon", it)
                    }
                    capsuleData.bgColor?.let {
                        try {
                            capsuleBundle.putInt("notification.live.capsuleBgColor",
                                Color.parseColor(it))
                        } catch (_: Exception) {
                        }
                    }
                    capsuleBundle.putString("notification.live.capsuleTitle", capsuleData.title)
                    capsuleBundle.putString("notification.live.capsuleContent", capsuleData.content)
                    liveExtras.putBundle("notification.live.capsule", capsuleBundle)
                }

                // Extend fields go into feature for every type, not just inside one branch of the
                // when.
                notificationData.extend?.let { extend ->
                    feature.putInt("notification.live.feature.extendType", extend.type ?: 0)
                    feature.putString("notification.live.feature.extendText", extend.text)
                    loadIcon(extend.image)?.let {
                        feature.putParcelable("notification.live.feature.extendImage", it)
                    }
                }

                notificationData.clickAction?.let {
                    try {
                        // The click is routed through IntentFilterRouterActivity with the target
                        // URI as intent data. FLAG_ACTIVITY_NEW_TASK is needed because the
                        // activity is started from outside any activity task.
                        val intent = Intent(context, IntentFilterRouterActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        // An actionType of 0 ignores uri and always opens the fixed home/train
                        // route under Config.HOST_SCHEME.
                        if (it.actionType == 0) {
                            intent.data = Uri.parse("${Config.HOST_SCHEME}home/train")
                        } else {
                            intent.data = Uri.parse(it.uri)
                        }
                        // These tracking extras carry the same page, template, event and activity
                        // identifiers as the exposure trace below, so a click can be matched to
                        // its exposure.
                        intent.putExtra("ubtNotification", "TZHWidget_SmartIsland_click")
                        intent.putExtra("PageId", "10650082011")
                        intent.putExtra("OutFlowLine", "PUB")
                        intent.putExtra("TypeSndAttr", model.templateCode)
                        intent.putExtra("CardType", model.event)
                        intent.putExtra("ActivityId", model.activityId)
                        // Request code 0 with FLAG_UPDATE_CURRENT means a later build whose intent
                        // matches an existing one replaces that PendingIntent's extras instead of
                        // creating a new one. If anything in this block throws, the notification
                        // is built without a content intent.
                        builder.setContentIntent(
                            PendingIntent.getActivity(
                                context,
                                0,
                                intent,
                                PendingIntent.FLAG_UPDATE_CURRENT
                            )
                        )
                    } catch (_: Exception) {
                    }
                }
                // The feature bundle is attached last, after the type branch and the extend block
                // have written their keys.
                liveExtras.putBundle("notification.live.feature", feature)
            }
        }

        // Logged on every build, including updates and models without activityData, so each call
        // counts as one exposure.
        ZTUBTLogUtil.logTrace("TZHWidget_SmartIsland_exposure", HashMap<String, String?>().apply {
            this["PageId"] = "10650082011"
            this["TypeSndAttr"] = model.templateCode
            this["CardType"] = model.event
            this["ActivityId"] = model.activityId
        })

        // addExtras merges liveExtras into the builder's extras. When activityData or
        // notificationData is missing, liveExtras is empty and the result is a plain notification.
        return builder
            .setContentTitle(model.title)
            .setContentText(model.content)
            .addExtras(liveExtras)
            .setSmallIcon(smallIcon)
            .build()
    }

}
