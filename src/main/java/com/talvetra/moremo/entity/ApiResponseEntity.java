package com.talvetra.moremo.entity;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A server response: ec, em and timesec from {@link ApiResponseNonDataWareEntity}, and the payload in data.
 */
public class ApiResponseEntity<T> extends ApiResponseNonDataWareEntity {
    private static final long serialVersionUID = 2843318245623317541L;

    @JSONField(name = "data")
    public T data;

    public T getData() {
        return this.data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
