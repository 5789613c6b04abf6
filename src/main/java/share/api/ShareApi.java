package share.api;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.talvetra.moremo.entity.ApiResponseNonDataWareEntity;
import com.talvetra.moremo.entity.PageEntity;
import com.pelrotia.moremo.biz.share.entity.InviteInfo;
import com.pelrotia.moremo.biz.share.entity.ShareAsyncInfoResult;
import com.pelrotia.moremo.biz.share.entity.ShareSyncListResult;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 分享Api
 */
public interface ShareApi {
	/**
	 * 获取可分享渠道和主体信息
	 *
	 * @param category 分享内容类型
	 */
	@FormUrlEncoded
	@POST("/share/panel")
	Flowable<ApiResponseEntity<ShareSyncListResult>> getSyncList(
			@Field("category") String category);

	/**
	 * 获取分享主体信息
	 *
	 * @param category 分享内容类型
	 * @param channel 渠道标识
	 */
	@FormUrlEncoded
	@POST("/share/fetch/resource")
	Flowable<ApiResponseEntity<ShareAsyncInfoResult>> getSyncInfo(
			@Field("category") String category, @Field("channel") String channel);

	/**
	 * 增加分享点击量
	 *
	 * @param category 分享内容类型
	 * @param channel 渠道标识
	 */
	@FormUrlEncoded
	@POST("/share/click")
	Flowable<ApiResponseNonDataWareEntity> uploadShareChannelClick(@Field("category") String category,
	                                                          @Field("channel") String channel,
	                                                          @Field("extra") String extra);

	/**
	 * 获取邀请分享内容
	 *
	 * @param category 分享内容类型
	 * @param extra 额外参数
	 */
	@FormUrlEncoded
	@POST("/share/invite")
	Flowable<ApiResponseEntity<PageEntity<InviteInfo>>> getInviteInfo(@Field("category") String category, @Field(
			"extra") String extra);

	/**
	 * 获取活动分享内容
	 *
	 * @param activityId 活动id
	 */
	@FormUrlEncoded
	@POST("/share/activity")
	Flowable<ApiResponseEntity<String>> getActivityShare(@Field("activityId") String activityId);
}
