/*
 * Job 60, the fate recommendation: for a man, the home screen's recommendation shows the women the
 * server recommends today, all selected; a user taken out of the selection is not greeted, each
 * other one is, and the dialog closes; the last one still chosen cannot be unticked, her box stays ticked.
 * For a woman, the messages tab's entry bar shows the men the
 * server recommends today and tapping it opens the voice greeting to them; a recorded greeting
 * reaches each of them as a voice message from her (recorded by the recorder stand-in, as long as
 * it is held); once they are greeted the bar offers
 * the online signal, and once closed it stays closed that day.
 */
package com.pelrotia.moremo.biz.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.galravan.photon.im.PhotonIMClient;
import com.galravan.photon.im.message.ImPacket;
import com.galravan.photon.im.messagebody.PhotonIMAudioBody;
import com.galravan.photon.im.PhotonIMMessage;
import com.google.gson.JsonElement;
import com.pelrotia.moremo.biz.chatroom.RoomTestSupport;
import com.pelrotia.moremo.biz.home.fate.entity.FateRecommendEntity;
import com.pelrotia.moremo.biz.home.fate.model.FateRecommendModel;
import com.pelrotia.moremo.biz.home.fate.view.FateRecommendDialog;
import com.pelrotia.moremo.biz.home.fate.view.FateRecommendEnterBar;
import com.pelrotia.moremo.biz.home.fate.view.FateRecommendPop;
import com.pelrotia.moremo.biz.home.main.view.HomeActivity;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.fate.MomentConstants;
import stub.api.ApiServer;
import stub.api.ApiStore;
import stub.api.HomeEndpoints;

@RunWith(RobolectricTestRunner.class)
public class FateRecommendTest {

    @Test
    public void recommendedWomenAreGreeted() throws Exception {
        ApiServer.start();
        HomeTestSupport.account("F");
        HomeTestSupport.account("F");
        HomeTestSupport.account("M");
        ApiStore.User me = HomeTestSupport.signIn("M");
        HomeActivity home = HomeTestSupport.openHome(new Intent());

        home.showFateRecommendDialog();
        FateRecommendDialog dialog = HomeTestSupport.waitForDialog("the recommendation", FateRecommendDialog.class, null);
        List<String> shown = new ArrayList<>();
        for (FateRecommendEntity entity : dialog.getSelectedList()) {
            ApiStore.User user = ApiServer.store().userByUid(entity.getUserId());
            assertEquals("F", user.profile.get("sex").getAsString());
            shown.add(user.uid);
        }
        assertTrue(shown.size() >= 2);

        shadowOf(Looper.getMainLooper()).idle();
        dialog.rvFatePersonList.findViewHolderForAdapterPosition(0).itemView.performClick();
        List<String> greeted = new ArrayList<>(shown.subList(1, shown.size()));
        assertEquals(greeted.size(), dialog.getSelectedList().size());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the fast-click guard
        dialog.llFateRecommend.performClick();
        HomeTestSupport.waitFor("the greetings", () -> !dialog.isShowing());
        List<String> sent = new ArrayList<>();
        for (String[] greeting : HomeEndpoints.greetings(ApiServer.store())) {
            if (greeting[0].equals(me.uid)) {
                assertEquals(String.valueOf(MomentConstants.SOURCE_SAY_HI), greeting[2]);
                sent.add(greeting[1]);
            }
        }
        assertFalse(sent.contains(shown.get(0)));
        assertEquals(greeted.size(), sent.size());
        assertTrue(sent.containsAll(greeted));
    }

    @Test
    public void theLastChosenStaysTicked() throws Exception {
        ApiServer.start();
        HomeTestSupport.account("F");
        HomeTestSupport.account("F");
        HomeTestSupport.signIn("M");
        HomeTestSupport.openHome(new Intent()).showFateRecommendDialog();
        FateRecommendDialog dialog = HomeTestSupport.waitForDialog("the recommendation", FateRecommendDialog.class, null);
        int count = dialog.getSelectedList().size();
        for (int i = 0; i < count; i++) {
            HomeTestSupport.idle(200);
            ((FateRecommendModel.ViewHolder) dialog.rvFatePersonList.findViewHolderForAdapterPosition(i)).cbFate.performClick();
        }
        HomeTestSupport.idle(200);
        assertEquals(1, dialog.getSelectedList().size());
        assertTrue(((FateRecommendModel.ViewHolder) dialog.rvFatePersonList.findViewHolderForAdapterPosition(count - 1)).cbFate.isChecked());
    }

