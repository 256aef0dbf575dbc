/*
 * Renders the personal center header: the phone number or a logged-out prompt, the avatar, the
 * member and credit entry buttons and the attendance entry, and routes taps on them. The host
 * feeds it through updateUserInfo, setUserAvatar and updateMemberInfo. updateUserInfo has to run
 * first, because isLogined only reads the loginUserInfo it stores, and the avatar and info-row
 * taps choose between login and the avatar dialog or user center on that value. Each method first
 * asks ChangeRegistry for a change under its own index and, if one exists, hands it the arguments
 * and returns without running its local body. Click handlers live in the companion object and take
 * the view as a parameter, so the listeners bound here capture only that view reference.
 */
package com.zt.train.personal.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.zt.base.core.api2.scope.business.trainScope
import com.zt.base.helper.BaseActivityHelper
import com.zt.base.log.ZTUBTLogUtil
import com.zt.base.login.ZTLoginManager
import com.zt.base.router.ZTRouter
import com.zt.base.utils.AppViewUtil
import com.zt.base.utils.BackgroundDrawableUtils
import com.zt.base.utils.ImageLoader
import com.zt.base.utils.uri.URIUtil
import com.zt.base.widget.ZTTextView
import com.zt.common.mycenter.AvatarView
import com.zt.common.mycenter.avatar.AvatarChangeDialog
import com.zt.common.mycenter.avatar.model.AvatarItem
import com.zt.main.R
import com.zt.train.helper.UserCenterHelper
import com.zt.train.model.AttendanceCenterEntity
import com.zt.train.model.UserCreditInfo
import com.zt.train.model.UserProductSimple
import com.zt.train.model.personal.MemberExpInfo
import ctrip.android.login.manager.LoginManager
import ctrip.android.login.provider.LoginUserInfoViewModel
import hotfix.patch.redirect.ChangeRegistry
import kotlin.jvm.JvmOverloads

/**
 * @DESC: 个人中心个人信息
 */
/**
 * 3：显示头像修改弹框
 * 4：更新用户头像
 * 5：添加事件绑定
 * 6: 判断是否登录
 * 7：更新会员信息
 * 8：设置用户头像
 * 9：更新会员过期、漫途减免
 * 10: 更新用户信息
 * 11：更新会员减免、会员过期
 * 12: 更新考勤数据
 * 14：onLoginResult
 * 15：onAvatarClick 点击头像
 * 16：onUserInfoClick 点击用户信息
 * 17：onMemberExpClick 点击会员过期
 * 18：onUserCreditClick 点击漫途减免
 * 19：onMemberCreditClick 点击会员减免
 * 20：onMemberExpTagClick 点击会员过期
 * 21：onAttendanceClick 点击考勤
 */
class PersonalCenterUserView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {


    /**
     * Snapshot of the user model taken in updateUserInfo, and only there. Null means logged out as
     * far as isLogined is concerned, and it stays as it is until updateUserInfo runs again.
     */
    private var loginUserInfo: LoginUserInfoViewModel? = null


    init {
        // Inflates the layout into this view itself, so every findViewById below resolves against
        // these children. Listeners are bound only after inflation because binding looks views up
        // by id, and an earlier lookup would find nothing to attach to.
        LayoutInflater.from(context).inflate(R.layout.view_personal_center_user, this@PersonalCenterUserView)
        bindClickListeners()
    }

    private fun startLogin() {
        // When a change is registered under index 1, it receives the call and this method returns.
        // The same guard, with the index given in the list above, opens every method here.
        if (ChangeRegistry.getChange("", 1) != null) {
            ChangeRegistry.getChange("", 1).accessDispatch(1, arrayOf<Any?>(), this)
            return
        }
        // Opens login and routes the result to onLoginResult in the companion. Nothing on this
        // path assigns loginUserInfo, so login state here changes only after the host calls
        // updateUserInfo.
        BaseActivityHelper.switchToLoginTyActivity(context, "", "") { resultCode, data ->
            onLoginResult(resultCode, data)
        }
    }

    private fun openUserCenter() {
        if (ChangeRegistry.getChange("", 2) != null) {
            ChangeRegistry.getChange("", 2).accessDispatch(2, arrayOf<Any?>(), this)
            return
        }
        (context as? Activity)?.apply {
            // Runs only when the view's context is an Activity. With any other context the tap
            // does nothing.
            UserCenterHelper.openUserCenter(this)
        }
    }


