/*
 * Drives a nearby-users list: it reads a filter from SameCityUtils, sends it to the repository as
 * a map, turns each SameCityData in the reply into a SameCityItem inside one shared ItemGroup, and
 * hands that group to the adapter the view holds. Refresh replaces the group's children and
 * loadMore appends to them. Both first cancel any pending list request, so a late reply from an
 * older request cannot overwrite newer rows. One AudioPlayer instance plays one user's voice clip
 * at a time; currPlayingModel and currPlayingUserId track which row shows the playing state. Bus
 * events drop a blocked user's row and refresh the navigation bar, and an optional header shows
 * public messages.
 */
package com.pelrotia.moremo.biz.nearby.presenter;

import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.talvetra.moremo.entity.ApiResponseNonDataWareEntity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.chat.entity.SameCityPublicMsgBean;
import com.pelrotia.moremo.biz.chat.helper.SameCityPublicMsgHelper;
import com.pelrotia.moremo.biz.chatroom.controller.ChatRoomController;
import com.pelrotia.moremo.biz.home.fate.view.FateRecommendDialog;
import com.pelrotia.moremo.biz.home.main.view.LocationRequestFragment;
import com.pelrotia.moremo.biz.nearby.bean.SameCityData;
import com.pelrotia.moremo.biz.nearby.bean.SameCityParamFilter;
import com.pelrotia.moremo.biz.nearby.bean.SameCityResultData;
import com.pelrotia.moremo.biz.nearby.contract.SameCityContract$Presenter;
import com.pelrotia.moremo.biz.nearby.repository.SameCityRepositroy;
import com.pelrotia.moremo.statistics.StasticsUtils;
import com.pelrotia.moremo.statistics.entity.GIOParams;

