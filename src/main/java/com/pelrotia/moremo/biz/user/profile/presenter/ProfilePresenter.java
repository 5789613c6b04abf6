/*
 * Presenter for the user profile screen that sends profile, block, report and guardian-replacement
 * requests through the repository and turns their responses into view updates, toasts and app-wide
 * events. Each request is passed to subscribe with an ApiObserver bound to mView, and its success
 * callback does the rest. The guardian flow spans three methods: toBeGuardAngel builds tracking
 * params and shows a dialog kept in a field, the dialog's confirm callback runs
 * confirmAngelAndChat, and toChat sends the replacement request, dismisses that stored dialog and
 * posts a delayed chat launch under the "ProfilePresenter" tag, which onDestroy cancels.
 */
package com.pelrotia.moremo.biz.user.profile.presenter;

import android.app.Activity;
import android.util.Pair;

import com.talvetra.mmdns.MomoMainThreadExecutor;
import com.talvetra.moremo.entity.ApiResponseEntity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.pelrotia.moremo.biz.user.profile.ProfileContract$Presenter;
import com.pelrotia.moremo.biz.user.profile.bean.BlockResponse;
import com.pelrotia.moremo.biz.user.profile.bean.ProfileBean;
import com.pelrotia.moremo.biz.user.profile.repository.ProfileRepository;
import com.pelrotia.moremo.globalevent.GlobalEventManager;
import com.pelrotia.moremo.statistics.StasticsUtils;
import com.pelrotia.moremo.statistics.entity.GIOParams;

import app.samecity.StrikeUpManager;
import app.user.replaceguard.ReplaceGuardDialog;
import app.navigation.AppNavigator;
import app.util3.RelationUtils;
import app.fate.MomentConstants;
import app.session.AppSession;
import app.base.mvp.loading.ApiObserver;
import toast.ToastUtils;

import java.util.Map;

import kotlin.Unit;

public class ProfilePresenter extends ProfileContract$Presenter<ProfileRepository> {

    /**
     * Set by toBeGuardAngel and dismissed in toChat's success callback, so toChat depends on
     * toBeGuardAngel having run first.
     */
    private ReplaceGuardDialog dialog;

    @Override
    public void queryOtherProfile(String otherId) {
        // Returns without subscribing when no view is attached.
        if (mView == null) return;
        subscribe(mRepository.queryOtherProfile(otherId), new ApiObserver<ApiResponseEntity<ProfileBean>>(mView, true) {
            @Override
            public void onSuccess(ApiResponseEntity<ProfileBean> result) {
                if (result != null && result.getData() != null) {
                    ProfileBean bean = result.getData();
                    // Records the local fetch time on the bean before the view sees it; the
                    // self-profile path does not set this.
                    bean.setUpdateTimestamp(System.currentTimeMillis());
                    // false marks the bean as another user's profile; querySelfProfile passes
                    // true.
                    mView.initProfileUI(bean, false);
                } else {
                    ToastUtils.show("数据异常");
                }
            }
        });
    }

    @Override
    public void querySelfProfile() {
        if (mView == null) return;
        subscribe(mRepository.querySelfProfile(), new ApiObserver<ApiResponseEntity<ProfileBean>>(mView, true) {
            @Override
            public void onSuccess(ApiResponseEntity<ProfileBean> result) {
                if (result != null && result.getData() != null) {
                    ProfileBean bean = result.getData();
                    // Refreshes the cached account data, keyed by the returned user id, before the
                    // UI is built.
                    AppSession.getAccountManager().updateUserInfo(bean.getUserId(), bean);
                    mView.initProfileUI(bean, true);
                } else {
                    ToastUtils.show("数据异常");
                }
            }
        });
    }

