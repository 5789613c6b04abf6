/*
 * Shows a swipeable set of invite images with a row of share buttons, leaving data and selection
 * state to InvitePresenterImpl. initData hands the launch intent to the presenter and requests
 * invite info, and the presenter answers through the view callbacks, which build the button row,
 * set the title and description, or exit on failure. Page swipes are reported back to the
 * presenter. A button click copies the current link, shares the current image to WeChat or saves
 * it to the gallery, and then reports the action.
 */
package com.pelrotia.moremo.biz.share.view;

import com.pelrotia.moremo.biz.share.constract.InviteContract$View;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.talvetra.mmstatistics.event.TaskEvent;
import com.talvetra.moremo.base.mvp.BaseMVPActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.share.entity.InviteInfo;
import com.pelrotia.moremo.biz.share.entity.ShareEntity;
import com.pelrotia.moremo.biz.share.presenter.InvitePresenterImpl;
import com.pelrotia.moremo.databinding.ActivityInviteBinding;
import com.pelrotia.moremo.statistics.StasticsUtils;
import com.pelrotia.moremo.statistics.entity.GIOParams;

import app.util3.StringUtils;
import toast.ToastUtils;
import app.statistics.constants.PageConstants;
import app.session.util.CollectionUtils;
import app.session.util.ScreenUtils;
import app.share.util.ShareUtils;
import app.statistics.constants.ActionConstants;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;
import java.util.UUID;

public class InviteActivity extends BaseMVPActivity<ActivityInviteBinding, InvitePresenterImpl> implements InviteContract$View {
    public static final String TAG                   = InviteActivity.class.getSimpleName();
    public static final String KEY_EXTRA_CATEGORY    = "KEY_EXTRA_CATEGORY";
    public static final String KEY_EXTRA_EXT_INFO_PRE    = "KEY_EXTRA_EXT_INFO_PRE";
    public static final String KEY_EXTRA_EXT_INFO_DONE   = "KEY_EXTRA_EXT_INFO_DONE";

    @Override
    public void initData() {
        mPresenter.initParam(getIntent());
        mPresenter.getInviteInfo();
    }

    @Override
    public void initEvent() {
        // Observing with the activity as lifecycle owner ties the toast to this screen's
        // lifecycle; the event payload is ignored.
        LiveEventBus.get("event_share_result_wechat").observe(this, o -> {
            ToastUtils.show("分享成功");
        });
    }

