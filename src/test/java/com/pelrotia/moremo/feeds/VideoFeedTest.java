/*
 * Short videos: a video one user published (through the app's upload request, as the publish screen sends it) shows
 * in another user's video feed home, and the feed plays it in the player (the native player's stand-in).
 */
package com.pelrotia.moremo.feeds;

import static com.pelrotia.moremo.feeds.FeedsTestUser.await;
import static com.pelrotia.moremo.feeds.FeedsTestUser.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.dorviria.proxy.ShadowProxyPreload;
import com.pelrotia.moremo.biz.videofeed.feedhome.VideoFeedHomeFragment;
import com.pelrotia.moremo.biz.videofeed.widget.VideoViewWithStatus;
import com.talvetra.moremo.entity.ApiResponseNonDataWareEntity;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.api.HttpClientFactory;
import app.codec3.AppUtils;
import app.videofeed.api.VideoFeedApi;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowProxyPreload.class)
public class VideoFeedTest {

    @Test
    public void publishedVideoShowsInTheFeedAndPlays() throws Exception {
        FeedsTestUser.signIn("13800000031", "Ann", "F");
        MultipartBody.Part video = MultipartBody.Part.createFormData("videoFile", "swim.mp4",
                RequestBody.create(MediaType.parse("video/mp4"), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'}));
        MultipartBody.Part cover = MultipartBody.Part.createFormData("videoCoverFile", "thumb",
                RequestBody.create(MediaType.parse("image/jpg"), new byte[]{(byte) 0xff, (byte) 0xd8}));
        ApiResponseNonDataWareEntity published = HttpClientFactory.getLoggedInHttpClient(VideoFeedApi.class)
                .uploadUserVideoMoment(video, cover, AppUtils.convertToRequestBody("Evening swim")).blockingFirst();
        assertEquals(0, published.getEc());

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
}
