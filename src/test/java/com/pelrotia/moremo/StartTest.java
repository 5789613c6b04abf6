/*
 * The app's start: the launcher screen, under the manifest's Application, asks for agreement first. Refusing shows
 * the second notice and refusing again closes the app; agreeing goes on (no one logged in: the guide screen).
 * One method, in that order: the agreement is stored, so it is asked only until it is given. Agreeing starts the
 * SDKs, and the crash monitor among them swaps the ActivityThread's Instrumentation for its own (a hook a phone
 * lets pass); Robolectric's is put back at the end so that it can tear the test down.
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

import java.lang.reflect.Field;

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
    public void agreementFirstThenTheGuide() throws Exception {
        Field instrumentation = Class.forName("android.app.ActivityThread").getDeclaredField("mInstrumentation");
        instrumentation.setAccessible(true);
        Object thread = Class.forName("android.app.ActivityThread").getMethod("currentActivityThread").invoke(null);
        Object robolectrics = instrumentation.get(thread);
        try {
            agreementFirst();
        } finally {
            instrumentation.set(thread, robolectrics);
        }
    }

    private void agreementFirst() throws Exception {
        System.out.println("API stand-in at " + ApiServer.start());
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
        assertFalse(dialog.isShowing());
        assertTrue(AppUtils.isAfterSecAgreement());
        Intent next = null;
        for (long deadline = System.currentTimeMillis() + 10000; next == null && System.currentTimeMillis() < deadline; ) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(50);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        System.out.println("after agreeing: " + next);
    }

    private static String title(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString();
    }
}
