/*
 * Builds the multipart requests for saving an edited profile and for uploading a profile video,
 * then passes them to the logged-in UserApi client and returns its observable without subscribing.
 * Saving a profile sends each new local photo as an "uploadPhotos" file part, plus a JSON copy of
 * the whole photo list and one text part per profile field. Uploading a video sends the video
 * file, a compressed cover image, and the duration and aspect ratio as text parts. No state is
 * kept between calls, and onCleared does nothing.
 */
package com.pelrotia.moremo.biz.user.profile.repository;

import android.graphics.Bitmap;
import android.util.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.talvetra.moremo.entity.ApiResponseEntity;
import com.talvetra.moremo.entity.ApiResponseNonDataWareEntity;
import com.pelrotia.moremo.biz.user.profile.EditProfileContract$Repository;
import com.pelrotia.moremo.biz.user.profile.bean.EditProfileBean;
import com.pelrotia.moremo.biz.user.profile.bean.ProfileEditResponse;
import com.pelrotia.moremo.biz.user.profile.bean.UploadAvatar;
import com.pelrotia.moremo.utils.BitmapUtil;

import app.util3.StringUtils;
import app.codec3.AppUtils;
import app.api.HttpClientFactory;
import app.media.video.VideoSizeUtils;
import app.user.UserApi;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import reactive.core.ApiObservable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class EditProfileRepository implements EditProfileContract$Repository {

    @Override
    public ApiObservable<ApiResponseEntity<ProfileEditResponse>> saveUserProfile(EditProfileBean editBean) {
        List<MultipartBody.Part> body = new ArrayList<>();

        List<UploadAvatar> photos = editBean.getPhotos();

        if (photos != null && photos.size() > 0) {
            for (int i = 0; i < photos.size(); i++) {
                UploadAvatar uploadAvatar = photos.get(i);
                // Only entries that are local files with a non-empty path become upload parts; all
                // other entries reach the server only inside the JSON list below.
                if (uploadAvatar.isFile() && StringUtils.isNotEmpty(uploadAvatar.getPath())) {
                    File file = new File(uploadAvatar.getPath());
                    uploadAvatar.setPath(null);
                    RequestBody requestFile = RequestBody
                            .create(MediaType.parse("image/jpg"), file);
                    MultipartBody.Part photoPart = MultipartBody.Part
                            .createFormData("uploadPhotos", file.getName(), requestFile);
                    body.add(photoPart);
                }
            }
        }
        Map<String, RequestBody> map = new ArrayMap<>();

        // The full list is serialized here, after the loop, so it covers entries that were not
        // uploaded as well as the cleared uploaded ones.
        map.put("photos", RequestBody
                .create(MediaType.parse("application/json; charset=utf-8"), JSON.toJSONString(photos)));

        map.put("nickname", AppUtils.convertToRequestBody(editBean.getNickname()));
        map.put("birthday", AppUtils.convertToRequestBody(editBean.getBirthday()));
        // Height and weight are turned into text with String.valueOf, so a height of 170 is sent
        // as "170".
        map.put("height", AppUtils.convertToRequestBody(String.valueOf(editBean.getHeight())));
        map.put("weight", AppUtils.convertToRequestBody(String.valueOf(editBean.getWeight())));
        map.put("education", AppUtils.convertToRequestBody(editBean.getEducation()));
        map.put("hometown", AppUtils.convertToRequestBody(editBean.getHometown()));
        map.put("job", AppUtils.convertToRequestBody(editBean.getJob()));
        map.put("income", AppUtils.convertToRequestBody(editBean.getIncome()));
        map.put("manifesto", AppUtils.convertToRequestBody(editBean.getManifesto()));
        map.put("datingPurpose", AppUtils.convertToRequestBody(editBean.getDatingPurpose()));
        // File parts go in the body list and named text parts go in the map; both travel in the
        // same request.
        return HttpClientFactory.getLoggedInHttpClient(UserApi.class).saveUserProfile(body, map);
    }

    @Override
    public ApiObservable<ApiResponseEntity<ApiResponseNonDataWareEntity>> uploadVideo(String filePath, Bitmap bitmap, int videoTime) {
        File file = new File(filePath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("video/mp4"), file);
        MultipartBody.Part videoRequestBody = MultipartBody.Part.createFormData("videoFile", file.getName(), requestFile);

        // The cover bitmap is compressed to bytes through BitmapUtil and sent under the fixed file
        // name "thumb", whatever the video file is called.
        RequestBody coverImgRequestBody = RequestBody.create(MediaType.parse("image/jpg"), BitmapUtil.compressImgAndGetByte(bitmap, 2048));
        MultipartBody.Part coverImgRequestFile = MultipartBody.Part.createFormData("coverFile", "thumb", coverImgRequestBody);

        // The ratio below reads index 0 as the width and index 1 as the height.
        int[] size = VideoSizeUtils.getVideoSizeForUrl(filePath);
        // Width over height with two decimals, e.g. 720 by 1280 gives "0.56"; a zero height makes
        // the division yield a non-numeric string. It is formatted with a fixed locale, so the
        // decimal separator is always a dot.
        String ratio = String.format(Locale.US, "%.2f", (size[0] * 1.0f) / size[1]);

        // videoTime is sent as its decimal string, in whatever unit the caller passed.
        return HttpClientFactory.getLoggedInHttpClient(UserApi.class).uploadUserVideo(videoRequestBody, coverImgRequestFile, AppUtils.convertToRequestBody(String.valueOf(videoTime)), AppUtils.convertToRequestBody(ratio));
    }

    @Override
    public void onCleared() {
    }
}
