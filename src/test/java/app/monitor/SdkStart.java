package app.monitor;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.home.splash.view.SplashActivity;

import java.lang.reflect.Field;
import java.util.Collections;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowProcess;

import app.lifecycle.ActivityLifecycleMonitor;
import stub.api.ApiServer;

/**
 * Starts the in-app SDKs as the program does: the launcher screen's agreement is accepted, which runs
 * initSDKAfterSecAgreement. The app swaps ActivityThread's Instrumentation for its lifecycle hooks; Robolectric's,
 * which records the screens started, is put back after each block that needs the app's.
 */
public final class SdkStart {

    private SdkStart() {
    }

    public static void agree() throws Exception {
        ApiServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric runs the app as pid 0 with no process list; the SDKs start in the main process only.
        ShadowProcess.setPid(4242);
        ActivityManager.RunningAppProcessInfo main = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), 4242, null);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(main));
        // The device is online on Wi-Fi.
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(online).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Robolectric.buildActivity(SplashActivity.class).setup();
        withAppHooks(() -> ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick());
    }

    /**
     * Ends a test that started the SDKs: the JVM's default uncaught-exception handler goes back to none, so this
     * test's app, whose crash SDKs sit in that chain (Tinker, Bugly, Rifle), is not handed the crashes of the test
     * classes run after it in the same JVM.
     */
    public static void leave() {
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    /** Runs the block with the instrumentation the app installs (its activity lifecycle hooks) in place. */
    public static void withAppHooks(Runnable block) throws Exception {
        Class<?> activityThread = Class.forName("android.app.ActivityThread");
        Field field = activityThread.getDeclaredField("mInstrumentation");
        field.setAccessible(true);
        Object thread = activityThread.getMethod("currentActivityThread").invoke(null);
        Object robolectrics = field.get(thread);
        try {
            ActivityLifecycleMonitor.installInstrumentation();
            block.run();
        } finally {
            field.set(thread, robolectrics);
        }
    }
}
