/*
 * The app's start: the launcher screen, under the manifest's Application, asks for agreement first. Refusing shows
 * the second notice and refusing again closes the app; agreeing stores the agreement and goes on (no one logged in:
 * the sign-in screen). One method, in that order: the agreement is stored, so it is asked only until it is given.
 * Agreeing starts the SDKs, and the crash monitor among them swaps the ActivityThread's Instrumentation for its own
 * (a hook a phone lets pass); Robolectric's, which records the screens started, is put back after the click.
 */
package com.pelrotia.moremo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.pelrotia.moremo.biz.home.splash.view.SplashActivity;
import com.pelrotia.moremo.biz.user.login.view.LoginOrRegisterActivity;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.util2.AppUtils;
import stub.api.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void agreementFirstThenSignIn() throws Exception {
        ApiServer.start();
        Field field = Class.forName("android.app.ActivityThread").getDeclaredField("mInstrumentation");
        field.setAccessible(true);
        Object thread = Class.forName("android.app.ActivityThread").getMethod("currentActivityThread").invoke(null);
        Object robolectrics = field.get(thread);
        try {
            SplashActivity refused = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals(refused.getString(R.string.regist_agreement_title), title(dialog));
            dialog.findViewById(R.id.cancel_tv).performClick();
            assertTrue(dialog.isShowing());
            assertEquals(refused.getString(R.string.regist_agreement_title_stage2), title(dialog));
            dialog.findViewById(R.id.cancel_tv).performClick();
            assertTrue(refused.isFinishing());

            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            dialog = ShadowDialog.getLatestDialog();
            assertEquals(splash.getString(R.string.regist_agreement_title), title(dialog));
            assertFalse(AppUtils.isAfterSecAgreement());
            dialog.findViewById(R.id.confirm_tv).performClick();
            field.set(thread, robolectrics);
            assertFalse(dialog.isShowing());
            assertTrue(AppUtils.isAfterSecAgreement());
            // The splash routes from a timer thread a second after the init request answers.
            Intent next = null;
            for (long end = System.currentTimeMillis() + 10000; next == null && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(50);
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            assertEquals(LoginOrRegisterActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            field.set(thread, robolectrics);
        }
    }

    private static String title(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString();
    }
}
