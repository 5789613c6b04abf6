/*
 * Job 58, the daily sign-in: the home screen offers it when the user has not signed in today;
 * signing in shows the day's award (and credits it); later the same day neither the home screen
 * nor the server's goto_sign shows it again.
 */
package com.pelrotia.moremo.biz.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import java.time.Duration;

import com.pelrotia.moremo.biz.home.main.view.HomeActivity;
import com.pelrotia.moremo.biz.signin.SignInDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.navigation.action.ActionFactory;
import stub.api.ApiServer;
import stub.api.ApiStore;
import stub.api.GiftPayShareEndpoints;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void signInOnceADay() throws Exception {
        ApiStore.User user = HomeTestSupport.signIn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeTestSupport.waitFor("the sign-in dialog", () -> ShadowDialog.getLatestDialog() instanceof SignInDialog);
        SignInDialog dialog = (SignInDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("已连续签到1天", dialog.tvSignDay.getText().toString());

        dialog.tvSignIn.performClick();
        HomeTestSupport.waitFor("the award", () -> dialog.currentStatus == SignInDialog.SIGN_IN_SUCCESS);
        long credited = GiftPayShareEndpoints.balance(ApiServer.store(), user.uid);
        assertTrue(credited > 0);
        assertTrue(dialog.tvSignInSuccessMoney.getText().toString().contains(credited + "金币"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the fast-click guard
        dialog.tvSignClose.performClick();
        assertFalse(dialog.isShowing());

        Robolectric.buildActivity(HomeActivity.class).setup();
        String gotoSign = "{\"m\":{\"t\":\"\",\"a\":\"goto_sign\",\"prm\":\"{\\\"source\\\":\\\"task\\\"}\"}}";
        assertTrue(ActionFactory.action(gotoSign, home).execute());
        HomeTestSupport.idle(1500);
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof SignInDialog) {
                assertSame("no second sign-in the same day", dialog, shown);
            }
        }
    }
}
