/*
 * For the gift, pay, share, web and Lua tests: an account made in the API stand-in and signed in in the app as
 * LoginManager does it (the account's uid and session token to the AccountManager), and a wait for the app's
 * requests (they run on Rx io threads and answer on the main looper); what the app hands to WeChat's SDK, kept.
 */
package com.pelrotia.moremo;

import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowSystemClock;

import app.session.AppKit;
import app.session.AppSession;
import app.util2.AppUtils;
import app.wechat.WeChatManager;
import stub.api.ApiServer;
import stub.api.ApiStore;

public final class GiftWebSupport {

    private GiftWebSupport() {
    }

    /** An account of the API stand-in (started if need be) with that phone. */
    public static ApiStore.User account(String phone) throws Exception {
        ApiServer.start();
        ApiStore store = ApiServer.store();
        String[] registration = store.beginRegistration(phone);
        return store.completeRegistration(registration[0], registration[1]);
    }

    /**
     * The agreement given, as the splash screen stores it, and the SDKs started as it starts them. The crash monitor
     * among them swaps the ActivityThread's Instrumentation; Robolectric's is put back (see StartTest).
     */
    public static void agree() throws Exception {
        // The app reads the API stand-in's address once (ApiUrls), so it starts first.
        ApiServer.start();
        if (AppUtils.isAfterSecAgreement()) {
            return;
        }
        Field field = Class.forName("android.app.ActivityThread").getDeclaredField("mInstrumentation");
        field.setAccessible(true);
        Object thread = Class.forName("android.app.ActivityThread").getMethod("currentActivityThread").invoke(null);
        Object robolectrics = field.get(thread);
        AppSession.getAppKVStore().put("REGIST_AGREEMENT_AGREED", "1");
        try {
            MoreMoApplicationLike.getInstance().initSDKAfterSecAgreement();
        } finally {
            field.set(thread, robolectrics);
        }
    }

    /** The phone on a Wi-Fi network with Internet (Robolectric's network has no capabilities of its own). */
    public static void online() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    /** A new account, signed in in the app after the agreement, online. */
    public static ApiStore.User signIn(String phone) throws Exception {
        agree();
        online();
        ApiStore.User user = account(phone);
        AppKit.getAccountManager().login(user.uid, ApiServer.store().newSession(user));
        return user;
    }

    /** Runs the main looper until the condition holds or 10 s have passed; returns the condition. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
        }
        return condition.getAsBoolean();
    }

    /** The clock at the last click, kept across tests as the app's fast-click gate keeps it. */
    private static long lastClick;

    /**
     * A user's click, a while after the last one: the app's fast-click gate (SpanUtils) keeps its last click time in a
     * static, which outlives a test while the clock starts anew; so the clock goes on past the wall clock and past the
     * last click.
     */
    public static void click(View view) {
        long now = SystemClock.elapsedRealtime();
        long at = Math.max(Math.max(System.currentTimeMillis(), lastClick + 1000), now + 1000);
        ShadowSystemClock.advanceBy(Duration.ofMillis(at - now));
        lastClick = at;
        view.performClick();
    }

    /** A user's tap on the middle of the view, through its window. */
    public static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * For each test class: the agreement a test gave is taken back after it. The app's stores are cached in statics,
     * which outlive a test when tests share a JVM; a later test of the start would find the agreement given.
     */
    public static TestRule takesTheAgreementBack() {
        return new ExternalResource() {
            @Override
            protected void after() {
                AppSession.getAppKVStore().put("REGIST_AGREEMENT_AGREED", "");
            }
        };
    }

    /** WeChat itself isn't here: what the app hands to its SDK from now on is kept in the list given back. */
    public static List<BaseReq> keepWeChatRequests() {
        List<BaseReq> toWeChat = new ArrayList<>();
        IWXAPI sdk = WeChatManager.getInstance().api;
        WeChatManager.getInstance().api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> "sendReq".equals(method.getName()) ? toWeChat.add((BaseReq) args[0]) : method.invoke(sdk, args));
        return toWeChat;
    }
}
