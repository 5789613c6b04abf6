package com.pelrotia.moremo.biz.chat.presenter;

import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.galravan.photon.im.PhotonIMDatabase;
import com.galravan.photon.im.PhotonIMSession;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.talvetra.moremo.entity.ApiResponseEntity;
import com.talvetra.moremo.entity.ApiResponseNonDataWareEntity;
import com.pelrotia.moremo.biz.chat.contract.IMChatSessionListContract$Presenter;
import com.pelrotia.moremo.biz.chat.itemmodel.session.ChatSessionItemModel;
import com.pelrotia.moremo.biz.chat.itemmodel.session.GroupApplyEntryItemModel;
import com.pelrotia.moremo.biz.chat.repository.IMSessionRepository;
import com.pelrotia.moremo.biz.home.main.entity.HomeConfigEntity;
import com.pelrotia.moremo.biz.user.entity.UserEntity;

import app.base.mvp.loading.ApiObserver;
import app.chat.event.ChatEventInfo;
import app.home.config.HomeConfigManager;
import app.recycler.adapter.BaseItem;
import app.recycler.adapter.BaseViewHolder;
import app.recycler.adapter.ItemAdapter;
import app.recycler.adapter.event.ClickEventHook;
import app.user.profile.ProfileManager;
import app.util5.AsyncExecutor;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Presenter of the chat session list: pages sessions out of the IM database, newest first, keeps
 * the list in step with the database's session changes (IMHelper posts them, throttled), opens a
 * chat on a tap and offers deletion on a long press, clears a session's unread count, shows the
 * group-apply entry the app config carries and refreshes the online status of the users on screen.
 */
public class SessionListPresenterImpl extends IMChatSessionListContract$Presenter<IMSessionRepository> {

    public static final String TAG = "SessionListPresenterImpl";
    private static final int PAGE_SIZE = 20;
    /** PhotonIMSession.chatType of a single chat. */
    private static final int CHAT_TYPE_SINGLE = 1;
    /** The session list's tab index reported on resume. */
    private static final int SESSION_TAB_INDEX = 0;

    private final ItemAdapter sessionAdapter = new ItemAdapter();
    private final Observer<ChatEventInfo> sessionChangeObserver = info -> reloadLoadedSessions();
    private GroupApplyEntryItemModel groupApplyEntryItem;
    /** Sessions loaded so far; a change reloads as many. */
    private int loadedCount;
    private boolean loading;

    public SessionListPresenterImpl() {
        sessionAdapter.setOnItemClickListener(this::onItemClick);
        sessionAdapter.setOnItemLongClickListener(this::onItemLongClick);
        sessionAdapter.addEventHook(new ClickEventHook<ChatSessionItemModel.ViewHolder>(ChatSessionItemModel.ViewHolder.class) {
            @Override
            public View onBind(@NonNull ChatSessionItemModel.ViewHolder viewHolder) {
                return viewHolder.binding.imageUserAvatar;
            }

            @Override
            public void onClick(@NonNull View view, @NonNull ChatSessionItemModel.ViewHolder viewHolder, int position, @NonNull BaseItem<?> item) {
                onAvatarClick(item);
            }
        });
    }

    public ItemAdapter getSessionAdapter() {
        return sessionAdapter;
    }

    @Override
    public void onInit() {
        LiveEventBus.get(ChatEventInfo.EVENT_DATA_CHANGE, ChatEventInfo.class).observeForever(sessionChangeObserver);
    }

    @Override
    public void onDestroy() {
        LiveEventBus.get(ChatEventInfo.EVENT_DATA_CHANGE, ChatEventInfo.class).removeObserver(sessionChangeObserver);
        super.onDestroy();
    }

    private void onItemClick(View itemView, BaseViewHolder viewHolder, int position, BaseItem<?> model) {
        if (model instanceof ChatSessionItemModel && isViewValid()) {
            PhotonIMSession session = ((ChatSessionItemModel) model).getItemSession();
            mView.gotoChatPage(session.chatWith, session.chatType);
        }
    }

    private boolean onItemLongClick(View itemView, BaseViewHolder viewHolder, int position, BaseItem<?> model) {
        if (!(model instanceof ChatSessionItemModel) || !isViewValid()) {
            return false;
        }
        PhotonIMSession session = ((ChatSessionItemModel) model).getItemSession();
        mView.showDeleteSessionDialog(session.chatWith, session.chatType);
        return true;
    }

