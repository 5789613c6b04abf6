/*
 * Job: settings. The page lists the user's server switches (/setting/switch/list); turning one off
 * is kept by the server (/setting/switch/set); logging out ends the session (/login/logout), signs
 * the account out on the phone and opens the sign-in screen.
 */
package com.pelrotia.moremo.biz.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.mine.setting.view.SettingActivity;
import com.pelrotia.moremo.biz.user.login.view.LoginOrRegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.session.AppKit;
import stub.api.ApiServer;
import stub.api.ApiStore;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void switchIsKeptAndLogoutSignsOut() throws Exception {
        ApiStore.User user = UserTestKit.signedIn();
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ViewGroup switches = screen.findViewById(R.id.ll_switch_container);
        UserTestKit.await(() -> switches.getChildCount() == 5);
        CompoundButton sound = switches.getChildAt(1).findViewById(R.id.msb_setting);
        assertTrue(sound.isChecked());
        sound.performClick();
        UserTestKit.await(() -> user.switches.containsKey(2));
        assertEquals(0, (int) user.switches.get(2));
        assertFalse(sound.isChecked());

        String session = AppKit.getAccountManager().getCurrentUser().getToken();
        screen.findViewById(R.id.item_setting_logout).performClick();
        assertEquals(LoginOrRegisterActivity.class.getName(), UserTestKit.awaitStarted(screen).getComponent().getClassName());
        assertFalse(AppKit.getAccountManager().isAPILogin());
        assertNull(ApiServer.store().userBySession(session));
    }
}
