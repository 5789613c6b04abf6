/*
 * Job 3, the home shell: a signed-in start goes from the splash to the home screen, whose five tabs
 * each show their page; a goto from the server (goto_home with an index) brings the home screen
 * back on that tab. A new woman's reminder that answers after home has closed is not shown there and stays due.
 */
package com.pelrotia.moremo.biz.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.chat.view.SessionHomeFragment;
import com.pelrotia.moremo.biz.chatroom.view.ChatRoomFragment;
import com.pelrotia.moremo.biz.friend.view.FriendHomeFragment;
import com.pelrotia.moremo.biz.home.main.view.HomeActivity;
import com.pelrotia.moremo.biz.home.splash.view.SplashActivity;
import com.pelrotia.moremo.biz.mine.me.view.MineFragment;
import com.pelrotia.moremo.biz.nearby.view.SameCityFragment;
import com.pelrotia.moremo.view.dialog.CommonDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.navigation.action.ActionFactory;
import app.samecity.UserUtils;
import app.session.AppSession;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class HomeStartTest {

    @Test
    public void signedInStartReachesHomeAndSwitchesTabs() throws Exception {
        HomeTestSupport.signIn();
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = HomeTestSupport.nextStarted();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        HomeActivity home = HomeTestSupport.openHome(next);
        assertShown(home, SameCityFragment.class);
        click(home, R.id.maintab_layout_chatroom);
        assertShown(home, ChatRoomFragment.class);
        click(home, R.id.maintab_layout_chat);
        assertShown(home, SessionHomeFragment.class);
        click(home, R.id.maintab_layout_profile);
        assertShown(home, MineFragment.class);
        click(home, R.id.maintab_layout_friend);
        assertShown(home, FriendHomeFragment.class);
        click(home, R.id.maintab_layout_nearby);
        assertShown(home, SameCityFragment.class);
    }

    @Test
    public void serverGotoOpensHomeOnItsTab() throws Exception {
        HomeTestSupport.signIn();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        String gotoHome = "{\"m\":{\"t\":\"\",\"a\":\"goto_home\",\"prm\":\"{\\\"index\\\":" + HomeActivity.TAB_CHAT + "}\"}}";
        assertTrue(ActionFactory.action(gotoHome, home).execute());
        Intent next = HomeTestSupport.nextStarted();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        controller.newIntent(next);
        HomeTestSupport.idle(300);
        assertShown(home, SessionHomeFragment.class);
    }

    @Test
    public void newUserReminderWaitsWhenHomeClosesBeforeItsAnswer() throws Exception {
        HomeTestSupport.signIn();
        AppSession.getCurrentUserKVStore().put("CACHE_KEY_USER_REGIST_TIME", System.currentTimeMillis() / 1000);
        HomeActivity home = HomeTestSupport.openHome(new Intent());
        // The messages tab asks on the io scheduler whether to remind; the answer is held back.
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        try {
            click(home, R.id.maintab_layout_chat);
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        home.finish(); // the user leaves home before the answer
        io.triggerActions();
        HomeTestSupport.idle(300);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse("a reminder on the closed home", dialog instanceof CommonDialog && dialog.isShowing());
        }
        assertTrue("still due for the next home", UserUtils.isNewReminderShow());
    }

    private static void click(HomeActivity home, int tabId) {
        home.findViewById(tabId).performClick();
        HomeTestSupport.idle(300);
    }

    private static void assertShown(HomeActivity home, Class<? extends Fragment> page) {
        Fragment shown = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.tabcontent && f.isVisible()) {
                assertEquals("one tab page at a time", null, shown);
                shown = f;
            }
        }
        assertEquals(page, shown == null ? null : shown.getClass());
    }
}
