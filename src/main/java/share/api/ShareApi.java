package share.api;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.talvetra.moremo.entity.ApiResponseNonDataWareEntity;
import com.talvetra.moremo.entity.PageEntity;
import com.pelrotia.moremo.biz.share.entity.InviteInfo;
import com.pelrotia.moremo.biz.share.entity.ShareAsyncInfoResult;
import com.pelrotia.moremo.biz.share.entity.ShareSyncListResult;

import io.reactivex.Observable;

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
	@e_2
	@o_2("/share/panel")
	i_2<ApiResponseEntity<ShareSyncListResult>> getSyncList(
			@c_2("category") String category);

	/**
	 * 获取分享主体信息
	 *
	 * @param category 分享内容类型
	 * @param channel 渠道标识
	 */
	@e_2
	@o_2("/share/fetch/resource")
	i_2<ApiResponseEntity<ShareAsyncInfoResult>> getSyncInfo(
			@c_2("category") String category, @c_2("channel") String channel);

	/**
	 * 增加分享点击量
	 *
	 * @param category 分享内容类型
	 * @param channel 渠道标识
	 */
	@e_2
	@o_2("/share/click")
	i_2<ApiResponseNonDataWareEntity> uploadShareChannelClick(@c_2("category") String category,
	                                                          @c_2("channel") String channel,
	                                                          @c_2("extra") String extra);

	/**
	 * 获取邀请分享内容
	 *
	 * @param category 分享内容类型
	 * @param extra 额外参数
	 */
	@e_2
	@o_2("/share/invite")
	i_2<ApiResponseEntity<PageEntity<InviteInfo>>> getInviteInfo(@c_2("category") String category, @c_2(
			"extra") String extra);

	/**
	 * 获取活动分享内容
	 *
	 * @param activityId 活动id
	 */
	@e_2
	@o_2("/share/activity")
	i_2<ApiResponseEntity<String>> getActivityShare(@c_2("activityId") String activityId);
}
