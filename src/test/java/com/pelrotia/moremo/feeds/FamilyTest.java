/*
 * Families: a user passes the create check, fills in the family (name, manifesto, an avatar from the picker) and
 * creates it, and its edit form shows it; another user opens it from the first one's profile data, joins it, then
 * sees it as a member and signs in. The head kicks a member out from the family chat's member menu: the member is
 * out of the family (so its chat no longer reaches the member) and is told. From the family page a member turns its
 * notices off, shares it and quits (each through its confirm dialog), and the head disbands it.
 */
package com.pelrotia.moremo.feeds;

import static com.pelrotia.moremo.feeds.FeedsTestUser.await;
import static com.pelrotia.moremo.feeds.FeedsTestUser.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.chat.view.BaseChatActivity;
import com.pelrotia.moremo.biz.chat.view.GroupChatActivity;
import com.pelrotia.moremo.biz.chatroom.RoomTestSupport;
import com.pelrotia.moremo.biz.family.checkCreate.FamilyCreateCheckActivity;
import com.pelrotia.moremo.biz.family.edit.FamilyEditActivity;
import com.pelrotia.moremo.biz.family.edit.FamilyEditModel;
import com.pelrotia.moremo.biz.family.info.FamilyInfoActivity;
import com.pelrotia.moremo.biz.family.info.FamilyInfoModel;
import com.pelrotia.moremo.biz.share.view.InviteActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.api.ApiServer;
import stub.api.ApiStore;

@RunWith(RobolectricTestRunner.class)
public class FamilyTest {

    @Test
    public void familyIsCreatedJoinedAndShown() throws Exception {
        ApiStore.User ann = FeedsTestUser.signIn("13800000021", "Ann", "F");
        FamilyCreateCheckActivity check = Robolectric.buildActivity(FamilyCreateCheckActivity.class).setup().get();
        TextView profit = check.findViewById(R.id.tv_master_profit_desc);
        assertTrue(await(() -> profit.getText().length() > 0));
        check.findViewById(R.id.tv_create_family).performClick();
        Intent edit = FeedsTestUser.nextStarted();
        FamilyEditActivity editor = Robolectric.buildActivity(FamilyEditActivity.class, edit).setup().get();
        ((EditText) editor.findViewById(R.id.et_family_name)).setText("Lakeside");
        ((EditText) editor.findViewById(R.id.et_family_manifesto)).setText("We walk by the lake every Sunday morning");
        editor.findViewById(R.id.box_photo).performClick();
        File photo = File.createTempFile("family", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xd9});
        LocalMedia picked = new LocalMedia();
        picked.setPath(photo.getPath());
        List<LocalMedia> result = new ArrayList<>();
        result.add(picked);
        PictureSelectionConfig.listener.onResult(result);
        editor.findViewById(R.id.tv_right_title).performClick();
        assertTrue(await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请耐心等待审核"));
        String gid;
        synchronized (ApiServer.store()) {
            gid = ann.profile.getAsJsonObject("groupInfo").get("gid").getAsString();
        }
        // The head's edit form (AppNavigator.startFamilyEditActivity) loads the family.
        FamilyEditActivity update = Robolectric.buildActivity(FamilyEditActivity.class, new Intent()
                .putExtra(FamilyEditActivity.KEY_FAMILY_ID, gid).putExtra(FamilyEditActivity.KEY_IS_UPDATE, true)).setup().get();
        assertTrue(await(() -> "Lakeside".equals(((EditText) update.findViewById(R.id.et_family_name)).getText().toString())));

        FeedsTestUser.signIn("13800000022", "Bob", "M");
        Intent open = new Intent().putExtra(FamilyInfoActivity.KEY_FAMILY_ID, gid);
        FamilyInfoActivity visit = Robolectric.buildActivity(FamilyInfoActivity.class, open).setup().get();
        View page = visit.getWindow().getDecorView();
        assertTrue(await(() -> findText(page, "Lakeside") != null));
        assertEquals(View.VISIBLE, page.findViewById(R.id.btn_join).getVisibility());
        assertFalse(page.findViewById(R.id.item_quit_family).isShown()); // a visitor's settings box is hidden
        page.findViewById(R.id.btn_join).performClick();
        assertTrue(await(() -> ShadowDialog.getLatestDialog() != null
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "已提交加入家族申请") != null));

