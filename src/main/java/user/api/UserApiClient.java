/*
 * Thin client over Retrofit service interfaces: each method gets a proxy from
 * HttpClientFactory.getLoggedInHttpClient, usually for UserApi and for ChatApi in the IM token
 * case, and returns that call's Flowable unchanged. The class keeps no state, so its methods can
 * be called in any order.
 */
package user.api;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.talvetra.moremo.entity.ApiResponseNonDataWareEntity;
import com.pelrotia.moremo.biz.ads.entity.CampaignRecommendResponse;
import com.pelrotia.moremo.biz.chat.entity.GroupEntity;
import com.pelrotia.moremo.biz.chat.entity.IMChatTokenEntity;
import com.pelrotia.moremo.biz.common.entity.ProgressRewardEntity;
import com.pelrotia.moremo.biz.mine.setting.entity.AppMigrateDuiduiResp;
import com.pelrotia.moremo.biz.mine.setting.entity.AppUpdateEntity;
import com.pelrotia.moremo.biz.user.entity.SimpleUserEntity;
import com.pelrotia.moremo.biz.user.entity.UserEntity;

import app.api.HttpClientFactory;

import chat.api.ChatApi;

import java.util.Map;

import io.reactivex.Flowable;

/**
 * 个人接口
 */
public class UserApiClient {

    /**
     * 获取详细个人信息
     */
    public Flowable<ApiResponseEntity<UserEntity>> getOwnProfile() {
        // A client is requested from the factory on every call instead of being held in a field;
        // whether the proxy is reused is up to HttpClientFactory.
        return HttpClientFactory.getLoggedInHttpClient(UserApi.class).getOwnProfile();
    }

    /**
     * 获取用户信息
     */
    public Flowable<ApiResponseEntity<UserEntity>> getUserProfile(String uid) {
        return HttpClientFactory.getLoggedInHttpClient(UserApi.class).getUserProfile(uid);
    }

    /**
     * 获取IM登录token
     */
    public Flowable<ApiResponseEntity<IMChatTokenEntity>> getIMToken(String uid) {
        // This is the only method that goes through ChatApi, so it depends on that interface's
        // getIMChatToken.
        return HttpClientFactory.getLoggedInHttpClient(ChatApi.class).getIMChatToken(uid);
    }

    /**
     * 获取用户基础信息
     *
     * @param uid 用户id
     */
    public Flowable<ApiResponseEntity<SimpleUserEntity>> getUserSimpleProfile(String uid) {
        return HttpClientFactory.getLoggedInHttpClient(UserApi.class).getUserSimpleProfile(uid);
    }


    /**
     * 关注
     */
    public Flowable<ApiResponseEntity<UserEntity>> toggleFollowStatus(String uid, int followType) {
        // uid is sent as the remoteUid form field and followType as the followType field; the
        // response carries a UserEntity.
        return HttpClientFactory.getLoggedInHttpClient(UserApi.class).toggleFollowStatus(uid, followType);
    }

    /**
     * 获取语音红包进度条数据
     */
    public Flowable<ApiResponseEntity<ProgressRewardEntity>> getVoiceRewardInfo() {
        return HttpClientFactory.getLoggedInHttpClient(UserApi.class).getVoiceRewardInfo();
    }

    /**
     * 检查更新
     */
    public Flowable<ApiResponseEntity<AppUpdateEntity>> checkUpdate(String abi) {
        // abi is posted as a form field for the update check.
        return HttpClientFactory.getLoggedInHttpClient(UserApi.class).checkUpdate(abi);
    }

    /**
     * 检查是否可以迁移至堆堆
     */
    public Flowable<ApiResponseEntity<AppMigrateDuiduiResp>> checkMigrateToDuidui() {
        return HttpClientFactory.getLoggedInHttpClient(UserApi.class).checkMigrateToDuidui();
    }

    /**
     * 确认迁移至堆堆
     */
    public Flowable<ApiResponseNonDataWareEntity> migrateToDuidui() {
        // Confirms the migration; the response holds only the envelope that carries no data.
        return HttpClientFactory.getLoggedInHttpClient(UserApi.class).migrateToDuidui();
    }


    /**
     * 获取群聊基础信息
     */
    public Flowable<ApiResponseEntity<GroupEntity>> getGroupSimpleProfile(String gid) {
        // The group profile request goes through UserApi and posts gid as a form field.
        return HttpClientFactory.getLoggedInHttpClient(UserApi.class).getGroupSimpleProfile(gid);
    }

    /**
     * 数据上传
     */
    public Flowable<ApiResponseEntity<ApiResponseNonDataWareEntity>> uploadTrackData(Map<String, String> params) {
        // Each map entry becomes one form field through @FieldMap; the response wraps a non-data
        // entity inside ApiResponseEntity.
        return HttpClientFactory.getLoggedInHttpClient(UserApi.class).uploadTrackData(params);
    }


    /**
     * 查询活动信息
     */
    public Flowable<ApiResponseEntity<CampaignRecommendResponse>> getCampaignInfo() {
        return HttpClientFactory.getLoggedInHttpClient(UserApi.class).getCampaignInfo();
    }

}
