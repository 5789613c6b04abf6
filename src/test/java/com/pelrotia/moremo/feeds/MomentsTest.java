/*
 * Moments: one user publishes a text moment from the moments feed (long press on publish: the gate, then the editor);
 * another user sees it in the feed, comments on it and likes it, the detail screen shows both, and her profile's
 * moments box shows it and opens her page with her moment; the author's notices show the comment, and she replies from
 * it; he reports it from the detail's more menu. A picture moment opens in the preview and shows in its author's profile
 * box; both pictures of a two-picture moment show in another's feed and the preview, with no progress ring when opened
 * again; home's moments tab opens with no throw; a refused location leaves the feed asking for it.
 */
package com.pelrotia.moremo.feeds;

import static com.pelrotia.moremo.feeds.FeedsTestUser.await;
import static com.pelrotia.moremo.feeds.FeedsTestUser.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.friend.view.FriendActivity;
import com.pelrotia.moremo.permission.RequestPermissionActivity;
import com.pelrotia.moremo.biz.friend.view.FriendDetailActivity;
import com.pelrotia.moremo.biz.friend.view.FriendEditActivity;
import com.pelrotia.moremo.biz.friend.view.FriendPicturePreviewActivity;
import com.pelrotia.moremo.biz.friend.view.notice.FriendNoticeActivity;
import com.pelrotia.moremo.biz.friend.view.personFriend.FriendPersonActivity;
import com.pelrotia.moremo.biz.home.main.view.HomeActivity;
import com.pelrotia.moremo.biz.user.profile.view.ProfileActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.api.ApiStore;

@RunWith(RobolectricTestRunner.class)
public class MomentsTest {

