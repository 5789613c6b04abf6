package com.galravan.radar.core;

import org.json.JSONObject;

/**
 * Implementers return their data as a JSON object.
 */
public interface IJson {

    /**
     * To json
     * @return JSON Object
     */
    public JSONObject toJson();

}
