/*
 * Job 67, the MK hybrid page: the goto goto_mk opens MKActivity, which honours _ui (128: full page, no title bar) and
 * loads the page in its MKWebView; the page's bridge calls (mk.call) reach the app's bridges, and the storage bridge
 * keeps an item and answers it through the page's callback.
 */
package com.pelrotia.moremo.framework.mk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;

import com.pelrotia.moremo.GiftWebSupport;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.framework.mk.view.MKActivity;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowWebView;

import app.api.ApiUrls;
import app.mk.bridge.HttpRequester;
import app.navigation.action.ActionFactory;
import stub.api.ApiStore;
import talvetra.com.mklibrary.core.base.ui.MKWebView;

@RunWith(RobolectricTestRunner.class)
public class MKActivityTest {

    @Rule
    public final TestRule agreement = GiftWebSupport.takesTheAgreementBack();

    @Test
    public void pageLoadsFullAndTheStorageBridgeAnswers() throws Exception {
        GiftWebSupport.agree();
        String url = "https://mk.invalid/vip/index.html?_ui=128";
        String gotoMk = "{\"m\":{\"t\":\"\",\"a\":\"goto_mk\",\"prm\":\"{\\\"weburl\\\":\\\"" + url
                + "\\\",\\\"title\\\":\\\"会员\\\"}\"}}";
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(ActionFactory.action(gotoMk, host).execute());
        Intent intent = shadowOf(host).getNextStartedActivity();
        MKActivity mk = Robolectric.buildActivity(MKActivity.class, intent).setup().get();
        assertEquals(View.GONE, mk.findViewById(R.id.ctl_title).getVisibility());
        MKWebView page = mk.getMKWebview();
        ShadowWebView shadow = shadowOf(page);
        assertEquals(url, shadow.getLastLoadedUrl());

        // What the page's script does: mk.call(namespace, method, params).
        Object js = shadow.getJavascriptInterface(MKWebView.JS_INTERFACE_NAME);
        Method call = js.getClass().getMethod("call", String.class, String.class, String.class);
        call.setAccessible(true);
        call.invoke(js, "storage", "setItem", "{\"key\":\"level\",\"value\":\"gold\"}");
        call.invoke(js, "storage", "getItem", "{\"key\":\"level\",\"callback\":\"onLevel\"}");
        GiftWebSupport.waitFor(() -> shadow.getLastEvaluatedJavascript() != null);
        assertEquals("onLevel(\"gold\")", shadow.getLastEvaluatedJavascript());
    }

    @Test
    public void aSensorThePageStartedStopsWhenThePageCloses() throws Exception {
        GiftWebSupport.agree();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MKActivity.class)
                .putExtra("bundle_key_4_web_url", "https://mk.invalid/shake/index.html");
        ActivityController<MKActivity> controller = Robolectric.buildActivity(MKActivity.class, intent).setup();
        MKWebView page = controller.get().getMKWebview();
        ShadowSensorManager sensors = shadowOf((SensorManager) page.getContext().getSystemService(Context.SENSOR_SERVICE));
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));

        Object js = shadowOf(page).getJavascriptInterface(MKWebView.JS_INTERFACE_NAME);
        Method call = js.getClass().getMethod("call", String.class, String.class, String.class);
        call.setAccessible(true);
        call.invoke(js, "sensor", "start", "{\"type\":\"accelerometer\",\"callback\":\"onShake\"}");
        assertTrue(GiftWebSupport.waitFor(() -> !sensors.getListeners().isEmpty()));

        // The page is closed without sending "stop".
        controller.pause().stop().destroy();
        assertTrue(sensors.getListeners().isEmpty());
    }

    @Test
    public void theUploadBridgeSendsTheFileWithItsFormFields() throws Exception {
        ApiStore.User me = GiftWebSupport.signIn("13800006711");
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "level.jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});

        // The chat upload takes the file under "file" and its kind under the form field "fileType".
        String answer = new HttpRequester().uploadFiles(ApiUrls.apiBaseUrl + "/upload",
                Collections.singletonMap("fileType", "2"), new File[]{picture}, new String[]{"file"}, null);

        assertEquals(0, new JSONObject(answer).getInt("ec"));
        assertTrue(me.files.keySet().stream().anyMatch(name -> name.endsWith("level.jpg")));
    }
}