    @Test
    public void womansMessagesTabOffersTodaysMen() throws Exception {
        ApiServer.start();
        ApiStore.User man1 = HomeTestSupport.account("M");
        ApiStore.User man2 = HomeTestSupport.account("M");
        ApiStore.User me = HomeTestSupport.signIn("F");
        HomeActivity home = HomeTestSupport.openHome(new Intent().putExtra(HomeActivity.KEY_TAB_INDEX, HomeActivity.TAB_CHAT));

        FateRecommendEnterBar[] bar = new FateRecommendEnterBar[1];
        HomeTestSupport.waitFor("the fate entry bar", () -> {
            ViewGroup page = (ViewGroup) home.getSupportFragmentManager().findFragmentByTag("home_tab_" + HomeActivity.TAB_CHAT).getView();
            for (int i = 0; i < page.getChildCount(); i++) {
                if (page.getChildAt(i) instanceof FateRecommendEnterBar) {
                    bar[0] = (FateRecommendEnterBar) page.getChildAt(i);
                }
            }
            return bar[0] != null && bar[0].isShowing();
        });
        assertEquals(FateRecommendEnterBar.Status.USER, bar[0].getStatus());
        List<String> shown = new ArrayList<>();
        for (FateRecommendEntity entity : bar[0].adapter.data) {
            assertEquals("M", ApiServer.store().userByUid(entity.getUserId()).profile.get("sex").getAsString());
            shown.add(entity.getUserId());
        }
        assertTrue(shown.contains(man1.uid) && shown.contains(man2.uid));

        bar[0].binding.flashChatSessionEnterBarNormalContainer.performClick();
        FateRecommendPop pop = HomeTestSupport.waitForDialog("the voice greeting", FateRecommendPop.class, null);
        List<String> toGreet = new ArrayList<>();
        for (FateRecommendEntity entity : pop.getSelectedList()) {
            toGreet.add(entity.getUserId());
        }
        assertEquals(shown, toGreet);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        pop.audioRecordLayout.startRecording();
        Thread.sleep(2500); // held 2.5 s: the microphone records as long
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        pop.audioRecordLayout.finishRecording();
        HomeTestSupport.waitFor("the online signal entry", () -> bar[0].getStatus() == FateRecommendEnterBar.Status.IAM_ONLINE_SIGNAL
                && bar[0].isShowing());
        for (ApiStore.User man : new ApiStore.User[]{man1, man2}) {
            PhotonIMMessage greeting = null;
            for (JsonElement packet : RoomTestSupport.post(man, "/im/relay/poll", "uid", man.uid, "imToken",
                    ApiServer.store().imToken(man), "after", "0").getAsJsonObject("data").getAsJsonArray("packets")) {
                greeting = PhotonIMClient.getInstance().parsePacket(ImPacket.parseFrom(
                        Base64.getDecoder().decode(packet.getAsJsonObject().get("packet").getAsString())));
            }
            assertEquals(me.uid, greeting.from);
            PhotonIMAudioBody voice = (PhotonIMAudioBody) greeting.body;
            assertTrue(String.valueOf(voice.audioTime), voice.audioTime >= 2400); // as long as held at least
            assertEquals("OggS", new String(me.files.get(voice.url.substring(voice.url.lastIndexOf("/files/") + 7)), 0, 4, StandardCharsets.US_ASCII));
        }
        bar[0].binding.flashChatSessionEnterBarClose.performClick();
        HomeTestSupport.idle(1000);
        assertFalse(bar[0].isShowing()); // closed for today: it does not slide back in
    }

    @Test
    public void theEntryBarsRowSetUpAgainOverlapsItsMenOnce() {
        FateRecommendEnterBar bar = new FateRecommendEnterBar(Robolectric.buildActivity(Activity.class).setup().get());
        bar.setupRecycler(); // its row's adapter set a second time
        assertEquals(1, bar.binding.flashChatSessionEnterBarRv.getItemDecorationCount());
    }
}
