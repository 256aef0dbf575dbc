/*
 * Routes a public notice by its content. A null model is ignored, content starting with an
 * action-style prefix goes to AppUtil.runAction, and any other content opens the notice page with
 * the title.
 */
package com.app.common.notice.helper

import android.content.Context

import com.app.base.helper.BaseActivityHelper
import com.app.base.model.PublicNoticeModel
import com.app.base.utils.AppUtil
import com.tencent.matrix.trace.core.AppMethodBeat

object NoticeRouter {

    @JvmStatic
    fun showNotice(context: Context, model: PublicNoticeModel?) {
        AppMethodBeat.i(104744)
        // A null model returns early, but AppMethodBeat.o is still called first so the trace enter
        // and exit calls stay paired.
        if (model == null) {
            AppMethodBeat.o(104744)
            return
        }
        val content = model.content
        val title = model.title

        // Action-like content (JSON, links, class/rule/uri targets) is run directly; plain text opens the notice page
        if (content.startsWith("{")
            || content.startsWith("http")
            || content.startsWith("class:")
            || content.startsWith("rule:")
            || content.startsWith("uri")
        ) {
            AppUtil.runAction(context, content)
        } else {
            BaseActivityHelper.ShowPublicNoticeActivity(context, title, content)
        }
        AppMethodBeat.o(104744)
    }

}
