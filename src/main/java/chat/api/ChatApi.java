/*
 * Declares the Retrofit POST endpoints for chat features: block list, IM token, group voice-room
 * text and kicks, mention history, file and audio uploads, batch user status, intimate counts and
 * lists, and several reports. Each call returns an ApiObservable of either ApiResponseEntity<T>,
 * which carries a typed payload, or ApiResponseNonDataWareEntity, which carries none. Form-encoded
 * methods send @Field or @FieldMap values. The two multipart methods send a file part plus one
 * text part. Retrofit resolves paths with a leading "/" against the host root and drops any path
 * in the base URL, while the others are appended to the base URL.
 */
package chat.api;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.talvetra.moremo.entity.ApiResponseNonDataWareEntity;
import com.talvetra.moremo.entity.PageEntity;
import com.pelrotia.moremo.biz.chat.entity.AtHistoryEntity;
import com.pelrotia.moremo.biz.chat.entity.ChatUploadResourceData;
import com.pelrotia.moremo.biz.chat.entity.IMChatTokenEntity;
import com.pelrotia.moremo.biz.chat.entity.IntimatesCountEntity;
import com.pelrotia.moremo.biz.user.entity.UserEntity;

import chat.intimate.IntimateListResp;

import java.util.Map;

import reactive.core.ApiObservable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Retrofit builds the implementation from these annotations, so changing a path, field name or
 * annotation changes the request that goes over the wire.
 */
public interface ChatApi {
    /**
     * 加入黑名单
     */
    @POST("v1/relation/black/add")
    @FormUrlEncoded
    ApiObservable<ApiResponseNonDataWareEntity> addUserToBlack(
            @Field("t_uid") String remote
    );


    /**
     * Posts the target uid in the same "t_uid" field as addUserToBlack, but to the black-list
     * remove path, and expects no data back.
     */
    @POST("v1/relation/black/remove")
    @FormUrlEncoded
    ApiObservable<ApiResponseNonDataWareEntity> removeUserToBlack(
            @Field("t_uid") String remote
    );


    /**
     * 获取IMToken
     */
    @POST("im/token")
    @FormUrlEncoded
    ApiObservable<ApiResponseEntity<IMChatTokenEntity>> getIMChatToken(
            @Field("uid") String appUid
    );


    /**
     * 获取群语音房文案
     */
    @POST("/group/getVoiceRoomText")
    @FormUrlEncoded
    ApiObservable<ApiResponseEntity<String>> groupOfChatRoomInfo(
            @Field("gid") String gid
    );

    /**
     * 群组踢人
     */
    @POST("group/member/kick")
    @FormUrlEncoded
    ApiObservable<ApiResponseNonDataWareEntity> kickOffFromGroup(@Field("gid") String gid, @Field("remoteUid") String remoteUid);

    /**
     * IM 拉取at历史
     */
    @POST("/group/remindMeList")
    @FormUrlEncoded
    ApiObservable<ApiResponseEntity<PageEntity<AtHistoryEntity>>> loadMentionHistory(@Field("index") int index, @Field("count") int count, @Field("gid") String gid);

    /**
     * 文件上传
     */
    @Multipart
    @POST("upload")
    ApiObservable<ApiResponseEntity<ChatUploadResourceData>> uploadFileToCDN(@Part MultipartBody.Part part, @Part("fileType") RequestBody type);

    /**
     * 语音信撩拨
     */
    @Multipart
    @POST("feed/daily/preprocess")
    ApiObservable<ApiResponseEntity<ChatUploadResourceData>> strikeUPWithAudio(@Part MultipartBody.Part part, @Part("to") RequestBody toUid);

    /**
     * 批量拉取用户状态信息
     */
    @POST("user/batchQueryStatus")
    @FormUrlEncoded
    ApiObservable<ApiResponseEntity<Map<String, UserEntity>>> batchRefreshUserStatus(@Field("uidList") String uidList);

    /**
     * 查询亲密信息
     */
    @POST("guard/top/info")
    ApiObservable<ApiResponseEntity<IntimatesCountEntity>> getIntimateCountInfo();

    /**
     * 分页查询亲密列表
     */
    @POST("guard/top/list")
    @FormUrlEncoded
    ApiObservable<ApiResponseEntity<IntimateListResp>> intimateList(@Field("index") int index, @Field("size") int size);

    /**
     * 视频主页播放视频上报
     */
    @POST("/chat/media/invite/card/fromSys")
    @FormUrlEncoded
    ApiObservable<ApiResponseNonDataWareEntity> onProfileVideoPlayed(@Field("remoteUid") String remoteUid, @Field("duration") long time);

    /**
     * 发送在线信号
     */
    @POST("/feed/fake/leftover")
    ApiObservable<ApiResponseNonDataWareEntity> sendOnlineSignal();

    /**
     * 上报会话恢复
     */
    @POST("common/tab/msg")
    @FormUrlEncoded
    ApiObservable<ApiResponseNonDataWareEntity> reportSessionResume(@FieldMap Map<String, String> params);

    /**
     * Sends remoteUid to "/guard/sendFreeFake" and expects no data back. Because of the leading
     * slash, this path ignores any path in the base URL.
     */
    @POST("/guard/sendFreeFake")
    @FormUrlEncoded
    ApiObservable<ApiResponseNonDataWareEntity> sayhiToRemote(@Field("remoteUid") String remoteUid);
}