    /**
     * 绑定各种点击事件
     */
    private fun bindClickListeners() {
        if (ChangeRegistry.getChange("", 5) != null) {
            ChangeRegistry.getChange("", 5).accessDispatch(5, arrayOf<Any?>(), this)
            return
        }

        // Avatar taps go to onAvatarClick and taps on the info row to onUserInfoClick. Both
        // handlers check the cached login state first.
        findViewById<AvatarView>(R.id.av_my_center_avatar).setOnClickListener { onAvatarClick(this, it) }
        findViewById<LinearLayout>(R.id.treeRl).setOnClickListener { onUserInfoClick(this, it) }
    }


    private fun showAvatarChangeDialog() {
        if (ChangeRegistry.getChange("", 3) != null) {
            ChangeRegistry.getChange("", 3).accessDispatch(3, arrayOf<Any?>(), this)
            return
        }
        // Casts the context to FragmentActivity to reach its fragment manager, so this view must
        // sit directly in a FragmentActivity or the cast throws ClassCastException.
        AvatarChangeDialog.getInstance().show((context as FragmentActivity).supportFragmentManager, object : AvatarChangeDialog.OnSelectListener {
            override fun onDismiss() {
                if (ChangeRegistry.getChange("", 2) != null) {
                    ChangeRegistry.getChange("", 2).accessDispatch(2, arrayOf<Any?>(), this)
                    return
                }
            }

            override fun onSelected(item: AvatarItem) {
                if (ChangeRegistry.getChange("", 1) != null) {
                    ChangeRegistry.getChange("", 1).accessDispatch(1, arrayOf(item), this)
                    return
                }
                // When the update reports success, updateUserInfo re-reads the login model. The
                // avatar image itself is not reloaded here, only through setUserAvatar.
                updateUserAvatar(item.url.split("").last()) { success ->
                    if (success) updateUserInfo()
                }
            }
        })
    }

    private fun updateUserAvatar(avatar: String?, callBack: ((Boolean) -> Unit)?) {
        if (ChangeRegistry.getChange("", 4) != null) {
            ChangeRegistry.getChange("", 4).accessDispatch(4, arrayOf(avatar, callBack), this)
            return
        }
        // Runs the update in trainScope bound to the context cast to LifecycleOwner, so the
        // context must also implement LifecycleOwner. Success is reported when updateAvatar
        // returns null, and an exception ends in the empty catch without invoking callBack.
        trainScope(context as LifecycleOwner) {
            callBack?.invoke(UserCenterHelper.updateAvatar(avatar) == null)
        }.catch {
        }
    }

    /**
     * Reports only whether the last updateUserInfo found a user model. Before the first
     * updateUserInfo it is false, even for a logged-in user.
     */
    fun isLogined(): Boolean {
        if (ChangeRegistry.getChange("", 6) != null) {
            return ChangeRegistry.getChange("", 6).accessDispatch(6, arrayOf<Any?>(), this) as Boolean
        }
        return loginUserInfo != null
    }

    /**
     * 更新考勤入口
     */
    private fun updateAttendance(data: UserProductSimple?) {
        if (ChangeRegistry.getChange("", 12) != null) {
            ChangeRegistry.getChange("", 12).accessDispatch(12, arrayOf(data), this)
            return
        }
        // Null data or a missing attendance entity hides the whole sign-in block and returns.
        val entity = data?.attendanceCenterEntity

        if (entity == null) {
            findViewById<RelativeLayout>(R.id.rl_my_center_signin).visibility = View.GONE
            return
        }
        findViewById<RelativeLayout>(R.id.rl_my_center_signin).visibility = View.VISIBLE

        // Logs the exposure trace each time the entry is shown, so every updateMemberInfo call
        // with an entity logs again.
        ZTUBTLogUtil.logTrace(entity.ubtView)

        val mineGifUrl = ""

        if (entity == null) {
            findViewById<RelativeLayout>(R.id.rl_my_center_signin).visibility = View.GONE
            return
        }
        findViewById<RelativeLayout>(R.id.rl_my_center_signin).visibility = View.VISIBLE
        // Already signed in shows the title as a points label and hides the animation and prompt
        // text. Otherwise the animation and the prompt text show, and the title goes into the
        // prompt.
        if (entity.isAttendanceFlag) {
            findViewById<ImageView>(R.id.iv_my_center_signin_gif).visibility = View.GONE
            findViewById<ZTTextView>(R.id.tv_my_center_signin_text).visibility = View.GONE
            findViewById<ZTTextView>(R.id.tv_my_center_signin_point).visibility = View.VISIBLE
            findViewById<ZTTextView>(R.id.tv_my_center_signin_point).text = entity.title
        } else {
            findViewById<ImageView>(R.id.iv_my_center_signin_gif).visibility = View.VISIBLE
            ImageLoader.displayWithGlide(context, findViewById<ImageView>(R.id.iv_my_center_signin_gif), mineGifUrl)
            findViewById<ZTTextView>(R.id.tv_my_center_signin_text).visibility = View.VISIBLE
            findViewById<ZTTextView>(R.id.tv_my_center_signin_point).visibility = View.GONE
            findViewById<ZTTextView>(R.id.tv_my_center_signin_text).text = entity.title
        }
        // The listener is replaced on each update, so a tap always uses the entity from the latest
        // call.
        findViewById<RelativeLayout>(R.id.rl_my_center_signin).setOnClickListener {
            onAttendanceClick(entity, this, it)
        }

    }

