/*
 * Hosts the pre-main screen and gives static helpers for entering and leaving it. onCreate places
 * a single PreMainFragment into root_frame_layout. goPreMainPage opens this screen and closes the
 * caller. goMainPage leaves for the launch activity that ZTRouter resolves. Both helpers do
 * nothing when the activity is null or already finishing, and each traced method pairs its entry
 * marker with exactly one exit marker on every return path.
 */
package com.app.main.premain

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.app.base.BaseActivity
import com.app.base.router.ZTRouter
import com.app.base.utils.StatusBarUtil
import com.app.main.R
import com.tencent.matrix.trace.core.AppMethodBeat

class PreMainActivity : BaseActivity() {
    /**
     * set contentView
     * fill view
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AppMethodBeat.i(146478)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pre_main)

        fillView()

        StatusBarUtil.unTransparentNavigation(this)

        AppMethodBeat.o(146478)
    }

    /**
     * fill view
     */
    private fun fillView() {
        AppMethodBeat.i(146486)
        supportFragmentManager.run {
            val tag = PreMainFragment.TAG
            // A fragment already restored under the tag is reused, so re-creation does not stack a
            // second copy; replace keeps only one fragment in the frame.
            val fragment = findFragmentByTag(tag) ?: PreMainFragment.newInstance()
            // commitAllowingStateLoss lets the commit run even after state was saved, at the cost
            // of the change not being kept on restore.
            beginTransaction()
                .replace(R.id.root_frame_layout, fragment, tag)
                .commitAllowingStateLoss()
        }
        AppMethodBeat.o(146486)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        AppMethodBeat.at(this, hasFocus)
    }

    companion object {
        const val PAGE_NAME = "PreMainActivity"

        /**
         * 打开预主页并关闭当前页面
         * */
        @JvmStatic
        fun goPreMainPage(activity: Activity?) {
            AppMethodBeat.i(143899)
            activity?.run {
                if (!isFinishing) {
                    startActivity(Intent(activity, PreMainActivity::class.java))
                    finish()
                    // The exit marker and return sit inside the branch so the marker at the end
                    // only runs for a null or finishing activity.
                    AppMethodBeat.o(143899)
                    return
                }
            }
            AppMethodBeat.o(143899)
        }

        /**
         * 从辅助页面进入主页
         * */
        @JvmStatic
        fun goMainPage(activity: Activity?) {
            AppMethodBeat.i(143905)
            activity?.run {
                if (!isFinishing) {
                    // The target class is looked up from ZTRouter at call time rather than fixed
                    // here, and PAGE_NAME rides along under fromPage.
                    val intent = Intent(Intent.ACTION_MAIN)
                        .setClassName(
                            activity,
                            ZTRouter.findCrrLaunchActivity(activity)
                        ).putExtra("fromPage", PAGE_NAME)
                    activity.startActivity(intent)
                    activity.finish()
                    AppMethodBeat.o(143905)
                    return
                }
            }

            AppMethodBeat.o(143905)
        }
    }
}
