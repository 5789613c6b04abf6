/*
 * Exception for an unexpected HTTP status code whose message is a localized status-error string
 * from the app context with the code in parentheses.
 */
package com.talvetra.http.exception;

import app.util6.AppContext;
import app.core.http.res.HttpStrings;

public class HttpResponseStatusErrorException extends HttpBaseException {
    private static final long serialVersionUID = 1L;
    public int statusCode;

    public HttpResponseStatusErrorException(int statusCode) {
        super(AppContext.getContext().getString(HttpStrings.statusError) + "(" + statusCode + ")");
        this.statusCode = statusCode;
    }

    @Override
    public String toString() {
        String message = getLocalizedMessage();
        String name = getClass().getName();
        // The code is shown twice: status 404 gives "<class name>: <status text>(404)[404]"; only
        // the class name is returned when the message is null.
        return (message != null) ? name + ": " + message + "[" + statusCode + "]" : name;
    }
}