    private fun updateMemberButtons(data: UserProductSimple?){
        if (ChangeRegistry.getChange("", 9) != null) {
            ChangeRegistry.getChange("", 9).accessDispatch(9, arrayOf(data), this)
            return
        }
        // Example: memberExpInfo present and userTrackInfo null shows only vhMemberTxt and hides
        // the divider. Both present shows both buttons with the divider between them. Both null
        // hides the whole vhMemberLl row and returns before touching anything else.
        val mMemberExpInfo = data?.memberExpInfo
        val mUserTrackInfo = data?.userTrackInfo
        //会员过期、漫途减免无数据时都隐藏
        if (mMemberExpInfo == null && mUserTrackInfo == null) {
            findViewById<LinearLayout>(R.id.vhMemberLl).visibility = View.GONE
            return
        }
        // Showing the member row hides the credit row vhCreditLl and the login prompt, so only the
        // member row occupies that slot.
        findViewById<LinearLayout>(R.id.vhCreditLl).visibility = View.GONE
        findViewById<LinearLayout>(R.id.vhMemberLl).visibility = View.VISIBLE
        findViewById<ZTTextView>(R.id.tv_my_center_login_text).visibility = View.GONE
        findViewById<LinearLayout>(R.id.vhMemberLl).background =BackgroundDrawableUtils.getBgFourOvalDrawable("",AppViewUtil.dp2pxFloat(13))
        // The divider is made visible here, then hidden by whichever branch below finds its button
        // missing. It therefore stays only when both buttons show.
        findViewById<View>(R.id.vvCreditLine).visibility = View.VISIBLE
        // 出现 会员过期 入口
        if (mMemberExpInfo != null) {
            findViewById<ZTTextView>(R.id.vhMemberTxt).visibility = View.VISIBLE
            ZTUBTLogUtil.logTrace(mMemberExpInfo.ubtView)
            findViewById<ZTTextView>(R.id.vhMemberTxt).text = mMemberExpInfo.buttonTitle
            findViewById<ZTTextView>(R.id.vhMemberTxt).setRelativeSrc(mMemberExpInfo.buttonIcon,0)
            findViewById<ZTTextView>(R.id.vhMemberTxt).setOnClickListener {
                onMemberExpClick(mMemberExpInfo, this, it)
            }
        } else {
            findViewById<ZTTextView>(R.id.vhMemberTxt).visibility = View.GONE
            findViewById<View>(R.id.vvCreditLine).visibility = View.GONE
        }

        // 出现 漫途减免 入口
        if (mUserTrackInfo != null) {
            findViewById<ZTTextView>(R.id.vhMantuTxt).visibility = View.VISIBLE
            ZTUBTLogUtil.logTrace(mUserTrackInfo.ubtView)
            findViewById<ZTTextView>(R.id.vhMantuTxt).text = mUserTrackInfo.buttonTitle
            findViewById<ZTTextView>(R.id.vhMantuTxt).setRelativeSrc(mUserTrackInfo.buttonIcon,0)
            findViewById<ZTTextView>(R.id.vhMantuTxt).setOnClickListener {
                onUserCreditClick(mUserTrackInfo, this, it)
            }
        } else {
            findViewById<ZTTextView>(R.id.vhMantuTxt).visibility = View.GONE
            findViewById<View>(R.id.vvCreditLine).visibility = View.GONE
        }
    }

