package app.home.api;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.pelrotia.moremo.biz.home.main.entity.HomeConfigEntity;

import io.reactivex.Observable;

import retrofit2.http.POST;

/**
 * Both calls are POST requests with no parameters.
 */
public interface HomeApi {

    @o_2("/home/config")
    i_2<ApiResponseEntity<HomeConfigEntity>> getHomeConfig();

    @o_2("/chat/media/restore")
    i_2<ApiResponseEntity<String>> getCurChatRoomConfig();
}
