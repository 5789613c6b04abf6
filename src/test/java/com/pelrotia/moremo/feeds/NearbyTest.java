/*
 * Nearby: the home screen opens on the nearby tab, which locates the device, reports the location and lists the
 * users near by; a user who opened it earlier shows in another's list, until the filter sheet asks for the other sex.
 */
package com.pelrotia.moremo.feeds;

import static com.pelrotia.moremo.feeds.FeedsTestUser.await;
import static com.pelrotia.moremo.feeds.FeedsTestUser.findText;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.home.main.view.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


@RunWith(RobolectricTestRunner.class)
public class NearbyTest {

    @Test
    public void nearbyListsTheUsersAround() throws Exception {
        FeedsTestUser.signIn("13800000041", "Ann", "F");
        View annHome = Robolectric.buildActivity(HomeActivity.class).setup().get().getWindow().getDecorView();
        assertTrue(await(() -> findText(annHome, "暂无附近用户") != null));

        FeedsTestUser.signIn("13800000042", "Bob", "M");
        View bobHome = Robolectric.buildActivity(HomeActivity.class).setup().get().getWindow().getDecorView();
        assertTrue(await(() -> findText(bobHome, "Ann") != null));

        bobHome.findViewById(R.id.iv_tool_right).performClick();
        assertTrue(await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.filter_radiobutton_genderMale) != null));
        Dialog filter = ShadowDialog.getLatestDialog();
        filter.findViewById(R.id.filter_radiobutton_genderMale).performClick();
        filter.findViewById(R.id.btn_ok).performClick();
        assertTrue(await(() -> findText(bobHome, "暂无附近用户") != null));
        assertNull(findText(bobHome, "Ann"));
    }
}