    private void onAvatarClick(BaseItem<?> item) {
        if (!(item instanceof ChatSessionItemModel) || !isViewValid()) {
            return;
        }
        PhotonIMSession session = ((ChatSessionItemModel) item).getItemSession();
        if (session.chatType == ChatSessionItemModel.CHAT_TYPE_GROUP) {
            mView.gotoGroupProfilePage(session.chatWith);
        } else {
            mView.gotoUserProfilePage(session.chatWith);
        }
    }

    /**
     * Loads the first page (more false) or the page after the last loaded session (more true).
     */
    @Override
    public void loadHistoryChatSession(boolean more) {
        if (loading) {
            return;
        }
        loading = true;
        String after = "";
        if (more) {
            List<BaseItem<?>> items = sessionAdapter.getDataList();
            for (int i = items.size() - 1; i >= 0; i--) {
                if (items.get(i) instanceof ChatSessionItemModel) {
                    after = String.valueOf(((ChatSessionItemModel) items.get(i)).getItemSession().orderId);
                    break;
                }
            }
        }
        String anchor = after;
        AsyncExecutor.asyncDo(() -> PhotonIMDatabase.getInstance().findSessionListPage(anchor, PAGE_SIZE),
                sessions -> onSessionsLoaded(sessions, more),
                error -> {
                    loading = false;
                    if (isViewValid()) {
                        mView.onLoadMoreFinish();
                    }
                });
    }

    private void onSessionsLoaded(List<PhotonIMSession> sessions, boolean more) {
        loading = false;
        List<BaseItem<?>> items = toItems(sessions);
        boolean hasMore = sessions.size() >= PAGE_SIZE;
        if (more) {
            sessionAdapter.addDataList(items, hasMore);
            loadedCount += sessions.size();
        } else {
            sessionAdapter.updateDataList(items, hasMore);
            loadedCount = sessions.size();
        }
        if (isViewValid()) {
            mView.onLoadMoreFinish();
        }
    }

    /** Reloads the sessions shown so far, so a new, changed or deleted session shows in place. */
    private void reloadLoadedSessions() {
        int count = Math.max(PAGE_SIZE, loadedCount);
        AsyncExecutor.asyncDo(() -> PhotonIMDatabase.getInstance().findSessionListPage("", count), sessions -> {
            loadedCount = sessions.size();
            sessionAdapter.updateDataList(toItems(sessions), sessions.size() >= count);
        });
    }

    private static List<BaseItem<?>> toItems(List<PhotonIMSession> sessions) {
        List<BaseItem<?>> items = new ArrayList<>(sessions.size());
        for (PhotonIMSession session : sessions) {
            items.add(new ChatSessionItemModel(session));
        }
        return items;
    }

    @Override
    public void freshHeader() {
        freshGroupApplyEntry();
        loadHistoryChatSession(false);
    }

    @Override
    public void ignoreSessionUnread(Integer position) {
        if (position == null || position < 0 || position >= sessionAdapter.getItemCount()) {
            return;
        }
        BaseItem<?> model = sessionAdapter.getModel(position);
        if (model instanceof ChatSessionItemModel) {
            PhotonIMSession session = ((ChatSessionItemModel) model).getItemSession();
            PhotonIMDatabase.getInstance().updateSessionUnreadCount(session.chatType, session.chatWith, 0);
        }
    }

    @Override
    public void addItemNewSession(String sessionId, int position) {
        if (findItem(sessionId) != null || !PhotonIMDatabase.getInstance().isSessionExist(CHAT_TYPE_SINGLE, sessionId)) {
            return;
        }
        PhotonIMSession session = PhotonIMDatabase.getInstance().findSession(CHAT_TYPE_SINGLE, sessionId);
        int index = Math.max(0, Math.min(position, sessionAdapter.getDataList().size()));
        sessionAdapter.addData(index, new ChatSessionItemModel(session));
        loadedCount++;
        if (isViewValid()) {
            mView.scrollToPosi(sessionAdapter.indexOfModel(sessionAdapter.getDataList().get(index)));
        }
    }

    @Override
    public void deleteSession(String sessionId) {
        ChatSessionItemModel item = findItem(sessionId);
        if (item == null) {
            return;
        }
        PhotonIMDatabase.getInstance().deleteSession(item.getItemSession().chatType, sessionId, false);
        sessionAdapter.removeData(item);
        loadedCount = Math.max(0, loadedCount - 1);
    }

