/*
 * Shows a tappable banner in the user center that asks a signed-in user to log into 12306. Init
 * inflates the layout, installs the click handler and hides the view. Only loadData makes it
 * visible, so callers must call it again whenever the app or 12306 login state changes. A tap
 * opens the train RN page at initialPage=loginFor12306 through URIUtil. Both the tap and each
 * visible load log a trace tagged Source my_center_top.
 */
package com.app.common.mycenter.guide

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.app.base.log.ZTUBTLogUtil
import com.app.base.login.ZTLoginManager
import com.app.base.utils.ImageLoader
import com.app.base.utils.uri.URIUtil
import com.app.base.widget.ZTTextView
import com.app.common.home.query.HomeQueryState
import com.app.main.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.matrix.trace.core.AppMethodBeat
import java.util.HashMap

class CenterGuide12306View @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  private fun initClickListener() {
    // If PatchProxy reports the call as supported, the body is skipped and no click listener is
    // installed.
    if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 21179, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
    AppMethodBeat.i(54069)
    setOnClickListener {
      AppMethodBeat.i(63185)
      URIUtil.openURI(
        context,
        "/rn_train/index.android.js?CRNModuleName=train&CRNType=1&reuseInstance=1&initialPage=loginFor12306&fromPage=my_center_top"
      )
      ZTUBTLogUtil.logTrace("login_12306_entry_click", HashMap<String, String>().apply {
        put("Source", "my_center_top")
      })
      AppMethodBeat.o(63185)
    }
    AppMethodBeat.o(54069)
  }

  @SuppressLint("SetTextI18n")
  fun loadData() {
    if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 21180, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
    AppMethodBeat.i(54088)
    // Both conditions must hold. A logged-out user, or one already logged into 12306, falls to the
    // else branch and the banner stays GONE.
    if (ZTLoginManager.isLogined() && !HomeQueryState.isLogin12306()) {
      visibility = View.VISIBLE
      ImageLoader.getInstance().display(findViewById<ImageView>(R.id.ivGuide), "", R.drawable.icon_12306)
      findViewById<ZTTextView>(R.id.tvGuideTitle).text = "铁路局规定实名出行，请您登录12306账号"
      // This fires on every visible call, so repeated loadData calls log repeated show events.
      ZTUBTLogUtil.logTrace("login_12306_entry_show", HashMap<String, String>().apply {
        put("Source", "my_center_top")
      })
    } else {
      visibility = View.GONE
    }
    AppMethodBeat.o(54088)
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  init {
    AppMethodBeat.i(54052)
    // Inflating first is required, because the findViewById lookups in loadData and the listener
    // set on this view both depend on the layout's children being attached.
    LayoutInflater.from(context).inflate(R.layout.view_center_guide_12306, this)
    initClickListener()
    // Starts GONE so nothing is shown until loadData has checked the login state.
    visibility = View.GONE
    AppMethodBeat.o(54052)
  }
}
