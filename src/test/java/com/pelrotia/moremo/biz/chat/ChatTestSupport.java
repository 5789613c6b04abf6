/*
 * What the chat tests share: the app started as after the agreement (the API stand-in first, then
 * the SDK start the splash runs on consent, IM client included), users registered on the API
 * stand-in, and signing in and out through the app's own LoginManager and AccountManager, as a
 * user of the phone would; the IM client is one per process, so two users take turns on it.
 */
package com.pelrotia.moremo.biz.chat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.galravan.photon.im.PhotonIMClient;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.galravan.photon.im.PhotonIMDatabase;
import com.galravan.photon.im.PhotonIMSession;
import com.pelrotia.moremo.MoreMoApplicationLike;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.chat.view.BaseChatActivity;
import com.pelrotia.moremo.biz.chatroom.RoomTestSupport;
import com.pelrotia.moremo.biz.user.login.LoginManager;
import com.pelrotia.moremo.biz.user.login.bean.LoginResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowProcess;

import app.session.AppSession;
import stub.api.ApiServer;
import stub.api.ApiStore;

final class ChatTestSupport {

    private ChatTestSupport() {
    }

    /** The app after consent: API stand-in up, this the main process, the SDKs (IM among them) started. */
    static void startApp() throws Exception {
        ApiServer.start();
        Application app = RuntimeEnvironment.getApplication();
        ShadowProcess.setPid(4242);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(
                new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 4242, null)));
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "d0c0ffee42");
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        AppSession.getAppKVStore().put("REGIST_AGREEMENT_AGREED", "1");
        RoomTestSupport.forgetLastTap();
        // The downloader's service (a voice message is fetched as it comes in) binds as on a device.
        Intent download = new Intent(app, FileDownloadService.SeparateProcessService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(download, download.getComponent(),
                Robolectric.setupService(FileDownloadService.SeparateProcessService.class).onBind(download));
        // The crash monitor swaps ActivityThread's Instrumentation; Robolectric's is put back.
        Field field = Class.forName("android.app.ActivityThread").getDeclaredField("mInstrumentation");
        field.setAccessible(true);
        Object thread = Class.forName("android.app.ActivityThread").getMethod("currentActivityThread").invoke(null);
        Object robolectrics = field.get(thread);
        try {
            MoreMoApplicationLike.getInstance().initSDKAfterSecAgreement();
        } finally {
            field.set(thread, robolectrics);
        }
    }

    /** A registered user of the API stand-in with a nickname; the phone is the first free from firstPhone on. */
    static ApiStore.User newUser(String firstPhone, String nickname) throws Exception {
        ApiStore store = ApiServer.store();
        long number = Long.parseLong(firstPhone);
        while (store.userByPhone(String.valueOf(number)) != null) {
            number++;
        }
        String[] reserved = store.beginRegistration(String.valueOf(number));
        ApiStore.User user = store.completeRegistration(reserved[0], reserved[1]);
        synchronized (store) {
            user.profile.addProperty("uid", user.uid);
            user.profile.addProperty("nickname", nickname);
            user.profile.addProperty("sex", "F");
        }
        return user;
    }

    /** The user's profile names the family, as the family endpoints keep a member's groupInfo. */
    static ApiStore.User inFamily(ApiStore.User user, String gid) {
        JsonObject info = new JsonObject();
        info.addProperty("gid", gid);
        info.addProperty("name", "星光家族");
        synchronized (ApiServer.store()) {
            user.profile.add("groupInfo", info);
        }
        return user;
    }

    /** A family on the API stand-in (/group/create, then /group/join): the head and the members are in it; answers the gid. */
    static String family(ApiStore.User head, ApiStore.User... members) throws Exception {
        HttpURLConnection create = (HttpURLConnection) new URL(ApiServer.start() + "/group/create").openConnection();
        create.setDoOutput(true);
        create.setRequestProperty("Content-Type", "multipart/form-data; boundary=b0");
        create.setRequestProperty("Cookie", "_token=" + ApiServer.store().newSession(head) + ";_uid=" + head.uid);
        try (OutputStream out = create.getOutputStream()) {
            out.write(("--b0\r\nContent-Disposition: form-data; name=\"name\"\r\n\r\n星光家族\r\n--b0\r\n"
                    + "Content-Disposition: form-data; name=\"manifesto\"\r\n\r\n一起聊天\r\n--b0\r\n"
                    + "Content-Disposition: form-data; name=\"uploadPhotos\"; filename=\"f.png\"\r\nContent-Type: image/png\r\n\r\n"
                    + "png\r\n--b0--\r\n").getBytes(StandardCharsets.UTF_8));
        }
        String gid;
        try (InputStream in = create.getInputStream()) {
            gid = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get("data").getAsString();
        }
        for (ApiStore.User member : members) {
            RoomTestSupport.post(member, "/group/join", "gid", gid);
        }
        return gid;
    }

    /** Signs the user in as a code login ends (LoginManager.goHome: account, user info, IM) and waits for IM. */
    static void signIn(ApiStore.User user) throws Exception {
        waitFor("IM login of " + user.uid, beginSignIn(user));
    }

    /**
     * Starts the sign-in; the account is in at once, user info and IM follow as the main looper runs.
     * The condition holds once IM is logged in.
     */
    static BooleanSupplier beginSignIn(ApiStore.User user) {
        LoginResponse response = new LoginResponse();
        response.setUid(user.uid);
        response.setUserToken(ApiServer.store().newSession(user));
        boolean[] home = {false};
        new LoginManager(new Owner().getLifecycle(), null).goHome(response, () -> {
            home[0] = true;
            return kotlin.Unit.INSTANCE;
        });
        return () -> home[0] && PhotonIMClient.getInstance().currentIMLoginStatus();
    }

    /** Logs the current user out as Settings does; IM logs out with it. */
    static void signOut() throws Exception {
        String uid = AppSession.getAccountManager().getCurrentUserId();
        AppSession.getAccountManager().logout(uid);
        waitFor("IM logout", () -> !PhotonIMClient.getInstance().currentIMLoginStatus());
    }

    /** Runs the main looper (and lets the IM and HTTP threads work) until the condition holds. */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    /** Opens the chat screen with the user or group as AppNavigator.startChatActivity does. */
    static <T extends BaseChatActivity<?>> ActivityController<T> open(Class<T> screen, String chatWith) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra(BaseChatActivity.KEY_USER_INFO, chatWith);
        intent.putExtra(BaseChatActivity.KEY_DEFAULT_PANEL_INDEX, -1);
        return Robolectric.buildActivity(screen, intent).setup().visible();
    }

    /** Types the text in the chat screen, taps send and waits until the message has gone out. */
    static void sendText(BaseChatActivity<?> chat, String text) throws InterruptedException {
        ((EditText) chat.findViewById(R.id.et_chat_message)).setText(text);
        chat.findViewById(R.id.btn_chat_send_text).performClick();
        waitFor("the text to go out", () -> {
            PhotonIMSession session = PhotonIMDatabase.getInstance().findSession(chat.chatType(), chat.chatWith);
            return session != null && text.equals(session.lastMsgContent) && session.lastMsgStatus == 4;
        });
    }

    /** A small PNG picture in the app's cache, as the picture picker hands one over. */
    static File picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(24, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 120, 200));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** True when a view under root shows the text (a TextView whose text holds it). */
    static boolean shows(View root, String text) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static final class Owner implements LifecycleOwner {
        private final LifecycleRegistry registry = new LifecycleRegistry(this);

        Owner() {
            registry.setCurrentState(Lifecycle.State.RESUMED);
        }

        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }
}
