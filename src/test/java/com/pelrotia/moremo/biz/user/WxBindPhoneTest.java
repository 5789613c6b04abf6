/*
 * Job: binding a phone to an account (as after a WeChat sign-in). The one-tap check refuses, so the
 * page takes a phone and the code sent to it; bind (/user/phone/bind) gives the account that phone
 * and the page closes. A short code is refused on the page.
 */
package com.pelrotia.moremo.biz.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.ui.CustomToolbar;
import com.pelrotia.moremo.biz.user.login.view.WXBindPhoneActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.api.ApiServer;
import stub.api.ApiStore;

@RunWith(RobolectricTestRunner.class)
public class WxBindPhoneTest {

    @Test
    public void codeBindsTheNewPhone() throws Exception {
        ApiStore.User user = UserTestKit.signedIn();
        String phone = UserTestKit.newPhone();
        WXBindPhoneActivity screen = Robolectric.buildActivity(WXBindPhoneActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_phone_number)).setText(phone);
        screen.findViewById(R.id.tv_get_captcha).performClick();
        UserTestKit.await(() -> ApiServer.smsCodeSentTo(phone) != null);

        EditText code = screen.findViewById(R.id.et_captcha);
        code.setText("12");
        screen.findViewById(R.id.btn_bind).performClick();
        assertTrue(ShadowToast.showedToast("验证码格式错误"));
        code.setText(ApiServer.smsCodeSentTo(phone));
        screen.findViewById(R.id.btn_bind).performClick();
        UserTestKit.await(screen::isFinishing);
        assertEquals(phone, user.phone);
    }

    @Test
    public void pageSaysWhatItAsks() throws Exception {
        UserTestKit.signedIn();
        WXBindPhoneActivity screen = Robolectric.buildActivity(WXBindPhoneActivity.class).setup().get();
        assertEquals("绑定手机号", ((CustomToolbar) screen.findViewById(R.id.tool_bar)).getCenterTitle().getText().toString());
        assertEquals("请输入手机号", ((EditText) screen.findViewById(R.id.et_phone_number)).getHint().toString());
        assertEquals("请输入验证码", ((EditText) screen.findViewById(R.id.et_captcha)).getHint().toString());
    }
}
