/*
 * Opens a share panel for the category passed in the launch intent and carries out the option the
 * user picks. initData rejects a missing category and otherwise asks SharePresenterImpl for the
 * sync list; onSyncList fills the SharePopupWindow and shows it over the root layout. Picking
 * QRCode shows a dialog whose button downloads and saves the image, copyLink copies text and
 * confirms in a dialog, and the WeChat options fetch details from the presenter before sharing in
 * onSyncInfo. Dismissing the panel or receiving a WeChat share result closes the activity.
 */
package com.pelrotia.moremo.biz.share.view;

import com.pelrotia.moremo.biz.share.constract.ShareContract$View;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.bumptech.glide.Glide;
import com.talvetra.moremo.base.mvp.BaseMVPActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.share.entity.ShareAsyncInfoResult;
import com.pelrotia.moremo.biz.share.entity.ShareSyncInfo;
import com.pelrotia.moremo.biz.share.entity.ShareSyncListResult;
import com.pelrotia.moremo.biz.share.presenter.SharePresenterImpl;
import com.pelrotia.moremo.databinding.ActivityShareBinding;
import com.pelrotia.moremo.view.dialog.CommonDialog;
import com.pelrotia.moremo.view.dialog.CommonDialogParam;

import app.util3.StringUtils;
import toast.ToastUtils;
import app.session.DownloadFileLocator;
import app.task.util.TaskUtils;
import app.share.util.ShareUtils;
import share.panel.SharePopupWindow;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.UUID;

public class ShareActivity extends BaseMVPActivity<ActivityShareBinding, SharePresenterImpl> implements ShareContract$View, SharePopupWindow.PanelListener {

    public static final String TAG                        = ShareActivity.class.getSimpleName();
    public static final String INTENT_KEY_SHARE_CATEGORY  = "INTENT_KEY_SHARE_CATEGORY";

    /**
     * Kept for the WeChat branch, which passes it back to the presenter together with the action.
     */
    public String category;
    public SharePopupWindow sharePop;
    public CommonDialog     dialog;
    @Override
    public void initData() {

        category = getIntent().getStringExtra(INTENT_KEY_SHARE_CATEGORY);
        // Without a category nothing can be loaded, so the screen exits and the list request is
        // never made.
        if (StringUtils.isEmpty(category)) {
            exitDelay(getString(R.string.share_error1));
            return;
        }

        mPresenter.getSyncList(category);
    }

    @Override
    public void initEvent() {
        // Any WeChat share result event ends this screen, whatever its payload.
        LiveEventBus.get("event_share_result_wechat").observe(this, this::finishOnShareResult);
    }

    private void finishOnShareResult(Object o) {
        finish();
    }

    @Override
    public void initListener() {
        // sharePop is created in initView, so that hook must have run before this one, or this
        // line throws NullPointerException.
        sharePop.setPanelListener(this);
    }

    @Override
    public void initView() {
        sharePop = new SharePopupWindow(this);
    }

    @Override
    public void onSyncList(ShareSyncListResult syncList) {
        sharePop.setData(syncList);
        sharePop.show(mBinding.flShareRoot);
    }

    @Override
    public void onSyncListEmpty() {
        exitDelay(getString(R.string.share_error2));
    }

    @Override
    public void onShareItemClick(String action) {

        // QRCode and copyLink are handled locally from the loaded sync list. The WeChat actions
        // need an extra presenter request, answered in onSyncInfo or onSyncInfoFail. Any other
        // action does nothing.
        switch (action) {
            case "QRCode":
                initDialog();
                dialog.setDialogParam(getQRCodeDialogParam(mPresenter.getSyncInfoByAction(action)));
                showDialog(dialog);
                break;
            case "copyLink":
                copy2ClipBoard();
                break;
            case "wechatFriend":
            case "wechatCircle":
                mPresenter.getAsyncDetail(category, action);
                break;
        }
    }

    private void copy2ClipBoard() {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        ShareSyncInfo info = mPresenter.getSyncInfoByAction("copyLink");
        // The clipboard receives the copyLink entry's details text, and the shared dialog is then
        // reconfigured as the copy confirmation.
        ClipData clip = ClipData.newPlainText("Label", info.getDetails());
        cm.setPrimaryClip(clip);

        initDialog();
        dialog.setDialogParam(getCopyDialogParam());
        showDialog(dialog);
    }

    private CommonDialogParam getQRCodeDialogParam(ShareSyncInfo info) {
        // With no QRCode entry the dialog gets null where the details would go, but the confirm
        // button is still wired to the download.
        CommonDialogParam dialogParam = new CommonDialogParam(info != null ? info.getDetails() : null, getString(R.string.share_qrcode_title), null,null);
        dialogParam.confirmStr = (getString(R.string.share_qrcode_save));
        dialogParam.onClickListener = (v) -> downloadAndSaveQrCode(info, v);
        return dialogParam;
    }

    private void initDialog() {
        // One dialog is created lazily and reused, with each use replacing its parameters, so the
        // QR and copy dialogs share one instance and its cancel settings.
        if (dialog == null){
            dialog = new CommonDialog(this);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        }
    }

    private void downloadAndSaveQrCode(ShareSyncInfo info, View v) {
        TaskUtils.executeByIo(new TaskUtils.IoTask<File>() {
            @Override
            public File doInBackground() throws Throwable {
                // Glide's submit().get() blocks until the download finishes, which is why this
                // runs inside a TaskUtils IO task rather than on the main thread.
                File shareFile = Glide
                        .with(activity)
                        .downloadOnly()
                        .load(info.getDetails())
                        .submit()
                        .get();
                // The copy always goes to the same file name in the download directory, so each
                // save overwrites the previous one before it is registered with MediaStore.
                File toSave = new File(DownloadFileLocator.getDownloadDir(), "download_qrcode.png");
                app.util3.FileUtils.copy(shareFile.getAbsolutePath(), toSave.getAbsolutePath());
                return toSave;
            }


            @Override
            public void onSuccess(File file) {
                try {
                    // The saved copy is inserted into MediaStore under a random UUID title and a
                    // media scan is broadcast for it; a FileNotFoundException only changes which
                    // toast appears.
                    MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), UUID.randomUUID().toString(), null);
                    Uri uri = Uri.fromFile(file);
                    ShareActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                    ToastUtils.show(getString(R.string.share_qrcode_save_done));
                } catch (FileNotFoundException e) {
                    ToastUtils.show(getString(R.string.share_qrcode_save_fail));
                    e.printStackTrace();
                }
            }
        });
    }

    private CommonDialogParam getCopyDialogParam() {
        CommonDialogParam dialogParam = new CommonDialogParam(null,getString(R.string.share_copy_suc),getString(R.string.share_copy_suc_desc),null);
        dialogParam.confirmStr = (getString(R.string.common_ok));
        return dialogParam;
    }

    @Override
    public void onSharePanelDismiss() {
        finish();
    }

    @Override
    public void onSyncInfo(ShareAsyncInfoResult result, String action) {
        // Only the two WeChat actions are shared; results for any other action are dropped.
        switch (action) {
            case "wechatFriend":
            case "wechatCircle":
                ShareUtils.shareToWechat(result, action);
                break;
        }
    }

    @Override
    public void onSyncInfoFail() {
        exitDelay(getString(R.string.share_error2));
    }
}
