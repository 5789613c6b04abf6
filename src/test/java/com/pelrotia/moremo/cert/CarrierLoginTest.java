/*
 * Carrier one-tap login on the sign-in screen: the screen asks for the SIM's number; the carrier chooser
 * (AuthFactory, through QuickLoginManager) picks the sign-in SDK of the SIM's carrier, here China Unicom's
 * (the China Mobile SDK knows no operator here, the Telecom SDK names the SIM's "CU"), which is set up and
 * asked. The carriers' SDK stand-ins always refuse, so the screen never offers one-tap login and stays on
 * the phone-number page, where the user signs in with an SMS code instead.
 */
package com.pelrotia.moremo.cert;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.common.widget.RoundTextView;
import com.pelrotia.moremo.biz.user.login.view.LoginOrRegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.api.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class CarrierLoginTest {

    @Test
    public void carrierRefusesSoTheScreenStaysOnSmsLogin() throws Exception {
        ApiServer.start();
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setSimOperator("46001");
        LoginOrRegisterActivity screen = Robolectric.buildActivity(LoginOrRegisterActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.box_input_phone).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.tv_hint_quick_login).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.tv_quick_login_proxy).getVisibility());
        RoundTextView button = screen.findViewById(R.id.btn_all);
        assertEquals("获取验证码", button.binding.tvText.getText().toString());
    }
}
