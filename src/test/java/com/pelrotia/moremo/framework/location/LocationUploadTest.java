package com.pelrotia.moremo.framework.location;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.pelrotia.moremo.biz.home.main.view.HomeActivity;
import com.pelrotia.moremo.feeds.FeedsTestUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.location.LocationServiceManager;
import app.location.UserLocationCache;
import stub.api.ApiStore;
import stub.api.LogHostEndpoints;

/**
 * Location: the home screen starts the location service (LocationServiceManager binds LService). Once the fix the
 * home screen cached is older than its expiry (180 s), the service's timer asks the AMap client for a new one, which
 * reads the device's LocationManager, and the signed-in user's fix is uploaded through /user/profile/location.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationUploadTest {

    @Test
    public void signedInUsersFixReachesTheServer() throws Exception {
        // Signed in, location permitted, the device's fix at 31.23, 121.47.
        ApiStore.User user = FeedsTestUser.signIn("13800000051", "Lin", "F");
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertTrue(FeedsTestUser.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections()
                .contains(LocationServiceManager.getInstance().serviceConnection)));
        // Three minutes on: the fix the nearby tab cached when the home screen opened has expired (the app reads the
        // JVM's clock, which Robolectric doesn't move, so the fix is dated back instead).
        UserLocationCache.getCurrUserLocationInfo().setLastUpdateTime(System.currentTimeMillis() - 181_000);
        // Robolectric records the binding but creates no service: it is created as the system does for
        // BIND_AUTO_CREATE.
        Robolectric.buildService(LService.class).create();

        assertTrue(FeedsTestUser.await(() -> LogHostEndpoints.locations().containsKey(user.uid)));
        assertArrayEquals(new double[]{31.23, 121.47}, LogHostEndpoints.locations().get(user.uid), 1e-9);
    }
}
