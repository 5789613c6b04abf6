/*
 * The feeds tests' shared steps: a user of the API stand-in signed into the app (as LoginManager.goHome does after a
 * login: the account manager gets the uid and the session token the server issued; the mdata key is made), the device's location, waiting
 * for the app's requests, finding a text on a screen, and a video published as the publish screen sends it.
 */
package com.pelrotia.moremo.feeds;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import com.talvetra.momosec.Crypto;
import com.talvetra.moremo.entity.ApiResponseNonDataWareEntity;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.api.HttpClientFactory;
import app.codec3.AppUtils;
import app.samecity.UserUtils;
import app.session.AppSession;
import io.reactivex.disposables.CompositeDisposable;
import stub.api.ApiServer;
import app.videofeed.api.VideoFeedApi;
import stub.api.ApiStore;

public final class FeedsTestUser {

    private FeedsTestUser() {
    }

    /**
     * A new account on the server, with a name, a sex (M or F) and an avatar as registration gives them, signed in
     * to the app with its profile loaded (as LoginManager.goHome does), on a device that has a location fix.
     */
    public static ApiStore.User signIn(String phone, String name, String sex) throws Exception {
        ApiServer.start();
        ApiStore store = ApiServer.store();
        String[] reserved = store.beginRegistration(phone);
        ApiStore.User user = store.completeRegistration(reserved[0], reserved[1]);
        synchronized (store) {
            user.profile.addProperty("nickname", name);
            user.profile.addProperty("avatar", "avatar-" + user.uid + ".jpg");
            user.profile.addProperty("sex", sex);
        }
        use(user);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(LocationManager.class))
                .simulateLocation(fix);
        return user;
    }

    /** Signs the account in to the app (again), with a new session, and loads its profile. */
    static void use(ApiStore.User user) throws Exception {
        AppSession.getAccountManager().login(user.uid, ApiServer.store().newSession(user));
        // The key that seals the signed-in requests' mdata: nothing in the tree makes it yet.
        Crypto.getInstance().generateKey(AppSession.getContext());
        boolean[] loaded = new boolean[1];
        UserUtils.updateUserInfo(new CompositeDisposable(), data -> loaded[0] = true);
        await(() -> loaded[0]);
    }

    /** Publishes a video of the signed-in user with the app's upload request, as VideoPublishActivity sends it. */
    static void publishVideo(String description) {
        MultipartBody.Part video = MultipartBody.Part.createFormData("videoFile", "clip.mp4",
                RequestBody.create(MediaType.parse("video/mp4"), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'}));
        MultipartBody.Part cover = MultipartBody.Part.createFormData("videoCoverFile", "thumb",
                RequestBody.create(MediaType.parse("image/jpg"), new byte[]{(byte) 0xff, (byte) 0xd8}));
        ApiResponseNonDataWareEntity published = HttpClientFactory.getLoggedInHttpClient(VideoFeedApi.class)
                .uploadUserVideoMoment(video, cover, AppUtils.convertToRequestBody(description)).blockingFirst();
        assertEquals(0, published.getEc());
    }

    /** Runs the main looper until the condition holds (requests answer on other threads); false after 10 s. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** The next screen the app starts, waited for. */
    static Intent nextStarted() throws InterruptedException {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The shown TextView under root whose text holds text, or null. */
    static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
