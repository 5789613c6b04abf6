/*
 * Job 45, the real-person avatar check: a signed-in user with no face on file taps the check on
 * AuthenticityActvity; with the camera granted, face collection opens CertificationActivity (request
 * 1000), which opens the front camera and hands its preview frames to the alive detector. The face
 * engine stand-ins find no face, so the screen asks for one; that is as far as the check goes here.
 * Leaving through the exit dialog returns result 2001, on which the entry screen stays and opens no
 * comparison. Past the liveness check, which the stand-ins can't pass, the test plays the face SDK's part:
 * it registers the face image on the face server with the SDK's client and returns the person to the
 * entry screen as CertificationActivity does; the comparison screen then uploads the person, compares it
 * with the user's avatar and shows and stores the outcome, a failure too when the face server refuses the
 * comparison.
 */
package com.pelrotia.moremo.cert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelrotia.moremo.R;
import com.dorviria.xscan.bean.MNImage;
import com.dorviria.xscan.net.http.callback.OnResultCallback;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelrotia.moremo.biz.authenticity.activity.AuthenticityActvity;
import com.pelrotia.moremo.biz.authenticity.activity.AuthenticityUploadPhotoActivity;
import com.pelrotia.moremo.biz.authenticity.activity.ComparePersonActivity;
import com.pelrotia.moremo.view.dialog.CommonDialog;
import com.talvetra.mncertification.CertificationActivity;
import com.talvetra.mncertification.MNFCService;
import com.talvetra.mncertification.network.bean.RegisterResultBean;
import com.talvetra.mncertification.resultbean.CompareResult;
import com.talvetra.mncertification.view.LoadingTextView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import app.auth.util.AuthUtils;
import app.samecity.UserUtils;
import io.reactivex.disposables.CompositeDisposable;
import app.main.core.common.click.ClickUtils;
import lib.media.certification.http.HttpClient;
import lib.media.certification.listener.CompareListener;
import stub.api.ApiServer;
import stub.api.ApiStore;

@RunWith(RobolectricTestRunner.class)
public class RealPersonCheckTest {

    /** The tap guard keeps the last tap's clock time in a static, while Robolectric's clock starts anew in each test. */
    @Before
    public void forgetLastTap() throws Exception {
        Field lastClickTime = ClickUtils.class.getDeclaredField("lastClickTime");
        lastClickTime.setAccessible(true);
        lastClickTime.setLong(null, 0);
    }

    @Test
    public void faceCollectionFindsNoFaceAndExitLeavesTheEntryScreen() throws Exception {
        CertTestUser.signIn("13800000451");
        AuthenticityActvity entry = Robolectric.buildActivity(AuthenticityActvity.class).setup().get();
        Intent started = startFaceCollection(entry);

        CertificationActivity scan = Robolectric.buildActivity(CertificationActivity.class, started).setup().get();
        SurfaceView surface = scan.findViewById(R.id.mn_surface_view);
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceChanged(surface.getHolder(), 0, 1080, 1920);
        }
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        TextView tips = scan.findViewById(R.id.mn_tips);
        String noFace = scan.getString(R.string.mn_scan_no_face);
        // Tips change at most once a second; the first frames go to preparing the detectors.
        for (int i = 0; i < 5 && !noFace.contentEquals(tips.getText()); i++) {
            Thread.sleep(1100);
            scan.onPreviewFrame(new byte[640 * 480 * 3 / 2], null);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        assertEquals(noFace, tips.getText().toString());

        scan.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(scan.isFinishing());
        Intent result = shadowOf(scan).getResultIntent();
        assertEquals(2001, result.getIntExtra(CertificationActivity.KEY_RESULT_CODE, -1));

        shadowOf(entry).receiveResult(started, Activity.RESULT_OK, result);
        assertNull(shadowOf(entry).getNextStartedActivity());
        assertFalse(entry.isFinishing());
    }

    @Test
    public void collectedFaceIsComparedWithTheAvatar() throws Exception {
        ApiStore.User user = CertTestUser.signIn("13800000452");
        AuthenticityActvity entry = Robolectric.buildActivity(AuthenticityActvity.class).setup().get();
        Intent started = startFaceCollection(entry);
        MNImage face = uploadFace("a face taken by the front camera");
        String personId = registerPerson(face);
        approveAvatar(user, face.imgId);

        Intent compareIntent = returnPerson(entry, started, personId);
        ComparePersonActivity compare = Robolectric.buildActivity(ComparePersonActivity.class, compareIntent).setup().get();
        assertEquals("认证完成", awaitStatus(compare));
        synchronized (ApiServer.store()) {
            JsonObject realman = user.profile.getAsJsonObject("realman");
            assertEquals(personId, realman.get("personId").getAsString());
            assertEquals(face.imgId, realman.get("guid").getAsString());
            assertEquals(1, realman.get("authStatus").getAsInt());
        }
        assertTrue(AuthUtils.isAuthSuccess());

        compare.findViewById(R.id.tv_edit_avatar).performClick();
        assertTrue(compare.isFinishing());
        shadowOf(entry).receiveResult(compareIntent, shadowOf(compare).getResultCode(), null);
        assertTrue(entry.isFinishing());
    }

