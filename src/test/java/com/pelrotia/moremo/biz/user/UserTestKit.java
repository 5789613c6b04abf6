/*
 * What the user part's tests share: the API stand-in started and the agreement given (as the splash
 * stores it, then the SDKs start), an account in the stand-in, a user signed in through
 * LoginManager, the sign-in screen up to the code request, and waits that run the main looper.
 */
package com.pelrotia.moremo.biz.user;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.provider.Settings;

import androidx.lifecycle.LifecycleRegistry;

import com.galravan.photon.im.PhotonIMClient;
import com.pelrotia.moremo.MoreMoApplicationLike;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.user.login.LoginManager;
import com.pelrotia.moremo.biz.user.login.bean.LoginParamBean;
import com.pelrotia.moremo.biz.user.login.view.LoginOrRegisterActivity;
import com.pelrotia.moremo.ui.PhoneEditText;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowProcess;

import app.session.AppKit;
import app.session.AppSession;
import stub.api.ApiServer;
import stub.api.ApiStore;

final class UserTestKit {
    private static long nextPhone = 13900000000L;

    private UserTestKit() {
    }

    /** Starts the API stand-in, gives the agreement and starts the SDKs, keeping Robolectric's Instrumentation. */
    static void agreed() throws Exception {
        ApiServer.start();
        // The main process of the app, with a device id and a network, as on a phone: IM starts only so.
        Application app = RuntimeEnvironment.getApplication();
        ShadowProcess.setPid(4242);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(
                new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 4242, null)));
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "d0c0ffee43");
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        Field field = Class.forName("android.app.ActivityThread").getDeclaredField("mInstrumentation");
        field.setAccessible(true);
        Object thread = Class.forName("android.app.ActivityThread").getMethod("currentActivityThread").invoke(null);
        Object robolectrics = field.get(thread);
        AppSession.getAppKVStore().put("REGIST_AGREEMENT_AGREED", "1");
        MoreMoApplicationLike.getInstance().initSDKAfterSecAgreement();
        field.set(thread, robolectrics);
    }

    /** A phone number no account of this run has. */
    static String newPhone() {
        String phone;
        do {
            phone = String.valueOf(nextPhone++);
        } while (ApiServer.store().userByPhone(phone) != null);
        return phone;
    }

    /** An account in the stand-in, as registration leaves one. */
    static ApiStore.User account(String nickname, String sex) throws Exception {
        ApiStore store = ApiServer.store();
        String[] reserved = store.beginRegistration(newPhone());
        ApiStore.User user = store.completeRegistration(reserved[0], reserved[1]);
        synchronized (store) {
            user.profile.addProperty("nickname", nickname);
            user.profile.addProperty("sex", sex);
            user.profile.addProperty("birthday", "1995-05-05");
        }
        return user;
    }

    /** Agreement given and a new account signed in as the app signs one in (a code login: LoginManager), IM too. */
    static ApiStore.User signedIn() throws Exception {
        return signedIn("F");
    }

    /** The same for an account of the given sex (M or F). */
    static ApiStore.User signedIn(String sex) throws Exception {
        agreed();
        ApiStore.User user = account("阿青", sex);
        LoginParamBean code = new LoginParamBean();
        code.setType(1);
        code.setPhone(user.phone);
        code.setSmscode(ApiServer.store().sendSmsCode(user.phone));
        LifecycleRegistry[] lifecycle = new LifecycleRegistry[1];
        lifecycle[0] = LifecycleRegistry.createUnsafe(() -> lifecycle[0]);
        new LoginManager(lifecycle[0], null).doLogin(code, null);
        await(() -> user.uid.equals(AppKit.getAccountManager().getCurrentUserId())
                && PhotonIMClient.getInstance().currentIMLoginStatus());
        return user;
    }

    /** Runs the main looper until the condition holds (the requests answer on other threads). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Opens the sign-in screen, ticks the agreement, enters the phone and asks for the code. */
    static LoginOrRegisterActivity requestCode(String phone) throws Exception {
        LoginOrRegisterActivity screen = Robolectric.buildActivity(LoginOrRegisterActivity.class).setup().get();
        screen.findViewById(R.id.box_protocol).performClick();
        ((PhoneEditText) screen.findViewById(R.id.et_phone_number)).setText(phone);
        screen.findViewById(R.id.btn_all).performClick();
        await(() -> ApiServer.smsCodeSentTo(phone) != null);
        return screen;
    }

    /** The next screen the activity starts, once it starts one. */
    static Intent awaitStarted(Activity screen) throws Exception {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Confirms the dialog on top (the pickers' tv_confirm). */
    static void confirmDialog() throws Exception {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
