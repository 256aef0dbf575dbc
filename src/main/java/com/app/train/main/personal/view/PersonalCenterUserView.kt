/*
 * Builds the personal-center header from the layout it inflates, showing the account line, two
 * sign-in entries, a student or task row, an experience and trip row, and caching birthday
 * resources. Login state lives only in mUserInfo, which updateUserInfo refreshes; every click
 * handler reads it through isLogined at click time, so the header counts as logged out until
 * updateUserInfo has run. updateMemberInfo passes one product summary to three private updaters in
 * a fixed order. Most sections end with an audit-switch check that hides them after any earlier
 * VISIBLE.
 */
package com.app.train.main.personal.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ViewFlipper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.app.base.helper.BaseActivityHelper
import com.app.base.log.ZTUBTLogUtil
import com.app.base.login.ZTLoginManager
import com.app.base.router.ZTRouter
import com.app.base.upgrade.ZTAppAuditUtil
import com.app.base.utils.AppUtil
import com.app.base.utils.AppViewUtil
import com.app.base.utils.BackgroundDrawableUtils
import com.app.base.utils.ImageLoader
import com.app.base.utils.PubFun
import com.app.base.utils.uri.URIUtil
import com.app.base.widget.ZTTextView
import com.app.common.mycenter.AvatarView
import com.app.lib.display.DisplayManager
import com.app.lib.foundation.activityresult.ActivityResultListener
import com.app.main.R
import com.app.train.main.helper.TrainNavigator
import com.app.train.main.model.AttendanceCenterEntity
import com.app.train.main.model.KoiTaskInfo
import com.app.train.main.model.StudentInfo
import com.app.train.main.model.UserCreditInfo
import com.app.train.main.model.UserProductSimple
import com.app.train.main.model.personal.MemberExpInfo
import com.app.train.main.personal.dialog.VipUserWelfareDialog
import com.app.train.main.personal.dialog.model.VipUserWelfareModel
import com.app.train.main.personal.manager.BirthdayRes
import com.app.train.main.personal.manager.BirthdayManager
import com.app.train.main.personal.model.UserCenterSignModel
import ctrip.android.login.manager.LoginManager
import ctrip.android.login.provider.LoginUserInfoViewModel

