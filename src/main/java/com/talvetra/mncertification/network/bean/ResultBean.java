package com.talvetra.mncertification.network.bean;

import androidx.annotation.Keep;

/**
 * Answer of the certification server: a result code (10000 = done), a message and the data.
 */
@Keep
public class ResultBean<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
