package com.pelrotia.moremo.biz.chat.presenter;

import android.text.TextUtils;

import com.galravan.photon.im.PhotonIMDatabase;
import com.talvetra.moremo.entity.ApiResponseEntity;
import com.talvetra.moremo.entity.ApiResponseNonDataWareEntity;
import com.pelrotia.moremo.biz.chat.contract.IMChatSessionHomeContract$Presenter;
import com.pelrotia.moremo.biz.chat.repository.IMSessionRepository;
import com.pelrotia.moremo.biz.home.fate.entity.FateRecommendEntity;
import com.pelrotia.moremo.biz.home.fate.repository.FateRecommendRepository;

import app.base.mvp.loading.ApiObserver;
import app.fate.FateRecommendCache;
import app.session.AppSession;

import java.util.List;

/**
 * Presenter of the messages tab's home (SessionHomeFragment): on each resume a woman's daily
 * recommended men are loaded into FateRecommendCache for the fate entry bar; the bar's online
 * signal is sent from here; all unread counts can be cleared at once.
 */
public class IMChatSessionHomePresenterImpl extends IMChatSessionHomeContract$Presenter<IMSessionRepository> {

    @Override
    public IMSessionRepository createRepository() {
        return new IMSessionRepository();
    }

    /**
     * Clears the unread count of every session; the session list hears it from the IM database,
     * the view clears the session tab's dot.
     */
    @Override
    public void clearAllUnread() {
        PhotonIMDatabase.getInstance().clearTotalUnreadCount(result -> {
            if (result && isViewValid()) {
                mView.markTabDot(0, false);
            }
        });
    }

    /**
     * A woman's entry bar offers the men recommended today: the list is loaded into the cache and
     * the view re-checks its bar (a man's bar has nothing to show).
     */
    @Override
    public void onPageResume() {
        if (mRepository == null || AppSession.getAccountManager().getCurrentUser() == null
                || AppSession.getAccountManager().getCurrentUser().isMale()) {
            return;
        }
        subscribe(new FateRecommendRepository().getRecommendList("M"),
                new ApiObserver<ApiResponseEntity<List<FateRecommendEntity>>>() {
                    @Override
                    public void onSuccess(ApiResponseEntity<List<FateRecommendEntity>> result) {
                        FateRecommendCache.getInstance().setRecommendFateList(result == null ? null : result.getData());
                        if (isViewValid()) {
                            mView.refreshFateEntryPop();
                        }
                    }
                });
    }

    /** Tells the server the user is online (the bar's online signal); the view shows the server's word. */
    @Override
    public void sendOnlineSignal() {
        if (mRepository == null) {
            return;
        }
        subscribe(mRepository.sendOnlineSignal(), new ApiObserver<ApiResponseNonDataWareEntity>(mView) {
            @Override
            public void onSuccess(ApiResponseNonDataWareEntity response) {
                if (isViewValid() && response != null && !TextUtils.isEmpty(response.getEm())) {
                    mView.showToast(response.getEm());
                }
            }
        });
    }

    /** Toggling back to this page does what resuming it does. */
    @Override
    public void onToggle2Page() {
        onPageResume();
    }
}
