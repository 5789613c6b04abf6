/*
 * Job 67, the plain web page: the goto goto_web opens WebviewActivity with its title and loads the URL; back walks the
 * page's history first and leaves the screen only when none is left.
 */
package com.pelrotia.moremo.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.ui.CustomToolbar;
import com.pelrotia.moremo.web.activity.WebviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import app.navigation.action.ActionFactory;

@RunWith(RobolectricTestRunner.class)
public class WebviewActivityTest {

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
}
