/*
 * RegisterFemaleActivity, a registration screen of another version that nothing in the build starts (so the test
 * opens it): a tap on the nickname opens the nickname dialog, whose change button gives the server's random nicknames
 * (/login/register/nickname) in turn; confirm puts the chosen one on the screen.
 */
package com.pelrotia.moremo.biz.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.user.completeInfo.view.RegisterFemaleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RegisterFemaleTest {

    @Test
    public void randomNicknameIsTakenFromTheDialog() throws Exception {
        UserTestKit.agreed();
        RegisterFemaleActivity screen = Robolectric.buildActivity(RegisterFemaleActivity.class).setup().get();
        UserTestKit.await(() -> screen.mViewModel.getRandomNickname() != null);
        TextView nickname = screen.findViewById(R.id.tv_input_nick);
        nickname.performClick();
        UserTestKit.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.et_input);

        dialog.findViewById(R.id.iv_change_nickname).performClick();
        String first = input.getText().toString();
        assertEquals(screen.mViewModel.getRandomNickname().get(0), first);
        dialog.findViewById(R.id.iv_change_nickname).performClick();
        assertEquals(screen.mViewModel.getRandomNickname().get(1), input.getText().toString());
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals(input.getText().toString(), nickname.getText().toString());
        assertNotEquals("", nickname.getText().toString());
    }
}
