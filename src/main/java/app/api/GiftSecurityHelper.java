/*
 * Wraps the Crypto library to encrypt and decrypt strings, and keeps one shared helper that
 * registers a login-derived business key with the server. changeBusinessKey starts a run,
 * requestBusinessKey sends the key, and retryChangeKey resends it after a failure. The updating
 * flag, businessKey and retryCount are shared state that tie these calls into a single run.
 */
package app.api;

import android.text.TextUtils;

import com.galravan.mdlog.MDLog;
import com.talvetra.momosec.Crypto;
import com.talvetra.moremo.entity.ApiResponseEntity;

import api.ApiService;
import app.session.AppSession;
import app.base.mvp.loading.ApiObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.atomic.AtomicBoolean;

public class GiftSecurityHelper {
    /**
     * Volatile so the double-checked lazy creation in getInstance publishes a fully built object
     * to every thread.
     */
    public static volatile GiftSecurityHelper instance = null;
    /**
     * True while a key change is in flight; every path that ends a run must reset it, or later
     * changeBusinessKey calls return immediately.
     */
    public AtomicBoolean updating = new AtomicBoolean(false);
    public String businessKey = null;
    public int retryCount = 0;

    /**
     * Empty input yields "", and on any exception the input comes back unchanged rather than
     * decrypted.
     */
    public static String getDecryptData(String encrypted) {
        String decrypted;
        try {
            decrypted = "";
            if (!TextUtils.isEmpty(encrypted)) {
                Crypto instance = Crypto.getInstance();
                decrypted = instance.getDecryptData(AppSession.getContext(), encrypted);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return encrypted;
        }
        return decrypted;
    }

    /**
     * Null or empty data is encrypted as "", and a failure returns "".
     */
    public static String getCryptoData(String data) {
        String encrypted;
        try {
            Crypto instance = Crypto.getInstance();
            if (TextUtils.isEmpty(data)) {
                data = "";
            }
            encrypted = instance.getCryptoData(AppSession.getContext(), data);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return encrypted;
    }

    public static GiftSecurityHelper getInstance() {
        if (instance == null) {
            synchronized (GiftSecurityHelper.class) {
                if (instance == null) {
                    instance = new GiftSecurityHelper();
                }
            }
        }
        return instance;
    }

    public void changeBusinessKey() {
        // Atomically claims the run, so concurrent callers return at once instead of sending
        // duplicate requests.
        if (!updating.compareAndSet(false, true)) {
            return;
        }
        retryCount = 0;
        businessKey = getLoginCrypto();
        requestBusinessKey();
    }

    public final void requestBusinessKey() {
        // No key means getLoginCrypto failed; the flag is cleared here so a later call can try
        // again.
        if (TextUtils.isEmpty(businessKey)) {
            updating.set(false);
            return;
        }
        HttpClientFactory.getUnLoggedInHttpClient(ApiService.class)
                .changeBusinessKey(businessKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ApiResponseEntity>(null) {
                    @Override
                    public void onSuccess(ApiResponseEntity entity) {
                        // A reply that is not successful is retried the same way as a transport
                        // error.
                        if (entity.isSuccessful()) {
                            updating.set(false);
                        } else {
                            retryChangeKey();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        retryChangeKey();

                    }
                });

    }

    public final void retryChangeKey() {
        // Up to three retries, so a run sends at most four requests before it gives up.
        if (retryCount < 3) {
            retryCount++;
            requestBusinessKey();
        } else {
            updating.set(false);
        }

    }

    public static String getLoginCrypto() {
        String loginCrypto = "";
        try {
            Crypto instance = Crypto.getInstance();
            loginCrypto = instance.loginCrypto(AppSession.getContext(), "Modd");
        } catch (Exception e) {
            // On failure the key stays "", which makes requestBusinessKey end the run.
            MDLog.i("GiftApiSecHelper", "getLoginCrypto=$loginCrypto");
        }
        return loginCrypto;
    }

}