    @Test
    public void publishedMomentIsSeenCommentedAndLikedByAnother() throws Exception {
        ApiStore.User ann = FeedsTestUser.signIn("13800000011", "Ann", "F");
        FriendActivity annFeed = Robolectric.buildActivity(FriendActivity.class).setup().get();
        annFeed.findViewById(R.id.iv_right_icon).performLongClick();
        Intent edit = FeedsTestUser.nextStarted();
        assertEquals(FriendEditActivity.class.getName(), edit.getComponent().getClassName());
        FriendEditActivity editor = Robolectric.buildActivity(FriendEditActivity.class, edit).setup().get();
        ((EditText) editor.findViewById(R.id.et_content)).setText("Sunny day at the lake");
        editor.findViewById(R.id.tv_right_title).performClick();
        assertTrue(await(editor::isFinishing));

        FeedsTestUser.signIn("13800000012", "Bob", "M");
        FriendActivity bobFeed = Robolectric.buildActivity(FriendActivity.class).setup().get();
        View feed = bobFeed.getWindow().getDecorView();
        assertTrue(await(() -> findText(feed, "Sunny day at the lake") != null));

        feed.findViewById(R.id.tv_to_comment).performClick();
        Dialog reply = ShadowDialog.getLatestDialog();
        ((EditText) reply.findViewById(R.id.et_content)).setText("Lovely");
        reply.findViewById(R.id.tv_send).performClick();
        feed.findViewById(R.id.iv_like).performClick();
        TextView likes = feed.findViewById(R.id.tv_like_count);
        assertTrue(await(() -> findText(feed, "Lovely") != null));
        assertEquals("1", likes.getText().toString());

        feed.findViewById(R.id.layout_content).performClick();
        Intent detail = FeedsTestUser.nextStarted();
        FriendDetailActivity detailScreen = Robolectric.buildActivity(FriendDetailActivity.class, detail).setup().get();
        View shown = detailScreen.getWindow().getDecorView();
        assertNotNull(findText(shown, "Sunny day at the lake"));
        assertEquals("1", ((TextView) shown.findViewById(R.id.tv_like_count)).getText().toString());
        RecyclerView comments = shown.findViewById(R.id.ry_content);
        assertTrue(await(() -> comments.getAdapter().getItemCount() > 1));
        comments.scrollToPosition(comments.getAdapter().getItemCount() - 1);
        assertTrue(await(() -> findText(shown, "Lovely") != null));
        comments.scrollToPosition(0);
        assertTrue(await(() -> shown.findViewById(R.id.iv_moment_more) != null));
        shown.findViewById(R.id.iv_moment_more).performClick();
        View report = findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "举报");
        while (!(report.getTag() instanceof Integer)) {
            report = (View) report.getParent();
        }
        report.performClick();
        assertTrue(await(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast())));

        Intent annsProfile = new Intent().putExtra(ProfileActivity.KEY_USER_UID, ann.uid);
        View profile = Robolectric.buildActivity(ProfileActivity.class, annsProfile).setup().get().getWindow().getDecorView();
        assertTrue(await(() -> findText(profile, "女神朋友圈") != null));
        assertNotNull(findText(profile.findViewById(R.id.box_moment_pic), "Sunny day at the lake")); // a text moment's item
        profile.findViewById(R.id.box_moment).performClick();
        Intent annsPage = FeedsTestUser.nextStarted();
        View page = Robolectric.buildActivity(FriendPersonActivity.class, annsPage).setup().get().getWindow().getDecorView();
        assertTrue(await(() -> findText(page, "Sunny day at the lake") != null));

        FeedsTestUser.use(ann);
        View notices = Robolectric.buildActivity(FriendNoticeActivity.class).setup().get().getWindow().getDecorView();
        assertTrue(await(() -> findText(notices, "Lovely") != null));
        TextView replyTo = notices.findViewById(R.id.tv_reply);
        assertEquals("回复", replyTo.getText().toString());
        replyTo.performClick();
        Dialog answer = ShadowDialog.getLatestDialog();
        ((EditText) answer.findViewById(R.id.et_content)).setText("Thanks");
        answer.findViewById(R.id.tv_send).performClick();
        assertTrue(await(() -> "回复已发送".equals(ShadowToast.getTextOfLatestToast())));
    }

    /**
     * A moment with a picture from the album (a tap on publish), the picture's preview (jobs 47, 50), and the picture
     * in the author's profile box.
     */
    @Test
    public void pictureOfAMomentOpensInThePreview() throws Exception {
        ApiStore.User eva = FeedsTestUser.signIn("13800000013", "Eva", "F");
        FriendActivity evaFeed = Robolectric.buildActivity(FriendActivity.class).setup().get();
        PictureSelectionConfig.listener = null;
        evaFeed.findViewById(R.id.iv_right_icon).performClick();
        assertTrue(await(() -> PictureSelectionConfig.listener != null));
        File photo = File.createTempFile("pier", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LocalMedia picked = new LocalMedia();
        picked.setPath(photo.getPath());
        picked.setRealPath(photo.getPath());
        picked.setWidth(1080);
        picked.setHeight(1440);
        PictureSelectionConfig.listener.onResult(new ArrayList<>(Collections.singletonList(picked)));
        FriendEditActivity editor = Robolectric.buildActivity(FriendEditActivity.class, FeedsTestUser.nextStarted()).setup().get();
        ((EditText) editor.findViewById(R.id.et_content)).setText("Pier at dusk");
        editor.findViewById(R.id.tv_right_title).performClick();
        assertTrue(await(editor::isFinishing));

        FeedsTestUser.signIn("13800000014", "Fay", "F");
        View feed = Robolectric.buildActivity(FriendActivity.class).setup().get().getWindow().getDecorView();
        assertTrue(await(() -> findText(feed, "Pier at dusk") != null));
        feed.findViewById(R.id.iv_single).performClick();
        Intent preview = FeedsTestUser.nextStarted();
        assertEquals(FriendPicturePreviewActivity.class.getName(), preview.getComponent().getClassName());
        FriendPicturePreviewActivity pictures = Robolectric.buildActivity(FriendPicturePreviewActivity.class, preview).setup().visible().get();
        assertEquals(1, ((ViewPager2) pictures.findViewById(R.id.vp_picture)).getAdapter().getItemCount());
        // The picture downloads with its progress counted: once it is in, the ring is gone.
        assertTrue(await(() -> pictures.findViewById(R.id.iv_picture) != null
                && ((ImageView) pictures.findViewById(R.id.iv_picture)).getDrawable() != null));
        assertTrue(await(() -> pictures.findViewById(R.id.circle_progress).getVisibility() == View.GONE));

        // Eva's profile: its moments box shows the moment's picture.
        View profile = Robolectric.buildActivity(ProfileActivity.class, new Intent().putExtra(ProfileActivity.KEY_USER_UID, eva.uid))
                .setup().get().getWindow().getDecorView();
        ViewGroup box = profile.findViewById(R.id.box_moment_pic);
        assertTrue(await(() -> box.getChildCount() == 1));
        assertEquals(View.VISIBLE, box.getChildAt(0).findViewById(R.id.iv_photo).getVisibility());
    }

    /** A moment of two pictures (one files part each): another user's feed and the preview load both, the preview again from the cache. */
    @Test
    public void bothPicturesOfAMomentAreShown() throws Exception {
        FeedsTestUser.signIn("13800000017", "Joy", "F");
        FriendActivity joyFeed = Robolectric.buildActivity(FriendActivity.class).setup().get();
        PictureSelectionConfig.listener = null;
        joyFeed.findViewById(R.id.iv_right_icon).performClick();
        assertTrue(await(() -> PictureSelectionConfig.listener != null));
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (String name : new String[]{"hill", "bay"}) {
            File photo = File.createTempFile(name, ".png");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(24, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            LocalMedia media = new LocalMedia();
            media.setPath(photo.getPath());
            media.setRealPath(photo.getPath());
            picked.add(media);
        }
        PictureSelectionConfig.listener.onResult(picked);
        FriendEditActivity editor = Robolectric.buildActivity(FriendEditActivity.class, FeedsTestUser.nextStarted()).setup().get();
        ((EditText) editor.findViewById(R.id.et_content)).setText("Hill and bay");
        editor.findViewById(R.id.tv_right_title).performClick();
        assertTrue(await(editor::isFinishing));

        FeedsTestUser.signIn("13800000018", "Kim", "M");
        View feed = Robolectric.buildActivity(FriendActivity.class).setup().get().getWindow().getDecorView();
        assertTrue(await(() -> findText(feed, "Hill and bay") != null));
        RecyclerView grid = feed.findViewById(R.id.ry_multi_picture);
        assertTrue(await(() -> loaded(grid, 0) && loaded(grid, 1)));
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_picture).performClick();
        FriendPicturePreviewActivity pictures = Robolectric.buildActivity(FriendPicturePreviewActivity.class, FeedsTestUser.nextStarted()).setup().get();
        ViewPager2 pager = pictures.findViewById(R.id.vp_picture);
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        assertTrue(await(() -> loaded(pages, 0)));
        pager.setCurrentItem(1, false);
        assertTrue(await(() -> loaded(pages, 1)));

        // Opened again, the pictures come from Glide's cache (no download): no page shows the progress ring.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_picture).performClick();
        ViewPager2 again = Robolectric.buildActivity(FriendPicturePreviewActivity.class, FeedsTestUser.nextStarted()).setup().get()
                .findViewById(R.id.vp_picture);
        RecyclerView pagesAgain = (RecyclerView) again.getChildAt(0);
        assertTrue(await(() -> loaded(pagesAgain, 0)));
        assertEquals(View.GONE, pagesAgain.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.circle_progress).getVisibility());
        again.setCurrentItem(1, false);
        assertTrue(await(() -> loaded(pagesAgain, 1)));
        assertEquals(View.GONE, pagesAgain.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.circle_progress).getVisibility());
    }

    /**
     * Nine pictures in the editor, one deleted: the grid shows the eight left and the add tile back, and the changes the
     * adapter announces add up to its count (a removal and the tile's return), as the list's animations rely on.
     */
    @Test
    public void deletingOneOfNinePicturesBringsBackTheAddTile() throws Exception {
        FeedsTestUser.signIn("13800000019", "Lia", "F");
        ArrayList<LocalMedia> nine = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            LocalMedia media = new LocalMedia();
            media.setPath("/sdcard/DCIM/p" + i + ".jpg");
            nine.add(media);
        }
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), FriendEditActivity.class)
                .putParcelableArrayListExtra(FriendEditActivity.PICTURE_PATH_MAP, nine);
        FriendEditActivity editor = Robolectric.buildActivity(FriendEditActivity.class, edit).setup().visible().get();
        RecyclerView grid = editor.findViewById(R.id.ry_pictures);
        assertTrue(await(() -> grid.getChildCount() == 9));
        int[] announced = {grid.getAdapter().getItemCount()};
        grid.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                announced[0] += itemCount;
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                announced[0] -= itemCount;
            }
        });
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete).performClick();
        assertEquals(grid.getAdapter().getItemCount(), announced[0]);
        assertTrue(await(() -> grid.getChildCount() == 9 && grid.findViewHolderForAdapterPosition(8) != null
                && grid.findViewHolderForAdapterPosition(8).getItemViewType() == 1));
    }

    /** The picture at that position of the list shows a bitmap (not the placeholder of one that did not load). */
    private static boolean loaded(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder != null && ((ImageView) holder.itemView.findViewById(R.id.iv_picture)).getDrawable() instanceof BitmapDrawable;
    }

    /** Home's moments tab, opened by a user who has not published: it lists the feed, and makes no presenter it lacks. */
    @Test
    public void momentsTabOpensOnHome() throws Exception {
        FeedsTestUser.signIn("13800000016", "Ian", "M");
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setErr(new PrintStream(printed, true));
        try {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                    new Intent().putExtra(HomeActivity.KEY_TAB_INDEX, HomeActivity.TAB_FRIEND)).setup().get();
            assertTrue(await(() -> home.findViewById(R.id.ry_comments) != null
                    && ((RecyclerView) home.findViewById(R.id.ry_comments)).getAdapter() != null));
        } finally {
            System.setErr(err);
        }
        assertFalse(printed.toString(), printed.toString().contains("InstantiationException"));
    }

    /** Refusing the location (the feed loads only after a fix): the empty row asks for it, nothing is listed. */
    @Test
    public void refusedLocationLeavesTheFeedAskingForIt() throws Exception {
        FeedsTestUser.signIn("13800000015", "Gus", "M");
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        FriendActivity feed = Robolectric.buildActivity(FriendActivity.class).setup().get();
        Intent ask = FeedsTestUser.nextStarted();
        RequestPermissionActivity request = Robolectric.buildActivity(RequestPermissionActivity.class, ask).setup().get();
        Intent system = shadowOf(request).getNextStartedActivityForResult().intent;
        shadowOf(request).receiveResult(system, Activity.RESULT_OK, new Intent());
        View screen = feed.getWindow().getDecorView();
        assertTrue(await(() -> findText(screen, feed.getString(R.string.permission_rationale_friend)) != null));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.nearby_btn_empty_location).getVisibility());
    }
}
