/*
 * Drives the invite page. Launch extras set the category and two extension strings, and
 * getInviteInfo loads the invite list for that category. A non-empty result stores the list,
 * selects page 0, fills the pager adapter and pushes the share tool list, so createAdapter must
 * run before that load returns. Page changes update currPosi, which getCurrInviteInfo and
 * saveCurrSelectedImage read. Saving downloads the current background and then renders the visible
 * card container into a compressed file, while uploadInviteAction reports an action with the done
 * extension and ignores the outcome.
 */
package com.pelrotia.moremo.biz.share.presenter;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.talvetra.moremo.entity.ApiResponseEntity;
import com.talvetra.moremo.entity.ApiResponseNonDataWareEntity;
import com.talvetra.moremo.entity.PageEntity;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.share.constract.InviteContract$Presenter;
import com.pelrotia.moremo.biz.share.entity.InviteInfo;
import com.pelrotia.moremo.biz.share.entity.ShareEntity;
import com.pelrotia.moremo.biz.share.repository.ShareRepository;
import com.pelrotia.moremo.utils.BitmapUtil;

import toast.ToastUtils;
import app.session.DownloadFileLocator;
import app.base.mvp.loading.ApiObserver;
import app.session.util.CollectionUtils;
import app.share.util.ShareUtils;
import app.common.Callback2.ResultCallback;
import app.util5.AsyncExecutor;
import app.util3.ResourceUtils;
import invite.pager.InvitePagerAdapter;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class InvitePresenterImpl extends InviteContract$Presenter<ShareRepository> {

    /**
     * 分享类别
     */
    private String category;
    /**
     * 邀请前扩展信息
     */
    private String preExt;
    /**
     * Extension string sent with uploadInviteAction, whereas preExt is sent with the invite info
     * request.
     */
    private String doneExt;
    public List<InviteInfo> inviteInfos;
    public InvitePagerAdapter adapter;
    /**
     * Index into inviteInfos of the selected page; it starts at 0 and onPageChanged stores it
     * without a range check.
     */
    private int currPosi;

    @Override
    public void initParam(Intent intent) {
        // With no intent, the three fields keep their previous values, which are null on a fresh
        // presenter.
        if (intent == null) {
            return;
        }

        category = intent.getStringExtra("KEY_EXTRA_CATEGORY");
        preExt = intent.getStringExtra("KEY_EXTRA_EXT_INFO_PRE");
        doneExt = intent.getStringExtra("KEY_EXTRA_EXT_INFO_DONE");
    }

    @Override
    public InvitePagerAdapter createAdapter() {
        // Created once so that the view and updateViewPager share the same adapter instance.
        if (adapter == null) {
            adapter = new InvitePagerAdapter();
        }
        return adapter;
    }

    @Override
    public void getInviteInfo() {
        subscribe(mRepository.getInviteInfo(category, preExt),
                new ApiObserver<ApiResponseEntity<PageEntity<InviteInfo>>>(mView) {
                    @Override
                    public void onSuccess(ApiResponseEntity<PageEntity<InviteInfo>> data) {
                        // A missing body or an empty list counts as failure and reaches the view
                        // with an empty message.
                        if (data != null && data.getData() != null
                                && !CollectionUtils.isEmpty(data.getData().getList())) {
                            updateViewPager(data.getData().getList());
                            return;
                        }
                        if (InvitePresenterImpl.this.isViewValid()) {
                            InvitePresenterImpl.this.mView.onInviteInfoFail("");
                        }
                    }

                    @Override
                    public void onErrorMessage(String msg) {
                        if (InvitePresenterImpl.this.isViewValid()) {
                            InvitePresenterImpl.this.mView.onInviteInfoFail(msg);
                        }
                    }
                });
    }

    private void updateViewPager(List<InviteInfo> data) {
        inviteInfos = data;
        // Selecting page 0 before setData resets currPosi, so it cannot point past the end of a
        // shorter new list, and it also refreshes the title.
        onPageChanged(0);
        adapter.setData(inviteInfos);
        initInviteTools();
    }

    @Nullable
    @Override
    public InviteInfo getCurrInviteInfo() {
        // Returns null for a null or empty list; otherwise currPosi is used as is, so it must lie
        // within the list.
        return !CollectionUtils.isEmpty(inviteInfos) ? inviteInfos.get(currPosi) : null;
    }

    @Override
    public void initInviteTools() {
        // A fixed set of four action keys that ShareUtils turns into share entries for the view.
        List<ShareEntity> shareEntities = ShareUtils.getShareInfoWithKeys(Arrays.asList(
                "wechatFriend",
                "wechatCircle",
                "save",
                "copyLink"
        ));
        if (isViewValid()) {
            mView.onInviteTools(shareEntities);
        }
    }

    @Override
    public void onPageChanged(int posi) {
        currPosi = posi;
        if (isViewValid()) {
            // When no list is loaded, or posi is at or past its end, the view receives null
            // instead of an item.
            mView.toggleTitle(inviteInfos != null && posi < inviteInfos.size() ? inviteInfos.get(posi) : null);
        }
    }

    @Override
    public void saveCurrSelectedImage(ResultCallback<File> resultCallback) {
        // Uses the adapter's current page view. The save is refused with a generic error toast if
        // there is no container, no list, currPosi is out of range, or the view is not valid.
        final View container = adapter.getCurrView() != null
                ? adapter.getCurrView().findViewById(R.id.rl_invite_item_container) : null;
        if (container == null || CollectionUtils.isEmpty(inviteInfos)
                || currPosi < 0 || currPosi >= inviteInfos.size() || !isViewValid()) {
            ToastUtils.show(ResourceUtils.getString(R.string.common_error1));
            return;
        }
        mView.showLoading();
        // fetchBackgroundFile produces the file handed to saveCardImage; an error goes to
        // handleSaveError instead.
        AsyncExecutor.asyncDo(
                () -> fetchBackgroundFile(container),
                f -> saveCardImage(resultCallback, container, f),
                error -> handleSaveError(error));
    }

    private File fetchBackgroundFile(@NonNull View container) throws Exception {
        InviteInfo inviteInfo = inviteInfos.get(currPosi);

        // submit().get() blocks until Glide has downloaded the background URL, then returns the
        // downloaded file.
        return Glide.with(container.getContext()).downloadOnly().load(inviteInfo.getBgUrl()).submit().get();
    }

    private void saveCardImage(ResultCallback<File> resultCallback, @NonNull View container, File file) throws Exception {
        // Loading ends before rendering; without a callback, nothing is rendered or saved.
        mView.onComplete();

        if (resultCallback != null) {
            // Destroying the old drawing cache before re-enabling it makes getDrawingCache draw
            // the container as it now looks, rather than reuse an earlier bitmap.
            container.destroyDrawingCache();
            container.setDrawingCacheEnabled(true);
            // The rendered bitmap is compressed under the name invite_card with a target of 100
            // passed to BitmapUtil, and the result goes to the callback.
            resultCallback.onCall(BitmapUtil.compressToTargetSize(DownloadFileLocator.getContext(), "invite_card", container.getDrawingCache(), 100));
        }
    }

    private void handleSaveError(Object error) {
        // The error itself is discarded, and the caller's callback is not invoked in this case.
        mView.onComplete();
    }

    @Override
    public void uploadInviteAction(String action) {
        subscribe(mRepository.uploadInviteAction(category, action, doneExt),
                new ApiObserver<ApiResponseNonDataWareEntity>(null) {
                    @Override
                    public void onSuccess(ApiResponseNonDataWareEntity data) {

                    }

                    @Override
                    public void onFailed(int code, int errCode, String msg) {

                    }
                });
    }

    public String getDoneExt() {
        return doneExt;
    }

    public String getPreExt() {
        return preExt;
    }

    public String getCategory() {
        return category;
    }

    public int getCurrPosi() {
        return currPosi;
    }
}
