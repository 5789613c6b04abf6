/*
 * Second registration step: lets the user pick one picture as the avatar, shows it as a rounded
 * preview, and on Next copies its path into the shared request. The flow advances only if step-2
 * validation passes. Tapping either the select button or the preview opens the picker, and a
 * returned picture swaps the upload tip for the selected-avatar view.
 */
package com.pelrotia.moremo.biz.user.completeInfo.view;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.user.completeInfo.bean.UserInfoForRegister;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import f.k.s.f.UIUtils;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import shared.app.core.biz.user.complete.check.UserInfoValidator;
import app.picture.PictureSelectorUtil;
import com.pelrotia.moremo.databinding.FragmentCompleteInfoStep2Binding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.List;

public class CompleteUserInfoFragment2 extends BaseCompleteFragment {
    private FragmentCompleteInfoStep2Binding binding;
    /**
     * Null until a picture is returned; a cancelled pick keeps whatever was chosen before.
     */
    private String avatar;

    private void showPictureSelector() {
        PictureSelectorUtil.showPictureSelector(getActivity(), 1, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                // Only the first result is used, for both the Uri decision and the stored path, so
                // an empty result list would throw here.
                LocalMedia resultMedia = result.get(0);
                List<String> list = PictureSelectorUtil.getPicturePath(result);
                avatar = list.get(0);
                RequestBuilder requestBuilder = Glide.with(CompleteUserInfoFragment2.this)
                        .load(PictureMimeType.isContent(avatar) && !resultMedia.isCut() && !resultMedia.isCompressed() ? Uri.parse(avatar) : avatar)
                        .placeholder(R.color.white)
                        .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(UIUtils.dpToPx(15F))))
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                requestBuilder.into(binding.ivAvatar);
                switchUIState(true);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void switchUIState(boolean imgAvailable) {
        // The tip and the selected view always get opposite visibilities, and INVISIBLE keeps
        // their space reserved.
        int tipVisibility = imgAvailable ? View.INVISIBLE : View.VISIBLE;
        binding.llUploadTip.setVisibility(tipVisibility);
        VdsAgent.onSetViewVisibility(binding.llUploadTip, tipVisibility);
        int selectedVisibility = imgAvailable ? View.VISIBLE : View.INVISIBLE;
        binding.llAvatarSelected.setVisibility(selectedVisibility);
        VdsAgent.onSetViewVisibility(binding.llAvatarSelected, selectedVisibility);
    }

    @Override
    public void doPartUserInfo(UserInfoForRegister userInfoRequest, Function0<Unit> doNext) {
        // The avatar may still be null here; checkStep2 decides whether that blocks the step.
        userInfoRequest.setAvatar(avatar);
        if (UserInfoValidator.checkStep2(userInfoRequest)) {
            doNext.invoke();
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        binding.btnSelectAvatar.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            showPictureSelector();
        });
        binding.ivAvatar.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            showPictureSelector();
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        binding = FragmentCompleteInfoStep2Binding.bind(view);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_complete_info_step2;
    }
}
