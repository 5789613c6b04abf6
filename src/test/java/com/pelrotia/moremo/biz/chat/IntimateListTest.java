/*
 * The messages tab's intimate list (SessionHomeFragment's second page, SessionIntimateListFragment
 * with SessionIntimateListPresenterImpl): from the home screen's messages tab, A switches the tool
 * bar's tabs to the intimate page, which is empty and names the server's threshold; once B's
 * intimacy degree with A reaches it, a pull to refresh lists B; tapping B's say-hi button sends
 * the free call (/guard/sendFreeFake) and the row's button turns to chat.
 */
package com.pelrotia.moremo.biz.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.MomoTabLayout;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.home.main.view.HomeActivity;
import com.pelrotia.moremo.view.pulltorefresh.MomoPullRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.recycler.adapter.ItemAdapter;
import intimate.ui.item.SayHiItemModel;
import stub.api.ApiServer;
import stub.api.ApiStore;
import stub.api.RelationEndpoints;

@RunWith(RobolectricTestRunner.class)
public class IntimateListTest {

    @Test
    public void intimatePageListsTheIntimateAndSaysHi() throws Exception {
        ChatTestSupport.startApp();
        ApiStore.User a = ChatTestSupport.newUser("13720000001", "安安");
        ApiStore.User b = ChatTestSupport.newUser("13720000101", "贝贝");
        ChatTestSupport.signIn(a);

        Intent messagesTab = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra(HomeActivity.KEY_TAB_INDEX, HomeActivity.TAB_CHAT);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, messagesTab).setup().visible().get();
        View tabContent = home.findViewById(R.id.tabcontent);
        ChatTestSupport.waitFor("the messages tab", () -> tabContent.findViewById(R.id.tablayout_id) != null);
        MomoTabLayout tabs = tabContent.findViewById(R.id.tablayout_id);
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        assertEquals(2, strip.getChildCount());
        assertTrue(ChatTestSupport.shows(strip.getChildAt(1), "亲密"));
        RecyclerView intimates = tabContent.findViewById(R.id.recycler_view);
        String hint = "亲密度达到" + RelationEndpoints.THRESHOLD + "度可以成为彼此亲密的人";
        assertFalse(ChatTestSupport.shows(intimates, hint));

        strip.getChildAt(1).performClick();
        ChatTestSupport.waitFor("the empty intimate page", () -> ChatTestSupport.shows(intimates, hint));
        RelationEndpoints.setDegree(ApiServer.store(), a.uid, b.uid, RelationEndpoints.THRESHOLD + 5);
        ((MomoPullRefreshLayout) tabContent.findViewById(R.id.ptr_swipe_refresh_layout)).refreshListener.onRefresh(0);
        ChatTestSupport.waitFor("the intimate page to list B", () -> ChatTestSupport.shows(intimates, "贝贝"));
        SayHiItemModel row = (SayHiItemModel) ((ItemAdapter) intimates.getAdapter()).getDataList().get(0);
        assertEquals(b.uid, row.getUserInfo().getUserId());
        TextView sayHi = ((SayHiItemModel.SayHiItemViewHolder) intimates.findViewHolderForAdapterPosition(0)).getSayhiBtn();
        assertEquals("免费喊ta", sayHi.getText().toString());

        sayHi.performClick();
        ChatTestSupport.waitFor("the free call to go out", () -> RelationEndpoints.freeCallSent(ApiServer.store(), a.uid, b.uid));
        ChatTestSupport.waitFor("the row to turn to chat", () -> {
            RecyclerView.ViewHolder holder = intimates.findViewHolderForAdapterPosition(0);
            return holder != null && "聊天".equals(((SayHiItemModel.SayHiItemViewHolder) holder).getSayhiBtn().getText().toString());
        });
        assertEquals(1, row.getUserInfo().getSayhiStatus());
    }

    @Test
    public void aRefreshThatFindsNoIntimateEmptiesThePage() throws Exception {
        ChatTestSupport.startApp();
        ApiStore.User a = ChatTestSupport.newUser("13720000002", "阿安");
        ApiStore.User b = ChatTestSupport.newUser("13720000102", "宝宝");
        ChatTestSupport.signIn(a);
        RelationEndpoints.setDegree(ApiServer.store(), a.uid, b.uid, RelationEndpoints.THRESHOLD + 5);

        Intent messagesTab = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra(HomeActivity.KEY_TAB_INDEX, HomeActivity.TAB_CHAT);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, messagesTab).setup().visible().get();
        View tabContent = home.findViewById(R.id.tabcontent);
        ChatTestSupport.waitFor("the messages tab", () -> tabContent.findViewById(R.id.tablayout_id) != null);
        ((ViewGroup) ((MomoTabLayout) tabContent.findViewById(R.id.tablayout_id)).getChildAt(0)).getChildAt(1).performClick();
        RecyclerView intimates = tabContent.findViewById(R.id.recycler_view);
        ChatTestSupport.waitFor("the intimate page to list B", () -> ChatTestSupport.shows(intimates, "宝宝"));

        RelationEndpoints.setDegree(ApiServer.store(), a.uid, b.uid, RelationEndpoints.THRESHOLD - 5);
        ((MomoPullRefreshLayout) tabContent.findViewById(R.id.ptr_swipe_refresh_layout)).refreshListener.onRefresh(0);
        String hint = "亲密度达到" + RelationEndpoints.THRESHOLD + "度可以成为彼此亲密的人";
        ChatTestSupport.waitFor("the empty intimate page", () -> ChatTestSupport.shows(intimates, hint));
        assertFalse(ChatTestSupport.shows(intimates, "宝宝"));
    }
}
