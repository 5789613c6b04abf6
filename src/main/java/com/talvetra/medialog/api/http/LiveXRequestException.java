/*
 * Checked exception holding a numeric code and a display message built from that code; a non-null
 * cause is logged through MDLog.
 */
package com.talvetra.medialog.api.http;

import com.galravan.mdlog.MDLog;

public class LiveXRequestException extends Exception {

    public int code;
    public String showMsg;

    public LiveXRequestException(int code,Throwable cause,String msg) {
        this.code = code;
        // msg is a format pattern, so "Error %d" with code 500 gives "Error 500".
        this.showMsg = String.format(msg, code);
        if(cause!=null){
        	MDLog.printErrStackTrace("Exception", cause);
        }
    }
}
