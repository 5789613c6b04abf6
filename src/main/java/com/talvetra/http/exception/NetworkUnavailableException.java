/*
 * Exception for a missing network connection, with a localized message from the app context and
 * errorCode left at -1.
 */
package com.talvetra.http.exception;

import app.util6.AppContext;
import app.core.http.res.HttpStrings;

public class NetworkUnavailableException extends HttpBaseException {
    private static final long serialVersionUID = 1L;

    public NetworkUnavailableException() {
        super(AppContext.getContext().getString(HttpStrings.networkUnavailable));
    }
}
