/*
 * Job: the old three-step registration (CompleteUserInfoActivity, a screen of another version). Step 1 takes
 * nickname, gender and birthday (missing fields refused; an unknown invite code marks its field), step 2 an avatar
 * from the album, step 3 the more-info rows of the chosen gender; the last step sends /user/register. The old sign-in's 420000 branch (LoginHelper, LoginUtil)
 * opens it through AppNavigator with the uid of a phone the server has reserved for registration; the test opens it
 * the same way.
 */
package com.pelrotia.moremo.biz.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.user.completeInfo.view.CompleteUserInfoActivity;
import com.pelrotia.moremo.biz.user.entity.UserEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.navigation.AppNavigator;
import app.session.AppSession;
import stub.api.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class CompleteUserInfoTest {

    @Test
    public void threeStepsSendTheRegistration() throws Exception {
        UserTestKit.agreed();
        String phone = UserTestKit.newPhone();
        String uid = ApiServer.store().beginRegistration(phone)[0];
        AppNavigator.startCompleteUserInfoActivity(RuntimeEnvironment.getApplication(), uid);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CompleteUserInfoActivity screen = Robolectric.buildActivity(CompleteUserInfoActivity.class, open).setup().get();
        UserTestKit.await(() -> screen.findViewById(R.id.et_nick_name) != null);

        screen.findViewById(R.id.btn_next).performClick();
        assertTrue(ShadowToast.showedToast("请完善个人资料"));
        ((EditText) screen.findViewById(R.id.et_nick_name)).setText("小满");
        screen.findViewById(R.id.ll_woman).performClick();
        screen.findViewById(R.id.tv_birthday).performClick();
        UserTestKit.confirmDialog();
        EditText invite = screen.findViewById(R.id.et_invite_code);
        invite.setText("NOPE42");
        screen.findViewById(R.id.btn_next).performClick();
        UserTestKit.await(() -> "输入邀请码".equals(String.valueOf(invite.getHint())));
        invite.setText("");
        screen.findViewById(R.id.btn_next).performClick();

        UserTestKit.await(() -> screen.findViewById(R.id.btn_select_avatar) != null);
        PictureSelectionConfig.listener = null;
        screen.findViewById(R.id.btn_select_avatar).performClick();
        UserTestKit.await(() -> PictureSelectionConfig.listener != null);
        File photo = File.createTempFile("face", ".jpg");
        LocalMedia picked = new LocalMedia();
        picked.setPath(photo.getPath());
        picked.setRealPath(photo.getPath());
        PictureSelectionConfig.listener.onResult(new ArrayList<>(Collections.singletonList(picked)));
        screen.findViewById(R.id.btn_next).performClick();

        UserTestKit.await(() -> screen.findViewById(R.id.hometown) != null);
        for (int row : new int[]{R.id.height, R.id.weight, R.id.education, R.id.hometown}) {
            screen.findViewById(row).performClick();
            UserTestKit.confirmDialog();
        }
        ShadowToast.reset();
        screen.findViewById(R.id.btn_next).performClick();
        UserTestKit.await(screen::isFinishing);
        // The old flow hands the screen only the uid of the 420000 answer; the account reserved for it is made with the
        // form's fields, and the new user is signed in.
        assertEquals(uid, ApiServer.store().userByPhone(phone).uid);
        assertEquals("小满", ApiServer.store().userByPhone(phone).profile.get("nickname").getAsString());
        assertEquals(uid, AppSession.getAccountManager().getCurrentUserId());
        // The avatar picked in step 2 is the new user's photo.
        String avatar = ApiServer.store().userByPhone(phone).profile.get("avatar").getAsString();
        UserTestKit.await(() -> avatar.equals(AppSession.getAccountManager().getCurrentUser()
                .<UserEntity>getAdaptiveUser().getAvatarList().get(0).getPath()));
    }
}
