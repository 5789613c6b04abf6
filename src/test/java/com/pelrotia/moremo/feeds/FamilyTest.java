/*
 * Families: a user passes the create check, fills in the family (name, manifesto, an avatar from the picker) and
 * creates it, and its edit form shows it; another user opens it from the first one's profile data, joins it, then
 * sees it as a member and signs in; the member's phone drops it once the head disbands it. The head of a new family
 * chats in it at once and kicks a member out from the family chat's member menu: the member is
 * out of the family (so its chat no longer reaches the member) and is told. From the family page a member turns its
 * notices off, shares it and quits (each through its confirm dialog), and the head disbands it.
 */
package com.pelrotia.moremo.feeds;

import static com.pelrotia.moremo.feeds.FeedsTestUser.await;
import static com.pelrotia.moremo.feeds.FeedsTestUser.findText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galravan.photon.im.PhotonIMDatabase;
import com.luck.picture.lib.PictureSelectorActivity;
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
import com.pelrotia.moremo.biz.home.main.view.HomeActivity;
import com.pelrotia.moremo.biz.share.view.InviteActivity;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.gift.player.MessageUtils;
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
        assertTrue(await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请耐心等待审核") != null));
        String gid;
        synchronized (ApiServer.store()) {
            gid = ann.profile.getAsJsonObject("groupInfo").get("gid").getAsString();
        }
        // The head's edit form (AppNavigator.startFamilyEditActivity) loads the family.
        FamilyEditActivity update = Robolectric.buildActivity(FamilyEditActivity.class, new Intent()
                .putExtra(FamilyEditActivity.KEY_FAMILY_ID, gid).putExtra(FamilyEditActivity.KEY_IS_UPDATE, true)).setup().get();
        assertTrue(await(() -> "Lakeside".equals(((EditText) update.findViewById(R.id.et_family_name)).getText().toString())));

        ApiStore.User bob = FeedsTestUser.signIn("13800000022", "Bob", "M");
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

        RoomTestSupport.signIn(bob); // his phone from sign-in, IM and home up: Ann's disbanding reaches it (message 13)
        Robolectric.buildActivity(HomeActivity.class, new Intent()).setup();
        assertTrue(await(() -> MessageUtils.isMineGroup(gid)));
        RoomTestSupport.post(ann, "/group/dismiss", "gid", gid);
        assertTrue(await(() -> !MessageUtils.isMineGroup(gid)));
    }

    @Test
    public void headKicksAMemberOut() throws Exception {
        ApiStore.User eve = RoomTestSupport.newUser("Eve");
        RoomTestSupport.signIn(eve); // from sign-in, IM and home up: the new family reaches her app (message 11)
        Robolectric.buildActivity(HomeActivity.class, new Intent()).setup();
        File photo = File.createTempFile("family", ".jpg");
        new FamilyEditModel().createFamily(Collections.singletonList(photo.getPath()), "Seaside",
                "We swim in the sea every Sunday morning").blockingFirst();
        String gid;
        synchronized (ApiServer.store()) {
            gid = eve.profile.getAsJsonObject("groupInfo").get("gid").getAsString();
        }
        assertTrue(await(() -> MessageUtils.isMineGroup(gid)));
        ApiStore.User fay = RoomTestSupport.newUser("Fay");
        RoomTestSupport.post(fay, "/group/join", "gid", gid);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupChatActivity.class)
                .putExtra(BaseChatActivity.KEY_USER_INFO, gid).putExtra(BaseChatActivity.KEY_DEFAULT_PANEL_INDEX, -1);
        GroupChatActivity chat = Robolectric.buildActivity(GroupChatActivity.class, intent).setup().visible().get();
        ((EditText) chat.findViewById(R.id.et_chat_message)).setText("欢迎来到海边");
        chat.findViewById(R.id.btn_chat_send_text).performClick();
        assertTrue(await(() -> PhotonIMDatabase.getInstance().findSession(2, gid) != null
                && PhotonIMDatabase.getInstance().findSession(2, gid).lastMsgStatus == 4)); // the text went out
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

    /** The create screen: a tap on the photo entry opens the album, where the user picks a photo (cropped whole). */
    @Test
    public void familyIsCreatedWithAPhotoTappedInTheAlbum() throws Exception {
        ApiStore.User ivy = FeedsTestUser.signIn("13800000020", "Ivy", "F");
        Album.photo = File.createTempFile("park", ".jpg");
        Files.write(Album.photo.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, 7, 7, (byte) 0xff, (byte) 0xd9});
        Robolectric.setupContentProvider(Album.class, "media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FamilyEditActivity editor = Robolectric.buildActivity(FamilyEditActivity.class, new Intent()).setup().visible().get();
        ((EditText) editor.findViewById(R.id.et_family_name)).setText("Parkside");
        ((EditText) editor.findViewById(R.id.et_family_manifesto)).setText("We run in the park every Sunday morning");
        View entry = editor.findViewById(R.id.box_photo);
        int[] at = new int[2];
        entry.getLocationInWindow(at);
        float x = at[0] + entry.getWidth() / 2f, y = at[1] + entry.getHeight() / 2f;
        editor.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        editor.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));

        Activity album = Robolectric.buildActivity(PictureSelectorActivity.class, FeedsTestUser.nextStarted()).setup().get();
        RecyclerView grid = album.findViewById(com.luck.picture.lib.R.id.picture_recycler);
        assertTrue(await(() -> grid.findViewHolderForAdapterPosition(1) != null)); // 0 is the camera
        Thread.sleep(850); // the crop opens 800 ms of the wall clock after the picker at the earliest (its DoubleUtils)
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowActivity.IntentForResult[] crop = new ShadowActivity.IntentForResult[1];
        assertTrue(await(() -> (crop[0] = shadowOf(album).getNextStartedActivityForResult()) != null
                && crop[0].intent.hasExtra(UCrop.EXTRA_OUTPUT_URI)));
        Uri cropped = crop[0].intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        Files.copy(Album.photo.toPath(), Paths.get(cropped.getPath()));
        shadowOf(album).receiveResult(crop[0].intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        assertTrue(await(album::isFinishing));

        editor.findViewById(R.id.tv_right_title).performClick();
        assertTrue(await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请耐心等待审核") != null));
        synchronized (ApiServer.store()) {
            String url = ivy.profile.getAsJsonObject("groupInfo").getAsJsonArray("photos").get(0).getAsJsonObject()
                    .get("path").getAsString();
            assertArrayEquals(Files.readAllBytes(Album.photo.toPath()), ivy.files.get(url.substring(url.lastIndexOf('/') + 1)));
        }
    }

    /** The phone's media store as the album reads it: one photo. */
    public static class Album extends ContentProvider {
        static File photo;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor rows = new MatrixCursor(new String[]{"_id", "_data", "mime_type", "width", "height", "duration",
                    "bucket_id", "bucket_display_name", "_display_name", "_size", "date_added", "count"});
            rows.addRow(new Object[]{1, photo.getPath(), "image/jpeg", 100, 100, 0, 1, "Camera", photo.getName(), 2048, 1, 1});
            return rows;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