    /**
     * An avatar that is not the collected face fails; the screen then offers a new avatar, which goes up for review
     * (/realman/upload/photo) and closes the comparison.
     */
    @Test
    public void anotherAvatarFailsAndOffersANewOne() throws Exception {
        ApiStore.User user = CertTestUser.signIn("13800000453");
        AuthenticityActvity entry = Robolectric.buildActivity(AuthenticityActvity.class).setup().get();
        Intent started = startFaceCollection(entry);
        String personId = registerPerson(uploadFace("a face taken by the front camera"));
        approveAvatar(user, uploadFace("a landscape photo").imgId);

        Intent compareIntent = returnPerson(entry, started, personId);
        ComparePersonActivity compare = Robolectric.buildActivity(ComparePersonActivity.class, compareIntent).setup().get();
        assertEquals("认证失败", awaitStatus(compare));
        synchronized (ApiServer.store()) {
            assertEquals(0, user.profile.getAsJsonObject("realman").get("authStatus").getAsInt());
        }
        assertFalse(AuthUtils.isAuthSuccess());
        compare.findViewById(R.id.tv_edit_avatar).performClick();
        Intent uploadIntent = shadowOf(compare).getNextStartedActivity();
        assertEquals(AuthenticityUploadPhotoActivity.class.getName(), uploadIntent.getComponent().getClassName());

        // The new avatar, picked in the picture selector.
        AuthenticityUploadPhotoActivity upload =
                Robolectric.buildActivity(AuthenticityUploadPhotoActivity.class, uploadIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        upload.findViewById(R.id.tv_upload_photo_avatar).performClick();
        LocalMedia picked = new LocalMedia();
        picked.setPath(uploadFace("a new selfie").bitmapInfo.file.getPath());
        PictureSelectionConfig.listener.onResult(Collections.singletonList(picked));
        Dialog done = null;
        for (int i = 0; i < 400 && done == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            done = ShadowDialog.getLatestDialog() instanceof CommonDialog ? ShadowDialog.getLatestDialog() : null;
        }
        done.findViewById(R.id.btn_dialog_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(upload.isFinishing());
        synchronized (ApiServer.store()) {
            JsonObject photo = user.profile.getAsJsonArray("photos").get(1).getAsJsonObject();
            assertEquals(0, photo.get("auditStatus").getAsInt());
        }
        shadowOf(compare).receiveResult(uploadIntent, shadowOf(upload).getResultCode(), null);
        assertTrue(compare.isFinishing());
    }

    /** A user whose face is on file goes straight to the comparison: no camera, no face collection. */
    @Test
    public void faceOnFileSkipsCollection() throws Exception {
        ApiStore.User user = CertTestUser.signIn("13800000454");
        AuthenticityActvity entry = Robolectric.buildActivity(AuthenticityActvity.class).setup().get();
        MNImage face = uploadFace("a face taken last week");
        String personId = registerPerson(face);
        approveAvatar(user, face.imgId);
        synchronized (ApiServer.store()) {
            user.profile.add("realman", JsonParser.parseString("{\"personId\":\"" + personId + "\"}"));
        }
        // The profile as the app holds it after sign-in (the home screen loads it).
        UserUtils.updateUserInfo(new CompositeDisposable(), null);
        for (int i = 0; i < 400 && AuthUtils.getPersonId().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        entry.findViewById(R.id.tv_authenticity).performClick();
        Intent compareIntent = shadowOf(entry).getNextStartedActivity();
        assertEquals(ComparePersonActivity.class.getName(), compareIntent.getComponent().getClassName());
        ComparePersonActivity compare = Robolectric.buildActivity(ComparePersonActivity.class, compareIntent).setup().get();
        assertEquals("认证完成", awaitStatus(compare));
    }

    /** A person the face server does not know: the comparison by the avatar's URL is refused, and the check fails. */
    @Test
    public void personUnknownToTheFaceServerFailsTheCheck() throws Exception {
        ApiStore.User user = CertTestUser.signIn("13800000455");
        AuthenticityActvity entry = Robolectric.buildActivity(AuthenticityActvity.class).setup().get();
        Intent started = startFaceCollection(entry);
        approveAvatar(user, uploadFace("a face taken by the front camera").imgId);

        Intent compareIntent = returnPerson(entry, started, "a-person-of-another-face-server");
        ComparePersonActivity compare = Robolectric.buildActivity(ComparePersonActivity.class, compareIntent).setup().get();
        assertEquals("认证失败", awaitStatus(compare));
        synchronized (ApiServer.store()) {
            assertEquals(0, user.profile.getAsJsonObject("realman").get("authStatus").getAsInt());
        }
        assertFalse(AuthUtils.isAuthSuccess());
    }

    /** The comparison by image file, refused by the face server for a person it does not know, reports the failure. */
    @Test
    public void fileComparisonWithAnUnknownPersonFails() throws Exception {
        CertTestUser.signIn("13800000456");
        File image = uploadFace("a face taken by the front camera").bitmapInfo.file;
        Object[] answer = new Object[1];
        MNFCService.getInstance().comparePersonWithImg(image, "a-person-of-another-face-server", new CompareListener() {
            @Override
            public void onSuccess(CompareResult result) {
                answer[0] = result;
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                answer[0] = errorCode;
            }
        });
        for (int i = 0; i < 400 && answer[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(20001, answer[0]);
    }

    /** The scan screen's waiting tip steps its dots once a second, however often it is started, and stops with its screen. */
    @Test
    public void loadingTipStepsOnceASecondAndStopsWithTheView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingTextView tips = new LoadingTextView(activity, null);
        activity.setContentView(tips);
        tips.loading();
        tips.loading();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(3, tips.frameIndex);

        activity.setContentView(new View(activity));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(3, tips.frameIndex);
    }

    /** The face image on the face server, as the SDK uploads what the camera took. */
    private static MNImage uploadFace(String content) throws Exception {
        File file = File.createTempFile("face", ".jpg");
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        MNImage image = new MNImage();
        image.bitmapInfo = new MNImage.BitmapInfo(file, 480, 640);
        String appId = MNFCService.getInstance().getAppId();
        image.imgId = await((OnResultCallback<RegisterResultBean> callback) ->
                HttpClient.uploadBaseImgs(Collections.singletonList(image), appId, callback)).getFiles().get(0);
        return image;
    }

    /** The person the SDK registers from the collected face. */
    private static String registerPerson(MNImage face) throws Exception {
        String appId = MNFCService.getInstance().getAppId();
        return await((OnResultCallback<RegisterResultBean> callback) ->
                HttpClient.register(appId, Collections.singletonList(face), callback)).getData().getPersonId();
    }

    /** The user's avatar is the picture of that guid, approved by review. */
    private static void approveAvatar(ApiStore.User user, String guid) {
        synchronized (ApiServer.store()) {
            user.profile.add("photos", JsonParser.parseString("[{\"path\":\"" + guid + "\",\"auditStatus\":1}]"));
        }
    }

    /** Returns the person to the entry screen as CertificationActivity does; gives the comparison screen's intent. */
    private static Intent returnPerson(AuthenticityActvity entry, Intent started, String personId) {
        Intent result = new Intent().putExtra(CertificationActivity.KEY_RESULT_CODE, 0)
                .putExtra(CertificationActivity.KEY_PERSON_ID, personId);
        shadowOf(entry).receiveResult(started, Activity.RESULT_OK, result);
        Intent compareIntent = shadowOf(entry).getNextStartedActivity();
        assertEquals(ComparePersonActivity.class.getName(), compareIntent.getComponent().getClassName());
        return compareIntent;
    }

    private static String awaitStatus(ComparePersonActivity compare) throws InterruptedException {
        TextView status = compare.findViewById(R.id.tv_auth_status);
        for (int i = 0; i < 400 && status.getText().length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return status.getText().toString();
    }

    /** Taps the check with the camera granted and returns the face collection screen's intent. */
    private static Intent startFaceCollection(AuthenticityActvity entry) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowCamera.addCameraInfo(1, new Camera.CameraInfo());
        entry.findViewById(R.id.tv_authenticity).performClick();
        Intent started = shadowOf(entry).getNextStartedActivity();
        assertEquals(CertificationActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }

    /** Runs a face server call and waits for its answer on the main thread. */
    private static <T> T await(java.util.function.Consumer<OnResultCallback<T>> call) throws Exception {
        Object[] answer = new Object[1];
        call.accept(new OnResultCallback<T>() {
            @Override
            public void onSuccess(T data) {
                answer[0] = data;
            }

            @Override
            public void onError(int code, String msg) {
                answer[0] = new AssertionError(code + " " + msg);
            }
        });
        for (int i = 0; i < 400 && answer[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (answer[0] instanceof AssertionError) {
            throw (AssertionError) answer[0];
        }
        @SuppressWarnings("unchecked") T data = (T) answer[0];
        return data;
    }
}
