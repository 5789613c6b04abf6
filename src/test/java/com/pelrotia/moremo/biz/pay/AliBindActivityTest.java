/*
 * Job 38, Alipay binding: goto_ali_bind opens AliBindActivity, which shows from the account info
 * (/v1/vgift/my/getAccountInfo) that no Alipay account is bound. Its bind button gets the auth info from the server
 * (/v1/vgift/service/getAliAuth) and hands it to Alipay's SDK (AuthTask, served). Alipay can't authorise here: the
 * app says the auth failed, and no account is bound.
 */
package com.pelrotia.moremo.biz.pay;

import static com.pelrotia.moremo.GiftWebSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelrotia.moremo.GiftWebSupport;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.pay.view.AliBindActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.navigation.action.ActionFactory;
import stub.api.ApiServer;
import stub.api.ApiStore;
import stub.api.GiftPayShareEndpoints;

@RunWith(RobolectricTestRunner.class)
public class AliBindActivityTest {

    @Rule
    public final TestRule agreement = GiftWebSupport.takesTheAgreementBack();

    @Test
    public void bindingAsksAlipayAndBindsNothingWithoutIt() throws Exception {
        ApiStore.User me = GiftWebSupport.signIn("13800001201");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        assertTrue(ActionFactory.action("{\"m\":{\"a\":\"goto_ali_bind\"}}", host).execute());
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AliBindActivity.class.getName(), opened.getComponent().getClassName());
        AliBindActivity screen = Robolectric.buildActivity(AliBindActivity.class, opened).setup().visible().get();
        assertTrue(waitFor(() -> "礼物收益可提现至支付宝账号".equals(text(screen, R.id.tv_title))));
        View bind = screen.findViewById(R.id.tv_ali_bind);
        assertEquals(View.VISIBLE, bind.getVisibility());

        GiftWebSupport.click(bind);
        // The server's auth info went to Alipay's SDK (an empty one would give "服务器错误"), which answers that the
        // auth failed: nothing is bound and the screen still offers the binding.
        assertTrue(waitFor(() -> "授权失败,请重试".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(GiftPayShareEndpoints.aliAccount(ApiServer.store(), me.uid));
        assertEquals(View.VISIBLE, bind.getVisibility());
        assertEquals("礼物收益可提现至支付宝账号", text(screen, R.id.tv_title));
    }

    private static String text(AliBindActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
