/*
 * Stand-in for the app's API server: an error answer. It goes out as HTTP 200 with a non-zero ec,
 * the message in em and, where the app reads one, a data object (the app's converter throws on
 * ec != 0 and hands the raw body to the observer's failure path).
 */
package stub.api;

import com.google.gson.JsonElement;

public class ApiError extends Exception {

    /** The app's token error: AppUtils.onCommonAPIEc logs the user out on it. */
    public static final int NOT_LOGGED_IN = 400401;
    /** A field is missing or malformed. */
    public static final int BAD_PARAM = 400001;
    /** No such user. */
    public static final int UNKNOWN_USER = 400404;
    /** The SMS code does not match the one sent to that phone. */
    public static final int WRONG_CODE = 410001;
    /** LoginManager opens registration on this code, with the pre-registration data in data. */
    public static final int MUST_REGISTER = 420000;

    public final int ec;
    public final JsonElement data;

    public ApiError(int ec, String em) {
        this(ec, em, null);
    }

    public ApiError(int ec, String em, JsonElement data) {
        super(em);
        this.ec = ec;
        this.data = data;
    }
}