import com.alibaba.fastjson.TypeReference;
import app.recycler.adapter.BaseItem;
import app.recycler.adapter.ItemGroup;
import app.recycler.adapter.ItemAdapter;
import app.recycler.adapter.event.ClickEventHook;
import stats.event.ClickEvent;
import app.util3.StringUtils;
import toast.ToastUtils;
import app.statistics.constants.ActionConstants;
import app.statistics.constants.PageConstants;
import app.session.AppSession;
import app.ui.base.BaseActivity;
import app.base.mvp.loading.ApiObserver;
import app.session.util.CollectionUtils;
import app.util2.AppUtils;
import audio.AudioPlayer;
import app.samecity.SameCityUtils;
import app.samecity.StrikeUpManager;
import i.z.a.c.o.samecity.item.EmptyViewItem;
import i.z.a.c.o.samecity.item.LoadMoreItem;
import i.z.a.c.o.samecity.item.SameCityItem;
import i.z.a.c.o.samecity.item.SameCityPublicMsgDelegate;
import app.main.core.common.click.ClickUtils;
import app.navigation.AppNavigator;
import app.util3.JsonUtil;
import app.util3.ResourceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class SameCityPresenter extends SameCityContract$Presenter<SameCityRepositroy> {

  /**
   * Kept so unsubscribeList can cancel an unfinished refresh before another refresh or load-more
   * starts; loadMoreDisposer is kept for the same reason.
   */
  private ApiObserver<ApiResponseEntity<SameCityResultData>> refreshDisposer;
  private ApiObserver<ApiResponseEntity<SameCityResultData>> loadMoreDisposer;
  /**
   * Holds every list row. Each update passes the adapter a one-element list holding this same
   * group, so refresh and load-more change its children in place.
   */
  private ItemGroup sameCityListModels;
  private ItemAdapter adapter;

  private static final String CLICK_FROM = "same_city";

  /**
   * The initialiser is replaced in initAdapter. Later code runs only once the adapter exists, so
   * the replacement is the instance the adapter shows.
   */
  private EmptyViewItem emptyView = new EmptyViewItem();
  private SameCityParamFilter requestData;
  private StrikeUpManager strikeupManager;

  /**
   * Row index in sameCityListModels set by the last accepted row click. It starts at 0, so a block
   * event before any click is checked against the first row.
   */
  private int curClickedPosition = 0;
  private AudioPlayer audioPlayer;
  /**
   * The row whose play, loading and stop views are driven by the player callbacks. stopAudioPlayer
   * clears it together with currPlayingUserId.
   */
  private SameCityItem currPlayingModel;
  public String currPlayingUserId;
  private FateRecommendDialog fateRecommendDialog;

  @Override
  public void onInit() {
    // Built before the adapter so that replies always have a group to fill.
    sameCityListModels = new ItemGroup(null, null, null);

    initRequestData();
    // initEvent adds a click hook to the adapter, so initAdapter must run first or the hook would
    // be added to a null adapter.
    initAdapter();
    initEvent();
  }

  @Override
  public AudioPlayer getAudioPlayer() {
    return audioPlayer;
  }

  @Override
  public void onPause() {
    stopAudioPlayer();
  }

  public void initRequestData() {
    // Fills the filter only when it is empty, so a filter already set through updateRequestData is
    // kept.
    if (requestData == null) {
      requestData = SameCityUtils.getFilterParam();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    stopAudioPlayer();
    if (audioPlayer != null) {
      audioPlayer.release();
    }
    if (fateRecommendDialog != null) {
      fateRecommendDialog.onDestroy();
    }
  }

  private void initAdapter() {
    // Repeat calls keep the first adapter and its empty view.
    if (adapter != null) {
      return;
    }
    adapter = new ItemAdapter();

    emptyView = new EmptyViewItem();
    // The empty view is linked to the fragment only when the view is a Fragment and still valid.
    if (isViewValid() && mView instanceof Fragment) {
      emptyView.setFragment((LocationRequestFragment) mView);
    }
    adapter.setEmptyViewModel(emptyView);
    adapter.setLoadMoreModel(new LoadMoreItem());
    mView.setAdapter(adapter);
  }

  private void initEvent() {
    // One hook serves two targets, the whole row and its audio-play button, and onClick tells them
    // apart by comparing the clicked view.
    adapter.addEventHook(
        new ClickEventHook<SameCityItem.SameCityViewHolder>(
            SameCityItem.SameCityViewHolder.class) {

          @Override
          public List<? extends View> onBindMany(@NonNull SameCityItem.SameCityViewHolder holder) {
            return Arrays.asList(holder.itemView, holder.binding.tvSameCityItemAudioPlay);
          }

          @Override
          public void onClick(
              @NonNull View v,
              @NonNull SameCityItem.SameCityViewHolder holder,
              int pos,
              @NonNull BaseItem baseItem) {
            if (v == holder.itemView) {
              if (baseItem instanceof SameCityItem) {
                final SameCityItem item = ((SameCityItem) baseItem);
                SameCityData data = item.getData();

                if (data == null) {
                  return;
                }

                // A click that isFastClick reports as too fast does nothing: no navigation, no
                // position update and no analytics.
                if (!ClickUtils.isFastClick()) {
                  curClickedPosition = pos; // 记录点击位置，如果用户在个人页点了屏蔽，用于更新列表
                  String tag = "";

                  boolean isInChatRoom = item.isInChatRoom();
                  // A user in a chat room opens that room; otherwise the click opens the user's
                  // profile.
                  if (isInChatRoom) {
                    ChatRoomController.Companion.getInstance()
                        .joinChatRoom(
                            ((BaseActivity) mView.getContext()),
                            data.getRoomId(),
                            CLICK_FROM);
                  } else {
                    AppNavigator.startProfileActivity(mView.getContext(), data.getUserId());
                  }

                  // The label is the type of the user's first tag only, or the empty string when
                  // there are no tags. For tags [A, B] the label is A's type.
                  if (!CollectionUtils.isEmpty(data.getUserTags())) {
                    tag = tag + data.getUserTags().get(0).getType();
                  }

                  // The click event and the tracked event carry the same three values. cell_type
                  // is "chatroom" for a room user and "talk" for any other user.
                  ClickEvent.create()
                      .page(PageConstants.SAME_CITY)
                      .action(ActionConstants.CELL_CLICK)
                      .putExtra("remote_id", data.getUserId())
                      .putExtra(
                          "cell_type",
                          isInChatRoom ? "chatroom" : "talk")
                      .putExtra("label", tag)
                      .submit();

                  StasticsUtils.track(
                      "fate_cell_click",
                      new GIOParams()
                          .put("remote_id", data.getUserId())
                          .put(
                              "cell_type",
                              isInChatRoom ? "chatroom" : "talk")
                          .put("label", tag));
                }
              }
            } else if (v == holder.binding.tvSameCityItemAudioPlay) {
              // This branch casts the item without a check, so the audio button must only belong
              // to SameCityItem rows.
              changeAudioPlayStatus((SameCityItem) baseItem);
            }
          }
        });

    // Start, stop and download callbacks only update the row view. Finish and error go through
    // stopAudioPlayer, which also clears the current row and user id, so the next tap on that row
    // starts playback again.
    audioPlayer = AudioPlayer.getInstance();
    audioPlayer.setOnPlayerCallback(
        new AudioPlayer.PlayerCallback() {
          @Override
          public void onStart() {
            if (currPlayingModel != null) {
              currPlayingModel.startPlayingView();
            }
          }

          @Override
          public void onStop() {
            if (currPlayingModel != null) {
              currPlayingModel.stopPlayingView();
            }
          }

          @Override
          public void onFinish() {
            stopAudioPlayer();
          }

          @Override
          public void onError() {
            stopAudioPlayer();
          }

          @Override
          public void onDownLoadingStart() {
            if (currPlayingModel != null) {
              currPlayingModel.startLoadingPlayingView();
            }
          }
        });
    // Both subscriptions use this presenter as the lifecycle owner, so delivery follows the
    // presenter's lifecycle.
    LiveEventBus.get("PROFILE_BLOCK_PEOPLE", Pair.class)
        .observe(this, pair -> removeBlockedUser(pair));

    LiveEventBus.get("EVENT_CAMPAIGN_REFRESHED")
        .observe(this, event -> onCampaignRefreshed(event));
  }

  private void removeBlockedUser(Pair pair) {
    // curClickedPosition is an index into sameCityListModels, so this event only acts on the row
    // opened last; if the list was refreshed or reordered since that click, the index may point at
    // another user, and an index past the end is ignored.
    if (curClickedPosition < 0
        || curClickedPosition >= sameCityListModels.getChildModels().size()) {
      return;
    }
    // The cast assumes every child of the group is a SameCityItem, which trans guarantees for rows
    // it builds.
    SameCityItem currentItem = (SameCityItem) sameCityListModels.getChildModels().get(curClickedPosition);
    // The row is removed only when the event names the same user id as that row and its second
    // value is 4. For example, ("u1", 4) removes the row only if that row's user is "u1".
    if (pair != null && TextUtils.equals((CharSequence) pair.first, currentItem.getData().getUserId())
        && (Integer) pair.second == 4) {

      // The adapter's first data entry is the group last passed to updateDataList, which is
      // sameCityListModels. The change is then pushed again and the rows from index 0 to the new
      // size are redrawn.
      ItemGroup itemGroup = (ItemGroup) adapter.getDataList().get(0);
      itemGroup.getChildModels().remove(curClickedPosition);
      adapter.updateDataList(Collections.singletonList(itemGroup));
      adapter.notifyItemRangeChanged(0, itemGroup.getChildModels().size());
    }
  }

  private void onCampaignRefreshed(Object event) {
    // The event's content is ignored; only a valid view is asked to redraw its right navigation
    // item.
    if (isViewValid()) {
      mView.refreshNaviRight();
    }
  }

  private void changeAudioPlayStatus(SameCityItem item) {
    // Rows without voice info or with an empty voice URL ignore the tap.
    if (item != null
        && item.getData() != null
        && item.getData().getVoiceInfo() != null
        && StringUtils.isNotEmpty(item.getData().getVoiceInfo().getVoiceUrl())) {
      // Read before stopAudioPlayer, which nulls this field.
      String currUserId = currPlayingUserId;
      // 判断是否在播放
      boolean isPlaying = audioPlayer.isPlaying();
      stopAudioPlayer();
      // 如果是同一个人且正在播放，只停止播放
      if (TextUtils.equals(item.getData().getUserId(), currUserId) && isPlaying) {
        return;
      }

      currPlayingUserId = item.getData().getUserId();
      currPlayingModel = item;
      if (audioPlayer != null) {
        audioPlayer.play(item.getData().getVoiceInfo().getVoiceUrl());
      }
    }
  }

  public void updateRequestData(SameCityParamFilter requestData) {
    if (requestData != null) {
      this.requestData = requestData;
    }
  }

  public void stopAudioPlayer() {
    // The player is stopped only while it plays, but the row view and user id are reset on every
    // call, so repeated calls are harmless.
    if (audioPlayer != null && audioPlayer.isPlaying()) {
      audioPlayer.stop();
    }
    if (currPlayingModel != null) {
      currPlayingModel.stopPlayingView();
      currPlayingModel = null;
    }
    currPlayingUserId = null;
  }

  @Override
  public void requestRefresh(boolean canShowFate, boolean isPreChooseMatch) {
    // No request is made until onInit has created the adapter and the filter exists.
    if (mView == null || adapter == null || requestData == null) {
      return;
    }

    Map<String, Object> requestDataMap =
        JsonUtil.convertObjectStrToMap(requestData);
    // When the filter cannot be turned into a map, nothing is cancelled and no refreshing view is
    // shown.
    if (requestDataMap == null) {
      return;
    }
    unsubscribeList();

    // Playback is stopped because a refresh replaces the rows that could hold the playing view.
    stopAudioPlayer();
    mView.showRefreshingView();

    refreshDisposer =
        new ApiObserver<ApiResponseEntity<SameCityResultData>>(null) {

          @Override
          public void onCache(ApiResponseEntity<SameCityResultData> cacheValue) {
            // A cached reply fills the list only while the adapter has no data, so it never
            // replaces rows already on screen.
            if (CollectionUtils.isEmpty(adapter.getDataList())) {
              onSuccess(cacheValue);
            }
          }

          @Override
          public void onFinish() {
            if (mView == null) {
              return;
            }
            // Resets the empty view to its plain state: no image (-1), no hint and no location
            // button. Any earlier failure or no-location message is cleared.
            emptyView.setImageResource(-1);
            emptyView.setHint(null);
            emptyView.setLocalButtonShow(false);
            adapter.notifyModelChanged(emptyView);
            adapter.checkEmptyView();
            mView.completeRefresh();
          }

          @Override
          public void onSuccess(ApiResponseEntity<SameCityResultData> entity) {
            SameCityResultData resultData = entity.getData();
            if (mView == null || resultData == null || resultData.list == null) {
              ToastUtils.show("你的手速好像太快了");
              return;
            }
            adapter.setHasMore(resultData.hasRemain());
            // A non-empty reply replaces the rows. An empty reply clears them only when
            // isPreChooseMatch is set, which lets the empty view appear; otherwise the old rows
            // stay and a toast is shown.
            if (resultData.list.size() > 0 || isPreChooseMatch) {
              sameCityListModels.getChildModels().clear();
              sameCityListModels.getChildModels().addAll(trans(resultData));
              adapter.updateDataList(Collections.singletonList(sameCityListModels));
            } else {
              ToastUtils.show("你的手速好像太快了");
            }

            mView.scrollToTop();
            adapter.checkEmptyView();
            saveLastLoadDataTime();
            // The recommendation dialog is requested only when the caller allows it, the
            // "fateTime" flag is not marked today, and the current user exists and is male.
            if (canShowFate
                && !AppUtils.isTodayBizFlagMarked("fateTime")
                && AppSession.getAccountManager().getCurrentUser() != null
                && AppSession.getAccountManager().getCurrentUser().isMale()) {
              if (mView != null && mView.getContext() != null) {
                // The dialog is created once and reused. If it is already showing, no second load
                // starts.
                if (fateRecommendDialog == null) {
                  fateRecommendDialog = new FateRecommendDialog(mView.getContext());
                  fateRecommendDialog.setShowLoading(false);
                } else if (fateRecommendDialog.isShowing()) {
                  return;
                }
                fateRecommendDialog.load(false);
              }
            }
          }

          @Override
          public void onError(Throwable throwable) {
            if (mView == null) {
              return;
            }
            super.onError(throwable);
            // After a failure the empty view shows the failure image and a pull-to-retry hint
            // instead of the plain state.
            emptyView.setImageResource(R.mipmap.ic_load_fail);
            emptyView.setHint("加载失败，下拉重试");
            adapter.notifyModelChanged(emptyView);
            adapter.checkEmptyView();
            mView.completeRefresh();
          }
        };
    // Every refresh uses the same cache key whatever the filter is, so onCache may offer rows
    // fetched with an earlier filter.
    refreshDisposer.setCache(
        new TypeReference<ApiResponseEntity<SameCityResultData>>() {}.getType(),
        "key_api_cache_home_recommend_list");

    subscribe(mRepository.getSameCityList(requestDataMap), refreshDisposer);
  }

  @Override
  public void uploadLocationForFake(double longitude, double latitude) {
    // The upload reply is ignored; the list is not refreshed here.
    subscribe(
        mRepository.uploadLocationByLocationSuccess(longitude, latitude),
        new ApiObserver<ApiResponseNonDataWareEntity>(null) {

          @Override
          public void onSuccess(ApiResponseNonDataWareEntity entity) {}
        });
  }

  @Override
  public void loadDataLocationFailed(int status) {
    if (adapter == null) {
      return;
    }

    // Shows the empty image with the location button. Status 1 uses the permission rationale text;
    // any other status uses the no-location text.
    emptyView.setImageResource(R.drawable.ic_load_empty);
    emptyView.setLocalButtonShow(true);
    String noLocString = ResourceUtils.getString(R.string.permission_rationale_same_city);
    if (status != 1) {
      noLocString = ResourceUtils.getString(R.string.same_city_list_no_loc);
    }
    emptyView.setHint(noLocString);
    adapter.notifyModelChanged(emptyView);
    adapter.checkEmptyView();
  }

  public void updateRequestPos(double longitude, double latitude) {

    if (requestData == null) {
      return;
    }
    // The new coordinates go into the shared filter and are sent with the next refresh or
    // load-more; they are ignored until a filter exists.
    requestData.lng = longitude;
    requestData.lat = latitude;
  }

  @Override
  public void loadMore() {
    if (mView == null || adapter == null || requestData == null) {
      return;
    }

    // Both pending requests are cancelled, so a running refresh is dropped in favour of this page.
    unsubscribeList();
    mView.showLoadMoreStart();

    Map<String, Object> data = JsonUtil.convertObjectStrToMap(requestData);
    if (data == null) {
      return;
    }

    loadMoreDisposer =
        new ApiObserver<ApiResponseEntity<SameCityResultData>>(null) {

          @Override
          public void onSuccess(ApiResponseEntity<SameCityResultData> entity) {

            SameCityResultData resultData = entity.getData();
            if (resultData != null && resultData.list != null) {
              // hasMore is updated from every reply with a list, even an empty one, which lets the
              // adapter stop asking for further pages.
              adapter.setHasMore(resultData.hasRemain());
              if (resultData.list.size() > 0) {
                // New rows are appended after the existing ones, so positions of rows already
                // shown do not change.
                sameCityListModels.getChildModels().addAll(trans(resultData));
                adapter.updateDataList(Collections.singletonList(sameCityListModels));
              } else {
                ToastUtils.show("你的手速好像太快了");
              }
              // The load time is saved for both empty and non-empty pages, but not when the reply
              // has no list.
              saveLastLoadDataTime();
            } else {
              ToastUtils.show("你的手速好像太快了");
            }
          }

          @Override
          public void onFinish() {
            if (mView == null) {
              return;
            }
            emptyView.setImageResource(-1);
            emptyView.setHint(null);
            emptyView.setLocalButtonShow(false);
            adapter.notifyModelChanged(emptyView);
            adapter.checkEmptyView();
            mView.completeLoadMore();
          }

          @Override
          public void onError(Throwable throwable) {
            if (mView == null) {
              return;
            }
            super.onError(throwable);
            emptyView.setImageResource(R.mipmap.ic_load_fail);
            emptyView.setHint("加载失败，下拉重试");
            adapter.notifyModelChanged(emptyView);
            adapter.checkEmptyView();
            mView.loadMoreFailed();
          }
        };

    subscribe(mRepository.getSameCityList(data), loadMoreDisposer);
  }

  private void saveLastLoadDataTime() {
    // Stores the wall-clock time in milliseconds in the current user's key-value store.
    AppSession.getCurrentUserKVStore().put("key_last_load_data_time", System.currentTimeMillis());
  }

  private List<BaseItem<?>> trans(@NonNull SameCityResultData sameCityResultData) {
    // The copy is typed as Object so each entry can be checked. Entries that are not SameCityData
    // are skipped; for example, three entries with two SameCityData give two rows.
    List<Object> dataList = new ArrayList<>(sameCityResultData.list);
    List<BaseItem<?>> resultModelList = new ArrayList<>(dataList.size());

    for (Object obj : dataList) {
      if (obj instanceof SameCityData) {
        SameCityData item = ((SameCityData) obj);
        // Each row gets this presenter, which lets the row reach shared state such as the audio
        // player.
        SameCityItem sameCityModel = new SameCityItem(item, this);
        resultModelList.add(sameCityModel);
      }
    }
    return resultModelList;
  }

  private void unsubscribeList() {
    // Called before every list request, so at most one list reply is handled at a time.
    unsubscribe(refreshDisposer);
    unsubscribe(loadMoreDisposer);
  }

  @Override
  public void loadPublicMsgData(LifecycleOwner lifecycleOwner) {
    subscribe(
        mRepository.loadPublicMsgData(),
        new ApiObserver<ApiResponseEntity<SameCityPublicMsgBean>>() {
          @Override
          public void onSuccess(ApiResponseEntity<SameCityPublicMsgBean> data) {
            // A header is added only when the reply holds a non-empty message list. The helper
            // keeps the list tied to the given lifecycle owner, and the header also gets the
            // reply's URL.
            if (data != null
                && data.getData() != null
                && !CollectionUtils.isEmpty(data.getData().getList())) {
              SameCityPublicMsgHelper helper = new SameCityPublicMsgHelper();
              helper.setRawCache(lifecycleOwner, data.getData().getList());
              adapter.addHeader(new SameCityPublicMsgDelegate(helper, data.getData().getUrl()));
            }
          }
        });
  }
}
