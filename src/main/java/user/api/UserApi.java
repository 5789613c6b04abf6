package user.api;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.talvetra.moremo.entity.ApiResponseNonDataWareEntity;
import com.pelrotia.moremo.biz.ads.entity.CampaignRecommendResponse;
import com.pelrotia.moremo.biz.chat.entity.GroupEntity;
import com.pelrotia.moremo.biz.common.entity.ProgressRewardEntity;
import com.pelrotia.moremo.biz.mine.setting.entity.AppMigrateDuiduiResp;
import com.pelrotia.moremo.biz.mine.setting.entity.AppUpdateEntity;
import com.pelrotia.moremo.biz.user.entity.SimpleUserEntity;
import com.pelrotia.moremo.biz.user.entity.UserEntity;

import java.util.Map;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 个人接口
 */
public interface UserApi {
    /**
     * 获取详细个人信息
     */
    @POST("/user/profile/personal")
    Flowable<ApiResponseEntity<UserEntity>> getOwnProfile();

    /**
     * 获取用户信息
     */
    @FormUrlEncoded
    @POST("/user/profile/remote")
    Flowable<ApiResponseEntity<UserEntity>> getUserProfile(@Field("remoteUid") String uid);

    /**
     * 获取用户基础信息
     *
     * @param uid 用户id
     */
    @FormUrlEncoded
    @POST("/user/profile/simple")
    Flowable<ApiResponseEntity<SimpleUserEntity>> getUserSimpleProfile(@Field("remoteUid") String uid);


    /**
     * 上传用户位置信息
     */
    @FormUrlEncoded
    @POST("/user/profile/location")
    Flowable<ApiResponseNonDataWareEntity> uploadUserLocation(@Field("lat") double lat,
                                                         @Field("lng") double lng);

    /**
     * 打招呼
     */
    @FormUrlEncoded
    @POST("/settle/accost")
    Flowable<ApiResponseNonDataWareEntity> accost(
            @Field("remoteUid") String uid,
            @Field("source") int source
    );

    /**
     * 关注
     */
    @FormUrlEncoded
    @POST("/relation/follow")
    Flowable<ApiResponseEntity<UserEntity>> toggleFollowStatus(
            @Field("remoteUid") String uid,
            @Field("followType") int followType
    );

    /**
     * 获取语音红包进度条数据
     */
    @POST("/task/voiceRedPacket/query")
    Flowable<ApiResponseEntity<ProgressRewardEntity>> getVoiceRewardInfo();

    /**
     * 检查更新
     */
    @FormUrlEncoded
    @POST("/common/checkUpdate")
    Flowable<ApiResponseEntity<AppUpdateEntity>> checkUpdate(
            @Field("abi") String abi
    );

    /**
     * 检查是否可以迁移至堆堆
     */
    @POST("/data/move/force/update")
    Flowable<ApiResponseEntity<AppMigrateDuiduiResp>> checkMigrateToDuidui();


    /**
     * 确认迁移至堆堆
     */
    @POST("/data/move/agree/forceUpdate")
    Flowable<ApiResponseNonDataWareEntity> migrateToDuidui();

    /**
     * 获取群聊基础信息
     */
    @FormUrlEncoded
    @POST("/group/profile/simple")
    Flowable<ApiResponseEntity<GroupEntity>> getGroupSimpleProfile(@Field("gid") String gid);

    /**
     * 数据上传
     */
    @FormUrlEncoded
    @POST("/dot/make")
    Flowable<ApiResponseEntity<ApiResponseNonDataWareEntity>> uploadTrackData(@FieldMap Map<String, String> params);

    /**
     * 查询活动信息
     */
    @POST("/activity/operation")
    Flowable<ApiResponseEntity<CampaignRecommendResponse>> getCampaignInfo();

}
