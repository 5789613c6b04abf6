/*
 * The session picker (SessionPickerActivity, SessionPickerViewModel): B has chatted with A and in
 * B's family. Picking a user (filter 1, as the family invite asks) lists the one-to-one chat only,
 * and tapping it returns A's uid and chat type 1; with no filter both sessions are listed.
 */
package com.pelrotia.moremo.biz.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.chat.view.GroupChatActivity;
import com.pelrotia.moremo.biz.chat.view.SessionPickerActivity;
import com.pelrotia.moremo.biz.chat.view.SingleChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stub.api.ApiStore;

@RunWith(RobolectricTestRunner.class)
public class SessionPickerTest {

    @Test
    public void pickingAUserListsOneToOneChatsAndReturnsTheChosen() throws Exception {
        ChatTestSupport.startApp();
        ApiStore.User a = ChatTestSupport.newUser("13730000001", "阿青");
        ApiStore.User b = ChatTestSupport.inFamily(ChatTestSupport.newUser("13730000101", "北北"), "30088");
        ChatTestSupport.signIn(b);
        ActivityController<SingleChatActivity> single = ChatTestSupport.open(SingleChatActivity.class, a.uid);
        ChatTestSupport.sendText(single.get(), "在吗");
        single.pause().stop().destroy();
        ActivityController<GroupChatActivity> family = ChatTestSupport.open(GroupChatActivity.class, "30088");
        ChatTestSupport.sendText(family.get(), "大家好");
        family.pause().stop().destroy();

        SessionPickerActivity all = pick(0);
        RecyclerView allList = all.findViewById(R.id.rv_session_list);
        ChatTestSupport.waitFor("both sessions", () -> allList.getAdapter().getItemCount() == 2);

        SessionPickerActivity users = pick(1);
        RecyclerView list = users.findViewById(R.id.rv_session_list);
        ChatTestSupport.waitFor("A's row", () -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(users).getResultCode());
        Intent result = shadowOf(users).getResultIntent();
        assertEquals(a.uid, result.getStringExtra(SessionPickerActivity.RESULT_KEY_SELECTED_USER_ID));
        assertEquals(1, result.getIntExtra(SessionPickerActivity.RESULT_KEY_SELECTED_SESSION_TYPE, 0));
    }

    /** Opens the picker as AppNavigator.startSessionUserSelectActivityForResult does. */
    private static SessionPickerActivity pick(int filterFlag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SessionPickerActivity.class)
                .putExtra(SessionPickerActivity.KEY_EXTRA_FILTER_FLAG, filterFlag);
        return Robolectric.buildActivity(SessionPickerActivity.class, intent).setup().visible().get();
    }
}
