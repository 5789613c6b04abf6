/*
 * Job: say hi after a man registers. The say-hi screen asks for the location (refused here), plays
 * its search animation (the SVGA view's stand-in plays on a clock) and shows the women
 * /feed/newUserRecommend offers as cards once it ends; like on a card
 * greets that woman (/settle/accost).
 */
package com.pelrotia.moremo.biz.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.home.main.view.HomeActivity;
import com.pelrotia.moremo.biz.user.sayHi.view.SayHiActivity;
import com.pelrotia.moremo.biz.user.sayHi.view.SayHiPreFragment;
import com.pelrotia.moremo.biz.user.sayHi.widget.SlideStackView;
import com.pelrotia.moremo.permission.RequestPermissionActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stub.api.ApiServer;
import stub.api.ApiStore;
import stub.api.HomeEndpoints;

@RunWith(RobolectricTestRunner.class)
public class SayHiTest {

    @Test
    public void likeGreetsTheRecommendedWoman() throws Exception {
        ApiStore.User man = UserTestKit.signedIn("M");
        ApiStore.User woman = UserTestKit.account("小美", "F");
        ApiStore.User other = UserTestKit.account("小雨", "F");
        synchronized (ApiServer.store()) {
            woman.profile.addProperty("avatar", "avatar-" + woman.uid + ".jpg");
            other.profile.addProperty("avatar", "avatar-" + other.uid + ".jpg");
        }
        SayHiActivity screen = Robolectric.buildActivity(SayHiActivity.class).setup().get();
        RequestPermissionActivity asking = Robolectric.buildActivity(RequestPermissionActivity.class,
                UserTestKit.awaitStarted(screen)).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(asking).getLastRequestedPermission();
        int[] refused = new int[request.requestedPermissions.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, refused);
        // The cards come while the search animation plays: the clock stands still until they are there.
        for (long end = System.currentTimeMillis() + 30000; screen.findViewById(R.id.iv_like) == null
                && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        UserTestKit.await(() -> screen.findViewById(R.id.iv_like) != null
                && screen.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof SayHiPreFragment));
        SlideStackView stack = screen.findViewById(R.id.slide_stack_view);
        // The card stands inside the stack (laid out from the stack's own corner), so its like button shows.
        assertEquals(0, ((View) stack.cards.get(0)).getTop());
        ((View) stack.cards.get(0)).findViewById(R.id.iv_like).performClick();
        UserTestKit.await(() -> !HomeEndpoints.greetings(ApiServer.store()).isEmpty());
        List<String[]> greetings = HomeEndpoints.greetings(ApiServer.store());
        assertEquals(man.uid, greetings.get(0)[0]);
        assertEquals(woman.uid, greetings.get(0)[1]);
        for (Intent started; (started = shadowOf(screen).getNextStartedActivity()) != null; ) {
            assertNotEquals(HomeActivity.class.getName(), started.getComponent() == null ? "" : started.getComponent().getClassName());
        }
    }
}
