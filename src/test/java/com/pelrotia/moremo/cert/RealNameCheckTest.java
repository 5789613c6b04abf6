/*
 * Job 46, the real-name check on VerifyPeopleActivity: an ID number of the wrong length is refused on
 * the screen and nothing is sent; a well-formed one opens the check on the server
 * (/certification/start/verify: pending), then the identity SDK runs with its token; the identity
 * service (the API stand-in) passes the token of that open check, so the app closes the check with
 * /certification/end/verify (verified), says 认证成功 and the screen closes.
 */
package com.pelrotia.moremo.cert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.user.realName.view.VerifyPeopleActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.api.ApiServer;
import stub.api.ApiStore;

@RunWith(RobolectricTestRunner.class)
public class RealNameCheckTest {

    @Test
    public void wrongIdRefusedOnScreenAndGoodOneVerifiedToTheEndCall() throws Exception {
        ApiStore.User user = CertTestUser.signIn("13800000461");
        VerifyPeopleActivity screen = Robolectric.buildActivity(VerifyPeopleActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_input_name)).setText("张三");
        ((EditText) screen.findViewById(R.id.et_input_id_card_num)).setText("1101011990");
        screen.findViewById(R.id.tv_start_verify).performClick();
        assertEquals("身份证号信息格式错误，请重新填写", ShadowToast.getTextOfLatestToast());
        assertFalse(profile(user).has("certificationAuthStatus"));

        ((EditText) screen.findViewById(R.id.et_input_id_card_num)).setText("11010119900307123X");
        screen.findViewById(R.id.tv_start_verify).performClick();
        for (int i = 0; i < 200 && !screen.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
        assertEquals(3, profile(user).get("certificationAuthStatus").getAsInt());
        assertEquals("张三", profile(user).get("realName").getAsString());
        assertTrue(screen.isFinishing());
    }

    private static com.google.gson.JsonObject profile(ApiStore.User user) {
        synchronized (ApiServer.store()) {
            return user.profile.deepCopy();
        }
    }
}
