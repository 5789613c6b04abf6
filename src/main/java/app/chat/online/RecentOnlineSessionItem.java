/*
 * Session-list item that shows a horizontal strip of recently online users, parsed from the
 * session's last custom message. The constructor parses the user page, loads the ids already
 * clicked from that message's extra value, drops those users and creates the inner ItemAdapter.
 * bindData attaches an adapter and fills it from buildItems, or deletes the session when no users
 * remain. The user list, consumed ids and message id are static, so each new instance overwrites
 * what earlier ones set.
 */
package app.chat.online;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galravan.photon.im.PhotonIMDatabase;
import com.galravan.photon.im.PhotonIMSession;
import com.talvetra.moremo.entity.PageEntity;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.chat.entity.SessionRecentOnlineUserEntity;
import com.pelrotia.moremo.databinding.ItemChatSessionRecentOnlineBinding;
import com.pelrotia.moremo.statistics.StasticsUtils;
import com.pelrotia.moremo.statistics.entity.GIOParams;
import com.pelrotia.moremo.view.recyclerview.layoutmanager.LinearLayoutManagerWithSmoothScroller;

import app.gift.player.MessageUtils;
import app.list.item.EmptyContentItem;
import app.navigation.AppNavigator;
import app.navigation.action.ActionFactory;
import app.util3.StringUtils;
import app.util3.ResourceUtils;
import com.alibaba.fastjson.TypeReference;
import app.recycler.adapter.BaseItem;
import app.recycler.adapter.BaseViewHolder;
import app.recycler.adapter.ItemAdapter;
import app.recycler.adapter.ItemAdapter.ViewHolderCreator;
import app.statistics.constants.PageConstants;
import app.statistics.constants.TrackActionConstants;
import app.session.util.CollectionUtils;
import app.session.util.JsonUtils;
import app.session.util.ScreenUtils;
import stats.event.BaseEvent;
import stats.event.ClickEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 最近上线
 */
public class RecentOnlineSessionItem extends BaseSessionItem<RecentOnlineSessionItem.RecentOnlineViewHolder> {
    public static List<SessionRecentOnlineUserEntity> onlineUsers;
    /**
     * Persisted as JSON in the last message's extra under "extra_is_recent_online_consumed", so
     * clicked users stay hidden when the item is rebuilt.
     */
    public static Set<String> consumedUserIds; // 已经被消费的用户id
    public ItemAdapter adapter;
    public EmptyContentItem emptyViewModel;
    public static String lastMsgId;

    public RecentOnlineSessionItem(PhotonIMSession session) {
        super(session);
        // markConsumed uses this id to write the consumed set back onto the same message.
        lastMsgId = session.lastMsgId;
        PageEntity<SessionRecentOnlineUserEntity> pageEntity = JsonUtils.fromJson(MessageUtils.parseCustomMessageContent(lastMessage), new TypeReference<PageEntity<SessionRecentOnlineUserEntity>>() {
        }.getType());
        // A null page or an empty list becomes a new empty ArrayList, so later code never sees
        // null here.
        onlineUsers = (pageEntity == null || CollectionUtils.isEmpty(pageEntity.getList()))
                ? new ArrayList<>() : pageEntity.getList();
        consumedUserIds = JsonUtils.fromJson(PhotonIMDatabase.getInstance().getMessageExtraValue(session.chatType, session.chatWith, session.lastMsgId, "extra_is_recent_online_consumed"),
                new TypeReference<Set<String>>() {
                }.getType());
        // A missing or unparsed extra yields an empty set, so markConsumed can always add to it.
        consumedUserIds = (consumedUserIds == null) ? new HashSet<>(3) : consumedUserIds;
        // Users are filtered before the adapter exists, so buildItems only ever sees users that
        // have not been consumed.
        filterConsumedUsers();
        initAdapter();
    }

    /**
     * Only SessionRecentOnlineUserItem clicks are handled, and only when the user has a profile. A
     * non-empty goto runs that action; otherwise a single chat with the user id opens. The user is
     * marked consumed after navigation starts.
     */
    private void handleItemClick(View view, BaseViewHolder holder, int position, BaseItem item) {
        if (item instanceof SessionRecentOnlineUserItem) {
            SessionRecentOnlineUserEntity userInfo = ((SessionRecentOnlineUserItem) item).getUserInfo();
            if (userInfo == null || userInfo.getUserProfile() == null) {
                return;
            }

            // The absolute adapter position is tracked rather than the position argument.
            trackClick(userInfo, holder.getAbsoluteAdapterPosition());

            if (userInfo.getExtraInfo() != null && !StringUtils.isEmpty(userInfo.getExtraInfo().getGoto())) {
                ActionFactory.action(userInfo.getExtraInfo().getGoto(), view.getContext()).execute();
            } else {
                AppNavigator.startSingleChatActivity(view.getContext(), userInfo.getUserProfile().getUserId(), -1, "10");
            }
            markConsumed(userInfo, item);
        }
    }

    /**
     * Removes entries in place through the iterator, which avoids a
     * ConcurrentModificationException. Users without a profile are kept. Example: users A, B and C
     * with consumed {B} leave A and C.
     */
    public final void filterConsumedUsers() {
        if (CollectionUtils.isEmpty(onlineUsers) || CollectionUtils.isEmpty(consumedUserIds)) {
            return;
        }
        Iterator<SessionRecentOnlineUserEntity> iterator = onlineUsers.iterator();
        while (iterator.hasNext()) {
            SessionRecentOnlineUserEntity item = iterator.next();
            if (item.getUserProfile() != null) {
                if (consumedUserIds.contains(item.getUserProfile().getUserId())) {
                    iterator.remove();
                }
            }
        }
    }

