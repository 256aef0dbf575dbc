/*
 * Builds the bind-phone activity directly and clicks bind twice, reading the latest toast each
 * time. A five-digit number is refused for its format. An eleven-digit number passes that check
 * and is refused because the code field is empty, so the number check runs before the code check.
 */
package com.zt.base.login.ui;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import com.app.base.R;
import com.app.main.Started;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The third-party bind-phone page refuses to bind a malformed number or one without its code. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyBindPhoneTest {

    @Test
    public void bindNeedsAValidNumberAndItsCode() {
        Started.agreed();
        ThirdPartyBindPhoneActivity page = Robolectric.buildActivity(ThirdPartyBindPhoneActivity.class).setup().get();
        EditText phone = page.findViewById(R.id.et_plogin_phone);

        phone.setText("12345");
        page.findViewById(R.id.bt_bind).performClick();
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());

        // The code field is never filled, so this click can only reach the code check.
        phone.setText("13800138000");
        page.findViewById(R.id.bt_bind).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
    }
}
