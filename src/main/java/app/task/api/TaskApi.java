/*
 * Retrofit declarations of two POST endpoints that claim task red-packet rewards, one for a taskId
 * sent as a form field and one for the new-user reward, both yielding a RedPacketResult.
 */
package app.task.api;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.pelrotia.moremo.biz.home.redpacket.bean.RedPacketResult;

import reactive.core.ApiObservable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface TaskApi {

    /**
     * 领取任务红包
     *
     * @param taskId 任务id
     */
    @POST("/task/award/draw")
    @FormUrlEncoded
    ApiObservable<ApiResponseEntity<RedPacketResult>> getTaskAward(@Field("taskId") String taskId);


    /**
     * 领取新手任务红包
     */
    @POST("/task/award/newUserAward")
    ApiObservable<ApiResponseEntity<RedPacketResult>> getNewTaskAward();
}