    private ChatSessionItemModel findItem(String sessionId) {
        for (BaseItem<?> item : sessionAdapter.getDataList()) {
            if (item instanceof ChatSessionItemModel
                    && sessionId.equals(((ChatSessionItemModel) item).getItemSession().chatWith)) {
                return (ChatSessionItemModel) item;
            }
        }
        return null;
    }

    /** The list came to rest (scroll true): the users now on screen get their status refreshed. */
    @Override
    public void onSessionListScroll(boolean scroll) {
        if (scroll) {
            freshCurrViewUsersStatus();
        }
    }

    @Override
    public void onPageResume() {
        if (mRepository == null) {
            return;
        }
        subscribe(mRepository.sendOnlineSignal(), new ApiObserver<ApiResponseNonDataWareEntity>() {
            @Override
            public void onSuccess(ApiResponseNonDataWareEntity response) {
            }
        });
        String unread = String.valueOf(PhotonIMDatabase.getInstance().getTotalUnreadCount());
        subscribe(mRepository.reportSessionResume(unread, SESSION_TAB_INDEX), new ApiObserver<ApiResponseNonDataWareEntity>() {
            @Override
            public void onSuccess(ApiResponseNonDataWareEntity response) {
            }
        });
        freshCurrViewUsersStatus();
    }

    /**
     * No campaign banner header: nothing calls this, and the tree names no banner category for the
     * session list (AdsRepository.getAdBanners, which would feed ChatSessionCampaignBannerModel, has
     * no caller).
     */
    @Override
    public void refreshCampaignBanner() {
    }

    /**
     * Asks the server for the online status of the single-chat users on screen and copies it into
     * the cached users, then rebinds their rows.
     */
    @Override
    public void freshCurrViewUsersStatus() {
        if (!isViewValid() || mRepository == null) {
            return;
        }
        Pair<Integer, Integer> range = mView.getItemRangeOnWindow();
        if (range == null || range.first == null || range.second == null || range.first < 0) {
            return;
        }
        Set<String> userIds = new HashSet<>();
        for (int i = range.first; i <= range.second && i < sessionAdapter.getItemCount(); i++) {
            BaseItem<?> model = sessionAdapter.getModel(i);
            if (model instanceof ChatSessionItemModel
                    && ((ChatSessionItemModel) model).getItemSession().chatType == CHAT_TYPE_SINGLE) {
                userIds.add(((ChatSessionItemModel) model).getItemSession().chatWith);
            }
        }
        if (userIds.isEmpty()) {
            return;
        }
        subscribe(mRepository.batchRefreshUserStatus(userIds), new ApiObserver<ApiResponseEntity<Map<String, UserEntity>>>() {
            @Override
            public void onSuccess(ApiResponseEntity<Map<String, UserEntity>> response) {
                if (response == null || response.getData() == null) {
                    return;
                }
                for (Map.Entry<String, UserEntity> entry : response.getData().entrySet()) {
                    UserEntity cached = ProfileManager.of().getUser(entry.getKey());
                    if (cached == null || entry.getValue() == null) {
                        continue;
                    }
                    cached.setIsOnline(entry.getValue().getIsOnline());
                    cached.setDistance(entry.getValue().getDistance());
                    cached.setUpdateTimestamp(System.currentTimeMillis());
                    ChatSessionItemModel item = findItem(entry.getKey());
                    if (item != null) {
                        sessionAdapter.notifyModelChanged(item);
                    }
                }
            }
        });
    }

    /** Shows the config's group-apply entry above the sessions, or takes it away. */
    @Override
    public void freshGroupApplyEntry() {
        HomeConfigEntity config = HomeConfigManager.getInstance().getAppConfig();
        if (config == null || config.groupApplyEntry == null) {
            if (groupApplyEntryItem != null) {
                sessionAdapter.removeHeader(groupApplyEntryItem);
                groupApplyEntryItem = null;
            }
            return;
        }
        if (groupApplyEntryItem == null) {
            groupApplyEntryItem = new GroupApplyEntryItemModel(config.groupApplyEntry);
            sessionAdapter.addHeader(groupApplyEntryItem);
        } else {
            groupApplyEntryItem.entry = config.groupApplyEntry;
            sessionAdapter.notifyModelChanged(groupApplyEntryItem);
        }
    }
}
