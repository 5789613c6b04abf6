/*
 * Job: my WeChat id. The page submits the id typed (/user/updateWeChat), the server keeps it and
 * the page closes; opened again, it shows the saved id.
 */
package com.pelrotia.moremo.biz.user;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.user.profile.wechat.EditWechatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.api.ApiServer;
import stub.api.ApiStore;

@RunWith(RobolectricTestRunner.class)
public class EditWechatTest {

    @Test
    public void submittedIdIsKept() throws Exception {
        ApiStore.User user = UserTestKit.signedIn();
        EditWechatActivity screen = Robolectric.buildActivity(EditWechatActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_wechat)).setText(" wx_qing01 ");
        screen.findViewById(R.id.tv_submit).performClick();
        UserTestKit.await(screen::isFinishing);
        synchronized (ApiServer.store()) {
            assertEquals("wx_qing01", user.profile.get("wechat").getAsString());
        }

        EditWechatActivity again = Robolectric.buildActivity(EditWechatActivity.class).setup().get();
        EditText field = again.findViewById(R.id.et_wechat);
        UserTestKit.await(() -> "wx_qing01".contentEquals(field.getText()));
    }
}
