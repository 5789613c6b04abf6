/*
 * Two users of the app talk through the app's IM client (PhotonIMClient, whose native core is
 * stood in for by RelayIMClientCross and the API stand-in's IM relay): each gets its IM token from
 * /im/token and logs in as IMHelper.loginIM does; A sends B a text; B's receiver gets it once,
 * with its body and sender, and B's database holds it as one unread message. The client is one per
 * process, so the two users take turns on it, as two devices would on the relay.
 */
package com.galravan.photon.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.provider.Settings;

import com.galravan.photon.im.messagebody.PhotonIMTextBody;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stub.api.ApiServer;
import stub.api.ApiStore;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhotonIMClientRelayTest {

    @Test
    public void textFromAReachesBOnce() throws Exception {
        String baseUrl = ApiServer.start();
        String[] a = newUser(baseUrl, "13700000001");
        String[] b = newUser(baseUrl, "13700000101");
        PhotonIMClient client = startClient();
        client.supportGroup();

        List<PhotonIMMessage> receivedByA = new CopyOnWriteArrayList<>();
        login(client, a, receivedByA);
        PhotonIMMessage message = new PhotonIMMessage();
        message.from = a[0];
        message.to = b[0];
        message.chatWith = b[0];
        message.chatType = 1;
        message.messageType = 2;
        PhotonIMTextBody text = new PhotonIMTextBody();
        text.content = "你好，B";
        message.body = text;
        CountDownLatch sent = new CountDownLatch(1);
        int[] sendResult = {Integer.MIN_VALUE};
        client.sendMessage(message, (errorCode, errorMsg, retTime) -> {
            sendResult[0] = errorCode;
            sent.countDown();
        });
        assertTrue("A's send got no answer", sent.await(10, TimeUnit.SECONDS));
        assertEquals(0, sendResult[0]);
        client.logout();

        List<PhotonIMMessage> receivedByB = new CopyOnWriteArrayList<>();
        login(client, b, receivedByB);
        long deadline = System.currentTimeMillis() + 10000;
        while (receivedByB.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(100);
        }
        Thread.sleep(1500); // a few more polls: the message must not come again
        assertEquals(1, receivedByB.size());
        PhotonIMMessage got = receivedByB.get(0);
        assertEquals(a[0], got.from);
        assertEquals(b[0], got.to);
        assertEquals(1, got.chatType);
        assertEquals("你好，B", ((PhotonIMTextBody) got.body).content);
        assertTrue(receivedByA.isEmpty());
        assertEquals("你好，B", PhotonIMDatabase.getInstance().findMessageContent(1, a[0], got.id));
        assertEquals(1, PhotonIMDatabase.getInstance().getSessionUnreadCount(1, a[0]));
        client.logout();
    }

    /** Logs in as IMHelper.loginIM does and waits for the auth result. */
    private static void login(PhotonIMClient client, String[] user, List<PhotonIMMessage> received) throws Exception {
        CountDownLatch authed = new CountDownLatch(1);
        client.setPhotonIMStateListener((state, ec, msg) -> {
            if (state == PhotonIMClient.IM_STATE_AUTH_SUCCESS) {
                authed.countDown();
            }
        });
        client.setPhotonIMMessageReceiver(new PhotonIMClient.PhotonIMMessageReceiver() {
            @Override
            public void onReceiveMessage(PhotonIMMessage message, String lt, long lv) {
                received.add(message);
            }
        });
        client.setDBMode(PhotonIMClient.DB_ASYNC);
        client.attachUserId(user[0]);
        client.login(user[0], user[1], new HashMap<>());
        assertTrue("IM login of " + user[0] + " failed", authed.await(10, TimeUnit.SECONDS));
    }

    /** A registered user with an API session, and its IM token from /im/token: {uid, imToken}. */
    private static String[] newUser(String baseUrl, String firstPhone) throws Exception {
        ApiStore store = ApiServer.store();
        long number = Long.parseLong(firstPhone);
        while (store.userByPhone(String.valueOf(number)) != null) {
            number++;
        }
        String[] reserved = store.beginRegistration(String.valueOf(number));
        ApiStore.User user = store.completeRegistration(reserved[0], reserved[1]);
        Request request = new Request.Builder().url(baseUrl + "/im/token")
                .header("Cookie", "_token=" + store.newSession(user) + ";_uid=" + user.uid)
                .post(new FormBody.Builder().add("uid", user.uid).build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
            assertEquals(0, answer.get("ec").getAsInt());
            JsonObject data = answer.getAsJsonObject("data");
            return new String[]{data.get("uid").getAsString(), data.get("token").getAsString()};
        }
    }

    @Test
    public void textSentBeforeAuthIsAnsweredOnce() throws Exception {
        String baseUrl = ApiServer.start();
        String[] a = newUser(baseUrl, "13700000201");
        String[] b = newUser(baseUrl, "13700000301");
        PhotonIMClient client = startClient();
        login(client, a, new CopyOnWriteArrayList<>());
        client.logout();
        for (long end = System.currentTimeMillis() + 10000; PhotonIMClient.isAuthSuccess(client) && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
        }

        // Sent with a timeout while A is logged out: it waits as pending and goes out after the next auth.
        PhotonIMMessage message = new PhotonIMMessage();
        message.from = a[0];
        message.to = b[0];
        message.chatType = 1;
        message.messageType = 2;
        PhotonIMTextBody text = new PhotonIMTextBody();
        text.content = "等你上线";
        message.body = text;
        List<Integer> results = new CopyOnWriteArrayList<>();
        client.sendMessage(message, 6000, (errorCode, errorMsg, retTime) -> results.add(errorCode));
        login(client, a, new CopyOnWriteArrayList<>());
        for (long end = System.currentTimeMillis() + 10000; results.isEmpty() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50); // the resend's answer
        }
        // Past the timeout (the send thread's clock is Robolectric's): the delivered message is not reported failed as well.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        Thread.sleep(1000);
        assertEquals(Collections.singletonList(0), results);
        client.logout();
    }

    private static PhotonIMClient startClient() {
        // The client starts only in the app's main process: give this one a pid and the package's name.
        Application app = RuntimeEnvironment.getApplication();
        ShadowProcess.setPid(4242);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 4242, null);
        Shadows.shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "d0c0ffee42"); // the device id auth sends
        PhotonIMClient client = PhotonIMClient.getInstance();
        client.init(app, "YOUR_APP_ID");
        return client;
    }
}
