package app.core.http.res;

import com.pelrotia.moremo.R;

/**
 * The string resources the HTTP exceptions put in their messages.
 */
public class HttpStrings {
    public static final int networkUnavailable = R.string.errormsg_network_unfind;
    public static final int statusError = R.string.errormsg_http_status;
}
