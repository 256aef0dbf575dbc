package com.app.base.login.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.app.base.BaseFragment
import com.app.base.login.ZTSimLoginManager
import com.app.base.login.protocol.ILoginTypeCallback

/**
 * One-tap login with the SIM's phone number. Without a carrier login service
 * (ZTSimLoginManager.canSimLogin), the page hands over to the SMS login at once. A page the framework
 * restored gets its callback set again by its host.
 */
class OneKeyLoginFragment(var loginTypeCallback: ILoginTypeCallback?) : BaseFragment() {

    constructor() : this(null)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FrameLayout(inflater.context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!ZTSimLoginManager.canSimLogin()) {
            view.post { loginTypeCallback?.smsLogin() }
        }
    }
}
