/*
 * Mutable bean for a real-time report batch: app, user and user-agent identifiers plus a list of
 * log entries. Each entry has an indicator, an attribute map and a time. The field names mirror
 * the app_id, user_id and user_agent keys that PhotonIMTraceReporter writes as common info for
 * PIM_REPORT.
 */
package com.galravan.photon.im.statistic;

import java.util.List;
import java.util.Map;

public class IMRealTimeReport {

    private String app_id;
    private String user_id;
    private String user_agent;
    /**
     * Null until setLogs is called; the list is kept by reference, not copied.
     */
    private List<LogsBean> logs;

    public String getApp_id() {
        return app_id;
    }

    public List<LogsBean> getLogs() {
        return logs;
    }

    public String getUser_agent() {
        return user_agent;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setLogs(List<LogsBean> logs) {
        this.logs = logs;
    }

    public void setUser_agent(String user_agent) {
        this.user_agent = user_agent;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Same shape as IMPeriodicReport, but nested so it can sit inside the logs list.
     */
    public static class LogsBean {
        private String indicator;
        private Map<String, Object> attributes;
        private long time;

        public Map<String, Object> getAttributes() {
            return attributes;
        }

        public String getIndicator() {
            return indicator;
        }

        public long getTime() {
            return time;
        }

        public void setAttributes(Map<String, Object> attributes) {
            this.attributes = attributes;
        }

        public void setIndicator(String indicator) {
            this.indicator = indicator;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }
}
