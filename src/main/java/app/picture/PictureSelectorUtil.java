/*
 * Builds and launches PictureSelector picker sessions for images and videos, and turns the picked
 * LocalMedia into file paths. buildImageModel and buildVideoModel set the shared options. The
 * preset methods then call further setters on the returned model to change crop, compression,
 * selection count or style. showPictureSelector maps an integer type to one of these presets and
 * starts it with a result callback. The path helpers choose between the cropped, compressed and
 * original path depending on what the picker did to each item.
 */
package app.picture;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.galravan.mdlog.MDLog;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.engine.GlideEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.pelrotia.moremo.R;

import app.util3.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectorUtil {

    /**
     * Base image preset: it uses the default style from createPictureStyle and passes no crop
     * style, so the crop screen gets a null cropParameterStyle.
     */
    public static PictureSelectionModel createPictureModel(Activity activity) {
        return buildImageModel(PictureSelector.create(activity),
                createPictureStyle(activity), null);
    }

    /**
     * Image picker options shared by every image preset: single selection with direct return,
     * camera and preview on, free-style crop with a frame but no grid, compression on, and GIFs
     * excluded.
     */
    public static PictureSelectionModel buildImageModel(PictureSelector createActivity,
                                                 PictureParameterStyle pictureParameterStyle, PictureCropParameterStyle cropParameterStyle) {
        return createActivity.openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .isWeChatStyle(false)
                .isUseCustomCamera(false)
                .setPictureStyle(pictureParameterStyle)
                .setPictureCropStyle(cropParameterStyle)
                .imageSpanCount(3)
                .isReturnEmpty(false)
                .loadCacheResourcesCallback(PictureCacheEngine.createCacheEngine())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .isOriginalImageControl(false)
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .isPreviewImage(true)
                .isCamera(true)
                .isEnableCrop(true)
                .isCompress(true)
                .compressQuality(100)
                .synOrAsy(true)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .isDragFrame(true)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(false)
                .isPreviewEggs(false)
                .cutOutQuality(70)
                .scaleEnabled(true)
                .rotateEnabled(false)
                .minimumCompressSize(100);

    }


    /**
     * Video picker options: single selection without direct return, camera on, and length limits
     * of 5 to 15 seconds, which getVideoSelectModel may replace from a config.
     */
    public static PictureSelectionModel buildVideoModel(PictureSelector createActivity,
                                                 PictureParameterStyle pictureParameterStyle) {
        return createActivity.openGallery(PictureMimeType.ofVideo())
                .imageEngine(GlideEngine.createGlideEngine())
                .isWeChatStyle(true)
                .isUseCustomCamera(false)
                .setPictureStyle(pictureParameterStyle)
                .imageSpanCount(3)
                .isReturnEmpty(false)
                .loadCacheResourcesCallback(PictureCacheEngine.createCacheEngine())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(false)
                .videoMinSecond(5)
                .videoMaxSecond(15)
                .isPreviewVideo(true)
                .videoQuality(1)
                .isCameraAroundState(true)
                .isCamera(true);
    }

    public static PictureParameterStyle createPictureStyle(Context context) {
        // Returns null for a null context; createWeChatStyle writes fields on this result, so in
        // that case it throws NullPointerException.
        if(context == null){
            return null;
        }
        // The same white resource colors both the status bar and the title bar.
        int whiteTitleBar = ContextCompat.getColor(context, R.color.picture_color_white);

        PictureParameterStyle pictureParameterStyle = new PictureParameterStyle();
        pictureParameterStyle.isChangeStatusBarFontColor = true;
        pictureParameterStyle.isOpenCompletedNumStyle = false;
        pictureParameterStyle.isOpenCheckNumStyle = false;
        pictureParameterStyle.pictureStatusBarColor = whiteTitleBar;
        pictureParameterStyle.pictureTitleBarBackgroundColor = whiteTitleBar;
        pictureParameterStyle.pictureTitleUpResId = R.mipmap.ic_black_arrow_up;
        pictureParameterStyle.pictureTitleDownResId = R.mipmap.ic_black_arrow_down;
        pictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        pictureParameterStyle.pictureLeftBackIcon = R.drawable.icon_back;
        pictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(context, R.color.picture_color_black);
        pictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(context, R.color.picture_color_black);
        pictureParameterStyle.pictureCheckedStyle = R.drawable.picture_checkbox_selector;
        pictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(context, R.color.picture_color_white);
        pictureParameterStyle.pictureCheckNumBgStyle = 0;
        pictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(context, R.color.picture_color_fa632d);
        pictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(context, R.color.picture_color_black);
        pictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(context, R.color.picture_color_fa632d);
        pictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(context, R.color.picture_color_black);
        pictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(context, R.color.picture_color_white);
        pictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;
        pictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_wechat_checkbox;
        pictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(context, R.color.white);
        pictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;

        // The navigation bar color is parsed from a fixed hex string instead of a resource, so
        // resource overrides do not change it.
        pictureParameterStyle.pictureNavBarColor = Color.parseColor("#393a3e");
        return pictureParameterStyle;
    }

    /**
     * Returns the same model as createPictureModel, so type 2 and the default branch of
     * showPictureSelector configure the picker identically.
     */
    public static PictureSelectionModel getDefaultSelectModel(Activity activity){
        return createPictureModel(activity);
    }



    /**
     * Starts from createPictureStyle, then swaps in numbered check boxes, different complete and
     * title text colors, transparent button backgrounds and another back icon. The multi-select
     * preset and both video presets use this style.
     */
    public static PictureParameterStyle createWeChatStyle(Context context) {
        PictureParameterStyle mPictureParameterStyle = createPictureStyle(context);
        mPictureParameterStyle.isOpenCheckNumStyle = true;
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(context, R.color.common_text_blue);
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(context, R.color.common_text_blue);
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(context, R.color.common_text);
        mPictureParameterStyle.pictureWeChatTitleBackgroundStyle = R.drawable.picture_trans;
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_wechat_num_selector;
        mPictureParameterStyle.pictureUnCompleteBackgroundStyle = R.drawable.picture_trans;
        mPictureParameterStyle.pictureCompleteBackgroundStyle = R.drawable.picture_trans;
        mPictureParameterStyle.pictureWeChatLeftBackStyle = R.mipmap.ic_back_white;

        mPictureParameterStyle.pictureNavBarColor = ContextCompat.getColor(context, R.color.white);
        return mPictureParameterStyle;
    }


    public static PictureSelectionModel getVideoSelectModel(Activity activity, PictureSelectionConfig config){
        PictureSelectionModel videoModel = buildVideoModel(PictureSelector.create(activity), createWeChatStyle(activity));

        // With a null config, the 5 and 15 second limits from buildVideoModel stay; otherwise both
        // bounds are copied as given, with no range check.
        if(config != null){
            videoModel.videoMaxSecond(config.videoMaxSecond);
            videoModel.videoMinSecond(config.videoMinSecond);
        }
        return videoModel;
    }


    /**
     * Avatar preset: square 1:1 crop at full cut quality with compression off, so for its result
     * getPicturePath takes the cut-but-not-compressed branch and returns the cut path.
     */
    public static PictureSelectionModel getAvatarSelectModel(Activity activity){
        return createPictureModel(activity)
                .scaleEnabled(true)
                .isDragFrame(false)
                .cutOutQuality(100)
                .isCompress(false)
                .withAspectRatio(1, 1);
    }

    /**
     * Multi-select preset for up to maxSelectNum images. Cropping is off, the style is replaced by
     * createWeChatStyle, and there is no direct return, so the user confirms the selection.
     */
    public static PictureSelectionModel getFriendReleaseSelectModel(Activity activity, int maxSelectNum){
        return createPictureModel(activity)
                .isEnableCrop(false)
                .isWeChatStyle(true)
                .setPictureStyle(createWeChatStyle(activity))
                .selectionMode(PictureConfig.MULTIPLE)
                .isSingleDirectReturn(false)
                .maxSelectNum(maxSelectNum);
    }

    /**
     * Always keeps the fixed 5 to 15 second limits set by buildVideoModel.
     */
    public static PictureSelectionModel getWeChatVideoModel(Activity activity){
        return buildVideoModel(PictureSelector.create(activity), createWeChatStyle(activity));
    }

    /**
     * pictureSelectType: 1头像 2默认图片 3多选图片 4视频 5按配置时长的视频
     */
    public static void showPictureSelector(Activity activity,
                                           int pictureSelectType,
                                           PictureSelectionConfig pictureSelectionConfig,
                                           OnResultCallbackListener<LocalMedia> resultCallback){
        // Type 1 is avatar, 2 is default image, 3 is multi-select capped at 9, 4 is video with
        // fixed limits, and 5 is video with limits from pictureSelectionConfig. Any other value
        // falls back to the default image preset, and the config is read only for type 5.
        PictureSelectionModel selector;
        switch (pictureSelectType){
            case 2:
                selector = getDefaultSelectModel(activity);
                break;
            case 4:
                selector = getWeChatVideoModel(activity);
                break;
            case 5:
                selector = getVideoSelectModel(activity, pictureSelectionConfig);
                break;
            case 1:
                selector = getAvatarSelectModel(activity);
                break;
            case 3:
                selector = getFriendReleaseSelectModel(activity, 9);
                break;
            default:
                selector = createPictureModel(activity);
        }

        if(selector != null){
            // Picked media are delivered to resultCallback rather than through the activity
            // result.
            selector.forResult(resultCallback);
        }else{
            MDLog.d("PictureSelectorUtil", "null model");
        }

    }


    /**
     * Passes a null config, so type 5 here ends up with the same fixed 5 to 15 second limits as
     * type 4.
     */
    public static void showPictureSelector(Activity activity,
                                           int pictureSelectType,
                                           OnResultCallbackListener<LocalMedia> resultCallback){
        showPictureSelector(activity, pictureSelectType, null, resultCallback);
    }

    /**
     * Checks in order: cut but not compressed gives the cut path, compressed (cut or not) gives
     * the compress path, and anything else gives getPath. A null media gives an empty string. For
     * example, an avatar pick yields the cut path, while a compressed default image pick yields
     * the compress path.
     */
    public static String getPicturePath(LocalMedia media){
        if(media != null){
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                return media.getCutPath();
            }
            if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                return media.getCompressPath();
            }
            return media.getPath();
        }else{
            return "";
        }
    }

    public static String getMediaPath(LocalMedia media){
        if(media == null){
            return "";
        }else {
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                return media.getCutPath();
            }
            if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                return media.getCompressPath();
            }

            // Unlike getPicturePath, the last fallback prefers the Android Q copy path when it is
            // non-empty and otherwise uses the real path, never getPath.
            if(!StringUtils.isEmpty(media.getAndroidQToPath())){
                return media.getAndroidQToPath();
            }else{
                return media.getRealPath();
            }
        }
    }


    public static ArrayList<String> getPicturePath(List<LocalMedia> mediaList){
        // Returns null, not an empty list, for a null or empty input. Items whose path comes back
        // empty are skipped, so the result can be shorter than the input or even empty.
        if(mediaList != null && mediaList.size() != 0) {
            ArrayList<String> pathList = new ArrayList<>();
            for (LocalMedia media : mediaList) {
                if (StringUtils.isNotEmpty(PictureSelectorUtil.getPicturePath(media))) {
                    pathList.add(PictureSelectorUtil.getPicturePath(media));
                }
            }
            return pathList;
        }else{
            return null;
        }
    }
}
