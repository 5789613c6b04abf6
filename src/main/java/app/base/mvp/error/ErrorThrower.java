/*
 * Turns a result code into an exception: any nonzero code throws HttpBaseException with the
 * message, plus raw data in the three-argument form, while zero returns normally.
 */
package app.base.mvp.error;

import com.talvetra.moremo.base.exception.HttpBaseException;

public class ErrorThrower {
    public static void process(int errorCode, String errorMessage) throws HttpBaseException {
        if (errorCode != 0) {
            throw new HttpBaseException(errorMessage, errorCode);
        }
    }

    public static void process(int errorCode, String errorMessage, String data) throws HttpBaseException {
        if (errorCode != 0) {
            throw new HttpBaseException(errorMessage, errorCode, data);
        }
    }
}
