/*
 * Loads share-sync data for a view. getAsyncDetail forwards one record tagged with its action, and
 * getSyncList forwards the list while caching its entries in syncInfoMap keyed by action.
 * getSyncInfoByAction reads that cache, so it returns null until a list with entries has loaded.
 * Errors and missing bodies go to the view's fail or empty callback, and only while the view is
 * valid.
 */
package com.pelrotia.moremo.biz.share.presenter;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.pelrotia.moremo.biz.share.constract.ShareContract$Presenter;
import com.pelrotia.moremo.biz.share.entity.ShareAsyncInfoResult;
import com.pelrotia.moremo.biz.share.entity.ShareSyncInfo;
import com.pelrotia.moremo.biz.share.entity.ShareSyncListResult;
import com.pelrotia.moremo.biz.share.repository.ShareRepository;

import app.session.util.CollectionUtils;
import app.base.mvp.loading.ApiObserver;

import java.util.HashMap;
import java.util.Map;

public class SharePresenterImpl extends ShareContract$Presenter<ShareRepository> {

    /**
     * Replaced, not merged, on each load that has a non-empty list; an empty list leaves the
     * previous map in place.
     */
    private Map<String, ShareSyncInfo> syncInfoMap;
    @Override
    public void getAsyncDetail(String taskId, String action) {
        subscribe(mRepository.getSyncInfo(taskId, action),
                new ApiObserver<ApiResponseEntity<ShareAsyncInfoResult>>(mView, true) {
                    @Override
                    public void onSuccess(ApiResponseEntity<ShareAsyncInfoResult> data) {
                        if (SharePresenterImpl.this.isViewValid()) {
                            if (data != null && data.getData() != null) {
                                // The action argument is echoed back so the view knows which
                                // request this result answers.
                                SharePresenterImpl.this.mView.onSyncInfo(data.getData(), action);
                            } else {
                                SharePresenterImpl.this.mView.onSyncInfoFail();
                            }
                        }
                    }

                    @Override
                    public void onErrorMessage(String msg) {
                        if (SharePresenterImpl.this.isViewValid()) {
                            SharePresenterImpl.this.mView.onSyncInfoFail();
                        }
                        // The view callback runs first, then the base observer's own error
                        // handling.
                        super.onErrorMessage(msg);
                    }
                });
    }

    @Override
    public ShareSyncInfo getSyncInfoByAction(String action) {
        // A null or empty cache yields null, and so does an action with no entry.
        if (CollectionUtils.isEmpty(syncInfoMap)) return null;
        return syncInfoMap.get(action);
    }

    @Override
    public void getSyncList(String category) {
        subscribe(mRepository.getSyncList(category),
                new ApiObserver<ApiResponseEntity<ShareSyncListResult>>(mView, true) {
                    @Override
                    public void onSuccess(ApiResponseEntity<ShareSyncListResult> data) {
                        if (SharePresenterImpl.this.isViewValid()) {
                            if (data != null && data.getData() != null) {
                                if (!CollectionUtils.isEmpty(data.getData().getSyncList())) {
                                    SharePresenterImpl.this.syncInfoMap = new HashMap<>();
                                    for (ShareSyncInfo info : data.getData().getSyncList()) {
                                        // If two entries share an action, the later one overwrites
                                        // the earlier.
                                        SharePresenterImpl.this.syncInfoMap.put(info.getAction(), info);
                                    }
                                }
                                // The view gets the full result even when syncList is empty, so
                                // asyncList still reaches it.
                                SharePresenterImpl.this.mView.onSyncList(data.getData());
                            } else {
                                // A missing body is reported the same way as an error, through
                                // onSyncListEmpty.
                                SharePresenterImpl.this.mView.onSyncListEmpty();
                            }
                        }
                    }

                    @Override
                    public void onErrorMessage(String msg) {
                        if (SharePresenterImpl.this.isViewValid()) {
                            SharePresenterImpl.this.mView.onSyncListEmpty();
                        }
                        super.onErrorMessage(msg);
                    }
                });
    }
}
