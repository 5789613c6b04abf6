/*
 * Holds the status code and body text of a finished call; RifleHttp.execute reports a call that
 * failed with an IOException as code 0 with an empty body.
 */
package com.mm.rifle.http;

public class Response {
    private int code;
    private String responseStr;

    public Response(int code, String responseStr) {
        this.code = code;
        this.responseStr = responseStr;
    }

    public int getCode() {
        return code;
    }

    public  String getResponseStr() {
        return responseStr;
    }

    /**
     * True only for 2xx codes: 204 passes, while 304, 404 and the failure code 0 do not.
     */
    public boolean isSuccessful(){
        return code>=200 && code<300;
    }

    @Override
    public String toString() {
        return "Response{" +
                "code=" + code +
                ", responseStr='" + responseStr + '\'' +
                '}';
    }
}