    @Override
    public void block(String userId, final int type) {
        if (mView == null) return;
        subscribe(mRepository.block(userId, type), new ApiObserver<ApiResponseEntity<BlockResponse>>(mView, true) {
            @Override
            public void onSuccess(ApiResponseEntity<BlockResponse> result) {
                if (result != null && result.getData() != null) {
                    // Only type 0 sends the extra blacklist-removal event; every other type skips
                    // it.
                    if(type==0){
                        //取消黑名单通知lua
                        GlobalEventManager.getInstance().sendEvent(new GlobalEventManager.Event("EVENT_REMOVE_BLACKLIST").dst("lua").src("native"));
                    }
                    // The server's relation type feeds three consumers: the bottom buttons, the
                    // LiveEventBus post of the (userId, relationType) pair, and the event sent to
                    // lua.
                    int relationType = result.getData().getRelationType();
                    mView.initBottomBtnStatus(false, RelationUtils.isMeBlackRemote(relationType));
                    LiveEventBus.get("PROFILE_BLOCK_PEOPLE").post(new Pair<>(userId, relationType));
                    GlobalEventManager.getInstance().sendEvent(new GlobalEventManager.Event("PROFILE_BLOCK_PEOPLE").dst("lua").src("native"));

                }
            }

        });
    }

    @Override
    public void report(String userId) {
        subscribe(mRepository.report(userId), new ApiObserver<ApiResponseEntity>(mView, true) {
            @Override
            public void onSuccess(ApiResponseEntity result) {
                // Shown on any success callback, whatever the response body holds.
                ToastUtils.show("举报成功");
            }
        });
    }

    @Override
    public void toBeGuardAngel(ProfileBean bean) {

        String remoteId = bean.getUserId();
        // One params object is shared by both dialog callbacks; protect_id is added only when the
        // bean has a topSpot.
        GIOParams params = new GIOParams().put("remote_id", bean.getUserId());
        if (null != bean.topSpot) {
            params.put("protect_id", bean.topSpot.uid);
        }
        // Casts mView to Activity, so the view must be an Activity.
        dialog = new ReplaceGuardDialog((Activity) mView, bean);
        // The callbacks are Kotlin functions returning Unit, hence the null return.
        dialog.setCancelCallback(() -> {
            StasticsUtils.track("protect_page_yes", params);
            return null;
        });
        // The Integer chosen in the dialog is passed through to the replaceAngel request.
        dialog.setConfirmCallback(value -> confirmAngelAndChat(bean,remoteId, params, value));
        dialog.show();
    }

    private Unit confirmAngelAndChat(ProfileBean bean,String remoteId, GIOParams params, Integer value) {
        // With firstAccostType 0, a strike-up is sent first and toChat runs only from its success
        // callback; otherwise toChat runs at once.
        if (bean.getFirstAccostType() == 0) {
            StrikeUpManager.getInstance().strikeUp(MomentConstants.PROFILE_SOURCE, bean.getUserId(), null, new StrikeUpManager.StrikeUpCallback() {
                @Override
                public void onSuccess(String toast, Map<String, Object> data) {
                    toChat(remoteId,value);
                }
            });
        } else {
            toChat(remoteId,value);
        }
        // Tracked immediately, without waiting for the strike-up or replacement request to finish.
        StasticsUtils.track("protect_page_no", params);
        return null;
    }

    private void toChat(String remoteId, int value) {
        subscribe(mRepository.replaceAngel(remoteId, value), new ApiObserver<ApiResponseEntity>(mView, true) {
            @Override
            public void onSuccess(ApiResponseEntity result) {
                dialog.dismiss();
                // The 200 ms delay runs after the dialog is dismissed, and the tag lets onDestroy
                // drop the pending launch.
                MomoMainThreadExecutor.postDelayed("ProfilePresenter", () -> {
                    openSingleChat(remoteId);
                }, 200L);
            }

            private void openSingleChat(String remoteId) {
                AppNavigator.startSingleChatActivity((Activity) mView, remoteId, 1, "2");
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a chat launch still waiting on its delay, so it cannot start after the presenter
        // is destroyed.
        MomoMainThreadExecutor.cancelAllRunnables("ProfilePresenter");
    }
}
