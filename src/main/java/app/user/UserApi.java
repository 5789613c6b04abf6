/*
 * Declares user endpoints as a Retrofit interface: profile queries and saving, video and voice
 * uploads, contact exchange, blocking and reporting, guard replacement, gift wall paging and
 * recommendations. Each method is a POST that returns an ApiObservable of ApiResponseEntity.
 * Form-encoded methods send their @Field values under the annotated keys, and multipart methods
 * take parts built by the caller. Methods without parameters send no body fields.
 */
package app.user;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.talvetra.moremo.entity.ApiResponseNonDataWareEntity;
import com.pelrotia.moremo.biz.mine.giftWall.bean.GiftWallListBean;
import com.pelrotia.moremo.biz.user.profile.bean.BlockResponse;
import com.pelrotia.moremo.biz.user.profile.bean.ExchangeWechatBean;
import com.pelrotia.moremo.biz.user.profile.bean.ProfileBean;
import com.pelrotia.moremo.biz.user.profile.bean.ProfileEditResponse;
import com.pelrotia.moremo.biz.user.profile.bean.RecordWordBean;
import com.pelrotia.moremo.biz.user.sayHi.bean.SayHiBean;

import java.util.List;
import java.util.Map;

import reactive.core.ApiObservable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * 用户相关接口
 */
public interface UserApi {


    /**
     * 获取当前用户profile信息
     */
    @POST("/user/profile/personal")
    ApiObservable<ApiResponseEntity<ProfileBean>> querySelfProfile();

    /**
     *
     * @param remoteUid 对方用户id
     */
    @FormUrlEncoded
    @POST("/user/profile/remote")
    ApiObservable<ApiResponseEntity<ProfileBean>> queryOtherProfile(@Field("remoteUid") String remoteUid);

    /**
     * 保存profile信息
     * @param params Request内的其他参数
     * @param files Request内文件的参数
     */
    @Multipart
    @POST("/user/profile/save")
    ApiObservable<ApiResponseEntity<ProfileEditResponse>> saveUserProfile(@Part List<MultipartBody.Part> files, @PartMap Map<String, RequestBody> params);


    /**
     * 上传视频
     * @param file 文件
     * @param duration 视频长度
     */
    @Multipart
    @POST("/user/upload/video")
    ApiObservable<ApiResponseEntity<ApiResponseNonDataWareEntity>> uploadUserVideo(@Part MultipartBody.Part file, @Part MultipartBody.Part coverFile, @Part("duration") RequestBody duration, @Part("widthHeightRatio") RequestBody widthHeightRatio);


    /**
     * 上传录音文件
     */
    @Multipart
    @POST("/user/upload/voice")
    ApiObservable<ApiResponseEntity> saveUserAudio(@Part("voiceDuration") RequestBody voiceDuration, @Part MultipartBody.Part file);



    /**
     * 微信交换
     */
    @FormUrlEncoded
    @POST("/user/remoteWeChatInfo")
    ApiObservable<ApiResponseEntity<ExchangeWechatBean>> exchangeWechatCheck(@Field("remoteUid") String remoteUid);


    /**
     * status is sent as a plain int form field, and the raw ApiResponseEntity means no typed data
     * is parsed for the caller.
     */
    @FormUrlEncoded
    @POST("/user/weChatNotice")
    ApiObservable<ApiResponseEntity> wechatNotice(@Field("remoteUid") String remoteUid, @Field("status") int status);


    @POST("/voice/template")
    ApiObservable<ApiResponseEntity<RecordWordBean>> getRecordWords();

    /**
     * The form key comes from the annotation, so the Java parameter wechat is sent under the key
     * weChat.
     */
    @FormUrlEncoded
    @POST("/user/updateWeChat")
    ApiObservable<ApiResponseEntity> editWechat(@Field("weChat") String wechat);


    /**
     * uid and type are sent under the keys remoteUid and blockType, and the reply is parsed into
     * BlockResponse.
     */
    @FormUrlEncoded
    @POST("/relation/block")
    ApiObservable<ApiResponseEntity<BlockResponse>> block(
            @Field("remoteUid") String uid,
            @Field("blockType") int type);

    @FormUrlEncoded
    @POST("/relation/report")
    ApiObservable<ApiResponseEntity> report(@Field("remoteUid") String uid);


    @FormUrlEncoded
    @POST("/guard/angel/replace")
    ApiObservable<ApiResponseEntity> replaceAngel(@Field("guardUid") String uid, @Field("lackCoin") int lackCoin);


    /**
     * The caller drives paging: type, index and count are sent exactly as passed, with no defaults
     * applied here.
     */
    @FormUrlEncoded
    @POST("/user/giftWall")
    ApiObservable<ApiResponseEntity<GiftWallListBean>> queryGiftWall(@Field("remoteUid") String uid, @Field("type") int loadType, @Field("index") int index, @Field("count") int loadCount);


    @FormUrlEncoded
    @POST("/feed/newUserRecommend")
    ApiObservable<ApiResponseEntity<SayHiBean>> newUserRecommend(
            @Field("lng") Double lon,
            @Field("lat") Double lat);
}
