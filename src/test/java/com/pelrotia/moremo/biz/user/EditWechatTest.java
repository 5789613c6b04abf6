/*
 * Job: my WeChat id. The page submits the id typed (/user/updateWeChat), the server keeps it and
 * the page closes; opened again, it shows the saved id. The exchange: from another user's profile
 * the WeChat row opens ExchangeWechatDialog (/user/remoteWeChatInfo); below the intimate threshold
 * it offers the intimacy guide; with the degree reached, A applies (/user/weChatNotice 4), B applies
 * back, and A's dialog then offers B's id, which it copies. An open exchange dialog comes back, with
 * its offer and its user, when the screen is rebuilt.
 */
package com.pelrotia.moremo.biz.user;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.user.profile.dialog.ExchangeWechatDialog;
import com.pelrotia.moremo.biz.user.profile.view.ProfileActivity;
import com.pelrotia.moremo.biz.user.profile.wechat.EditWechatActivity;
import com.pelrotia.moremo.view.ShadowCornerButton;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.home.config.HomeConfigManager;

import stub.api.ApiServer;
import stub.api.ApiStore;
import stub.api.RelationEndpoints;

@RunWith(RobolectricTestRunner.class)
public class EditWechatTest {

    @Test
    public void submittedIdIsKept() throws Exception {
        ApiStore.User user = UserTestKit.signedIn();
        EditWechatActivity screen = Robolectric.buildActivity(EditWechatActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_wechat)).setText(" wx_qing01 ");
        screen.findViewById(R.id.tv_submit).performClick();
        UserTestKit.await(screen::isFinishing);
        synchronized (ApiServer.store()) {
            assertEquals("wx_qing01", user.profile.get("wechat").getAsString());
        }

        EditWechatActivity again = Robolectric.buildActivity(EditWechatActivity.class).setup().get();
        EditText field = again.findViewById(R.id.et_wechat);
        UserTestKit.await(() -> "wx_qing01".contentEquals(field.getText()));
    }

    @Test
    public void exchangeStandsOnceBothApply() throws Exception {
        ApiStore.User me = UserTestKit.signedIn();
        ApiStore.User other = wechatPartner(me);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)
                .putExtra(ProfileActivity.KEY_USER_UID, other.uid);
        ProfileActivity screen = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        TextView title = screen.findViewById(R.id.tv_center_title);
        UserTestKit.await(() -> "小林".contentEquals(title.getText()));
        View row = screen.findViewById(R.id.tv_user_wechat);
        assertEquals(View.VISIBLE, row.getVisibility());

        row.performClick();
        assertEquals("如何提升亲密度？", exchangeButton().getText());
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_close).performClick();

        RelationEndpoints.setDegree(ApiServer.store(), me.uid, other.uid, RelationEndpoints.THRESHOLD);
        row.performClick();
        ShadowCornerButton apply = exchangeButton();
        assertEquals("申请交换微信号", apply.getText());
        Dialog applying = ShadowDialog.getLatestDialog();
        apply.performClick();
        UserTestKit.await(() -> !applying.isShowing());
        row.performClick();
        UserTestKit.await(() -> "已申请交换微信号，请等待对方同意".equals(ShadowToast.getTextOfLatestToast()));

        HttpURLConnection back = (HttpURLConnection) new URL(ApiServer.start() + "/user/weChatNotice").openConnection();
        back.setDoOutput(true);
        back.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = back.getOutputStream()) {
            out.write(("token=" + ApiServer.store().newSession(other) + "&remoteUid=" + me.uid + "&status=4")
                    .getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, back.getResponseCode());
        String answer = new String(back.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(true, answer.contains("\"ec\":0"));

        row.performClick();
        ShadowCornerButton copy = exchangeButton();
        assertEquals("复制微信号", copy.getText());
        assertEquals("微信号：wx_lin02",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_wechat)).getText().toString());
        copy.performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("wx_lin02", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void theOpenExchangeKeepsItsOfferThroughARotation() throws Exception {
        ApiStore.User me = UserTestKit.signedIn();
        ApiStore.User other = wechatPartner(me);
        RelationEndpoints.setDegree(ApiServer.store(), me.uid, other.uid, RelationEndpoints.THRESHOLD);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)
                .putExtra(ProfileActivity.KEY_USER_UID, other.uid);
        ActivityController<ProfileActivity> profile = Robolectric.buildActivity(ProfileActivity.class, intent).setup();
        TextView title = profile.get().findViewById(R.id.tv_center_title);
        UserTestKit.await(() -> "小林".contentEquals(title.getText()));
        profile.get().findViewById(R.id.tv_user_wechat).performClick();
        assertEquals("申请交换微信号", exchangeButton().getText());

        profile.recreate();
        UserTestKit.await(() -> exchange(profile.get()) != null && exchange(profile.get()).getDialog() != null);
        Dialog restored = exchange(profile.get()).getDialog();
        ShadowCornerButton apply = restored.findViewById(R.id.tv_confirm);
        assertEquals("申请交换微信号", apply.getText());
        apply.performClick();
        UserTestKit.await(() -> !restored.isShowing());
        profile.get().findViewById(R.id.tv_user_wechat).performClick();
        UserTestKit.await(() -> "已申请交换微信号，请等待对方同意".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** 小林, whose WeChat id and me's are both set, with the server's switch for the exchange on. */
    private static ApiStore.User wechatPartner(ApiStore.User me) throws Exception {
        ApiStore.User other = UserTestKit.account("小林", "M");
        synchronized (ApiServer.store()) {
            me.profile.addProperty("wechat", "wx_qing01");
            other.profile.addProperty("wechat", "wx_lin02");
        }
        // The server's switch for the exchange, as the home config hands it to the app.
        HomeConfigManager.getInstance().getAppConfig().wxExchangeEnable = 1;
        return other;
    }

    private static ExchangeWechatDialog exchange(FragmentActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof ExchangeWechatDialog) {
                return (ExchangeWechatDialog) f;
            }
        }
        return null;
    }

    /** The button of the exchange dialog the last click opened, once it shows. */
    private static ShadowCornerButton exchangeButton() throws Exception {
        Dialog[] before = {ShadowDialog.getLatestDialog()};
        UserTestKit.await(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest != null && latest.isShowing() && latest.findViewById(R.id.tv_wechat) != null
                    && latest != before[0];
        });
        return ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm);
    }
}
