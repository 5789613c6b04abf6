/*
 * Nearby: the home screen opens on the nearby tab, which locates the device, reports the location and lists the
 * users near by; a user who opened it earlier shows in another's list, with her distance, until the filter sheet asks
 * for the other sex, and again when it asks for her sex and for people who passed the real-person check, as she did.
 */
package com.pelrotia.moremo.feeds;

import static com.pelrotia.moremo.feeds.FeedsTestUser.await;
import static com.pelrotia.moremo.feeds.FeedsTestUser.findText;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import com.google.gson.JsonObject;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.home.main.view.HomeActivity;
import com.pelrotia.moremo.view.SettingItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.api.ApiServer;
import stub.api.ApiStore;


@RunWith(RobolectricTestRunner.class)
public class NearbyTest {

    @Test
    public void nearbyListsTheUsersAround() throws Exception {
        passedRealPersonCheck(FeedsTestUser.signIn("13800000041", "Ann", "F"));
        View annHome = Robolectric.buildActivity(HomeActivity.class).setup().get().getWindow().getDecorView();
        assertTrue(await(() -> findText(annHome, "暂无附近用户") != null));

        FeedsTestUser.use(passedRealPersonCheck(FeedsTestUser.signIn("13800000042", "Bob", "M")));
        Location north = new Location(LocationManager.GPS_PROVIDER); // 0.01 degree north of Ann: 1.1 km
        north.setLatitude(31.24);
        north.setLongitude(121.47);
        north.setTime(System.currentTimeMillis());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(north);
        View bobHome = Robolectric.buildActivity(HomeActivity.class).setup().get().getWindow().getDecorView();
        assertTrue(await(() -> findText(bobHome, "Ann") != null));
        assertNotNull(findText(bobHome, "1.1km"));

        bobHome.findViewById(R.id.iv_tool_right).performClick();
        assertTrue(await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.filter_radiobutton_genderMale) != null));
        Dialog filter = ShadowDialog.getLatestDialog();
        filter.findViewById(R.id.filter_radiobutton_genderMale).performClick();
        filter.findViewById(R.id.btn_ok).performClick();
        assertTrue(await(() -> findText(bobHome, "暂无附近用户") != null));
        assertNull(findText(bobHome, "Ann"));

        // Women who passed the real-person check (the switch is Bob's to use, as he passed it too): Ann again.
        bobHome.findViewById(R.id.iv_tool_right).performClick();
        assertTrue(await(() -> ShadowDialog.getLatestDialog() != filter && ShadowDialog.getLatestDialog() != null));
        Dialog realOnly = ShadowDialog.getLatestDialog();
        realOnly.findViewById(R.id.filter_radiobutton_genderFemale).performClick();
        ((SettingItemView) realOnly.findViewById(R.id.neabyfileter_select_realman)).changeSwitchButtonStatus(true, true);
        realOnly.findViewById(R.id.btn_ok).performClick();
        assertTrue(await(() -> findText(bobHome, "Ann") != null));
    }

    /** The user's profile holds a passed real-person check, as CertEndpoints keeps it. */
    private static ApiStore.User passedRealPersonCheck(ApiStore.User user) {
        JsonObject realman = new JsonObject();
        realman.addProperty("authStatus", 1);
        synchronized (ApiServer.store()) {
            user.profile.add("realman", realman);
        }
        return user;
    }
}
