/*
 * Retrofit service with two POST calls that take no parameters, one fetching the home
 * configuration and one fetching the chat room media restore string, both as Flowables.
 */
package app.home.api;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.pelrotia.moremo.biz.home.main.entity.HomeConfigEntity;

import io.reactivex.Flowable;

import retrofit2.http.POST;

public interface HomeApi {

    @POST("/home/config")
    Flowable<ApiResponseEntity<HomeConfigEntity>> getHomeConfig();

    @POST("/chat/media/restore")
    Flowable<ApiResponseEntity<String>> getCurChatRoomConfig();
}