    @Override
    public void initListener() {
        mBinding.toolBar.setOnLeftIconClickListener(this::onBackClick);
        mBinding.vpInvite.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The presenter is told of each newly selected index, and the share actions below
                // ask it for the current invite instead of reading the pager themselves.
                if (mPresenter != null) {
                    mPresenter.onPageChanged(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initView() {

        mBinding.vpInvite.setAdapter(mPresenter.createAdapter());
        // The available width (screen width less getPixels(60f)) is scaled by 430 over
        // getPixels(310f). For example, if getScreenWidth is 1080, getPixels(60f) is 180 and
        // getPixels(310f) is 930, then width is 900 / 930 * 430 ≈ 416.1, and that figure goes
        // through getPixels once more before it becomes the pager height.
        float width = ((float) ScreenUtils.getScreenWidth() - ScreenUtils.getPixels(60f)) / ScreenUtils.getPixels(310f) * 430f;
        mBinding.vpInvite.getLayoutParams().height = ScreenUtils.getPixels(width);

        // Outside full-screen mode the large title and description are hidden and toggleTitle
        // writes into the toolbar instead. In full-screen mode only the tool row's top margin
        // changes, to getPixels(55f), and its other margins are kept.
        if (!ScreenUtils.isFullScreen()) {
            mBinding.tvInviteTitle.setVisibility(View.GONE);
            mBinding.tvInviteDesc.setVisibility(View.GONE);
        } else {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBinding.llInviteTools.getLayoutParams();
            layoutParams.setMargins(layoutParams.leftMargin, ScreenUtils.getPixels(55f), layoutParams.rightMargin, layoutParams.bottomMargin);
        }
    }

    @Override
    public void onInviteTools(List<ShareEntity> shareEntities) {
        // INVISIBLE rather than GONE keeps the row's space in the layout when there are no share
        // entries.
        if (CollectionUtils.isEmpty(shareEntities)) {
            mBinding.llInviteTools.setVisibility(View.INVISIBLE);
        } else {
            mBinding.llInviteTools.setVisibility(View.VISIBLE);
            // Clearing first lets this callback run more than once without duplicating buttons.
            mBinding.llInviteTools.removeAllViews();
            for (int i = 0; i < shareEntities.size(); i++) {
                add2Container(mBinding.llInviteTools, shareEntities.get(i), i == shareEntities.size() - 1);
            }
        }
    }

    public void add2Container(LinearLayout containerParent, ShareEntity shareEntity, boolean noMarginRight) {
        if (containerParent == null || shareEntity == null) {
            return;
        }

        // Inflating with a null parent means the item's root layout attributes are not applied;
        // addView then gives it the LinearLayout's default params.
        View view = LayoutInflater.from(this).inflate(R.layout.item_share, null);
        ImageView imageView = view.findViewById(R.id.iv_item_share_icon);
        ((TextView)view.findViewById(R.id.tv_item_share_title)).setText(shareEntity.getTitle());
        imageView.setImageResource(shareEntity.getImgResId());
        // The action string stored as the tag is what onShareViewClick casts back to String and
        // hands to onShareItemClick.
        view.setTag(shareEntity.getAction());
        view.setOnClickListener(this::onShareViewClick);

        containerParent.addView(view);
    }

    @Override
    public void onInviteInfos(List<InviteInfo> inviteInfos) {
    }

    @Override
    public void onInviteInfoFail(String errorMsg) {
        // An empty message falls back to the generic common_error1 text.
        exitDelay(!StringUtils.isNotEmpty(errorMsg) ? getString(R.string.common_error1) : errorMsg);
    }

    private void onShareViewClick(View view) {
        onShareItemClick((String) view.getTag());
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Does nothing for a null file. Otherwise it inserts the image into MediaStore under a random
     * UUID title, broadcasts a media scan for the file's URI, and shows the done or fail toast
     * depending on whether insertImage throws FileNotFoundException.
     */
    private void saveQrCodeToGallery(File file) {
        if (file != null) {
            try {
                MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), UUID.randomUUID().toString(), null);
                Uri uri = Uri.fromFile(file);
                this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                ToastUtils.show(getString(R.string.share_qrcode_save_done));
            } catch (FileNotFoundException e) {
                ToastUtils.show(getString(R.string.share_qrcode_save_fail));
                e.printStackTrace();
            }
            ToastUtils.show("图片已保存");
        }
    }

    private void onShareItemClick(String action) {

        // action must not be null, since a switch on a null String throws NullPointerException.
        // Values that match no case go straight to the reporting below.
        switch (action) {
            case "copyLink":
                InviteInfo inviteInfo = mPresenter.getCurrInviteInfo();
                // With no current invite nothing is copied, but the click is still reported after
                // the switch.
                if (inviteInfo != null) {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Label", inviteInfo.getLink());
                    cm.setPrimaryClip(clip);
                    ToastUtils.show("链接已复制到剪贴板");
                }
                break;
            case "wechatFriend":
            case "wechatCircle":
                // The presenter supplies the current image as a file, which is decoded into a
                // Bitmap and shared with the action string passed through to ShareUtils. A null or
                // missing file shares nothing.
                mPresenter.saveCurrSelectedImage(file -> {
                    if (file != null && file.exists()) {
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                        ShareUtils.shareImageToWechat(bitmap, action);
                    }
                });
                break;
            case "save":
                mPresenter.saveCurrSelectedImage(this::saveQrCodeToGallery);
                break;
        }
        // Every click, whichever branch ran, is passed to the presenter's uploadInviteAction and
        // tracked with the presenter's category as source.
        mPresenter.uploadInviteAction(action);
        StasticsUtils.track("share_invite",new GIOParams().put("source", mPresenter.getCategory()));
        TaskEvent.create()
                .page(PageConstants.INVITE)
                .action(ActionConstants.ACTION_SHARE)
                .type("request")
                .status(TaskEvent.Status.Success)
                .putExtra("category", mPresenter.getCategory())
                .putExtra("ext", mPresenter.getPreExt())
                .putExtra("ext_done", mPresenter.getDoneExt())
        ;
    }

    @Override
    public void toggleTitle(InviteInfo inviteInfo) {
        // A null invite leaves the current texts untouched. Otherwise the title and description go
        // to whichever place initView left visible for the current screen mode.
        if (inviteInfo != null) {
            if (ScreenUtils.isFullScreen()) {
                mBinding.tvInviteTitle.setText(inviteInfo.getTitle());
                mBinding.tvInviteDesc.setText(inviteInfo.getDesc());
            } else {
                mBinding.toolBar.setCenterTitle(inviteInfo.getTitle());
                mBinding.toolBar.setCenterDesc(inviteInfo.getDesc());
            }
        }
    }
}
