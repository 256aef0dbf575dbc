/*
 * Loads notices through ZTNoticeService and draws them into a FrameLayout that the caller
 * supplies. The first three public-notice entry points all lead to showNoticeWithOptions, filling
 * in no result callback or non-round style where the caller gives none. Each request carries a
 * display callback that keeps the context, container and options until the service reports a
 * result. On success the container is made visible, cleared and given a single new notice view
 * with a click listener. On error it is hidden. The train subsidy path follows the same pattern,
 * but it also logs show and click traces and opens a guide dialog when clicked.
 */
package com.app.common.notice

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import com.app.base.log.ZTUBTLogUtil
import com.app.base.model.PublicNoticeModel
import com.app.base.model.TrainSubsidyNoticeData
import com.app.common.notice.helper.NoticeRouter
import com.app.common.notice.ui.SubsidyGuideDialog
import com.app.common.notice.ui.ZTNoticeView
import com.app.common.notice.ui.ZTTrainSubsidyNoticeView
import com.tencent.matrix.trace.core.AppMethodBeat

object NoticeDisplay {
    /**
     * Receives true only after a notice view has been added to the container, and false when there
     * is no context or the request failed.
     */
    interface VisibilityCallback {
        fun onResult(isShowing: Boolean)
    }

    /**
     * Uses square style and reports no result.
     */
    fun showNotice(context: Context?, noticeChannel: NoticeChannel, noticeContainer: FrameLayout) {
        AppMethodBeat.i(102937)
        showNoticeStyled(context, noticeChannel, noticeContainer, false)
        AppMethodBeat.o(102937)
    }

    fun showNoticeStyled(context: Context?, noticeChannel: NoticeChannel, noticeContainer: FrameLayout, roundStyle: Boolean) {
        AppMethodBeat.i(102941)
        showNoticeWithOptions(context, noticeChannel, noticeContainer, null, roundStyle)
        AppMethodBeat.o(102941)
    }

    /**
     * Always uses the non-round style and still reports whether a notice was shown.
     */
    fun showNoticeWithResult(context: Context?, noticeChannel: NoticeChannel, noticeContainer: FrameLayout, callback: VisibilityCallback?) {
        AppMethodBeat.i(102945)
        showNoticeWithOptions(context, noticeChannel, noticeContainer, callback, false)
        AppMethodBeat.o(102945)
    }

    /**
     * Returns before the notice loads, so the container changes later inside the callback and its
     * state on return says nothing about the result.
     */
    fun showNoticeWithOptions(context: Context?, noticeChannel: NoticeChannel, noticeContainer: FrameLayout, callback: VisibilityCallback?, roundStyle: Boolean) {
        AppMethodBeat.i(102951)
        ZTNoticeService.getPublicNotice(noticeChannel, PublicNoticeDisplayCallback(context, callback, noticeContainer, roundStyle))
        AppMethodBeat.o(102951)
    }

    /**
     * Gives no visibility result, and the container is hidden only when the request fails.
     */
    fun showTrainSubsidyNotice(context: Context?, noticeContainer: FrameLayout) {
        AppMethodBeat.i(102960)
        ZTNoticeService.getTrainSubsidyNotice(TrainSubsidyDisplayCallback(context, noticeContainer))
        AppMethodBeat.o(102960)
    }

    /**
     * Hands the URL to a SubsidyGuideDialog and shows it, so it needs a non-null Context.
     */
    fun openJumpUrl(context: Context, jumpUrl: String) {
        AppMethodBeat.i(102965)
        SubsidyGuideDialog(context, jumpUrl).show()
        AppMethodBeat.o(102965)
    }

    /**
     * Keeps the request options until the service answers, and a null context means nothing is
     * drawn.
     */
    class PublicNoticeDisplayCallback(
        private val context: Context?,
        private val callback: VisibilityCallback?,
        private val layout: FrameLayout,
        private val roundStyle: Boolean
    ) : ZTNoticeService.PublicNoticeCallback {
        override fun onLoaded(model: PublicNoticeModel) {
            AppMethodBeat.i(81328)
            // A view can't be built without a context, so this path reports false and leaves the
            // container's visibility as it was.
            if (context == null) {
                callback?.onResult(false)
                AppMethodBeat.o(81328)
                return
            }

            layout.visibility = View.VISIBLE
            val noticeView = ZTNoticeView(context)
            if (roundStyle) {
                noticeView.setRoundStyle()
            }
            noticeView.setData(model)
            noticeView.setOnClickListener(PublicNoticeClickListener(context, model))
            // Clearing before adding keeps at most one notice in the container, even when the same
            // container is filled again.
            layout.removeAllViews()
            layout.addView(noticeView)
            // Reported only after the view is attached, so a true result means the notice is in
            // the layout.
            callback?.onResult(true)
            AppMethodBeat.o(81328)
        }

        override fun onError() {
            AppMethodBeat.i(81333)
            // GONE also hides any notice shown earlier and frees its space.
            layout.visibility = View.GONE
            callback?.onResult(false)
            AppMethodBeat.o(81333)
        }

        private class PublicNoticeClickListener(
            private val context: Context,
            private val model: PublicNoticeModel
        ) : View.OnClickListener {
            /**
             * The whole model goes to NoticeRouter, which decides how the notice opens.
             */
            override fun onClick(v: View) {
                AppMethodBeat.i(115947)
                NoticeRouter.showNotice(context, model)
                AppMethodBeat.o(115947)
            }
        }
    }

    /**
     * Unlike the public notice callback, this one has no result callback, so callers can't learn
     * whether the banner appeared.
     */
    class TrainSubsidyDisplayCallback(
        private val context: Context?,
        private val layout: FrameLayout
    ) : ZTNoticeService.TrainSubsidyNoticeCallback {
        override fun onLoaded(data: TrainSubsidyNoticeData) {
            AppMethodBeat.i(125640)
            // The banner is only shown when it has a countdown and the server enables it
            if (context == null || TextUtils.isEmpty(data.expireTime) || !data.showBanner) {
                // Rejected data leaves the container's visibility and children as they were.
                AppMethodBeat.o(125640)
                return
            }

            // Logged only when the banner is really drawn, after every check above has passed.
            ZTUBTLogUtil.logTrace("home_btdjs_show")
            layout.visibility = View.VISIBLE
            val subsidyView = ZTTrainSubsidyNoticeView(context)
            // The check above makes sure expireTime is not empty here.
            subsidyView.setCountdownTime(data.expireTime)
            subsidyView.setOnClickListener(TrainSubsidyClickListener(context, data))
            layout.removeAllViews()
            layout.addView(subsidyView)
            AppMethodBeat.o(125640)
        }

        override fun onError() {
            AppMethodBeat.i(125643)
            // Hides the container on error.
            layout.visibility = View.GONE
            AppMethodBeat.o(125643)
        }

        private class TrainSubsidyClickListener(
            private val context: Context,
            private val data: TrainSubsidyNoticeData
        ) : View.OnClickListener {
            override fun onClick(v: View) {
                AppMethodBeat.i(114567)
                // The click trace is logged before the dialog opens.
                ZTUBTLogUtil.logTrace("home_btdjs_click")
                openJumpUrl(context, data.jumpUrl)
                AppMethodBeat.o(114567)
            }
        }
    }
}
