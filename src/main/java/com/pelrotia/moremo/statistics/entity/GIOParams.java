/*
 * Wraps a JSONObject of event attributes that StasticsUtils.track passes to the analytics SDK. The
 * put overloads return this so calls can be chained, and get returns the held object itself.
 */
package com.pelrotia.moremo.statistics.entity;

import app.util3.StringUtils;

import java.io.Serializable;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据分析-用户行为上报
 */
public class GIOParams implements Serializable {
    private static final long serialVersionUID = -1892323127217368589L;
    private JSONObject jsonObject;

    public GIOParams() {
        jsonObject = new JSONObject();
    }

    public GIOParams(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    /**
     * Builds the object from a raw map through JSONObject's map constructor.
     */
    public GIOParams(Map map) {
        jsonObject = new JSONObject(map);
    }

    public JSONObject get(){
        return jsonObject;
    }

    /**
     * Empty keys are ignored and JSONException is swallowed, so a failed put leaves the object
     * unchanged and the chain continues.
     */
    public GIOParams put(String key, String value){
        if (!StringUtils.isEmpty(key)){
            try {
                jsonObject.put(key,value);
            } catch (JSONException ignored) {
            }
        }

        return this;
    }

    public GIOParams put(String key, int value){
        if (!StringUtils.isEmpty(key)){
            try {
                jsonObject.put(key,value);
            } catch (JSONException ignored) {
            }
        }
        return this;
    }

}
