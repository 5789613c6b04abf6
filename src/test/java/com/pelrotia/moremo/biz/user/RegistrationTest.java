/*
 * Job: registration after a code login of a phone with no account. The basic-info screen takes the
 * server's random nickname, the gender, a birthday from the picker and no avatar (storage refused);
 * the more-info screen takes height, job, income and hometown from their pickers; done registers
 * (/user/register), logs in and, for a man, opens the say-hi screen. Missing fields are refused. Done
 * tapped again finds the registration used (430025) and goes to the sign-in screen.
 */
package com.pelrotia.moremo.biz.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import com.galravan.photon.im.PhotonIMClient;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.user.completeInfo.view.RegisterBasicInfoActivity;
import com.pelrotia.moremo.biz.user.completeInfo.view.RegisterMoreInfoActivity;
import com.pelrotia.moremo.biz.user.login.view.LoginOrRegisterActivity;
import com.pelrotia.moremo.biz.user.sayHi.view.SayHiActivity;
import com.pelrotia.moremo.permission.RequestPermissionActivity;
import com.pelrotia.moremo.ui.CustomCaptchaV1;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stub.api.ApiServer;
import stub.api.ApiStore;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    @Test
    public void newPhoneRegistersAndGoesToSayHi() throws Exception {
        UserTestKit.agreed();
        String phone = UserTestKit.newPhone();
        LoginOrRegisterActivity login = UserTestKit.requestCode(phone);
        ((CustomCaptchaV1) login.findViewById(R.id.input_captcha)).phoneInput.setText(ApiServer.smsCodeSentTo(phone));
        Intent toBasic = UserTestKit.awaitStarted(login);

        RegisterBasicInfoActivity basic = Robolectric.buildActivity(RegisterBasicInfoActivity.class, toBasic).setup().get();
        TextView nickname = basic.findViewById(R.id.et_nickname);
        UserTestKit.await(() -> nickname.getText().length() > 0 && !"default".contentEquals(nickname.getText()));
        basic.findViewById(R.id.btn_bottom).performClick();
        assertTrue(ShadowToast.showedToast("请完善个人资料"));
        basic.findViewById(R.id.iv_man).performClick();
        basic.findViewById(R.id.tv_birthday).performClick();
        UserTestKit.confirmDialog();
        basic.findViewById(R.id.iv_avatar).performClick();
        UserTestKit.confirmDialog();
        RequestPermissionActivity asking = Robolectric.buildActivity(RequestPermissionActivity.class,
                UserTestKit.awaitStarted(basic)).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(asking).getLastRequestedPermission();
        int[] refused = new int[request.requestedPermissions.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, refused);
        while (shadowOf(basic).getNextStartedActivity() != null) {
            // the refusal's notice; the user comes back from it
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        basic.findViewById(R.id.btn_bottom).performClick();
        Intent toMore = UserTestKit.awaitStarted(basic);
        assertEquals(RegisterMoreInfoActivity.class.getName(), toMore.getComponent().getClassName());

        RegisterMoreInfoActivity more = Robolectric.buildActivity(RegisterMoreInfoActivity.class, toMore).setup().get();
        for (int box : new int[]{R.id.box_height, R.id.box_job, R.id.box_income, R.id.box_hometown}) {
            more.findViewById(box).performClick();
            UserTestKit.confirmDialog();
        }
        more.findViewById(R.id.btn_done).performClick();
        Intent next = UserTestKit.awaitStarted(more);
        assertEquals(SayHiActivity.class.getName(), next.getComponent().getClassName());
        UserTestKit.await(() -> PhotonIMClient.getInstance().currentIMLoginStatus());
        ApiStore.User user = ApiServer.store().userByPhone(phone);
        assertEquals(nickname.getText().toString(), user.profile.get("nickname").getAsString());
        assertEquals("M", user.profile.get("sex").getAsString());
        assertEquals("1990-01-01", user.profile.get("birthday").getAsString());
        assertTrue(user.profile.has("job") && user.profile.has("income") && user.profile.has("hometown"));

        // Done tapped again: the registration is used, and the screen sends the user to sign in.
        more.findViewById(R.id.btn_done).performClick();
        assertEquals(LoginOrRegisterActivity.class.getName(), UserTestKit.awaitStarted(more).getComponent().getClassName());
        assertTrue(ShadowToast.showedToast("注册成功，请重新登录"));
    }
}
