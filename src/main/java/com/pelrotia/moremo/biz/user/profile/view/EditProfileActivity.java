/*
 * Lets the signed-in user edit their profile and save it through the presenter. initData shows a
 * progress indicator and refreshes the user; its callback runs refreshUI, which builds a fresh
 * EditProfileBean, fills every row from the session's current user and wires up the avatar grid.
 * Each row's click opens a dialog or another screen, and each dialog callback writes the chosen
 * value both to the row's right-hand text and to editProfileBean. Avatar pictures come back
 * through onActivityResult, keyed by REPLACE_RESULT or ADD_RESULT. Handlers that touch
 * editProfileBean, userEntity or adapter need refreshUI to have run first, because those fields
 * are only assigned there.
 */
package com.pelrotia.moremo.biz.user.profile.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvetra.moremo.base.mvp.BaseMVPActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.common.dialog.BirthdayDialog;
import com.pelrotia.moremo.biz.common.dialog.CitySelectDialog;
import com.pelrotia.moremo.biz.common.dialog.CommonInputDialog;
import com.pelrotia.moremo.biz.common.dialog.CommonSingleChoiceDialog;
import com.pelrotia.moremo.biz.common.dialog.JobSelectDialog;
import com.pelrotia.moremo.biz.home.main.entity.HomeConfigEntity;
import com.pelrotia.moremo.biz.user.UserConfig;
import com.pelrotia.moremo.biz.user.entity.AvatarEntity;
import com.pelrotia.moremo.biz.user.entity.UserEntity;
import com.pelrotia.moremo.biz.user.entity.UserVoiceEntity;
import com.pelrotia.moremo.biz.user.profile.EditProfileContract$View;
import com.pelrotia.moremo.biz.user.profile.bean.EditProfileBean;
import com.pelrotia.moremo.biz.user.profile.bean.UploadAvatar;
import com.pelrotia.moremo.biz.user.profile.presenter.EditProfilePresenter;
import com.pelrotia.moremo.databinding.ActivityEditProfileBinding;
import com.pelrotia.moremo.view.dialog.CommonDialog;
import com.pelrotia.moremo.view.dialog.CommonDialog2;
import com.pelrotia.moremo.view.dialog.CommonDialogParam;
import com.pelrotia.moremo.view.dialog.IBaseDialog;

import app.util3.StringUtils;
import app.session.AppSession;
import app.session.util.ScreenUtils;
import app.picture.PictureSelectorUtil;
import app.ui.avatar.adapter.AvatarEditAdapter;
import app.ui.avatar.dialog.AvatarEditDialog;
import app.common.Callback2.ResultCallback;
import app.navigation.AppNavigator;
import app.main.core.base.locale.LocaleUtils;
import app.util3.ResourceUtils;
import app.samecity.UserUtils;
import app.home.config.HomeConfigManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as the presenter's view through EditProfileContract$View, and as the avatar adapter's click
 * listener so that taps on the add cell or on a photo reach onAddAvatarClick and
 * onCommonAvatarClick.
 */