    public final void initAdapter() {
        // The guard makes repeated calls from the constructor and bindData create only one
        // adapter.
        if (adapter != null) {
            return;
        }
        adapter = new ItemAdapter();
        // 无个数据 的 情况
        emptyViewModel = new EmptyContentItem(ResourceUtils.getString(R.string.common_empty_list));
        emptyViewModel.setHeight(ScreenUtils.getPixels(80));
        emptyViewModel.setTitleSize(12);
        emptyViewModel.setTitleMarginTop(ScreenUtils.getPixels(20));
        emptyViewModel.setTitleTextColor(ResourceUtils.getColor(R.color.common_text_A5));
        adapter.setEmptyViewModel(emptyViewModel);
        adapter.setOnItemClickListener((view, holder, position, item) -> handleItemClick(view, holder, position, item));
    }

    @NonNull
    @Override
    public ViewHolderCreator<RecentOnlineViewHolder> getViewHolderCreator() {
        // JDK 1.8的方法引用写法
        return RecentOnlineViewHolder::new;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_chat_session_recent_online;
    }

    /**
     * Adds the id and filters again. If users remain, the clicked inner item is removed and the
     * consumed set is saved on the message. If the list is now empty, the whole session is deleted
     * instead and the set is not saved. Example: with two users, the first click saves the set and
     * the second deletes the session.
     */
    public final void markConsumed(SessionRecentOnlineUserEntity item, BaseItem baseItem) {
        if (item != null && item.getUserProfile() != null) {
            consumedUserIds.add(item.getUserProfile().getUserId());
            filterConsumedUsers();
            if (!CollectionUtils.isEmpty(onlineUsers)) {
                adapter.removeData(baseItem);
                PhotonIMDatabase.getInstance().setMessageExtraValue(itemSession.chatType, itemSession.chatWith, lastMsgId, "extra_is_recent_online_consumed", JsonUtils.toJson(consumedUserIds));
            } else {
                PhotonIMDatabase.getInstance().deleteSession(itemSession.chatType, itemSession.chatWith, true);
            }
        }
    }

    public final Collection<BaseItem<?>> buildItems() {
        // Each call creates new SessionRecentOnlineUserItem objects, one per remaining user. The
        // capacity of 6 is only an initial size.
        List<BaseItem<?>> items = new ArrayList<>(6);
        if (!CollectionUtils.isEmpty(onlineUsers)) {
            for (SessionRecentOnlineUserEntity entity : onlineUsers) {
                items.add(new SessionRecentOnlineUserItem(entity));
            }
        }
        return items;
    }

    public static class RecentOnlineViewHolder extends BaseViewHolder {
        public ItemChatSessionRecentOnlineBinding binding;

        public RecentOnlineViewHolder(View itemView) {
            super(itemView);
            binding = ItemChatSessionRecentOnlineBinding.bind(itemView);
            // With no item animator, removals and updates in the strip appear without animation.
            binding.rvUser.setItemAnimator(null);
            binding.rvUser.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(binding.rvUser.getContext(), RecyclerView.HORIZONTAL, false));
        }

    }

    @Override
    public void bindData(@NonNull RecentOnlineViewHolder viewHolder) {
        ItemAdapter adapterInViewHolder;
        // A recycled row that already holds an ItemAdapter keeps it. The data come from the shared
        // static list either way.
        if (viewHolder.binding.rvUser.getAdapter() != null && viewHolder.binding.rvUser.getAdapter() instanceof ItemAdapter) {
            adapterInViewHolder = (ItemAdapter) viewHolder.binding.rvUser.getAdapter();
        } else {
            initAdapter();
            adapterInViewHolder = adapter;
            viewHolder.binding.rvUser.setAdapter(adapterInViewHolder);
        }
        if (!CollectionUtils.isEmpty(onlineUsers)) {
            adapterInViewHolder.updateDataList(buildItems());
            adapterInViewHolder.checkEmptyView();
        } else {
            // When no users remain, the session is deleted from the database and the row is left
            // unchanged.
            PhotonIMDatabase.getInstance().deleteSession(itemSession.chatType, itemSession.chatWith, true);
        }
    }

    /**
     * Sends the same index, reason and remote_id to both trackers, with each value passed through
     * ResourceUtils.checkValue. A null item sends nothing.
     */
    public final void trackClick(SessionRecentOnlineUserEntity item, int position) {
        if (item == null) {
            return;
        }
        GIOParams params = new GIOParams()
                .put("index", String.valueOf(position));
        BaseEvent clickEvent = ClickEvent.create().page(PageConstants.SESSION_LIST)
                .action(TrackActionConstants.USER_CLICK)
                .putExtra("index", String.valueOf(position));
        if (item.getExtraInfo() != null) {
            params.put("reason", ResourceUtils.checkValue(item.getExtraInfo().getSubTitle()));
            clickEvent.putExtra("reason", ResourceUtils.checkValue(item.getExtraInfo().getSubTitle()));
        }
        if (item.getUserProfile() != null) {
            params.put("remote_id", ResourceUtils.checkValue(item.getUserProfile().getUserId()));
            clickEvent.putExtra("remote_id", ResourceUtils.checkValue(item.getUserProfile().getUserId()));
        }
        StasticsUtils.track("online_user_click", params);
        clickEvent.submit();
    }
}
