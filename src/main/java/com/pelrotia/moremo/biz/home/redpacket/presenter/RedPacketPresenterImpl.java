/*
 * Presenter behind RedPacketDialog. It holds the dialog and the RedPacketParam passed in through
 * setData, and open uses that param to navigate, request an award or close. Award requests go
 * through subscribe with an ApiObserver bound to the view. A usable response reloads wallet
 * account info and hands the data to the dialog, while an error or an unusable response closes the
 * dialog if it is still showing. open does nothing until setData has given it a param.
 */
package com.pelrotia.moremo.biz.home.redpacket.presenter;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.pelrotia.moremo.biz.home.redpacket.bean.RedPacketParam;
import com.pelrotia.moremo.biz.home.redpacket.bean.RedPacketResult;
import com.pelrotia.moremo.biz.home.redpacket.constract.RedPacketContract$Presenter;
import com.pelrotia.moremo.biz.home.redpacket.repository.RedPacketRepository;
import com.pelrotia.moremo.biz.home.redpacket.view.RedPacketDialog;

import app.util3.StringUtils;
import app.navigation.action.ActionFactory;
import app.base.mvp.loading.ApiObserver;
import app.codec3.AppUtils;
import toast.ToastUtils;
import app.wallet.WalletManager;

public class RedPacketPresenterImpl extends RedPacketContract$Presenter<RedPacketRepository> {
    private RedPacketDialog dialog;
    private RedPacketParam param;

    public RedPacketPresenterImpl(RedPacketDialog redPacketDialog) {
        this.dialog = redPacketDialog;
        // init gets the activity lifecycle only when the dialog's context is an AppCompatActivity;
        // a null dialog or any other context passes null instead.
        init(redPacketDialog, (redPacketDialog == null || !(redPacketDialog.getContext() instanceof AppCompatActivity)) ? null : ((AppCompatActivity) redPacketDialog.getContext()).getLifecycle());
    }

    @Override
    public void getRedPacket(String taskId) {
        // An empty id or the new-user award id uses the new-user endpoint
        subscribe((StringUtils.isEmpty(taskId) || TextUtils.equals("newUserAward", taskId)) ? this.mRepository.getRedPacket() : this.mRepository.getTaskAward(taskId), new ApiObserver<ApiResponseEntity<RedPacketResult>>(this.mView, true) {
            @Override
            public void onError(int code, int status, String message) {
                // The base observer handles the error first. The dialog is then closed only if it
                // is still on screen.
                super.onError(code, status, message);
                if (RedPacketPresenterImpl.this.dialog == null || !RedPacketPresenterImpl.this.dialog.isShowing()) {
                    return;
                }
                AppUtils.dismissDialogSafe(RedPacketPresenterImpl.this.dialog);
            }

            @Override
            public void onSuccess(ApiResponseEntity<RedPacketResult> apiResponseEntity) {
                // A response counts as unusable when the view is no longer valid or the body
                // carries no data. In that case a fixed toast is shown and the dialog closed, but
                // only while it is still showing.
                if (!RedPacketPresenterImpl.this.isViewValid() || apiResponseEntity == null || apiResponseEntity.getData() == null) {
                    if (RedPacketPresenterImpl.this.dialog == null || !RedPacketPresenterImpl.this.dialog.isShowing()) {
                        return;
                    }
                    ToastUtils.show("领取成功");
                    AppUtils.dismissDialogSafe(RedPacketPresenterImpl.this.dialog);
                    return;
                }
                // Account info is reloaded before the view receives the award data.
                WalletManager.getInstance().loadAccountInfo(null);
                RedPacketPresenterImpl.this.mView.getRedPacketSuccess(apiResponseEntity.getData());
            }
        });
    }

    @Override
    public void open() {
        RedPacketParam redPacketParam = this.param;
        if (redPacketParam == null || this.dialog == null) {
            return;
        }
        // GOTO with a URL runs the action in the dialog's activity and closes. TASK with a task id
        // requests the award and leaves the dialog open for the result. Every other case,
        // including an empty URL or task id, just closes.
        if (redPacketParam.getType() == RedPacketDialog.RedPacketType.GOTO && !StringUtils.isEmpty(this.param.getGotoUrl())) {
            ActionFactory.action(this.param.getGotoUrl(), this.dialog.getPageContext()).execute();
            AppUtils.dismissDialogSafe(this.dialog);
        } else if (this.param.getType() == RedPacketDialog.RedPacketType.TASK && !StringUtils.isEmpty(this.param.getTaskId())) {
            getRedPacket(this.param.getTaskId());
        } else {
            AppUtils.dismissDialogSafe(this.dialog);
        }
    }

    /**
     * Called from RedPacketDialog.setData, so the dialog and presenter hold the same param.
     */
    public void setData(RedPacketParam redPacketParam) {
        this.param = redPacketParam;
    }
}
