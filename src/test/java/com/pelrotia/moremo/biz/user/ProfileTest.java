/*
 * Job: another user's profile. The page shows the user the server gives (/user/profile/remote), online
 * while signed in; blocking from the page's menu, once confirmed, is kept by the server
 * (/relation/block) and the page offers to unblock; unblocking takes that back.
 */
package com.pelrotia.moremo.biz.user;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.user.profile.view.ProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.api.ApiServer;
import stub.api.ApiStore;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Test
    public void otherProfileShowsAndBlocks() throws Exception {
        UserTestKit.signedIn();
        ApiStore.User other = UserTestKit.account("小林", "M");
        synchronized (ApiServer.store()) {
            other.profile.addProperty("height", 175);
        }
        ApiServer.store().newSession(other);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)
                .putExtra(ProfileActivity.KEY_USER_UID, other.uid);
        ProfileActivity screen = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        TextView title = screen.findViewById(R.id.tv_center_title);
        UserTestKit.await(() -> "小林".contentEquals(title.getText()));
        assertEquals("在线", ((TextView) screen.findViewById(R.id.tv_user_status)).getText().toString());

        View unblock = screen.findViewById(R.id.tv_remove_block);
        assertEquals(View.GONE, unblock.getVisibility());
        screen.findViewById(R.id.iv_right_icon).performClick();
        UserTestKit.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_shielding) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_shielding).performClick();
        UserTestKit.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm).performClick();
        UserTestKit.await(() -> unblock.getVisibility() == View.VISIBLE);
        unblock.performClick();
        UserTestKit.await(() -> unblock.getVisibility() == View.GONE);
    }
}