public class EditProfileActivity extends BaseMVPActivity<ActivityEditProfileBinding, EditProfilePresenter>
        implements EditProfileContract$View , AvatarEditAdapter.AvatarClickListener{

    /**
     * Request code for replacing the avatar at operatePosition. The same value goes to forResult
     * and is matched in onActivityResult, so the two codes must stay distinct.
     */
    private final int REPLACE_RESULT = 0;
    /**
     * Request code for appending a new avatar to the end of the adapter.
     */
    private final int ADD_RESULT = 1;
    /**
     * Created in refreshUI; until then it is null, which onActivityResult checks before using it.
     */
    private AvatarEditAdapter adapter;
    /**
     * Audio review state, following the codes listed above refreshAudioView; it stays 0 when the
     * user has no voice info or its URL is empty.
     */
    private int mAudioStatus = 0;
    /**
     * Assigned in refreshUI from the session's current user, not from the callback argument.
     */
    private UserEntity userEntity;
    /**
     * Collects the pending edits. refreshUI replaces it with a new bean, so any edits made before
     * a refresh are dropped.
     */
    private EditProfileBean editProfileBean;
    /**
     * Index of the avatar being replaced. It is set before the selector opens with REPLACE_RESULT
     * and read when that result comes back.
     */
    private int operatePosition;

    @Override
    public void initData() {
        // The progress indicator stays up until onUserInfoUpdated hides it once refreshUI has
        // filled the screen.
        showProgress();
        // The refreshed user drives refreshUI through onUserInfoUpdated; no row can be populated
        // before this callback fires.
        UserUtils.updateUserInfo(mCompositeDisposable, this::onUserInfoUpdated);

    }

    @Override
    public void initListener() {
        // Every handler below starts with VdsAgent.lambdaOnClick(v) so the click is reported to
        // the GrowingIO SDK before the real action runs.
        mBinding.toolBar.setRightTitleClickListener(this::onSaveClick);
        mBinding.toolBar.setOnLeftIconClickListener(this::onBackClick);
        mBinding.itemNickName.setOnClickListener(this::showNickNameDialog);
        mBinding.itemBirthday.setOnClickListener(this::onBirthdayClick);
        mBinding.itemRealMan.setOnClickListener(this::onRealManClick);
        mBinding.itemHeight.setOnClickListener(this::showHeightDialog);
        mBinding.itemWeight.setOnClickListener(this::showWeightDialog);
        mBinding.itemHometown.setOnClickListener(this::onHometownClick);
        mBinding.itemJob.setOnClickListener(this::onJobClick);
        mBinding.itemIncome.setOnClickListener(this::showIncomeDialog);
        mBinding.itemEducation.setOnClickListener(this::showEducationDialog);
        mBinding.boxMotto.setOnClickListener(this::showMottoEditDialog);
        mBinding.itemDatingPurpose.setOnClickListener(this::showDatingPurposeDialog);
        mBinding.itemWechat.setOnClickListener(this::openWechatEditor);
        mBinding.itemVideoIntroduce.setOnClickListener(this::onVideoIntroduceClick);

        // The WeChat editor screen reports its result on this bus key. Observing with this
        // activity as lifecycle owner ties delivery to the screen's lifecycle.
        LiveEventBus.get("event_edit_wechat", String.class).observe(this, this::onWechatEdited);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful picks are handled; cancelled selections leave the avatar list unchanged.
        if(resultCode == RESULT_OK){
            // A result arriving before refreshUI has created the adapter is ignored.
            if(adapter == null) return;
            List<LocalMedia> resultList = PictureSelector.obtainMultipleResult(data);
            List<String> strings = PictureSelectorUtil.getPicturePath(resultList);
            // Only the first selected path is used, so each replace or add handles exactly one
            // picture.
            String path = strings.get(0);
            // Request codes other than the two avatar codes fall through without effect.
            switch (requestCode){
                case REPLACE_RESULT:
                    adapter.replaceItem(operatePosition,path);
                    break;
                case ADD_RESULT:
                    adapter.addItem(path);
                    break;
            }
        }
    }

    private void onWechatEdited(String wechat) {
        // Stores the value on userEntity, not on editProfileBean, so the save in onSaveClick does
        // not carry it.
        userEntity.setWechat(wechat);
        // Empty input shows the "not filled" marker in caveat style; otherwise the row only shows
        // "filled", never the ID itself.
        if(StringUtils.isEmpty(wechat)){
            mBinding.itemWechat.setRightCaveatText("未填写");
        }else{
            mBinding.itemWechat.setRightText("已填写");
        }
    }

    private void onVideoIntroduceClick(View v) {
        VdsAgent.lambdaOnClick(v);
        showVideoChooseDialog();
    }

    private void openWechatEditor(View v) {
        VdsAgent.lambdaOnClick(v);
        AppNavigator.startEditWechatActivity(this);
    }

    private void showDatingPurposeDialog(View v) {
        VdsAgent.lambdaOnClick(v);
        String rightText = mBinding.itemDatingPurpose.getRightText();
        // Preselects the current row text, or nothing when the row is empty.
        CommonSingleChoiceDialog.showChoiceDialog("交友目的", UserConfig.getDatingPurposeList(),
                StringUtils.isEmpty(rightText) ? "" : rightText, getSupportFragmentManager(), this::onDatingPurposeSelected);
    }

    private void onDatingPurposeSelected(int index) {
        // The index refers to the same UserConfig list that was passed to the dialog, so the two
        // must come from one source.
        String datingPurpose = UserConfig.getDatingPurposeList().get(index);
        mBinding.itemDatingPurpose.setRightText(datingPurpose);
        editProfileBean.setDatingPurpose(datingPurpose);
    }

    private void showMottoEditDialog(View v) {
        VdsAgent.lambdaOnClick(v);
        CommonInputDialog.Builder builder = new CommonInputDialog.Builder();
        // The motto input is capped at 35 characters and prefilled with the currently shown motto.
        DialogFragment inputDialog = builder.setTitle("恋爱宣言")
                .setEtInputHint("你的恋爱宣言是什么~")
                .setInputLimit(35)
                .setInputText(mBinding.tvMotto.getText().toString())
                .setOnConfirmClickListener(this::onMottoConfirmed)
                .create();
        FragmentManager fragmentManager = getSupportFragmentManager();
        inputDialog.show(fragmentManager,null);
        VdsAgent.showDialogFragment(inputDialog, fragmentManager, null);
    }

    private void onMottoConfirmed(String motto) {
        // Blank or whitespace-only input keeps the displayed motto: the bean gets the current text
        // and the view is left as it is.
        if(StringUtils.isEmpty(motto.trim())){
            editProfileBean.setManifesto(mBinding.tvMotto.getText().toString());
            return;
        }
        // Swaps the "write a motto" placeholder row for the motto text view, mirroring the
        // non-empty branch of refreshUI.
        mBinding.itemWriteMotto.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mBinding.itemWriteMotto, View.GONE);
        mBinding.tvMotto.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mBinding.tvMotto, View.VISIBLE);
        mBinding.tvMotto.setText(motto);
        editProfileBean.setManifesto(motto);
    }

    private void onEducationSelected(int index) {
        String education = UserConfig.getEducationList().get(index);
        mBinding.itemEducation.setRightText(education);
        editProfileBean.setEducation(education);
    }

    private void onIncomeSelected(int index) {
        String income = UserConfig.getIncomeList().get(index);
        mBinding.itemIncome.setRightText(income);
        editProfileBean.setIncome(income);
    }

    private void onJobSelected(JobSelectDialog.JobItem item) {
        // The row shows the sub-job name while the bean stores the sub-job code.
        mBinding.itemJob.setRightText(item.subJobName);
        editProfileBean.setJob(item.subJobCode);
    }

    private void onHometownSelected(String showText, String code) {
        // Display text goes to the row, and the city code goes to the bean.
        mBinding.itemHometown.setRightText(showText);
        editProfileBean.setHometown(code);
    }

    private void onWeightSelected(int index) {
        String weight = UserConfig.getWeightList().get(index);
        mBinding.itemWeight.setRightText(weight);
        // Strips the unit before parsing, e.g. "50kg" becomes 50. The list entries must therefore
        // end in "kg" with digits before it.
        editProfileBean.setWeight(Integer.parseInt(weight.replace("kg","")));
    }

    private void onHeightSelected(int index) {
        String height = UserConfig.getHeightList().get(index);
        mBinding.itemHeight.setRightText(height);
        // Same unit stripping as for weight, e.g. "160cm" becomes 160.
        editProfileBean.setHeight(Integer.parseInt(height.replace("cm","")));
    }

    private void showHeightDialog(View v) {
        VdsAgent.lambdaOnClick(v);
        String rightText = mBinding.itemHeight.getRightText();
        // When the row is empty, for example when the stored height was 0, the dialog opens on
        // "160cm".
        CommonSingleChoiceDialog.showChoiceDialog("身高", UserConfig.getHeightList(),
                StringUtils.isEmpty(rightText) ? "160cm" : rightText, getSupportFragmentManager(), this::onHeightSelected);
    }

    private void showWeightDialog(View v) {
        VdsAgent.lambdaOnClick(v);
        String rightText = mBinding.itemWeight.getRightText();
        // When the row is empty, the dialog opens on "50kg".
        CommonSingleChoiceDialog.showChoiceDialog("体重", UserConfig.getWeightList(),
                StringUtils.isEmpty(rightText) ? "50kg" : rightText, getSupportFragmentManager(), this::onWeightSelected);
    }

    private void onRealManClick(View v) {
        VdsAgent.lambdaOnClick(v);
        // Opens the real-person verification screen; this screen does not refresh on return.
        AppNavigator.startAuthActivity(this);
    }

    private void onBirthdayClick(View v) {
        VdsAgent.lambdaOnClick(v);
        // Passes the field so the date callback writes into the bean that is current at click
        // time.
        changeBirthday(editProfileBean);
    }

    private void showNickNameDialog(View v) {
        VdsAgent.lambdaOnClick(v);
        CommonInputDialog.Builder builder = new CommonInputDialog.Builder();
        // Nickname input is capped at 10 characters and prefilled with the row's current text.
        DialogFragment inputDialog = builder.setTitle("昵称")
                .setEtInputHint("请输入您的新昵称")
                .setInputText(mBinding.itemNickName.getRightText())
                .setOnConfirmClickListener(this::applyNickName)
                .setInputLimit(10)
                .create();
        FragmentManager fragmentManager = getSupportFragmentManager();
        inputDialog.show(fragmentManager,null);
        VdsAgent.showDialogFragment(inputDialog, fragmentManager, null);
    }


    private void showIncomeDialog(View v) {
        VdsAgent.lambdaOnClick(v);
        // Preselects the stored salary from userEntity rather than the row text, so a value picked
        // earlier in this session is not the preselection.
        CommonSingleChoiceDialog.showChoiceDialog("月薪", UserConfig.getIncomeList(),
                userEntity.getSalary(), getSupportFragmentManager(), this::onIncomeSelected);
    }

    private void changeBirthday(EditProfileBean editProfileBean) {
        // The parameter shadows the field, and the lambda captures the bean passed in, not a later
        // replacement.
        BirthdayDialog.showBirthdayDialog(
                mBinding.itemBirthday.getRightText(), getSupportFragmentManager(), (date) ->
                        applyBirthday(editProfileBean, date));
    }

    private void applyBirthday(EditProfileBean editProfileBean, Date date) {
        // One "yyyy-MM-dd" format with the current locale is used for both the row and the bean,
        // so they hold the same string, e.g. 2000-01-02.
        SimpleDateFormat birthdayFormat = new SimpleDateFormat("yyyy-MM-dd", LocaleUtils.getCurrentLocale());
        mBinding.itemBirthday.setRightText(birthdayFormat.format(date));
        editProfileBean.setBirthday(birthdayFormat.format(date));
    }

    private void applyNickName(String nickName) {
        // Blank or whitespace-only names are ignored, leaving the row and the bean unchanged.
        if(StringUtils.isEmpty(nickName.trim())){
            return;
        }
        editProfileBean.setNickname(nickName);
        mBinding.itemNickName.setRightText(nickName);
    }

    private void showEducationDialog(View v) {
        VdsAgent.lambdaOnClick(v);
        // Like income, preselects the stored education from userEntity, not the row text.
        CommonSingleChoiceDialog.showChoiceDialog("学历", UserConfig.getEducationList(),
                userEntity.getEducation(), getSupportFragmentManager(), this::onEducationSelected);
    }

    /**
     * 头像删除确认
     *
     */
    private void showDeleteRealManDialog(ResultCallback resultCallback) {
        // Used before deleting or replacing the avatar whose guid matches the real-person guid.
        // Confirming calls resultCallback with null; cancelling calls nothing.
        IBaseDialog dialog = new CommonDialog(this);
        CommonDialogParam commonDialogParam = new CommonDialogParam();
        commonDialogParam.subTitle = ResourceUtils.getString(R.string.delete_real_man_avatar_tip);
        commonDialogParam.confirmStr = "确认修改";
        commonDialogParam.cancelStr =  "放弃修改";
        commonDialogParam.onClickListener = (view) -> {
            VdsAgent.lambdaOnClick(view);
            resultCallback.onCall(null);
        };
        dialog.setDialogParam(commonDialogParam);
        dialog.show();
    }

    private void showVideoChooseDialog(){
        // Explains the video requirements; confirming goes straight to pickVideo.
        CommonDialog2 dialog = new CommonDialog2(this);
        CommonDialogParam param = new CommonDialogParam();
        param.title = "上传视频说明";
        param.subTitle = "仅可上传5-15秒的视频。并且请上传自己本人的高清正面视频。不露脸、遮挡面部、涉黄引诱类型的内容，将无法审核通过。";
        param.confirmStr = "去上传";
        param.cancelStr = getString(R.string.cancel);
        param.onClickListener = this::pickVideo;
        dialog.setDialogParam(param);
        showDialog(dialog);
    }

    private void pickVideo(View ignore){
        VdsAgent.lambdaOnClick(ignore);
        // Single-pick callback; cancelling does nothing.
        PictureSelectorUtil.showPictureSelector(this, 4,new OnResultCallbackListener<LocalMedia>(){

            @Override
            public void onResult(List<LocalMedia> result) {
                // A null or empty result is ignored; otherwise the presenter uploads the first
                // item's path.
                if(result !=null && result.size()>0){
                    String path = PictureSelectorUtil.getMediaPath(result.get(0));
                    mPresenter.uploadVideo(EditProfileActivity.this, path);
                }
            }

            @Override
            public void onCancel() { }
        });
    }

    /**
     * 图片选择
     */
    private void startPictureSelecture(int requestCode) {
        // The chosen picture returns through onActivityResult with this requestCode.
        PictureSelectorUtil.getAvatarSelectModel(this).forResult(requestCode);
    }

    @Override
    public void showUploading() {
        // Called by the presenter when an upload starts.
        showProgress("正在上传");
    }


    /**
     * refresh UI after get userEntity
     */
    private void onUserInfoUpdated(UserEntity userEntity){
        // Ignores the passed entity; refreshUI reads the current user from the session, then the
        // progress indicator is hidden.
        refreshUI();
        hideProgress();
    }

    private void refreshUI() {
        // Only the manifesto and dating purpose are seeded from the user; the other bean fields
        // are set only when the matching row is edited.
        editProfileBean = new EditProfileBean();
        userEntity = (UserEntity) AppSession.getAccountManager().getCurrentUser().getAdaptiveUser();
        editProfileBean.setManifesto(userEntity.getManifesto());
        editProfileBean.setDatingPurpose(userEntity.getDatingPurpose());

        //Photo
        List<UploadAvatar> avatarList = convertAvatar(userEntity.getAvatars());
        // Creates a new adapter on every refresh, which replaces the one the activity-result and
        // save paths use.
        adapter = new AvatarEditAdapter(avatarList);
        adapter.setEditAvatarClickCallback(this);
        // The presenter's touch callback lets the user reorder avatars by dragging in the grid.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(mPresenter.getItemTouchHelperCallback(adapter));
        itemTouchHelper.attachToRecyclerView(mBinding.ryAvatars);
        // Avatars are laid out four per row.
        mBinding.ryAvatars.setLayoutManager(new GridLayoutManager(this, 4));
        mBinding.ryAvatars.setAdapter(adapter);

        mBinding.itemNickName.setRightText(userEntity.getNickName());
        mBinding.itemBirthday.setRightText(userEntity.getBirthday());
        if(UserUtils.isRealman(userEntity)){
            mBinding.itemRealMan.setRightText("已完成");
            mBinding.itemRealMan.setRightIcon(R.mipmap.ic_real_man);
        }else{
            mBinding.itemRealMan.setRightIcon(R.mipmap.ic_not_real_man);
        }
        // Must follow the userEntity assignment above, because initAudio reads it.
        initAudio();
        // A height or weight of 0 means unset, so the row stays empty and its dialog falls back to
        // its default.
        if(userEntity.getHeight() != 0) mBinding.itemHeight.setRightText(userEntity.getHeight() + "cm");
        if(userEntity.getWeight() != 0) mBinding.itemWeight.setRightText(userEntity.getWeight() + "kg");
        if(!StringUtils.isEmpty(userEntity.getJob())) mBinding.itemJob.setRightText(userEntity.getJob());
        if(!StringUtils.isEmpty(userEntity.getSalary())) mBinding.itemIncome.setRightText(userEntity.getSalary());
        if(!StringUtils.isEmpty(userEntity.getEducation())) mBinding.itemEducation.setRightText(userEntity.getEducation());
        if(!StringUtils.isEmpty(userEntity.getHometown())) mBinding.itemHometown.setRightText(userEntity.getHometown());
        if(StringUtils.isEmpty(userEntity.getManifesto())){
            mBinding.itemWriteMotto.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mBinding.itemWriteMotto, View.VISIBLE);
            mBinding.tvMotto.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mBinding.tvMotto, View.GONE);
        }else{
            mBinding.itemWriteMotto.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mBinding.itemWriteMotto, View.GONE);
            mBinding.tvMotto.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mBinding.tvMotto, View.VISIBLE);
            mBinding.tvMotto.setText(userEntity.getManifesto());
        }
        // The WeChat row is shown only when the app config's wxExchangeEnable is positive;
        // otherwise it keeps its layout visibility.
        if(HomeConfigManager.getInstance().getAppConfig().wxExchangeEnable > 0){
            mBinding.itemWechat.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mBinding.itemWechat, View.VISIBLE);
            if(!StringUtils.isEmpty(userEntity.getWechat())){
                mBinding.itemWechat.setRightText("已填写");
            }
        }

        if(!StringUtils.isEmpty(userEntity.getDatingPurpose())){
            mBinding.itemDatingPurpose.setRightText(userEntity.getDatingPurpose());
        }
        // An existing video path switches the label to "re-upload"; otherwise the label is
        // "upload".
        if(userEntity.getVideo() != null && StringUtils.isNotEmpty(userEntity.getVideo().getVideoPath())){
            mBinding.itemVideoIntroduce.setRightText("重新上传");
        }else{
            mBinding.itemVideoIntroduce.setRightText("去上传");
            HomeConfigEntity configEntity = HomeConfigManager.getInstance().getAppConfig();
            // For non-male users with a configured notice, adds red 13sp text with a diamond icon
            // after it.
            if(! userEntity.isMale() && StringUtils.isNotEmpty(configEntity.videoUploadTaskNotice)){
                TextView descView = new TextView(this);
                descView.setText(configEntity.videoUploadTaskNotice);
                descView.setTextColor(ResourceUtils.getColor(R.color.common_text_red));
                descView.setTextSize(13);
                Drawable drawable = ResourceUtils.getDrawable(R.mipmap.icon_chat_diamond);
                int drawableSize = ScreenUtils.dpToPx(15);
                // setCompoundDrawables uses the drawable's existing bounds, so they are set here
                // to 15dp square.
                drawable.setBounds(0,0,drawableSize,drawableSize);
                descView.setCompoundDrawables(null,null,drawable,null);
                descView.setCompoundDrawablePadding(ScreenUtils.getPixels(3));
                mBinding.itemVideoIntroduce.addSubDescView(descView, new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    private void initAudio() {
        UserVoiceEntity voiceInfo = userEntity.getVoiceInfo();
        // The audit status is taken only when a voice URL exists; otherwise mAudioStatus keeps its
        // previous value, 0 on first load.
        if(voiceInfo != null && !StringUtils.isEmpty(voiceInfo.getVoiceUrl())) {
            mAudioStatus = voiceInfo.getAuditStatus();
        }
        refreshAudioView(mAudioStatus);
        // Only the passed state enables playback and the duration display; it also requires voice
        // info to be present.
        if(mAudioStatus == 2){
            if(voiceInfo == null) return;
            mBinding.itemAudio.boxLeftArea.setOnClickListener(v->onAudioClick(voiceInfo, v));
            mPresenter.setAudioUI(mBinding.itemAudio,voiceInfo.getVoiceDuration());
        }
        // The record area always opens the recorder, whatever the status.
        mBinding.itemAudio.boxRightArea.setOnClickListener(this::onRecordAudioClick);
    }

    private void onRecordAudioClick(View v) {
        VdsAgent.lambdaOnClick(v);
        AppNavigator.startRecordAudioActivity(this);
    }


    private void onAudioClick(UserVoiceEntity entity,View v) {
        VdsAgent.lambdaOnClick(v);
        // The presenter handles playback of the voice URL.
        mPresenter.audioClicked(entity.getVoiceUrl());
    }

    // status: 0 no audio, 1 auditing, 2 passed, 3 rejected
    private void refreshAudioView(int status) {
        // States 1 and 3 share the invalid box and differ only in the audit text; values outside
        // 0–3 leave all three boxes as they were.
        if(status == 0) {
            mBinding.itemAudio.boxNoAudio.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mBinding.itemAudio.boxNoAudio, View.VISIBLE);
            mBinding.itemAudio.boxSuccessAudio.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mBinding.itemAudio.boxSuccessAudio, View.GONE);
            mBinding.itemAudio.boxInvalidAudio.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mBinding.itemAudio.boxInvalidAudio, View.GONE);
        }else if(status == 1) {
            mBinding.itemAudio.boxNoAudio.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mBinding.itemAudio.boxNoAudio, View.GONE);
            mBinding.itemAudio.boxSuccessAudio.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mBinding.itemAudio.boxSuccessAudio, View.GONE);
            mBinding.itemAudio.boxInvalidAudio.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mBinding.itemAudio.boxInvalidAudio, View.VISIBLE);
            mBinding.itemAudio.tvAudit.setText("审核中");
        }else if(status == 2) {
            mBinding.itemAudio.boxNoAudio.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mBinding.itemAudio.boxNoAudio, View.GONE);
            mBinding.itemAudio.boxSuccessAudio.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mBinding.itemAudio.boxSuccessAudio, View.VISIBLE);
            mBinding.itemAudio.boxInvalidAudio.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mBinding.itemAudio.boxInvalidAudio, View.GONE);
        }else if(status == 3) {
            mBinding.itemAudio.boxNoAudio.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mBinding.itemAudio.boxNoAudio, View.GONE);
            mBinding.itemAudio.boxSuccessAudio.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mBinding.itemAudio.boxSuccessAudio, View.GONE);
            mBinding.itemAudio.boxInvalidAudio.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mBinding.itemAudio.boxInvalidAudio, View.VISIBLE);
            mBinding.itemAudio.tvAudit.setText("你录制的声音，未通过审核");
        }
    }

    private List<UploadAvatar> convertAvatar(List<AvatarEntity> avatars) {
        List<UploadAvatar> uploadAvatarList = new ArrayList<>();
        // A null list yields an empty grid instead of an exception.
        if(avatars ==null) return uploadAvatarList;
        for (AvatarEntity avatar : avatars) {
            UploadAvatar uploadAvatar = new UploadAvatar();
            // Server avatars are marked with the file flag false and carry their path and audit
            // status into the adapter.
            uploadAvatar.setFile(false);
            uploadAvatar.setPath(avatar.getPath());
            uploadAvatar.setAuditStatus(avatar.getAuditStatus());
            uploadAvatarList.add(uploadAvatar);
        }
        return uploadAvatarList;
    }

    /**
     * 职业
     * @param v view
     */
    private void onJobClick(View v) {
        VdsAgent.lambdaOnClick(v);
        // The current job text is passed in as the initial selection.
        JobSelectDialog.showCitySelectDialog(mBinding.itemJob.getRightText(), this.getSupportFragmentManager(), this::onJobSelected);
    }

    /**
     * 故乡
     * @param v v
     */
    private void onHometownClick(View v) {
        VdsAgent.lambdaOnClick(v);
        // The current hometown text is passed in as the initial selection.
        CitySelectDialog.showCitySelectDialog(mBinding.itemHometown.getRightText(),
                this.getSupportFragmentManager(), this::onHometownSelected);
    }

    private void onSaveClick(View v) {
        VdsAgent.lambdaOnClick(v);
        // The avatar list is copied at save time, so adds, removals, replacements and drag
        // reorders all reach the bean.
        editProfileBean.setPhotos(adapter.getAvatarList());
        mPresenter.saveUserProfile(editProfileBean,this);
    }

    private void onBackClick(View v) {
        VdsAgent.lambdaOnClick(v);
        // Closes without saving; edits held in editProfileBean are discarded.
        finish();
    }

    @Override
    public void onAddAvatarClick() {
        // Opens the avatar selector; the pick is appended in onActivityResult.
        startPictureSelecture(ADD_RESULT);
    }

    @Override
    public void onCommonAvatarClick(int index,String guid) {
        AvatarEditDialog dialog = new AvatarEditDialog(this);
        dialog.setListener(new AvatarEditDialog.EditListener() {
            @Override
            public void onDeleteCallback() {
                // The real-person avatar needs confirmation before it is deleted; any other avatar
                // is removed at once.
                if(UserUtils.getRealManGuid().equals(guid)){
                    showDeleteRealManDialog(o->deleteAvatar(index,o));
                }else{
                    adapter.removeItem(index);
                }
            }

            @Override
            public void onReplaceCallback() {
                // The real-person avatar also needs confirmation before it is replaced; otherwise
                // the index is recorded and the selector opens.
                if(UserUtils.getRealManGuid().equals(guid)){
                    showDeleteRealManDialog(o->replaceAvatar(index,o));
                }else{
                    operatePosition = index;
                    startPictureSelecture(REPLACE_RESULT);
                }
            }

            // The callback's argument is unused; the record-then-select order is the same as in
            // the unconfirmed path.
            private void replaceAvatar(int index, Object object) {
                operatePosition = index;
                startPictureSelecture(REPLACE_RESULT);
            }

            private void deleteAvatar(int index, Object object) {
                adapter.removeItem(index);
            }
        });
        dialog.show();
        VdsAgent.showDialog(dialog);
    }

}
