/*
 * Keeps the current user's wallet AccountInfo in memory, mirrored as JSON under
 * "SP_KEY_USER_WALLET" in the current user's store. getAccountInfo lazily reads storage while the
 * field is null; updateAccountInfo, a successful loadAccountInfo and offline replace the field and
 * call persistWallet. updateBalance changes memory only, so a new balance reaches storage only
 * with the next persistWallet.
 */
package app.wallet;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.pelrotia.moremo.biz.mine.wallet.entity.AccountInfo;

import app.common.Callback2;
import app.util3.StringUtils;
import app.session.AppSession;
import app.base.mvp.loading.ApiObserver;
import app.session.util.JsonUtils;
import app.util5.AsyncExecutor;
import app.wallet.repo.WalletRepository;

/**
 * 归属模块：钱包
 * 描述：钱包管理器
 */
public class WalletManager {

    public static WalletManager instance;

    public AccountInfo accountInfo;

    public static WalletManager getInstance() {
        if (instance == null) {
            synchronized (WalletManager.class) {
                if (instance == null) {
                    instance = new WalletManager();
                }
            }
        }
        return instance;
    }

    public WalletRepository repository = new WalletRepository();

    /**
     * Serializes on the calling thread, so changes made after this call do not alter the queued
     * write; a null account writes "".
     */
    public final void persistWallet() {
        final AccountInfo me = accountInfo;
        String json = me != null ? JsonUtils.toJson(me) : "";
        AsyncExecutor.asyncDo(() -> AppSession.getCurrentUserKVStore().put("SP_KEY_USER_WALLET", json));
    }

    public AccountInfo getAccountInfo() {
        if (accountInfo == null) {
            // An empty stored string, as offline leaves it, keeps the field null, so each call
            // rereads storage until data arrives.
            final String jsonStr = AppSession.getCurrentUserKVStore().getString("SP_KEY_USER_WALLET");
            if (!StringUtils.isEmpty(jsonStr)) {
                accountInfo = JsonUtils.fromJson(jsonStr, AccountInfo.class);
            }
        }
        return accountInfo;
    }

    public void updateAccountInfo(AccountInfo accountInfo) {
        this.accountInfo = accountInfo;
        persistWallet();
    }

    public double getBalance() {
        if (getAccountInfo() == null || getAccountInfo().getIncomeInfo() == null) {
            // -1 marks a missing balance; isBalanceValid tests for it, so a real balance of 0
            // still counts as valid.
            return -1;
        }

        return getAccountInfo().getIncomeInfo().getBalance();
    }


    public boolean isBalanceValid() {
        return getBalance() >= 0;
    }


    public void updateBalance(double balance) {
        if (getAccountInfo() != null && getAccountInfo().getIncomeInfo() != null) {
            getAccountInfo().getIncomeInfo().setBalance(balance);
        }
    }

    /**
     * Fetches on the io scheduler and calls back on the main thread. Success with data replaces
     * and persists the field; success without data passes the existing, possibly null,
     * accountInfo; onErrorMessage passes null.
     */
    public void loadAccountInfo(final Callback2.ResultCallback<AccountInfo> callback) {
        repository.getAccountInfo()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<ApiResponseEntity<AccountInfo>>(null) {
                    @Override
                    public void onSuccess(ApiResponseEntity<AccountInfo> entity) {
                        if (entity != null && entity.getData() != null) {
                            accountInfo = entity.getData();
                            persistWallet();
                        }
                        if (null != callback) {
                            callback.onCall(accountInfo);
                        }
                    }

                    @Override
                    public void onErrorMessage(String errStr) {
                        super.onErrorMessage(errStr);
                        if (null != callback) {
                            callback.onCall(null);
                        }
                    }
                });
    }

    /**
     * Clears memory and stores "", so a later getAccountInfo stays null until loadAccountInfo or
     * updateAccountInfo sets data.
     */
    public void offline() {
        accountInfo = null;
        persistWallet();
    }
}
