package ctrip.android.pay.view.listener

import com.tencent.mm.opensdk.modelbase.BaseResp
import ctrip.android.basebusiness.activity.CtripBaseActivity
import ctrip.android.pay.business.listener.ThirdPayResponseListener

/**
 * Hears a WeChat payment started from the pay activity: WeChat's own answer, a pay text that
 * could not be read, or WeChat not opening.
 */
interface WeChatPayResponseListener : ThirdPayResponseListener {
    fun onResult(activity: CtripBaseActivity, resultCode: Int, resp: BaseResp)

    fun xmlParseError(activity: CtripBaseActivity)

    fun skipThirdPayFail(activity: CtripBaseActivity)
}
