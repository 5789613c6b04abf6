/*
 * Short videos: a video one user published (through the app's upload request, as the publish screen sends it) shows
 * in another user's video feed home with its author's sex and age, and the feed plays it in the player (the native player's stand-in); a user's
 * own video list deletes a video; a video is published from the feed home (gate, pick, compress, cover, upload).
 */
package com.pelrotia.moremo.feeds;

import static com.pelrotia.moremo.feeds.FeedsTestUser.await;
import static com.pelrotia.moremo.feeds.FeedsTestUser.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.videofeed.PersonalVideoFeedActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelrotia.moremo.biz.videofeed.publish.VideoPublishActivity;
import com.pelrotia.moremo.biz.videofeed.feedhome.VideoFeedHomeFragment;
import com.pelrotia.moremo.biz.videofeed.widget.VideoViewWithStatus;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import stub.api.ApiServer;
import stub.api.ApiStore;


@RunWith(RobolectricTestRunner.class)
public class VideoFeedTest {

    @Test
    public void publishedVideoShowsInTheFeedAndPlays() throws Exception {
        ApiStore.User bob = FeedsTestUser.signIn("13800000031", "Bob", "M");
        synchronized (ApiServer.store()) {
            bob.profile.addProperty("age", 30);
        }
        FeedsTestUser.publishVideo("Evening swim");

        FeedsTestUser.signIn("13800000032", "Ann", "F");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new VideoFeedHomeFragment()).commitNow();
        View screen = host.getWindow().getDecorView();
        assertTrue(await(() -> findText(screen, "Evening swim") != null));
        assertNotNull(findText(screen, "男 30岁"));
        assertTrue(await(() -> playing(screen)));
    }

    private static boolean playing(View view) {
        if (view instanceof VideoViewWithStatus) {
            return ((VideoViewWithStatus) view).isPlaying();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (playing(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A user's own video list, and deleting a video from it (job 43). */
    @Test
    public void ownVideoIsListedAndDeleted() throws Exception {
        ApiStore.User ann = FeedsTestUser.signIn("13800000033", "Ann", "F");
        FeedsTestUser.publishVideo("Morning run");
        Intent own = new Intent().putExtra(PersonalVideoFeedActivity.FEED_USER_ID, ann.uid);
        View screen = Robolectric.buildActivity(PersonalVideoFeedActivity.class, own).setup().get().getWindow().getDecorView();
        assertTrue(await(() -> findText(screen, "Morning run") != null));
        findText(screen, "更多").performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        ((ViewGroup) menu.findViewById(R.id.ll_choice)).getChildAt(0).performClick();
        assertTrue(await(() -> findText(screen, "Morning run") == null));
    }

    /** Publishing from the feed home (job 44): the gate and its notice, then pick, compress, cover and upload. */
    @Test
    public void videoIsPublishedFromTheFeedHome() throws Exception {
        ApiStore.User ann = FeedsTestUser.signIn("13800000034", "Ann", "F");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new VideoFeedHomeFragment()).commitNow();
        host.findViewById(R.id.iv_publish).performClick();
        assertTrue(await(() -> ShadowDialog.getLatestDialog() != null
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "60s以内") != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm).performClick();
        Intent publish = FeedsTestUser.nextStarted();
        assertEquals(VideoPublishActivity.class.getName(), publish.getComponent().getClassName());

        // The device's media: a clip in the album, as its extractor and retriever read it.
        File clip = File.createTempFile("lake", ".mp4");
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        MediaFormat format = MediaFormat.createVideoFormat("video/avc", 720, 1280);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(clip.getPath()), format, new byte[]{1, 2, 3, 4});
        File compressed = new File(clip.getParentFile(), "compress_1_" + clip.getName() + ".mp4");
        for (File f : new File[]{clip, compressed}) {
            ShadowMediaMetadataRetriever.addMetadata(f.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "720");
            ShadowMediaMetadataRetriever.addMetadata(f.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1280");
            ShadowMediaMetadataRetriever.addMetadata(f.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_BITRATE, "2000000");
            ShadowMediaMetadataRetriever.addMetadata(f.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
            ShadowMediaMetadataRetriever.addFrame(f.getAbsolutePath(), 0, Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888));
        }

        VideoPublishActivity publisher = Robolectric.buildActivity(VideoPublishActivity.class, publish).setup().get();
        PictureSelectionConfig.listener = null;
        publisher.findViewById(R.id.box_video).performClick();
        assertTrue(await(() -> PictureSelectionConfig.listener != null));
        LocalMedia picked = new LocalMedia();
        picked.setPath(clip.getAbsolutePath());
        picked.setRealPath(clip.getAbsolutePath());
        picked.setMimeType("video/mp4");
        PictureSelectionConfig.listener.onResult(new ArrayList<>(Collections.singletonList(picked)));
        ((EditText) publisher.findViewById(R.id.et_content)).setText("Lake at noon");
        publisher.findViewById(R.id.tv_right_title).performClick();
        assertTrue(await(publisher::isFinishing));

        Intent own = new Intent().putExtra(PersonalVideoFeedActivity.FEED_USER_ID, ann.uid);
        View list = Robolectric.buildActivity(PersonalVideoFeedActivity.class, own).setup().get().getWindow().getDecorView();
        assertTrue(await(() -> findText(list, "Lake at noon") != null));
    }
}
