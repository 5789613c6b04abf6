/*
 * Job 67, the plain web page: the goto goto_web opens WebviewActivity with its title and loads the URL; back walks the
 * page's history first and leaves the screen only when none is left. A web link tapped in a text (LinkHandler, as chat
 * messages have them) opens the page too, through the link check (DrateToUtils and the helper the app hands it).
 */
package com.pelrotia.moremo.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.pelrotia.moremo.GiftWebSupport;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.ui.CustomToolbar;
import com.pelrotia.moremo.web.activity.WebviewActivity;

import java.net.URLEncoder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import app.navigation.action.ActionFactory;
import app.user.profile.span.LinkHandler;

@RunWith(RobolectricTestRunner.class)
public class WebviewActivityTest {

    @Rule
    public final TestRule agreement = GiftWebSupport.takesTheAgreementBack();

    @Test
    public void opensWithTitleAndGoesBackThroughTheHistory() {
        String url = "https://help.invalid/faq";
        String gotoWeb = "{\"m\":{\"t\":\"\",\"a\":\"goto_web\",\"prm\":\"{\\\"weburl\\\":\\\"" + url
                + "\\\",\\\"title\\\":\\\"帮助\\\"}\"}}";
        assertTrue(ActionFactory.action(gotoWeb, RuntimeEnvironment.getApplication()).execute());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), intent.getComponent().getClassName());

        WebviewActivity web = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
        CustomToolbar bar = web.findViewById(R.id.ctl_title);
        assertEquals("帮助", bar.centerTitleView.getText().toString());
        WebView page = web.findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(page);
        assertEquals(url, shadow.getLastLoadedUrl());

        shadow.setCanGoBack(true);
        bar.leftIconView.performClick();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(web.isFinishing());
        shadow.setCanGoBack(false);
        bar.leftIconView.performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void linkInATextOpensThePage() throws Exception {
        GiftWebSupport.agree();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String url = "https://help.invalid/faq";
        LinkHandler.onClick(new TextView(host), url, null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://www.linkcheck.example/checkurl/?url=" + URLEncoder.encode(url, "utf-8"),
                intent.getStringExtra("bundle_key_4_web_url"));
    }
}
