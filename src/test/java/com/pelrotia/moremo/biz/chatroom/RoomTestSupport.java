/*
 * Shared steps of the room and call tests: accounts in the API stand-in, the app signed in as one
 * of them after the agreement (as the start does it), requests of a second user sent as another
 * phone would send them, the dialog on screen that holds a view, and waiting while the app's
 * requests run on their own threads.
 */
package com.pelrotia.moremo.biz.chatroom;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.provider.Settings;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelrotia.moremo.MoreMoApplicationLike;
import com.pelrotia.moremo.biz.chat.helper.IMHelper;
import com.pelrotia.moremo.biz.user.login.LoginManager;
import com.pelrotia.moremo.biz.user.login.bean.LoginResponse;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import app.api.GiftSecurityHelper;
import app.main.core.common.click.ClickUtils;
import app.session.AppSession;
import stub.api.ApiServer;
import stub.api.ApiStore;

public final class RoomTestSupport {

    private RoomTestSupport() {
    }

    /** A new account in the API stand-in with the given nickname. */
    public static ApiStore.User newUser(String nickname) throws Exception {
        ApiServer.start();
        ApiStore store = ApiServer.store();
        long phone = 13900000000L;
        while (store.userByPhone(String.valueOf(phone)) != null) {
            phone++;
        }
        String[] reserved = store.beginRegistration(String.valueOf(phone));
        ApiStore.User user = store.completeRegistration(reserved[0], reserved[1]);
        synchronized (store) {
            user.profile.addProperty("nickname", nickname);
        }
        return user;
    }

    /**
     * Accepts the agreement and starts the SDKs as the splash does, then signs the app in as the
     * user as a code login ends (LoginManager.goHome: account, user info, IM). The crash monitor's
     * Instrumentation is put back.
     */
    public static void signIn(ApiStore.User user) throws Exception {
        // This is the app's main process (the SDK start, IM among it, runs there) and the phone has an id.
        Application app = RuntimeEnvironment.getApplication();
        ShadowProcess.setPid(4242);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(
                new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 4242, null)));
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "d0c0ffee42");
        Field field = Class.forName("android.app.ActivityThread").getDeclaredField("mInstrumentation");
        field.setAccessible(true);
        Object thread = Class.forName("android.app.ActivityThread").getMethod("currentActivityThread").invoke(null);
        Object robolectrics = field.get(thread);
        AppSession.getAppKVStore().put("REGIST_AGREEMENT_AGREED", "1");
        MoreMoApplicationLike.getInstance().initSDKAfterSecAgreement();
        field.set(thread, robolectrics);
        forgetLastTap();
        // The login request carries this key; the session's requests are sealed with it.
        GiftSecurityHelper.getLoginCrypto();
        LoginResponse response = new LoginResponse();
        response.setUid(user.uid);
        response.setUserToken(ApiServer.store().newSession(user));
        LifecycleRegistry lifecycle = new LifecycleRegistry(() -> null);
        lifecycle.setCurrentState(Lifecycle.State.RESUMED);
        new LoginManager(lifecycle, null).goHome(response, () -> kotlin.Unit.INSTANCE);
        waitFor("IM login of " + user.uid, IMHelper::isIsLogin);
    }

    /** Robolectric keeps the app's statics from test to test but restarts the clock: the tap guard's last tap goes. */
    public static void forgetLastTap() throws Exception {
        Field lastTap = ClickUtils.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        lastTap.setLong(null, 0L);
    }

    /** A form POST as the user's own phone sends it; returns the answer's envelope. */
    public static JsonObject post(ApiStore.User user, String path, String... fields) {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i + 1 < fields.length; i += 2) {
            form.append(form.length() == 0 ? "" : "&").append(fields[i]).append('=')
                    .append(URLEncoder.encode(fields[i + 1], StandardCharsets.UTF_8));
        }
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(ApiServer.start() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.setRequestProperty("Cookie", "_token=" + ApiServer.store().newSession(user) + ";_uid=" + user.uid);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The dialog on screen that holds the view, or null. */
    public static android.app.Dialog dialogWith(int id) {
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(30);
        }
        throw new AssertionError("timed out waiting for " + what);
    }
}
