/*
 * Retrofit declaration of one POST endpoint that fetches the user's AccountInfo as a Flowable,
 * sending the header "urlname:business".
 */
package app.wallet.api;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.pelrotia.moremo.biz.mine.wallet.entity.AccountInfo;

import io.reactivex.Flowable;

import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface WalletApi {
    /**
     * 查询我的账号信息
     */
    @Headers("urlname:business")
    @POST("/v1/vgift/my/getAccountInfo")
    Flowable<ApiResponseEntity<AccountInfo>> getAccountInfo();
}
