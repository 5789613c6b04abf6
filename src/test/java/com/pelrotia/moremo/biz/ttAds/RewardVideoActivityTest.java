/*
 * Job 66, the rewarded video: RewardVideoActivity asks the ad SDK (started by the app after the agreement) for the
 * video of its codeId. The Pangle stand-in has no ad, so the screen closes with no reward; opened by the server's
 * goto_reward_video without a codeId, it says so.
 */
package com.pelrotia.moremo.biz.ttAds;

import static com.pelrotia.moremo.GiftWebSupport.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.pelrotia.moremo.GiftWebSupport;
import com.pelrotia.moremo.biz.ttAds.view.RewardVideoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.navigation.action.ActionFactory;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoActivityTest {

    @Rule
    public final TestRule agreement = GiftWebSupport.takesTheAgreementBack();

    @Test
    public void noAdClosesTheScreenWithoutReward() throws Exception {
        GiftWebSupport.signIn("13800000601");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RewardVideoActivity.class)
                .putExtra("codeId", "945000001");
        RewardVideoActivity video = Robolectric.buildActivity(RewardVideoActivity.class, intent).setup().get();
        assertTrue(waitFor(video::isFinishing));
        assertFalse(ShadowToast.showedToast("广告初始化失败"));

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        assertTrue(ActionFactory.action("{\"m\":{\"t\":\"\",\"a\":\"goto_reward_video\",\"prm\":\"{}\"}}", host).execute());
        RewardVideoActivity noCode = Robolectric.buildActivity(RewardVideoActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertTrue(waitFor(noCode::isFinishing));
        assertTrue(ShadowToast.showedToast("codeId 为空"));
    }
}
