/*
 * Job 45, the real-person avatar check: a signed-in user with no face on file taps the check on
 * AuthenticityActvity; with the camera granted, face collection opens CertificationActivity (request
 * 1000), which opens the front camera and hands its preview frames to the alive detector. The face
 * engine stand-ins find no face, so the screen asks for one; that is as far as the check goes here.
 * Leaving through the exit dialog returns result 2001, on which the entry screen stays and opens no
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
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.authenticity.activity.AuthenticityActvity;
import com.talvetra.mncertification.CertificationActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
public class RealPersonCheckTest {

    @Test
    public void faceCollectionFindsNoFaceAndExitLeavesTheEntryScreen() throws Exception {
        CertTestUser.signIn("13800000451");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowCamera.addCameraInfo(1, new Camera.CameraInfo());
        AuthenticityActvity entry = Robolectric.buildActivity(AuthenticityActvity.class).setup().get();
        entry.findViewById(R.id.tv_authenticity).performClick();
        Intent started = shadowOf(entry).getNextStartedActivity();
        assertEquals(CertificationActivity.class.getName(), started.getComponent().getClassName());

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
}
