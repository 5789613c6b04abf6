/*
 * Fetches account info by calling WalletApi through the logged-in HTTP client; WalletManager
 * subscribes and picks the threads.
 */
package app.wallet.repo;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.pelrotia.moremo.biz.mine.wallet.entity.AccountInfo;

import app.api.HttpClientFactory;
import app.wallet.api.WalletApi;

import io.reactivex.Flowable;

public class WalletRepository {

    /**
     * 查询账号信息
     */
    public Flowable<ApiResponseEntity<AccountInfo>> getAccountInfo() {
        return HttpClientFactory.getLoggedInHttpClient(WalletApi.class).getAccountInfo();
    }
}
