/*
 * Job 65, the WeChat activity share: WxShareDialogActivity loads the scene's share content (/share/activity), shows its
 * picture (served by the API stand-in), copies its phrase to the clipboard and shows the close button; a tap on the picture hands over to WeChat and closes.
 */
package com.pelrotia.moremo.biz.share;

import static com.pelrotia.moremo.GiftWebSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.pelrotia.moremo.GiftWebSupport;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.share.wxShare.WxShareDialogActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.api.ApiStore;

@RunWith(RobolectricTestRunner.class)
public class WxShareDialogActivityTest {

    @Rule
    public final TestRule agreement = GiftWebSupport.takesTheAgreementBack();

    @Test
    public void copiesThePhraseThenHandsOverToWeChat() throws Exception {
        ApiStore.User me = GiftWebSupport.signIn("13800000901");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WxShareDialogActivity.class)
                .putExtra(WxShareDialogActivity.KEY_SHARE_SCENE, "spring");
        WxShareDialogActivity share = Robolectric.buildActivity(WxShareDialogActivity.class, intent).setup().get();
        ClipboardManager clipboard = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(waitFor(() -> clipboard.getPrimaryClip() != null));
        assertEquals(View.VISIBLE, share.findViewById(R.id.iv_close).getVisibility());
        ImageView picture = share.findViewById(R.id.iv_scene_pic);
        assertTrue(waitFor(() -> picture.getDrawable() != null));
        assertEquals("复制这段话打开微信参加活动 https://share.invalid/activity/spring?inviter=" + me.uid,
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        share.findViewById(R.id.iv_scene_pic).performClick();
        assertTrue(share.isFinishing());
    }
}
