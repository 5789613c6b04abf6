/*
 * Job: SMS code login on the sign-in screen. The user ticks the agreement, enters the phone, asks for
 * the code and types the one the stand-in sent: the account is logged in, the IM token fetched, the
 * IM client logged in and home opened. A wrong code is refused with the server's message; a phone
 * with no account is sent to registration.
 */
package com.pelrotia.moremo.biz.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.galravan.photon.im.PhotonIMClient;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.home.main.view.HomeActivity;
import com.pelrotia.moremo.biz.user.completeInfo.view.RegisterBasicInfoActivity;
import com.pelrotia.moremo.biz.user.login.view.LoginOrRegisterActivity;
import com.pelrotia.moremo.databinding.ActivityLoginOrRegisterBinding;
import com.pelrotia.moremo.ui.CustomCaptchaV1;
import com.pelrotia.moremo.ui.PhoneEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.session.AppKit;
import stub.api.ApiServer;
import stub.api.ApiStore;

@RunWith(RobolectricTestRunner.class)
public class SmsLoginTest {

    @Test
    public void codeLogsInThenImAndHome() throws Exception {
        UserTestKit.agreed();
        ApiStore.User user = UserTestKit.account("小林", "M");
        LoginOrRegisterActivity screen = requestCode(user.phone);

        String code = ApiServer.smsCodeSentTo(user.phone);
        String wrong = code.equals("0000") ? "1111" : "0000";
        ((CustomCaptchaV1) screen.findViewById(R.id.input_captcha)).phoneInput.setText(wrong);
        UserTestKit.await(() -> ShadowToast.showedToast("验证码错误"));
        assertEquals(null, AppKit.getAccountManager().getCurrentUserId());

        ((CustomCaptchaV1) screen.findViewById(R.id.input_captcha)).phoneInput.setText(code);
        Intent home = awaitStarted(screen);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(user.uid, AppKit.getAccountManager().getCurrentUserId());
        UserTestKit.await(() -> PhotonIMClient.getInstance().currentIMLoginStatus());
    }

    @Test
    public void phoneWithoutAccountGoesToRegistration() throws Exception {
        UserTestKit.agreed();
        String phone = UserTestKit.newPhone();
        LoginOrRegisterActivity screen = requestCode(phone);
        ((CustomCaptchaV1) screen.findViewById(R.id.input_captcha)).phoneInput.setText(ApiServer.smsCodeSentTo(phone));
        Intent next = awaitStarted(screen);
        assertEquals(RegisterBasicInfoActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    /** Opens the sign-in screen, ticks the agreement, enters the phone and asks for the code. */
    static LoginOrRegisterActivity requestCode(String phone) throws Exception {
        LoginOrRegisterActivity screen = Robolectric.buildActivity(LoginOrRegisterActivity.class).setup().get();
        screen.findViewById(R.id.box_protocol).performClick();
        ((PhoneEditText) screen.findViewById(R.id.et_phone_number)).setText(phone);
        screen.findViewById(R.id.btn_all).performClick();
        UserTestKit.await(() -> ApiServer.smsCodeSentTo(phone) != null);
        return screen;
    }

    static Intent awaitStarted(LoginOrRegisterActivity screen) throws Exception {
        Intent[] next = new Intent[1];
        UserTestKit.await(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        return next[0];
    }
}