class PersonalCenterUserView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(
  context, attrs, defStyleAttr
) {

  /**
   * 用户信息
   */
  private var mUserInfo: LoginUserInfoViewModel? = null

  /**
   * The layout is inflated into this view before initEvent runs, because initEvent looks up child
   * views by id and would fail if they did not exist yet.
   */
  init {

    LayoutInflater.from(context).inflate(R.layout.layout_personal_center_header, this)
    initEvent()
  }


  /**
   * 判断是否登录
   */
  fun isLogined(): Boolean {
    // Login is judged only from the cached model, so this returns false until updateUserInfo has
    // fetched a non-null user.
    return mUserInfo != null
  }

  /**
   * 显示vip福利弹窗
   */
  fun showUserVipWellfareDialog(welfareInfo: VipUserWelfareModel) {
    // A new dialog instance is created on each call, so repeated calls create separate dialogs.
    val dialog: VipUserWelfareDialog = VipUserWelfareDialog.newInstance()
    // The context must be a FragmentActivity for its fragment manager; any other context makes
    // this cast throw. The callback adds the dialog to DisplayManager.
    dialog.setManager(
      (context as FragmentActivity).supportFragmentManager,
      welfareInfo
    ) { DisplayManager.addDisplay(dialog) }
  }

  /**
   * 登录页返回结果无需处理
   */
  private object EmptyActivityResultCallback :
    ActivityResultListener {
    /**
     * The login page's result is ignored here, so the header does not refresh by itself after
     * login; updateUserInfo has to be called again.
     */
    override fun onResult(requestCode: Int, data: Intent?) {
    }
  }

  /**
   * 去登录页面
   */
  private fun goLoginPage() {


    BaseActivityHelper.switchToLoginTyActivity(
      context,
      "", "7460945543", EmptyActivityResultCallback
    )

  }

  /**
   * 去账户管理页面
   */
  private fun goAccountManagerPage() {


    // Navigation happens only when the hosting context is an Activity; from any other context the
    // click does nothing.
    if (context is Activity) TrainNavigator.openAccountManagement(context as Activity)

  }

  /**
   * 初始化部分事件
   */
  private fun initEvent() {

    // The avatar and the info block share the same branch: logged out opens login, logged in opens
    // account management. Because the check runs at click time, it uses whatever updateUserInfo
    // last stored.
    findViewById<View>(R.id.ivUserHeader).setOnClickListener { v ->
      if (!isLogined()) {
        goLoginPage()

      } else {
        goAccountManagerPage()

      }
    }
    // This is the same login-or-account choice as the avatar, applied to the whole user-info
    // block.
    findViewById<View>(R.id.layUserInfo).setOnClickListener { v ->
      if (!isLogined()) {
        goLoginPage()

      } else {
        goAccountManagerPage()

      }
    }

  }

  /**
   * 设置用户头像
   */
  fun setUserAvatar(url: String?) {
    (findViewById<View>(R.id.ivUserHeader) as AvatarView).setSrcAvatar(
      url,
      R.drawable.icon_me_avatar
    )
  }

  /**
   * 更新用户信息
   */
  fun updateUserInfo() {

    // The user model is read again on every call, so logging out elsewhere is picked up by the
    // next refresh. The account text then shows either the masked mobile number or a login prompt,
    // and the account-manager hint shows only when logged out.
    mUserInfo = LoginManager.safeGetUserModel()

    if (isLogined()) {

      (findViewById<View>(R.id.txtUserAccount) as ZTTextView).text = ZTLoginManager.getMaskMobileNum()
      (findViewById<View>(R.id.tv_account_manager) as ZTTextView).visibility = View.GONE
    } else {

      (findViewById<View>(R.id.txtUserAccount) as ZTTextView).text = context.resources.getString(R.string.login_to_see_customer)
      (findViewById<View>(R.id.tv_account_manager) as ZTTextView).visibility = View.VISIBLE
    }
  }

  /**
   * This older attendance entry is for builds where AppUtil.isZX() is false; when it is true the
   * entry is hidden. updateSignInfo uses the opposite condition for its own entry.
   */
  private fun updateAttendanceView(mUserProductSummary: UserProductSimple?) {
    if (AppUtil.isZX()) {
      findViewById<View>(R.id.rl_old_attendance).setVisibility(View.GONE)
      return
    }
    val attendanceCenterEntity = mUserProductSummary?.attendanceCenterEntity
    if (attendanceCenterEntity == null) {
      findViewById<View>(R.id.rl_old_attendance).setVisibility(View.GONE)
      return
    }
    findViewById<View>(R.id.rl_old_attendance).setVisibility(View.VISIBLE)
    // A view trace is logged each time the entry is rendered with data, not only once.
    ZTUBTLogUtil.logTrace(attendanceCenterEntity?.ubtView)
    if (attendanceCenterEntity == null) {
      //签到入口数据异常时，影藏
      findViewById<View>(R.id.rl_old_attendance).setVisibility(View.GONE)
      return
    }
    findViewById<View>(R.id.rl_old_attendance).setVisibility(View.VISIBLE)

    // The flag chooses which label carries the title. If the flag is true, the title goes into
    // tv_after_signin and the icon is hidden. If it is false, the icon and tv_before_signin show,
    // with the title in the latter.
    if (attendanceCenterEntity.isAttendanceFlag) {

      //已签到
      (findViewById<View>(R.id.iv_old_signin) as ImageView).setVisibility(View.GONE)
      (findViewById<View>(R.id.tv_before_signin) as ZTTextView).setVisibility(View.GONE)
      (findViewById<View>(R.id.tv_after_signin) as ZTTextView).setVisibility(View.VISIBLE)
      (findViewById<View>(R.id.tv_after_signin) as ZTTextView).text = attendanceCenterEntity.title

    } else {
      //未签到
      (findViewById<View>(R.id.iv_old_signin) as ImageView).setVisibility(View.VISIBLE)
      // The animated coin image is loaded only in the not-yet-signed state.
      ImageLoader.displayWithGlide(
        context, (findViewById<View>(R.id.iv_old_signin) as ImageView),
        SIGNIN_GIF_URL
      )
      (findViewById<View>(R.id.tv_before_signin) as ZTTextView).setVisibility(View.VISIBLE)
      (findViewById<View>(R.id.tv_after_signin) as ZTTextView).setVisibility(View.GONE)
      (findViewById<View>(R.id.tv_before_signin) as ZTTextView).text = attendanceCenterEntity.title

    }
    // The listener is rebuilt on every update, so it always holds the entity from the latest
    // summary.
    findViewById<View>(R.id.rl_old_attendance).setOnClickListener(
      AttendanceClickListener(
        attendanceCenterEntity,
        this
      )
    )
    // The audit check runs last, so it overrides the VISIBLE states set above.
    if (ZTAppAuditUtil.needSwitch()) {
      findViewById<View>(R.id.rl_old_attendance).setVisibility(View.GONE)
    }
  }

  /**
   * Holds the entity and the owning view; a click logs the entity's click trace, then opens its
   * url with the view's context.
   */
  private class AttendanceClickListener(
    private val entity: AttendanceCenterEntity,
    private val view: PersonalCenterUserView
  ) : OnClickListener {
    override fun onClick(v: View) {
      ZTUBTLogUtil.logTrace(entity.ubtClick)
      URIUtil.openURI(view.context, entity.url)

    }
  }

  /*
   * 签到区域
   */
  fun updateSignInfo(signModel: UserCenterSignModel?) {
    // This entry is shown only where AppUtil.isZX() is true, the opposite of updateAttendanceView.
    if (!AppUtil.isZX()) {
      findViewById<View>(R.id.rl_attendance).setVisibility(View.GONE)
      return
    }
    if (signModel != null) {
      // The closure captures this signModel, and the login check runs at click time, so a
      // logged-out user is sent to login instead of the link.
      findViewById<View>(R.id.rl_attendance).setOnClickListener { v ->
        if (!isLogined()) {
          goLoginPage()
        } else {
          URIUtil.openURI(context, signModel.linkUrl)
        }
      }
      (findViewById<View>(R.id.txtSignTip) as ZTTextView).text = signModel.tagText
      // Visibility follows the text that was just set. A null or empty tagText leaves the label
      // empty, length 0, so the entry is hidden even though its click listener is attached.
      findViewById<View>(R.id.rl_attendance).setVisibility(
        if ((findViewById<View>(R.id.txtSignTip) as ZTTextView).text.length > 0) View.VISIBLE else View.GONE
      )
    } else {
      findViewById<View>(R.id.rl_attendance).setVisibility(View.GONE)
    }
    if (ZTAppAuditUtil.needSwitch()) {
      findViewById<View>(R.id.rl_attendance).setVisibility(View.GONE)
    }

  }

  /**
   * All three updaters read the same summary. A null summary hides the student, content and
   * attendance rows and stores an empty birthday.
   */
  fun updateMemberInfo(mUserProductSummary: UserProductSimple?) {
    updateUserExpAndTrackInfo(mUserProductSummary)
    updateAttendanceView(mUserProductSummary)
    updateExtraUserInfo(mUserProductSummary)
  }

  /**
   * The koi task row takes priority: if its icon is present, the student info and the experience
   * and trip rows are not considered.
   */
  private fun updateUserExpAndTrackInfo(mUserProductSummary: UserProductSimple?) {
    val koiTaskInfo: KoiTaskInfo? = if (mUserProductSummary?.koiTaskInfo != null) mUserProductSummary.koiTaskInfo else null
    if (koiTaskInfo?.icon != null) {
      findViewById<View>(R.id.student_content_row).setVisibility(View.VISIBLE)
      findViewById<View>(R.id.new_content_row).setVisibility(View.GONE)
      ImageLoader.getInstance().display(
        findViewById<View>(R.id.ivStudentLogo) as ImageView,
        koiTaskInfo.icon
      )
      // Only one child is added in this branch and flipping is not started, so the flipper shows a
      // single static line.
      if (!TextUtils.isEmpty(koiTaskInfo.desc)) {
        val params =
          FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.CENTER_VERTICAL
        (findViewById<View>(R.id.studentText) as ViewFlipper).setVisibility(View.VISIBLE)
        (findViewById<View>(R.id.studentText) as ViewFlipper).removeAllViews()
        val textView = ZTTextView.Builder(getContext())
          .setTextColor(R.color.gray_88)
          .setTextSize(11)
          .build()
        textView.setSingleLine()
        textView.setEllipsize(TextUtils.TruncateAt.END)
        textView.setText(koiTaskInfo.desc)
        textView.layoutParams = params
        (findViewById<View>(R.id.studentText) as ViewFlipper).addView(textView)
        val jumpUrl = koiTaskInfo.jumpUrl
        // The text and the logo get jump listeners only when jumpUrl is non-null.
        if (jumpUrl != null) {
          (findViewById<View>(R.id.studentText) as ViewFlipper).setOnClickListener(
            StudentTextJumpClickListener(
              jumpUrl,
              this
            )
          )
          findViewById<View>(R.id.ivStudentLogo).setOnClickListener(
            StudentLogoJumpClickListener(
              jumpUrl,
              this
            )
          )
        }
      } else {
        (findViewById<View>(R.id.studentText) as ViewFlipper).setVisibility(View.GONE)
      }
      // Returning here leaves new_content_row hidden and skips the trailing audit check.
      return
    }
    val studentInfo = if (mUserProductSummary?.studentInfo != null) mUserProductSummary.studentInfo else null
    // The student branch needs both a non-null StudentInfo and hasStudentText(); otherwise control
    // falls through to the experience and trip row.
    if (studentInfo != null && studentInfo.hasStudentText()) {
      findViewById<View>(R.id.student_content_row).setVisibility(View.VISIBLE)
      findViewById<View>(R.id.new_content_row).setVisibility(View.GONE)
      if (!TextUtils.isEmpty(studentInfo.studentAuthIcon)) {
        ImageLoader.getInstance().display(
          (findViewById<View>(R.id.ivStudentLogo) as ImageView),
          studentInfo.studentAuthIcon
        )
      }
      val params =
        FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
      params.gravity = Gravity.CENTER_VERTICAL
      // One TextView is added per list entry, in list order, so child index i in the flipper
      // corresponds to studentTextList[i].
      if (!PubFun.isEmpty(studentInfo.studentTextList)) {
        (findViewById<View>(R.id.studentText) as ViewFlipper).setVisibility(View.VISIBLE)
        (findViewById<View>(R.id.studentText) as ViewFlipper).removeAllViews()
        for (text in studentInfo.studentTextList) {
          val textView = ZTTextView.Builder(context)
            .setTextColor(R.color.gray_88)
            .setTextSize(11)
            .build()
          textView.setSingleLine()
          textView.setEllipsize(TextUtils.TruncateAt.END)
          textView.text = text.text
          textView.layoutParams = params
          (findViewById<View>(R.id.studentText) as ViewFlipper).addView(textView)
        }
        (findViewById<View>(R.id.studentText) as ViewFlipper).setOnClickListener(object : OnClickListener {
          override fun onClick(v: View) {
            // 当前显示的文案与列表下标一一对应
            val index = (findViewById<View>(R.id.studentText) as ViewFlipper).getDisplayedChild()
            var text: StudentInfo.StudentText? = null
            text = try {
              studentInfo.studentTextList.get(index)
            } catch (ignored: Exception) {
              null
            }
            if (text != null) {
              if (!TextUtils.isEmpty(text.url)) {
                ZTRouter.with(context).target(text.url).start()

              }
            }
          }
        })
        (findViewById<View>(R.id.studentText) as ViewFlipper).startFlipping()
      } else {
        (findViewById<View>(R.id.studentText) as ViewFlipper).setVisibility(View.GONE)
      }
      return
    }
    findViewById<View>(R.id.student_content_row).setVisibility(View.GONE)
    // The row shows if either experience info or trip info exists; it also hides the
    // account-manager hint that updateUserInfo may have shown.
    if (mUserProductSummary?.memberExpInfo != null || mUserProductSummary?.userTrackInfo != null) {
      findViewById<View>(R.id.new_content_row).setVisibility(View.VISIBLE)
      (findViewById<View>(R.id.tv_account_manager) as ZTTextView).setVisibility(View.GONE)
      // The row gets a rounded background drawn in a fixed grey colour with a radius of 13dp.
      findViewById<View>(R.id.new_content_row)
        .setBackground(BackgroundDrawableUtils.getBgFourOvalDrawable("#EDEEF0", AppViewUtil.dp2pxFloat(13)))
      // The divider is shown first and hidden again when either side is missing. For example,
      // experience present and trip absent leaves tv_experience visible and the divider gone.
      findViewById<View>(R.id.view_exp_line).setVisibility(View.VISIBLE)
      if (mUserProductSummary?.memberExpInfo != null) {
        (findViewById<View>(R.id.tv_experience) as ZTTextView).setVisibility(View.VISIBLE)
        val info = mUserProductSummary.memberExpInfo
        ZTUBTLogUtil.logTrace(info?.ubtView)
        (findViewById<View>(R.id.tv_experience) as ZTTextView).setText(info?.buttonTitle)
        (findViewById<View>(R.id.tv_experience) as ZTTextView).setRelativeSrc(info?.buttonIcon, 0)
        (findViewById<View>(R.id.tv_experience) as ZTTextView).setOnClickListener(
          MemberExpClickListener(info, this)
        )
      } else {
        (findViewById<View>(R.id.tv_experience) as ZTTextView).setVisibility(View.GONE)
        findViewById<View>(R.id.view_exp_line).setVisibility(View.GONE)
      }
      if (mUserProductSummary?.userTrackInfo != null) {
        (findViewById<View>(R.id.tv_trip) as ZTTextView).setVisibility(View.VISIBLE)
        val info = mUserProductSummary.userTrackInfo
        ZTUBTLogUtil.logTrace(info?.ubtView)
        (findViewById<View>(R.id.tv_trip) as ZTTextView).setText(info?.buttonTitle)
        (findViewById<View>(R.id.tv_trip) as ZTTextView).setRelativeSrc(info?.buttonIcon, 0)
        (findViewById<View>(R.id.tv_trip) as ZTTextView).setOnClickListener(
          UserCreditClickListener(info, this)
        )
      } else {
        (findViewById<View>(R.id.tv_trip) as ZTTextView).setVisibility(View.GONE)
        findViewById<View>(R.id.view_exp_line).setVisibility(View.GONE)
      }
    } else {
      findViewById<View>(R.id.new_content_row).setVisibility(View.GONE)
      // Returning here skips the audit check, but the row is already hidden.
      return
    }
    // The audit switch hides the row even when it was made visible above.
    if (ZTAppAuditUtil.needSwitch()) {
      findViewById<View>(R.id.new_content_row).setVisibility(View.GONE)
    }
  }

  /**
   * A click on the logo opens the url through ZTRouter; an empty url is ignored.
   */
  private class StudentLogoJumpClickListener(private val url: String, private val view: PersonalCenterUserView) :
    OnClickListener {
    override fun onClick(v: View) {
      if (!TextUtils.isEmpty(url)) {
        ZTRouter.with(view.context).target(url).start()
      }
    }
  }

  /**
   * This behaves the same as the logo listener, but is attached to the text flipper.
   */
  private class StudentTextJumpClickListener(private val url: String, private val view: PersonalCenterUserView) :
    OnClickListener {
    override fun onClick(v: View) {
      if (!TextUtils.isEmpty(url)) {
        ZTRouter.with(view.context).target(url).start()
      }
    }
  }

  /**
   * 会员体验入口点击
   */
  private class MemberExpClickListener(private val info: MemberExpInfo?, private val view: PersonalCenterUserView) :
    OnClickListener {
    /**
     * The info is nullable, so the trace and the jump url are read with safe calls and may be
     * null.
     */
    override fun onClick(v: View) {
      ZTUBTLogUtil.logTrace(info?.ubtClick)
      ZTRouter.openURI(view.context, info?.buttonJumpUrl)

    }
  }

  /**
   * 用户旅行资信
   */
  private class UserCreditClickListener(private val info: UserCreditInfo?, private val view: PersonalCenterUserView) :
    OnClickListener {
    /**
     * This works the same way as the experience listener, using the trip info's click trace and
     * jump url.
     */
    override fun onClick(v: View) {
      ZTUBTLogUtil.logTrace(info?.ubtClick)
      ZTRouter.openURI(view.context, info?.buttonJumpUrl)

    }
  }

  /**
   * 更新用户生日信息
   */
  private fun updateExtraUserInfo(userInfoData: UserProductSimple?) {
    // When birthday info exists, its date is saved, and each of the three resources is passed to
    // ensureResource with its slot. Any null path is replaced by an empty string.
    userInfoData?.vipBirthdayInfo?.let {
      BirthdayManager.saveBirthday(it.birthdayDate)
      BirthdayManager.ensureResource(
        it.backgroundImage1 ?: "",
        BirthdayRes.RES_TOP_IMG
      )
      BirthdayManager.ensureResource(
        it.backgroundImage2 ?: "",
        BirthdayRes.RES_BOTTOM_IMG
      )
      BirthdayManager.ensureResource(
        it.animation ?: "",
        BirthdayRes.RES_ANIM_JSON
      )
    }
    // With no birthday info, an empty string is saved in place of a date.
    if (userInfoData?.vipBirthdayInfo == null) {
      BirthdayManager.saveBirthday("")
    }
  }

  companion object {
    /**
     * Image address shown in the attendance icon while the user has not signed in.
     */
    const val SIGNIN_GIF_URL = "https://images.cdn.example/train/personal/coin.gif"
  }


}
