/*
 * Job 63, the share panel: ShareActivity (as AppNavigator.startShareActivity opens it) shows the channels of
 * /share/panel, and "copy link" puts the panel's link on the clipboard and says so; "WeChat friend" fetches the share
 * (/share/fetch/resource), loads its picture and hands the share with it to WeChat.
 */
package com.pelrotia.moremo.biz.share;

import static com.pelrotia.moremo.GiftWebSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelrotia.moremo.GiftWebSupport;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.share.view.ShareActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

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
import stub.api.ApiStore;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    @Rule
    public final TestRule agreement = GiftWebSupport.takesTheAgreementBack();

    @Test
    public void panelLoadsAndCopiesTheLink() throws Exception {
        ApiStore.User me = GiftWebSupport.signIn("13800000301");
        AppNavigator.startShareActivity(RuntimeEnvironment.getApplication(), "family");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        assertTrue(waitFor(() -> share.sharePop.isShown()));
        View panel = share.sharePop.contentView;
        for (String action : new String[]{"wechatFriend", "wechatCircle", "copyLink", "QRCode"}) {
            assertNotNull(action, panel.findViewWithTag(action));
        }

        panel.findViewWithTag("copyLink").performClick();
        ClipboardManager clipboard = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://share.invalid/family?inviter=" + me.uid,
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(share.dialog.isShowing());
        assertEquals(share.getString(R.string.share_copy_suc),
                ((TextView) share.dialog.findViewById(R.id.tv_dialog_title)).getText().toString());
    }

    @Test
    public void wechatShareHandsThePictureToWeChat() throws Exception {
        GiftWebSupport.signIn("13800000302");
        List<BaseReq> toWeChat = GiftWebSupport.keepWeChatRequests();
        AppNavigator.startShareActivity(RuntimeEnvironment.getApplication(), "family");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        assertTrue(waitFor(() -> share.sharePop.isShown()));

        share.sharePop.contentView.findViewWithTag("wechatFriend").performClick();
        assertTrue(waitFor(() -> !toWeChat.isEmpty()));
        SendMessageToWX.Req req = (SendMessageToWX.Req) toWeChat.get(0);
        assertEquals(0, req.scene);
        assertEquals("family", req.message.title);
        assertTrue(req.message.thumbData.length > 0);
        assertFalse(ShadowToast.showedToast("分享失败，请稍后再试"));
    }

    @Test
    public void cancelSaysSoAndClosesThePanel() throws Exception {
        GiftWebSupport.signIn("13800000303");
        AppNavigator.startShareActivity(RuntimeEnvironment.getApplication(), "family");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        assertTrue(waitFor(() -> share.sharePop.isShown()));
        TextView cancel = share.sharePop.contentView.findViewById(R.id.tv_pop_cancel);
        assertEquals("取消", cancel.getText().toString());
        cancel.performClick();
        assertTrue(waitFor(() -> !share.sharePop.isShown()));
    }
}
