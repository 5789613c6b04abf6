/*
 * Short videos: a video one user published (through the app's upload request, as the publish screen sends it) shows
 * in another user's video feed home, and the feed plays it in the player (the native player's stand-in); a user's
 * own video list deletes a video.
 */
package com.pelrotia.moremo.feeds;

import static com.pelrotia.moremo.feeds.FeedsTestUser.await;
import static com.pelrotia.moremo.feeds.FeedsTestUser.findText;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.dorviria.proxy.ShadowProxyPreload;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.videofeed.PersonalVideoFeedActivity;
import com.pelrotia.moremo.biz.videofeed.feedhome.VideoFeedHomeFragment;
import com.pelrotia.moremo.biz.videofeed.widget.VideoViewWithStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stub.api.ApiStore;


@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowProxyPreload.class)
public class VideoFeedTest {

    @Test
    public void publishedVideoShowsInTheFeedAndPlays() throws Exception {
        FeedsTestUser.signIn("13800000031", "Ann", "F");
        FeedsTestUser.publishVideo("Evening swim");

        FeedsTestUser.signIn("13800000032", "Bob", "M");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new VideoFeedHomeFragment()).commitNow();
        View screen = host.getWindow().getDecorView();
        assertTrue(await(() -> findText(screen, "Evening swim") != null));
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
}
