/*
 * Job: the old captcha sign-in. The guide screen's login button tries the carrier's one-tap sign-in;
 * the stand-in refuses it, so the guide falls back to LoginActivity (AppNavigator.startLoginActivity).
 * There the phone gets a code (/login/sms/send); a wrong code shows WrongCaptchaDialog; "input again"
 * clears the boxes and the right code logs in (/login/doLogin type 1, IM token and IM login) and
 * opens home. Nothing in this build starts GuideActivity (the old registration's view model does,
 * on 430025), so the test opens it directly.
 */
package com.pelrotia.moremo.biz.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galravan.photon.im.PhotonIMClient;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.home.guide.view.GuideActivity;
import com.pelrotia.moremo.biz.home.main.view.HomeActivity;
import com.pelrotia.moremo.biz.user.login.LoginHelper;
import com.pelrotia.moremo.biz.user.login.view.GetCaptchaFragment;
import com.pelrotia.moremo.biz.user.login.view.LoginActivity;
import com.pelrotia.moremo.biz.user.login.view.VerifyCaptchaFragment;
import com.pelrotia.moremo.biz.user.login.view.WrongCaptchaDialog;
import com.pelrotia.moremo.ui.CustomCaptcha;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.session.AppKit;
import stub.api.ApiServer;
import stub.api.ApiStore;

@RunWith(RobolectricTestRunner.class)
public class CaptchaLoginTest {

    @Test
    public void guideFallsBackToCaptchaLogin() throws Exception {
        UserTestKit.agreed();
        ApiStore.User user = UserTestKit.account("小林", "M");
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        guide.findViewById(R.id.btn_login).performClick();
        Intent login = UserTestKit.awaitStarted(guide);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        View phonePage = page(screen, GetCaptchaFragment.class).getView();
        ((EditText) phonePage.findViewById(R.id.et_phone_number)).setText(user.phone);
        phonePage.findViewById(R.id.tv_getCaptcha).performClick();
        UserTestKit.await(() -> ApiServer.smsCodeSentTo(user.phone) != null);
        VerifyCaptchaFragment verify = page(screen, VerifyCaptchaFragment.class);
        String shown = "+86 " + user.phone.substring(0, 3) + "-" + user.phone.substring(3, 7) + "-" + user.phone.substring(7);
        UserTestKit.await(() -> verify.isVisible()
                && shown.contentEquals(((TextView) verify.getView().findViewById(R.id.tv_phone_number)).getText()));

        String code = ApiServer.smsCodeSentTo(user.phone);
        CustomCaptcha captcha = verify.getView().findViewById(R.id.input_captcha);
        captcha.phoneInput.setText(code.equals("0000") ? "1111" : "0000");
        WrongCaptchaDialog[] wrong = new WrongCaptchaDialog[1];
        UserTestKit.await(() -> {
            for (Fragment f : verify.getChildFragmentManager().getFragments()) {
                if (f instanceof WrongCaptchaDialog && ((WrongCaptchaDialog) f).getDialog() != null
                        && ((WrongCaptchaDialog) f).getDialog().isShowing()) {
                    wrong[0] = (WrongCaptchaDialog) f;
                }
            }
            return wrong[0] != null;
        });
        assertEquals(null, AppKit.getAccountManager().getCurrentUserId());
        wrong[0].binding.tvInputAgain.performClick();
        UserTestKit.await(() -> captcha.getCaptcha().isEmpty() && !wrong[0].isAdded());

        captcha.phoneInput.setText(code);
        Intent home = UserTestKit.awaitStarted(screen);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(user.uid, AppKit.getAccountManager().getCurrentUserId());
        UserTestKit.await(() -> PhotonIMClient.getInstance().currentIMLoginStatus());
    }

    private static <T extends Fragment> T page(LoginActivity screen, Class<T> type) {
        return type.cast(screen.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    /**
     * The verify page the system restores (after a rotation, say) for a WeChat phone binding still
     * binds: with the code it sends type 2 and the WeChat code, not a plain login. The stand-in binds
     * no phone this way and refuses it, so the page shows its wrong-code dialog; a plain login with the
     * right code would sign the user in instead. The restored phone page keeps the binding's layout too,
     * with no agreement line.
     */
    @Test
    public void restoredVerifyPageStillBindsThePhone() throws Exception {
        UserTestKit.agreed();
        ApiStore.User user = UserTestKit.account("小林", "M");
        Intent login = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra(LoginActivity.KEY_LOGIN_TYPE, LoginHelper.Type.WEIXIN_BIND_PHONE)
                .putExtra(LoginActivity.KEY_WX_CODE, "wx-code");
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, login).setup();
        askCode(controller.get(), user.phone);
        UserTestKit.await(() -> page(controller.get(), VerifyCaptchaFragment.class).isVisible());

        controller.recreate();
        LoginActivity screen = controller.get();
        VerifyCaptchaFragment restored = page(screen, VerifyCaptchaFragment.class);
        screen.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof GetCaptchaFragment)
                .forEach(f -> assertNotEquals(View.VISIBLE, f.getView().findViewById(R.id.tv_protocol).getVisibility()));
        askCode(screen, user.phone);
        TextView shownPhone = restored.getView().findViewById(R.id.tv_phone_number);
        UserTestKit.await(() -> shownPhone.getText().toString().endsWith(user.phone.substring(7)));
        ((CustomCaptcha) restored.getView().findViewById(R.id.input_captcha)).phoneInput.setText(ApiServer.smsCodeSentTo(user.phone));

        UserTestKit.await(() -> restored.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof WrongCaptchaDialog && ((WrongCaptchaDialog) f).getDialog() != null));
    }

    /** Enters the phone on the shown phone page and asks for the code. */
    private static void askCode(LoginActivity screen, String phone) throws Exception {
        View phonePage = screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GetCaptchaFragment && f.isVisible()).findFirst().get().getView();
        ((EditText) phonePage.findViewById(R.id.et_phone_number)).setText(phone);
        phonePage.findViewById(R.id.tv_getCaptcha).performClick();
        UserTestKit.await(() -> ApiServer.smsCodeSentTo(phone) != null);
    }
}
