/*
 * Test screen that feeds sample markup to ZTTextView: a mixed-tag string, a tag without face, then
 * padded views appended in order to one LinearLayout, each naming a different font face over
 * escaped code points. The last view, from the Builder with setFitZTNumber(true), shows the digits
 * 0 through 9.
 */
package com.app.debug

import android.annotation.SuppressLint
import android.widget.LinearLayout
import com.app.base.ui.ZBaseActivity
import com.app.base.utils.AppViewUtil
import com.app.base.widget.ZTTextView
import com.app.main.R

class ZTDebugTestTextViewActivity : ZBaseActivity() {

    override fun provideLayoutId(): Int {
        return R.layout.activity_zt_debug_test_text_view
    }

    override fun initView() {
        setTitle("测试 TextView")
    }

    /**
     * SetTextI18n lint is silenced because every setText here gets a hardcoded literal.
     */
    @SuppressLint("SetTextI18n")
    override fun initData() {
        // Exercises color, size and face attributes together with b, del, br and a tags in a
        // single string.
        val html = "<b><font color='#FF5959' size='11' face='PingFangSC-Medium'>¥</font><font color='#FF5959' size='16' face='PingFangSC-Medium'>74</font></b> <br/> 这是一段<b>加粗</b>的文本<br><font size='10'>¥</font><font color='#FF0000' size='14'>测试文案</font><del><font  color='#808080' size='12'>原价:20000元 </font></del><br><a href=\"https://travel.example\">跳转示例网站</a>"
        findViewById<ZTTextView>(R.id.tvHtmlMode).setText(html)

        // The escapes are surrogate pairs outside the basic plane, and no face attribute is set on
        // this tag.
        findViewById<ZTTextView>(R.id.tvTestFont).setText("<font color='blue' size='18'>我的\udb81\udd8f \udb81\udd98</font>")

        //zt font code
        run {
            // Each block below repeats one pattern: a new view with 5dp padding on all sides,
            // markup naming one face, then appended to llContaner, so views stack in block order.
            val tv65 = ZTTextView(context)
            val padding = AppViewUtil.dp2px(5)
            tv65.setPadding(padding, padding, padding, padding)
            // The face attribute names the font under test for the escaped code points that
            // follow.
            tv65.setText("<font color='blue' size='18' face ='zt_font_common'>我的\ue986 zt_font_common\udb81\udd8f</font>")
            findViewById<LinearLayout>(R.id.llContaner).addView(tv65)
        }

        //ct font code
        run {
            val tv65 = ZTTextView(context)
            val padding = AppViewUtil.dp2px(5)
            tv65.setPadding(padding, padding, padding, padding)
            // Same escapes as the next block but a different face, so the two rows compare fonts
            // on identical code points.
            tv65.setText("<font color='blue' size='18' face ='ct_font_common'>我的\ue008 ct_font_common\ue0ae</font>")
            findViewById<LinearLayout>(R.id.llContaner).addView(tv65)
        }

        //iconfont_ctrip_common font code
        run {
            val tv65 = ZTTextView(context)
            val padding = AppViewUtil.dp2px(5)
            tv65.setPadding(padding, padding, padding, padding)
            tv65.setText("<font color='blue' size='18' face ='iconfont_ctrip_common'>我的\ue008 iconfont_ctrip_common\ue0ae</font>")
            findViewById<LinearLayout>(R.id.llContaner).addView(tv65)
        }

        //imkit_new_icon_font font code
        run {
            val tv65 = ZTTextView(context)
            val padding = AppViewUtil.dp2px(5)
            tv65.setPadding(padding, padding, padding, padding)
            tv65.setText("<font color='blue' size='18' face ='imkit_new_icon_font'>我的\ue944 imkit_new_icon_font\ue21e</font>")
            findViewById<LinearLayout>(R.id.llContaner).addView(tv65)
        }

        // icomoon code
        run {
            val tv65 = ZTTextView(context)
            val padding = AppViewUtil.dp2px(5)
            tv65.setPadding(padding, padding, padding, padding)
            tv65.setText("<font color='blue' size='18' face ='icomoon'>我的 \ue605 icomoon\ue61b  789</font>")
            findViewById<LinearLayout>(R.id.llContaner).addView(tv65)
        }

        // zx_regular code
        run {
            val tv65 = ZTTextView(context)
            val padding = AppViewUtil.dp2px(5)
            tv65.setPadding(padding, padding, padding, padding)
            tv65.setText("<font color='blue' size='18' face ='zx_regular'>我的 \ue986 zx_regular 789</font>")
            findViewById<LinearLayout>(R.id.llContaner).addView(tv65)
        }


        //0-9 数字置换
        run {
            // The Builder enables setFitZTNumber before build, unlike the plain constructor above;
            // the label names zt_font_number over the digits 0 to 9.
            val tv65 = ZTTextView.Builder(context)
                .setFitZTNumber(true)
                .build()
            val padding = AppViewUtil.dp2px(5)
            tv65.setPadding(padding, padding, padding, padding)
            tv65.setText("zt_font_number字体: 0123456789")
            findViewById<LinearLayout>(R.id.llContaner).addView(tv65)
        }
    }

}