    @SuppressLint("")
    private fun updateCreditButtons(data: UserProductSimple?){
        if (ChangeRegistry.getChange("", 11) != null) {
            ChangeRegistry.getChange("", 11).accessDispatch(11, arrayOf(data), this)
            return
        }
        // 显示 vhCreditLl，隐藏会员过期布局 vhMemberLl
        findViewById<LinearLayout>(R.id.vhCreditLl).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.vhMemberLl).visibility = View.GONE


        val mMemberCreditInfo = data?.memberCreditInfo
        if (mMemberCreditInfo == null) {
            findViewById<ZTTextView>(R.id.vhCreditTxtLeft).visibility = View.GONE
        } else {
            findViewById<ZTTextView>(R.id.tv_my_center_login_text).visibility = View.GONE
            findViewById<ZTTextView>(R.id.vhCreditTxtLeft).visibility = View.VISIBLE
            findViewById<ZTTextView>(R.id.vhCreditTxtLeft).text = mMemberCreditInfo.buttonTitle
            findViewById<ZTTextView>(R.id.vhCreditTxtLeft).setRelativeSrc(mMemberCreditInfo.buttonIcon,0)
            ZTUBTLogUtil.logTrace(mMemberCreditInfo.ubtView)
            findViewById<ZTTextView>(R.id.vhCreditTxtLeft).setOnClickListener {
                onMemberCreditClick(mMemberCreditInfo, this, it)
            }
        }

