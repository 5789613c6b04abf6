/*
 * Lets the user pick one picture as a new avatar and uploads it through the presenter. On success
 * it shows a dialog asking the user to wait for review. Dismissing that dialog posts a
 * profile-update event on LiveEventBus, returns RESULT_OK and finishes, and ComparePersonActivity
 * treats that as the end of the flow. The dialog is created lazily on the first success, reused
 * afterwards and cancelled in onDestroy.
 */
package com.pelrotia.moremo.biz.authenticity.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talvetra.moremo.base.mvp.BaseMVPActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.authenticity.contract.AuthenticityUploadContract$View;
import com.pelrotia.moremo.biz.authenticity.presenter.AuthenticityUploadPhotoPresenter;
import com.pelrotia.moremo.databinding.ActivityAuthenticityUploadBinding;
import com.pelrotia.moremo.view.dialog.CommonDialog;
import com.pelrotia.moremo.view.dialog.CommonDialogParam;

import app.util3.StringUtils;
import app.session.AppSession;
import app.picture.PictureSelectorUtil;
import app.main.core.common.click.ClickUtils;
import app.util3.ResourceUtils;
import image.glide.ImageLoader2;

import java.util.List;

public class AuthenticityUploadPhotoActivity extends BaseMVPActivity<ActivityAuthenticityUploadBinding, AuthenticityUploadPhotoPresenter>
        implements AuthenticityUploadContract$View, View.OnClickListener {

    /**
     * Path of the last picture sent for upload; a new pick with the same path is ignored.
     */
    private String       avatar;
    /**
     * Success dialog, which stays null until the first upload succeeds.
     */
    private CommonDialog dialog;

    @Override
    public void initData() {
        super.initData();

        ImageLoader2.load(mBinding.ivImageView , "https://cdn.example/w/u/others/2020/06/06/1591417083140-ic_authenticity_upload_bg.webp");
    }

    @Override
    public void initListener() {
        super.initListener();
        mBinding.tvUploadPhotoAvatar.setOnClickListener(this);
        mBinding.ctrToolbar.setOnLeftIconClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        VdsAgent.lambdaOnClick(view);
        finish();
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Taps that ClickUtils judges too fast after the previous one are dropped, so the picker
        // does not open twice.
        if (ClickUtils.isFastClick()) {
            return;
        }

        if (v == mBinding.tvUploadPhotoAvatar) {
            showPictureSelector();
        }
    }

    private void showPictureSelector() {

        // The 1 passed here, together with reading only index 0 below, expects a single picked
        // item.
        PictureSelectorUtil.showPictureSelector(activity, 1, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                LocalMedia selectMedia = result.get(0);
                if (selectMedia == null) {
                    return;
                }
                String path;
                // Path choice works like this: cropped but not compressed uses the crop path;
                // compressed, whether cropped or not, uses the compressed path as the final file;
                // anything else uses the original path. For example, a cropped and compressed pick
                // falls to the second branch.
                if (selectMedia.isCut() && !selectMedia.isCompressed()) {
                    // 裁剪过
                    path = selectMedia.getCutPath();
                } else if (selectMedia.isCompressed() || (selectMedia.isCut() && selectMedia.isCompressed())) {
                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                    path = selectMedia.getCompressPath();
                } else {
                    // 原图
                    path = selectMedia.getPath();
                }
                // Empty paths and re-picks of the current avatar are skipped; avatar is updated
                // before the upload call, so it holds the last attempted path.
                if (StringUtils.isNotEmpty(path) && !path.equals(avatar)) {
                    avatar = path;
                    // When mPresenter is null, the pick only records the path and nothing is
                    // uploaded.
                    if (mPresenter != null) {
                        mPresenter.uploadPhoto(avatar);
                    }
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the dialog so that it does not outlive the activity window.
        if (dialog != null) {
            dialog.cancel();
        }
    }

    @Override
    public void uploadPhotoSuccess() {
        // Built only once; later successes reuse the existing dialog along with its image and
        // texts.
        if (dialog == null) {
            String url = "";
            // With no current user the image URL stays empty; otherwise isMale chooses between the
            // two images.
            if (AppSession.getAccountManager().getCurrentUser() != null) {
                if (AppSession.getAccountManager().getCurrentUser().isMale()) {
                    url = "https://cdn.example/w/u/others/2020/06/09/1591709025488-auth_male.png";
                } else {
                    url = "https://cdn.example/w/u/others/2020/06/09/1591709025489-auth_femal.png";
                }
            }

            dialog = new CommonDialog(this);
            // Only the confirm label and its click handler are set; the remaining button and
            // handler slots are null.
            CommonDialogParam param = new CommonDialogParam(url, "头像更新成功", "你的头像需要通过审核后才能使用。\n 头像通过审核后，可继续进行真实头像认证。",
                    "好的", null, null, null, this::onSuccessDialogConfirmClick, null, null);

            dialog.setBtnConfirmBg(R.drawable.bg_common_dialog_button_blue);
            dialog.setBtnConfirmTextColor(ResourceUtils.getColor(R.color.white));
            dialog.setDialogParam(param);
        }

        // Keeps a repeated success callback from showing the dialog again while it is already
        // visible.
        if (!dialog.isShowing()) {
            dialog.show();
        }

        // Set after show on every call, so any dismissal, by the button or any other way, runs
        // onSuccessDialogDismiss.
        dialog.setOnDismissListener(this::onSuccessDialogDismiss);
    }

    private void onSuccessDialogDismiss(DialogInterface dialog) {
        // Tells other screens to reload the user profile, then hands RESULT_OK to the caller
        // before closing.
        LiveEventBus.get("EVENT_USER_PROFILE_TO_UPDATE").post("");
        setResult(Activity.RESULT_OK);
        finish();
    }

    private void onSuccessDialogConfirmClick(View view) {
        VdsAgent.lambdaOnClick(view);
        // Only dismisses the dialog; the finishing work runs in the dismiss listener.
        dialog.dismiss();
    }

    /**
     * The caller receives RESULT_OK under requestCode once the success dialog has been dismissed.
     */
    public static void startAuthUploadPhotoActivity(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, AuthenticityUploadPhotoActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }
}
