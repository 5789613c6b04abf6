/*
 * Job: account closure. The notice page shows the server's terms (/login/logoff/discription) and
 * lets the button work only after its countdown; with no balance left it sends a code to the
 * account's phone and opens the verify page. A wrong code is refused; the sent one closes the
 * account (/login/logoff), signs it out and opens the sign-in screen.
 */
package com.pelrotia.moremo.biz.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.user.login.view.LoginOrRegisterActivity;
import com.pelrotia.moremo.biz.user.logoff.view.LogoffHomeActivity;
import com.pelrotia.moremo.biz.user.logoff.view.LogoffVerifyActivity;
import com.pelrotia.moremo.ui.CustomCaptcha;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.session.AppKit;
import stub.api.ApiServer;
import stub.api.ApiStore;

@RunWith(RobolectricTestRunner.class)
public class LogoffTest {

    @Test
    public void sentCodeClosesTheAccount() throws Exception {
        ApiStore.User user = UserTestKit.signedIn();
        LogoffHomeActivity notice = Robolectric.buildActivity(LogoffHomeActivity.class).setup().get();
        TextView terms = notice.findViewById(R.id.tv_logoff_instruction);
        UserTestKit.await(() -> terms.getText().toString().contains(user.uid));
        notice.findViewById(R.id.btn_logoff).performClick();
        assertNull(shadowOf(notice).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        notice.findViewById(R.id.btn_logoff).performClick();
        Intent toVerify = UserTestKit.awaitStarted(notice);
        assertEquals(LogoffVerifyActivity.class.getName(), toVerify.getComponent().getClassName());

        LogoffVerifyActivity verify = Robolectric.buildActivity(LogoffVerifyActivity.class, toVerify).setup().get();
        String code = ApiServer.smsCodeSentTo(user.phone);
        CustomCaptcha input = verify.findViewById(R.id.input_captcha);
        input.phoneInput.setText(code.equals("0000") ? "1111" : "0000");
        verify.findViewById(R.id.btn_logoff).performClick();
        UserTestKit.await(() -> ShadowToast.showedToast("验证码错误"));
        assertTrue(AppKit.getAccountManager().isAPILogin());
        input.phoneInput.setText(code);
        verify.findViewById(R.id.btn_logoff).performClick();
        assertEquals(LoginOrRegisterActivity.class.getName(), UserTestKit.awaitStarted(verify).getComponent().getClassName());
        assertFalse(AppKit.getAccountManager().isAPILogin());
        assertNull(ApiServer.store().userByUid(user.uid));
    }
}
