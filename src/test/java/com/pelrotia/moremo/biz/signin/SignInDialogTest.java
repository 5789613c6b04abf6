/*
 * Job 58, the daily sign-in: the goto goto_sign opens SignInDialog with the run of /task/signin/query; signing in
 * (/task/signin/done) shows the award and credits the coins. Signed in today, the next goto_sign shows no dialog.
 */
package com.pelrotia.moremo.biz.signin;

import static com.pelrotia.moremo.GiftWebSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import com.pelrotia.moremo.GiftWebSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.navigation.action.ActionFactory;
import stub.api.ApiServer;
import stub.api.ApiStore;
import stub.api.GiftPayShareEndpoints;

@RunWith(RobolectricTestRunner.class)
public class SignInDialogTest {

    @Rule
    public final TestRule agreement = GiftWebSupport.takesTheAgreementBack();

    private static final String GOTO_SIGN = "{\"m\":{\"t\":\"\",\"a\":\"goto_sign\",\"prm\":\"{\\\"source\\\":\\\"home\\\"}\"}}";

    @Test
    public void signsInOnceADay() throws Exception {
        ApiStore.User me = GiftWebSupport.signIn("13800000501");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        assertTrue(ActionFactory.action(GOTO_SIGN, host).execute());
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof SignInDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        SignInDialog dialog = (SignInDialog) ShadowDialog.getLatestDialog();
        assertEquals("已连续签到1天", dialog.tvSignDay.getText().toString());
        assertEquals(7, dialog.rlRecycler.getAdapter().getItemCount());

        GiftWebSupport.click(dialog.tvSignIn);
        assertTrue(waitFor(() -> dialog.currentStatus == SignInDialog.SIGN_IN_SUCCESS));
        assertEquals("+10金币", dialog.tvSignInSuccessMoney.getText().toString());
        assertEquals(10, GiftPayShareEndpoints.balance(ApiServer.store(), me.uid));
        GiftWebSupport.click(dialog.tvSignClose);
        assertFalse(dialog.isShowing());

        assertTrue(ActionFactory.action(GOTO_SIGN, host).execute());
        waitFor(() -> false);
        Dialog latest = ShadowDialog.getLatestDialog();
        assertTrue(latest == dialog || !latest.isShowing());
    }
}
