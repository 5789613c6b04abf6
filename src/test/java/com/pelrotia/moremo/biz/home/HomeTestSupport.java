/*
 * What the home-nav tests share: the agreement given (the SDKs start as the agreement starts them,
 * and Robolectric's Instrumentation, which the crash monitor swaps, is put back), a user signed in
 * as the login signs one in (session key, API session, profile, then IM), and waiting while requests go to the API
 * stand-in on the IO threads.
 */
package com.pelrotia.moremo.biz.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.provider.Settings;
import android.content.Intent;
import android.os.Looper;

import com.galravan.photon.im.PhotonIMClient;
import com.pelrotia.moremo.MoreMoApplicationLike;
import com.pelrotia.moremo.biz.home.main.view.HomeActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowProcess;

import app.api.GiftSecurityHelper;
import app.samecity.UserUtils;
import app.session.AppSession;
import io.reactivex.disposables.CompositeDisposable;
import stub.api.ApiServer;
import stub.api.ApiStore;

public final class HomeTestSupport {

    private static final AtomicInteger PHONES = new AtomicInteger();

    private HomeTestSupport() {
    }

    /** Makes this the app's main process on a device online, where the IM client starts (before signIn). */
    public static void asMainProcessOnline() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowProcess.setPid(4242);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(
                new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 4242, null)));
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "d0c0ffee42");
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
    }

    /** Starts the API stand-in, gives the agreement and signs a new woman's account in; returns it. */
    public static ApiStore.User signIn() throws Exception {
        return signIn("F");
    }

    /** The same, for an account of that sex (M or F). */
    public static ApiStore.User signIn(String sex) throws Exception {
        ApiServer.start();
        AppSession.getAppKVStore().put("REGIST_AGREEMENT_AGREED", "1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Field field = Class.forName("android.app.ActivityThread").getDeclaredField("mInstrumentation");
        field.setAccessible(true);
        Object thread = Class.forName("android.app.ActivityThread").getMethod("currentActivityThread").invoke(null);
        Object robolectrics = field.get(thread);
        MoreMoApplicationLike.getInstance().initSDKAfterSecAgreement();
        field.set(thread, robolectrics);

        return signIn(account(sex));
    }

    /** Signs an account of the API stand-in in, as the login does (after signIn gave the agreement). */
    public static ApiStore.User signIn(ApiStore.User user) throws Exception {
        ApiStore store = ApiServer.store();
        // The login makes the session key its requests are sealed with (LoginManager.doLogin).
        GiftSecurityHelper.getLoginCrypto();
        AppSession.getAccountManager().login(user.uid, store.newSession(user));
        UserUtils.updateUserInfo(new CompositeDisposable(), null);
        waitFor("the user's profile", () -> AppSession.getAccountManager().getCurrentUser().getBase() != null
                && user.uid.equals(AppSession.getAccountManager().getCurrentUser().getBase().getUserId()));
        AppSession.getAccountManager().loginIM(user.uid, store.imToken(user), null, false);
        return user;
    }

    /** Signs the current user out as the settings do; IM logs out with it. */
    public static void signOut() throws Exception {
        AppSession.getAccountManager().logout(AppSession.getAccountManager().getCurrentUserId());
        waitFor("IM logout", () -> !PhotonIMClient.getInstance().currentIMLoginStatus());
    }

    /** Opens the home screen for a signed-in user and lets its first requests answer. */
    public static HomeActivity openHome(Intent intent) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        idle(500);
        return home;
    }

    /** A new account of the API stand-in with a nickname and that sex. */
    public static ApiStore.User account(String sex) throws Exception {
        ApiStore store = ApiServer.store();
        String phone;
        do {
            phone = String.valueOf(13700000000L + PHONES.incrementAndGet());
        } while (store.userByPhone(phone) != null);
        String[] reserved = store.beginRegistration(phone);
        ApiStore.User user = store.completeRegistration(reserved[0], reserved[1]);
        synchronized (store) {
            user.profile.addProperty("nickname", "首页" + phone.substring(7));
            user.profile.addProperty("sex", sex);
        }
        return user;
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    /** The showing dialog of that type other than the earlier one, waited for: the home's own popups may show above it. */
    public static <T extends Dialog> T waitForDialog(String what, Class<T> type, Dialog earlier) throws InterruptedException {
        Dialog[] found = new Dialog[1];
        waitFor(what, () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (type.isInstance(d) && d != earlier && d.isShowing()) {
                    found[0] = d;
                }
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    /** Runs the main looper for about the given time, letting answers come in. */
    public static void idle(long millis) {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** The next screen the app started, waited for. */
    public static Intent nextStarted() throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor("a screen to start", () ->
                (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }
}
