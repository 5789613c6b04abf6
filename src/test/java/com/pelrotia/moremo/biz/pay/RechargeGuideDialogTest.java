/*
 * Job 37, the recharge guide: the goto goto_recharge_guide_dialog loads the guide (/user/charge/dialog) and only then
 * shows it; its recharge button runs the guide's goto into the coin recharge dialog.
 */
package com.pelrotia.moremo.biz.pay;

import static com.pelrotia.moremo.GiftWebSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelrotia.moremo.GiftWebSupport;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.pay.view.CoinRechargeDialog;
import com.pelrotia.moremo.biz.pay.widget.RechargeGuideDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.navigation.action.ActionFactory;

@RunWith(RobolectricTestRunner.class)
public class RechargeGuideDialogTest {

    @Rule
    public final TestRule agreement = GiftWebSupport.takesTheAgreementBack();

    @Test
    public void guideLeadsToTheRechargeDialog() throws Exception {
        GiftWebSupport.signIn("13800001101");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        String gotoGuide = "{\"m\":{\"a\":\"goto_recharge_guide_dialog\",\"prm\":\"{\\\"source\\\":\\\"chat\\\"}\"}}";
        assertTrue(ActionFactory.action(gotoGuide, host).execute());
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof RechargeGuideDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        Dialog guide = ShadowDialog.getLatestDialog();
        assertEquals("60金币", text(guide, R.id.tv_title));
        assertEquals("你的金币余额：0", text(guide, R.id.tv_sub_title));
        assertEquals("￥6", text(guide, R.id.tv_price));

        guide.findViewById(R.id.tv_btn_right).performClick();
        assertFalse(guide.isShowing());
        assertTrue(waitFor(() -> host.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof CoinRechargeDialog)));
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
