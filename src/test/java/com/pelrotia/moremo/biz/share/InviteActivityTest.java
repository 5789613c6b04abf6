/*
 * Job 64, inviting: InviteActivity (as AppNavigator.startInviteActivity opens it) pages the posters of /share/invite,
 * and "copy link" copies the shown poster's link and reports the click (/share/click); "WeChat friend" saves the shown
 * poster (its card: background, description and QR) and hands it to WeChat as a picture. The server's
 * goto_share_invite opens it with no category, which is the friend invite.
 */
package com.pelrotia.moremo.biz.share;

import static com.pelrotia.moremo.GiftWebSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.pelrotia.moremo.GiftWebSupport;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.share.view.InviteActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;

import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.navigation.AppNavigator;
import app.navigation.action.ActionFactory;
import stub.api.ApiServer;
import stub.api.ApiStore;
import stub.api.GiftPayShareEndpoints;

@RunWith(RobolectricTestRunner.class)
public class InviteActivityTest {

    @Rule
    public final TestRule agreement = GiftWebSupport.takesTheAgreementBack();

    @Test
    public void postersLoadAndTheLinkIsCopied() throws Exception {
        ApiStore.User me = GiftWebSupport.signIn("13800000401");
        AppNavigator.startInviteActivity(RuntimeEnvironment.getApplication(), "group", "", "");
        InviteActivity invite = withPosters(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        invite.findViewById(R.id.ll_invite_tools).findViewWithTag("copyLink").performClick();
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://share.invalid/group?inviter=" + me.uid,
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(ShadowToast.showedToast("链接已复制到剪贴板"));
        assertTrue(waitFor(() -> GiftPayShareEndpoints.shareClicks(ApiServer.store(), me.uid)
                .equals(Collections.singletonList("group/copyLink"))));
    }

    @Test
    public void thePosterIsSavedAndHandedToWeChat() throws Exception {
        GiftWebSupport.signIn("13800000403");
        List<BaseReq> toWeChat = GiftWebSupport.keepWeChatRequests();
        AppNavigator.startInviteActivity(RuntimeEnvironment.getApplication(), "group", "", "");
        InviteActivity invite = withPosters(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        invite.findViewById(R.id.ll_invite_tools).findViewWithTag("wechatFriend").performClick();
        assertTrue(waitFor(() -> !toWeChat.isEmpty()));
        SendMessageToWX.Req req = (SendMessageToWX.Req) toWeChat.get(0);
        assertEquals(0, req.scene);
        assertTrue(((WXImageObject) req.message.mediaObject).imageData.length > 0);
    }

    @Test
    public void inviteGotoOpensTheFriendInvite() throws Exception {
        ApiStore.User me = GiftWebSupport.signIn("13800000402");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        assertTrue(ActionFactory.action("{\"m\":{\"t\":\"\",\"a\":\"goto_share_invite\",\"prm\":\"\"}}", host).execute());
        InviteActivity invite = withPosters(shadowOf(host).getNextStartedActivity());
        invite.findViewById(R.id.ll_invite_tools).findViewWithTag("copyLink").performClick();
        assertTrue(waitFor(() -> GiftPayShareEndpoints.shareClicks(ApiServer.store(), me.uid)
                .equals(Collections.singletonList("friend/copyLink"))));
        assertFalse(invite.isFinishing());
    }

    /** The invite the intent opens, once its three posters are in. */
    private static InviteActivity withPosters(Intent intent) throws InterruptedException {
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class, intent).setup().get();
        ViewPager posters = invite.findViewById(R.id.vp_invite);
        assertTrue(waitFor(() -> posters.getAdapter().getCount() == 3));
        return invite;
    }
}
