package auth.login;

import java.util.Map;

/**
 * One carrier's sign-in. The subclass asks its carrier SDK and hands each answer to
 * notifyToken / notifyOfferNumber (or onLoginResult / onOfferResult), which give it to the
 * callback of the latest request.
 */
public abstract class AbstractAuth {

    public AuthConfig config;
    public TokenCallback tokenCallback;
    public OfferNumberCallback offerNumberCallback;

    /** Returns the carrier: 1 China Mobile, 2 China Telecom, 3 China Unicom. */
    public abstract int getISPType();

    /** The form fields the app's server needs to turn this carrier's token into a number. */
    public abstract Map<String, String> getRequestBodyMap();

    public int init(AuthConfig config) {
        this.config = config;
        AuthLog.enabled = config.isLogOpen();
        return getISPType();
    }

    public void loginAuth(TokenCallback callback) {
        this.tokenCallback = callback;
    }

    public void loginAuth(TokenCallback callback, long timeout) {
        this.tokenCallback = callback;
    }

    public void offerNumber(OfferNumberCallback callback) {
        this.offerNumberCallback = callback;
    }

    public void offerNumber(OfferNumberCallback callback, long timeout) {
        this.offerNumberCallback = callback;
    }

    public void notifyToken(LoginResult result) {
        TokenCallback callback = tokenCallback;
        if (callback != null) {
            callback.onTokenResult(result);
        }
    }

    public void notifyOfferNumber(OfferNumberResult result) {
        OfferNumberCallback callback = offerNumberCallback;
        if (callback != null) {
            callback.onOfferNumberResult(result);
        }
    }

    public void onLoginResult(LoginResult result) {
        notifyToken(result);
    }

    public void onOfferResult(OfferNumberResult result) {
        notifyOfferNumber(result);
    }
}