        val mMemberExpInfo = data?.memberExpInfo
        if (mMemberExpInfo == null) {
            findViewById<ZTTextView>(R.id.vhCreditTxtRight).visibility = View.GONE
        } else {
            findViewById<ZTTextView>(R.id.tv_my_center_login_text).visibility = View.GONE
            findViewById<ZTTextView>(R.id.vhCreditTxtRight).visibility = View.VISIBLE
            findViewById<ZTTextView>(R.id.vhCreditTxtRight).text = mMemberExpInfo.buttonTitle
            findViewById<ZTTextView>(R.id.vhCreditTxtRight).setRelativeSrc(mMemberExpInfo.buttonIcon,0)
            ZTUBTLogUtil.logTrace(mMemberExpInfo.ubtView)
            findViewById<ZTTextView>(R.id.vhCreditTxtRight).setOnClickListener {
                onMemberExpTagClick(mMemberExpInfo, this, it)
            }
        }
    }


    /**
     * Sets the avatar from the given url. The view never fetches the url itself, so the host
     * supplies it.
     */
    fun setUserAvatar(url: String?) {
        if (ChangeRegistry.getChange("", 8) != null) {
            ChangeRegistry.getChange("", 8).accessDispatch(8, arrayOf(url), this)
            return
        }
        findViewById<AvatarView>(R.id.av_my_center_avatar).setSrcAvatar(url, R.drawable.icon_me_avatar)
    }

    /**
     * Refreshes the member buttons and then the attendance entry from the same summary. A null
     * summary hides the member row and the sign-in block.
     */
    fun updateMemberInfo(mUserProductSummary: UserProductSimple?) {
        if (ChangeRegistry.getChange("", 7) != null) {
            ChangeRegistry.getChange("", 7).accessDispatch(7, arrayOf(mUserProductSummary), this)
            return
        }
        updateMemberButtons(mUserProductSummary)

        updateAttendance(mUserProductSummary)
    }

    fun updateUserInfo(){
        if (ChangeRegistry.getChange("", 10) != null) {
            ChangeRegistry.getChange("", 10).accessDispatch(10, arrayOf<Any?>(), this)
            return
        }
        // Re-reads the user model on every call. The result decides isLogined for every later
        // avatar and info tap.
        loginUserInfo = LoginManager.safeGetUserModel()
        if (isLogined()) {
            findViewById<ZTTextView>(R.id.tv_my_center_phone).text = ZTLoginManager.getMaskMobileNum()
            findViewById<ZTTextView>(R.id.tv_my_center_login_text).visibility = View.GONE
        } else {
            findViewById<ZTTextView>(R.id.tv_my_center_phone).text = context.resources.getString(R.string.str_unlogin)
            // updateMemberButtons also hides tv_my_center_login_text. The prompt's final
            // visibility therefore depends on which of the two methods the host calls last.
            findViewById<ZTTextView>(R.id.tv_my_center_login_text).visibility = View.VISIBLE
        }
    }


    companion object {

        const val SIGNIN_GIF_URL = ""


        private fun onLoginResult(resultCode: Int, data: Intent?) {
            if (ChangeRegistry.getChange("", 14) != null) {
                ChangeRegistry.getChange("", 14).accessDispatch(14, arrayOf(resultCode, data), null)
                return
            }
        }

        /**
         * Login state comes from the cached model. A login that finished without a later
         * updateUserInfo still routes this tap to startLogin.
         */
        private fun onAvatarClick(view: PersonalCenterUserView, v: View?) {
            if (ChangeRegistry.getChange("", 15) != null) {
                ChangeRegistry.getChange("", 15).accessDispatch(15, arrayOf(view, v), null)
                return
            }
            if (!view.isLogined()) {
                view.startLogin()
            } else {
                view.showAvatarChangeDialog()
            }
        }

        /**
         * Uses the same login gate as onAvatarClick, but a logged-in tap opens the user center
         * instead of the avatar dialog.
         */
        private fun onUserInfoClick(view: PersonalCenterUserView, v: View?) {
            if (ChangeRegistry.getChange("", 16) != null) {
                ChangeRegistry.getChange("", 16).accessDispatch(16, arrayOf(view, v), null)
                return
            }
            if (!view.isLogined()) {
                view.startLogin()
            } else {
                view.openUserCenter()
            }
        }

        /**
         * Logs the click trace, then opens buttonJumpUrl through ZTRouter. A null info passes null
         * to both calls.
         */
        private fun onMemberExpClick(info: MemberExpInfo?, view: PersonalCenterUserView, v: View?) {
            if (ChangeRegistry.getChange("", 17) != null) {
                ChangeRegistry.getChange("", 17).accessDispatch(17, arrayOf(info, view, v), null)
                return
            }
            ZTUBTLogUtil.logTrace(info?.ubtClick)
            ZTRouter.openURI(view.context, info?.buttonJumpUrl)
        }

        /**
         * Follows the same trace-then-route steps for the track-credit button bound in
         * updateMemberButtons.
         */
        private fun onUserCreditClick(info: UserCreditInfo?, view: PersonalCenterUserView, v: View?) {
            if (ChangeRegistry.getChange("", 18) != null) {
                ChangeRegistry.getChange("", 18).accessDispatch(18, arrayOf(info, view, v), null)
                return
            }
            ZTUBTLogUtil.logTrace(info?.ubtClick)
            ZTRouter.openURI(view.context, info?.buttonJumpUrl)
        }

        private fun onMemberCreditClick(info: UserCreditInfo?, view: PersonalCenterUserView, v: View?) {
            if (ChangeRegistry.getChange("", 19) != null) {
                ChangeRegistry.getChange("", 19).accessDispatch(19, arrayOf(info, view, v), null)
                return
            }
            ZTUBTLogUtil.logTrace(info?.ubtClick)
            ZTRouter.openURI(view.context, info?.buttonJumpUrl)
        }

        /**
         * Follows the same trace-then-route steps for the member expiry tag shown in the credit
         * row.
         */
        private fun onMemberExpTagClick(info: MemberExpInfo?, view: PersonalCenterUserView, v: View?) {
            if (ChangeRegistry.getChange("", 20) != null) {
                ChangeRegistry.getChange("", 20).accessDispatch(20, arrayOf(info, view, v), null)
                return
            }
            ZTUBTLogUtil.logTrace(info?.ubtClick)
            ZTRouter.openURI(view.context, info?.buttonJumpUrl)
        }

        /**
         * Opens the attendance url with URIUtil rather than ZTRouter. entity is non-null here
         * because updateAttendance binds this listener only after its null check.
         */
        private fun onAttendanceClick(entity: AttendanceCenterEntity, view: PersonalCenterUserView, v: View?) {
            if (ChangeRegistry.getChange("", 21) != null) {
                ChangeRegistry.getChange("", 21).accessDispatch(21, arrayOf(entity, view, v), null)
                return
            }
            ZTUBTLogUtil.logTrace(entity.ubtClick)
            URIUtil.openURI(view.context, entity.url)
        }
    }
}
