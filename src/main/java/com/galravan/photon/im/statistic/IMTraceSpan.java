/*
 * Mutable bean describing one trace span: trace and span identifiers, node, target, app and client
 * type, a timestamp and a map of annotations. Only the annotations map has a non-null default.
 * Every other reference field stays null until its setter runs.
 */
package com.galravan.photon.im.statistic;

import java.util.HashMap;
import java.util.Map;

public class IMTraceSpan {
    private String clientType;
    /**
     * Starts as an empty HashMap, so callers can put entries through getAnnotations without
     * calling a setter. setAnnotations replaces the map and will accept null.
     */
    private Map<String,Object> annotations = new HashMap<>();
    private String appId;
    private String node;
    private String span;
    private String target;
    private String traceId;
    /**
     * Primitive, so it is 0 when unset.
     */
    private long timestamp;

    public Map<String,Object> getAnnotations() {
        return annotations;
    }

    public String getNode() {
        return node;
    }

    public String getSpan() {
        return span;
    }

    public String getTarget() {
        return target;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getAppId() {
        return appId;
    }

    public String getClientType() {
        return clientType;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setAnnotations(Map<String,Object> annotations) {
        this.annotations = annotations;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setNode(String node) {
        this.node = node;
    }

    public void setSpan(String span) {
        this.span = span;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }
}
