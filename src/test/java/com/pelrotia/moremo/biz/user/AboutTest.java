/*
 * Job: About, opened from Settings. It shows the app's version with its build number; the user
 * agreement opens as a web page with its address, and account closure opens its notice page.
 */
package com.pelrotia.moremo.biz.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.mine.setting.SettingConfig;
import com.pelrotia.moremo.biz.mine.setting.view.AboutActivity;
import com.pelrotia.moremo.biz.mine.setting.view.SettingActivity;
import com.pelrotia.moremo.biz.user.logoff.view.LogoffHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Test
    public void versionAgreementAndClosure() throws Exception {
        UserTestKit.signedIn();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.item_setting_about).performClick();
        Intent toAbout = UserTestKit.awaitStarted(settings);
        assertEquals(AboutActivity.class.getName(), toAbout.getComponent().getClassName());

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, toAbout).setup().get();
        String version = ((TextView) about.findViewById(R.id.tv_about_version)).getText().toString();
        assertTrue(version, version.matches("v.+_1702_[ir]_bye"));
        about.findViewById(R.id.item_about_user).performClick();
        assertEquals(SettingConfig.userAgreementUrl, UserTestKit.awaitStarted(about).getStringExtra("bundle_key_4_web_url"));
        about.findViewById(R.id.item_about_logoff).performClick();
        assertEquals(LogoffHomeActivity.class.getName(), UserTestKit.awaitStarted(about).getComponent().getClassName());
    }
}