        View member = Robolectric.buildActivity(FamilyInfoActivity.class, open).setup().get().getWindow().getDecorView();
        assertTrue(await(() -> findText(member, "家族成员 2/100") != null));
        assertEquals(View.GONE, member.findViewById(R.id.btn_join).getVisibility());
        assertTrue(member.findViewById(R.id.item_quit_family).isShown());
        assertNotNull(findText(member, "Ann"));
        member.findViewById(R.id.btn_sign_in).performClick();
        assertTrue(await(() -> findText(member, "已签到") != null));
    }

    @Test
    public void headKicksAMemberOut() throws Exception {
        ApiStore.User eve = FeedsTestUser.signIn("13800000025", "Eve", "F");
        File photo = File.createTempFile("family", ".jpg");
        new FamilyEditModel().createFamily(Collections.singletonList(photo.getPath()), "Seaside",
                "We swim in the sea every Sunday morning").blockingFirst();
        String gid;
        synchronized (ApiServer.store()) {
            gid = eve.profile.getAsJsonObject("groupInfo").get("gid").getAsString();
        }
        ApiStore.User fay = FeedsTestUser.signIn("13800000026", "Fay", "F");
        new FamilyInfoModel().joinFamily(gid).blockingFirst();
        FeedsTestUser.use(eve);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupChatActivity.class)
                .putExtra(BaseChatActivity.KEY_USER_INFO, gid).putExtra(BaseChatActivity.KEY_DEFAULT_PANEL_INDEX, -1);
        GroupChatActivity chat = Robolectric.buildActivity(GroupChatActivity.class, intent).setup().visible().get();
        chat.showOperationMenu(fay.uid);
        View kick = findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "踢出家族");
        while (!(kick.getTag() instanceof Integer)) {
            kick = (View) kick.getParent();
        }
        kick.performClick();
        assertTrue(await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm) != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm).performClick();
        assertTrue(await(() -> ApiServer.store().usersInFamily(gid).size() == 1));
        synchronized (ApiServer.store()) {
            assertTrue(!fay.profile.has("groupInfo"));
        }
        assertTrue(await(() -> { // she is told (server message 11: kicked out)
            for (com.google.gson.JsonElement packet : RoomTestSupport.post(fay, "/im/relay/poll", "uid", fay.uid, "imToken",
                    ApiServer.store().imToken(fay), "after", "0").getAsJsonObject("data").getAsJsonArray("packets")) {
                if (new String(Base64.getDecoder().decode(packet.getAsJsonObject().get("packet").getAsString()),
                        StandardCharsets.UTF_8).contains("\"relationType\":2")) {
                    return true;
                }
            }
            return false;
        }));
    }

    /** The family page's own items: a member turns its notices off, shares it and quits; the head disbands it. */
    @Test
    public void memberQuitsAndHeadDisbandsFromThePage() throws Exception {
        ApiStore.User gil = FeedsTestUser.signIn("13800000027", "Gil", "M");
        new FamilyEditModel().createFamily(Collections.singletonList(File.createTempFile("family", ".jpg").getPath()),
                "Woodside", "We walk in the woods every Sunday morning").blockingFirst();
        String gid;
        synchronized (ApiServer.store()) {
            gid = gil.profile.getAsJsonObject("groupInfo").get("gid").getAsString();
        }
        FeedsTestUser.signIn("13800000028", "Hal", "M");
        new FamilyInfoModel().joinFamily(gid).blockingFirst();
        Intent open = new Intent().putExtra(FamilyInfoActivity.KEY_FAMILY_ID, gid);
        View page = Robolectric.buildActivity(FamilyInfoActivity.class, open).setup().get().getWindow().getDecorView();
        assertTrue(await(() -> findText(page, "已开启") != null));
        page.findViewById(R.id.item_msg_notify).performClick();
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "关闭群消息通知"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm).performClick();
        assertTrue(await(() -> findText(page, "已关闭") != null));
        page.findViewById(R.id.btn_share_family).performClick();
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class, FeedsTestUser.nextStarted()).setup().get();
        assertTrue(await(() -> invite.mPresenter.inviteInfos != null)); // its invite link names the family
        assertTrue(invite.mPresenter.inviteInfos.get(0).getLink().endsWith("&gid=" + gid));
        page.findViewById(R.id.item_quit_family).performClick();
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定要退出家族吗"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm).performClick();
        assertTrue(await(() -> ApiServer.store().usersInFamily(gid).size() == 1));

        FeedsTestUser.use(gil);
        View head = Robolectric.buildActivity(FamilyInfoActivity.class, open).setup().get().getWindow().getDecorView();
        assertTrue(await(() -> findText(head, "家族成员 1/100") != null));
        head.findViewById(R.id.item_disband_family).performClick();
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定要解散家族吗"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm).performClick();
        assertTrue(await(() -> ApiServer.store().usersInFamily(gid).isEmpty()));
    }

    /** One family per user: a member may neither create another family nor join one. */
    @Test
    public void aUserIsInOneFamilyAtMost() throws Exception {
        FeedsTestUser.signIn("13800000023", "Cai", "M");
        File photo = File.createTempFile("family", ".jpg");
        List<String> photos = Collections.singletonList(photo.getPath());
        new FamilyEditModel().createFamily(photos, "Hilltop", "We climb the hill every Saturday morning").blockingFirst();
        ApiStore.User dan = FeedsTestUser.signIn("13800000024", "Dan", "M");
        new FamilyEditModel().createFamily(photos, "Riverside", "We fish by the river every Sunday morning").blockingFirst();

        FamilyCreateCheckActivity check = Robolectric.buildActivity(FamilyCreateCheckActivity.class).setup().get();
        TextView profit = check.findViewById(R.id.tv_master_profit_desc);
        assertTrue(await(() -> profit.getText().length() > 0));
        check.findViewById(R.id.tv_create_family).performClick();
        assertTrue(await(() -> ShadowDialog.getLatestDialog() != null
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "只能加入一个家族") != null));

        Dialog refused = ShadowDialog.getLatestDialog();
        String hilltop;
        synchronized (ApiServer.store()) {
            hilltop = ApiServer.store().userByPhone("13800000023").profile.getAsJsonObject("groupInfo").get("gid").getAsString();
        }
        View page = Robolectric.buildActivity(FamilyInfoActivity.class,
                new Intent().putExtra(FamilyInfoActivity.KEY_FAMILY_ID, hilltop)).setup().get().getWindow().getDecorView();
        assertTrue(await(() -> findText(page, "Hilltop") != null));
        page.findViewById(R.id.btn_join).performClick();
        assertTrue(await(() -> ShadowDialog.getLatestDialog() != refused
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "只能加入一个家族") != null));
        synchronized (ApiServer.store()) {
            assertEquals("Riverside", dan.profile.getAsJsonObject("groupInfo").get("name").getAsString());
        }
    }
}
