/*
 * Job: edit my profile. The screen loads the signed-in user; the user renames through the nickname
 * input, picks a height, adds two photos from the album and saves: /user/profile/save keeps them (each
 * photo's upload as that new photo's picture), the screen closes, and the profile page then shows the
 * new nickname. A blank nickname changes nothing. A job and a hometown chosen in the pickers are saved
 * (as codes) and shown by name on the profile and in the editor opened again. The job picker's wheels
 * show names.
 */
package com.pelrotia.moremo.biz.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.common.dialog.compoent.CommonWheelPicker;
import com.pelrotia.moremo.biz.user.profile.components.ItemEditProfile;
import com.pelrotia.moremo.biz.user.profile.view.EditProfileActivity;
import com.pelrotia.moremo.biz.user.profile.view.ProfileActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stub.api.ApiServer;
import stub.api.ApiStore;

@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

    @Test
    public void renameAndHeightAreSaved() throws Exception {
        ApiStore.User user = UserTestKit.signedIn();
        EditProfileActivity screen = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        ItemEditProfile nickname = screen.findViewById(R.id.item_nick_name);
        UserTestKit.await(() -> "阿青".equals(nickname.getRightText()));

        rename(screen, "  ");
        assertEquals("阿青", nickname.getRightText());
        rename(screen, "青青");
        assertEquals("青青", nickname.getRightText());
        screen.findViewById(R.id.item_height).performClick();
        UserTestKit.confirmDialog();
        String height = ((ItemEditProfile) screen.findViewById(R.id.item_height)).getRightText();
        for (int size = 5; size <= 6; size++) {
            // The photo grid's add slot (AvatarEditAdapter's placeholder) calls this; the picker opens once
            // 800 ms of the wall clock have passed since it last opened (its DoubleUtils), as between a user's taps.
            Thread.sleep(size == 5 ? 0 : 850);
            screen.onAddAvatarClick();
            ShadowActivity.IntentForResult album = shadowOf(screen).getNextStartedActivityForResult();
            File picture = File.createTempFile("photo", ".jpg");
            Files.write(picture.toPath(), new byte[size]);
            LocalMedia picked = new LocalMedia();
            picked.setPath(picture.getPath());
            shadowOf(screen).receiveResult(album.intent, Activity.RESULT_OK,
                    PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(picked))));
        }

        screen.findViewById(R.id.tv_right_title).performClick();
        UserTestKit.await(screen::isFinishing);
        synchronized (ApiServer.store()) {
            assertEquals("青青", user.profile.get("nickname").getAsString());
            assertTrue(height.startsWith(user.profile.get("height").getAsString()));
            for (int i = 0; i < 2; i++) {
                JsonObject photo = user.profile.getAsJsonArray("photos").get(i).getAsJsonObject();
                assertEquals(5 + i, user.files.get(photo.get("path").getAsString().replaceFirst(".*/files/", "")).length);
            }
        }
    }

    @Test
    public void jobAndHometownShowTheirNames() throws Exception {
        ApiStore.User user = UserTestKit.signedIn();
        EditProfileActivity screen = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        UserTestKit.await(() -> "阿青".equals(((ItemEditProfile) screen.findViewById(R.id.item_nick_name)).getRightText()));
        // The pickers open on their first entries: 产品 (互联网) and 北京.
        screen.findViewById(R.id.item_job).performClick();
        UserTestKit.confirmDialog();
        screen.findViewById(R.id.item_hometown).performClick();
        UserTestKit.confirmDialog();
        screen.findViewById(R.id.tv_right_title).performClick();
        UserTestKit.await(screen::isFinishing);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)
                .putExtra(ProfileActivity.KEY_USER_UID, user.uid);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        UserTestKit.await(() -> "产品".contentEquals(((TextView) profile.findViewById(R.id.tv_user_job)).getText()));
        assertEquals("北京", ((TextView) profile.findViewById(R.id.tv_user_hometown)).getText().toString());
        EditProfileActivity again = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        UserTestKit.await(() -> "产品".equals(((ItemEditProfile) again.findViewById(R.id.item_job)).getRightText()));
        assertEquals("北京", ((ItemEditProfile) again.findViewById(R.id.item_hometown)).getRightText());
    }

    @Test
    public void jobPickerShowsNames() throws Exception {
        UserTestKit.signedIn();
        EditProfileActivity screen = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        screen.findViewById(R.id.item_job).performClick();
        UserTestKit.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.job_wheel) != null);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertEquals(Arrays.asList("互联网", "教育"), ((CommonWheelPicker) picker.findViewById(R.id.job_wheel)).getAdapter().getData());
        assertEquals(Arrays.asList("产品", "研发"), ((CommonWheelPicker) picker.findViewById(R.id.sub_job_wheel)).getAdapter().getData());
    }

    private static void rename(EditProfileActivity screen, String name) throws Exception {
        screen.findViewById(R.id.item_nick_name).performClick();
        UserTestKit.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.et_input) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_input)).setText(name);
        UserTestKit.confirmDialog();
    }
}
