/*
 * Job 3's update and migrate reminders: when the server offers a new version, the home screen shows
 * it; confirming opens the package address, and only an update that is not forced can be declined.
 * With no new version, a migration the server offers shows instead; one that wants the agreement is
 * confirmed once it is ticked (/data/move/agree/forceUpdate) and then offers the app.
 */
package com.pelrotia.moremo.biz.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.home.main.view.HomeActivity;
import com.pelrotia.moremo.biz.mine.setting.widget.MigrateDuiduiDialog;
import com.pelrotia.moremo.view.dialog.CommonDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.api.ApiServer;
import stub.api.HomeEndpoints;

@RunWith(RobolectricTestRunner.class)
public class UpdateReminderTest {

    @Test
    public void updateReminder() throws Exception {
        HomeTestSupport.signIn();
        offerUpdate(true);
        CommonDialog forced = openHomeForReminder();
        assertEquals(View.GONE, forced.findViewById(R.id.btn_dialog_cancel).getVisibility());
        forced.findViewById(R.id.btn_dialog_confirm).performClick();
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://127.0.0.1/moremo-1.9.0.apk", browser.getDataString());

        offerUpdate(false);
        CommonDialog optional = openHomeForReminder();
        optional.findViewById(R.id.btn_dialog_cancel).performClick();
        assertFalse(optional.isShowing());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        ApiServer.store().setAppUpdate(null);
        JsonObject migration = new JsonObject();
        migration.addProperty("status", 1);
        migration.addProperty("title", "搬家到新应用");
        migration.addProperty("btnText", "去看看");
        HomeEndpoints.offerMigration(ApiServer.store(), migration);
        Robolectric.buildActivity(HomeActivity.class).setup();
        MigrateDuiduiDialog offer = HomeTestSupport.waitForDialog("the migration offer", MigrateDuiduiDialog.class, null);
        assertTrue(offer.isShowing());
        assertEquals("搬家到新应用", ((TextView) offer.findViewById(R.id.tv_dialog_title)).getText().toString());
        assertEquals("去看看", offer.btnConfirm.getText());

        // An offer that wants the agreement first: confirmed once it is ticked, the dialog turns to
        // opening or downloading the app.
        migration.addProperty("status", 0);
        JsonObject agreement = new JsonObject();
        agreement.addProperty("text", "同意迁移协议");
        migration.add("agreement", agreement);
        HomeEndpoints.offerMigration(ApiServer.store(), migration);
        Robolectric.buildActivity(HomeActivity.class).setup();
        MigrateDuiduiDialog agree = HomeTestSupport.waitForDialog("the agreement offer", MigrateDuiduiDialog.class, offer);
        assertEquals(View.VISIBLE, agree.agreementV.getVisibility());
        agree.btnConfirm.performClick();
        assertTrue(ShadowToast.showedToast("请阅读并同意以上协议"));
        HomeTestSupport.idle(100); // the dialog's clicks are debounced until the main looper runs
        agree.agreementV.performClick();
        HomeTestSupport.idle(100);
        agree.btnConfirm.performClick();
        HomeTestSupport.waitFor("the offer to open the app", () -> agree.agreementV.getVisibility() == View.GONE);
        assertTrue(agree.isShowing());
        HomeEndpoints.offerMigration(ApiServer.store(), null);
    }

    private static void offerUpdate(boolean force) {
        JsonObject update = new JsonObject();
        update.addProperty("title", "发现新版本 1.9.0");
        update.addProperty("content", "修复了一些问题");
        update.addProperty("apkUrl", "http://127.0.0.1/moremo-1.9.0.apk");
        update.addProperty("forceUpdate", force);
        ApiServer.store().setAppUpdate(update);
    }

    private static CommonDialog openHomeForReminder() throws InterruptedException {
        Robolectric.buildActivity(HomeActivity.class).setup();
        CommonDialog reminder = HomeTestSupport.waitForDialog("the update reminder", CommonDialog.class, null);
        assertTrue(reminder.isShowing());
        assertEquals("发现新版本 1.9.0", ((TextView) reminder.findViewById(R.id.tv_dialog_title)).getText().toString());
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens the home screen started on its way up
        }
        return reminder;
    }
}
