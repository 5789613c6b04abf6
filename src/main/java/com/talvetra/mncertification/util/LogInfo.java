/*
 * Mutable record of one face-detection log event, filled in through getters and setters. Most
 * fields start with defaults: a fixed log_type, business_category 1, perfStatType 10, a cancel
 * count of zero, and empty lists and an empty map. The collections therefore are not null unless a
 * setter replaces them. network_status is read from NetworkUtils once, when the instance is
 * created. The collection getters hand out the live lists and map, so a caller can add entries to
 * the record through them.
 */
package com.talvetra.mncertification.util;

import androidx.annotation.Keep;

import app.device.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Keep
public class LogInfo {
    /**
     * Default event tag, kept unless setLog_type replaces it.
     */
    private String log_type = "face_log_event";
    private int business_category = 1;
    /*检测类型*/
    private String video_detect_type;
    /*检测结果*/
    private int video_detect_result;
    /**
     * Unlike the collection fields, this starts as null and stays null until setVideo_detect_logs
     * is called.
     */
    private String video_detect_logs;
    /*本地错误码*/
    private List<Integer> video_detect_local_error = new ArrayList<Integer>();
    /*网络错误信息*/
    private List<String> video_detect_network_errors = new ArrayList<>();
    /*人脸质量*/
    private Map<String, Integer> video_face_qualitys = new HashMap<String, Integer>();
    /*互动方式*/
    private List<Integer> video_interactive_type = new ArrayList<Integer>();
    /*互动失败方式*/
    private List<Integer> video_interactive_timeout_type = new ArrayList<Integer>();
    /*检测过程中关闭前后台次数*/
    private int video_cancel_exit_count = 0;
    /**
     * Default taken as is; change it only through setPerfStatType.
     */
    private int perfStatType = 10;
    /**
     * Evaluated in the field initializer, so a network change after construction is not reflected
     * unless setNetwork_status is called.
     */
    private String network_status = NetworkUtils.getNetWorkType();

    public int getBusiness_category() {
        return business_category;
    }

    public String getLog_type() {
        return log_type;
    }

    public String getNetwork_status() {
        return network_status;
    }

    public int getPerfStatType() {
        return perfStatType;
    }

    public int getVideo_cancel_exit_count() {
        return video_cancel_exit_count;
    }

    /**
     * Returns the list itself rather than a copy, so adding to the result changes this record.
     */
    public List<Integer> getVideo_detect_local_error() {
        return video_detect_local_error;
    }

    public String getVideo_detect_logs() {
        return video_detect_logs;
    }

    public List<String> getVideo_detect_network_errors() {
        return video_detect_network_errors;
    }

    public int getVideo_detect_result() {
        return video_detect_result;
    }

    public String getVideo_detect_type() {
        return video_detect_type;
    }

    public Map<String, Integer> getVideo_face_qualitys() {
        return video_face_qualitys;
    }

    public List<Integer> getVideo_interactive_timeout_type() {
        return video_interactive_timeout_type;
    }

    public List<Integer> getVideo_interactive_type() {
        return video_interactive_type;
    }

    public void setBusiness_category(int business_category) {
        this.business_category = business_category;
    }

    public void setLog_type(String log_type) {
        this.log_type = log_type;
    }

    public void setNetwork_status(String network_status) {
        this.network_status = network_status;
    }

    public void setPerfStatType(int perfStatType) {
        this.perfStatType = perfStatType;
    }

    public void setVideo_cancel_exit_count(int video_cancel_exit_count) {
        this.video_cancel_exit_count = video_cancel_exit_count;
    }

    /**
     * Replaces the list reference outright; passing null makes the getter return null instead of
     * an empty list.
     */
    public void setVideo_detect_local_error(List<Integer> video_detect_local_error) {
        this.video_detect_local_error = video_detect_local_error;
    }

    public void setVideo_detect_logs(String video_detect_logs) {
        this.video_detect_logs = video_detect_logs;
    }

    public void setVideo_detect_network_errors(List<String> video_detect_network_errors) {
        this.video_detect_network_errors = video_detect_network_errors;
    }

    public void setVideo_detect_result(int video_detect_result) {
        this.video_detect_result = video_detect_result;
    }

    public void setVideo_detect_type(String video_detect_type) {
        this.video_detect_type = video_detect_type;
    }

    /**
     * Replaces the whole map; entries added through the old getter result are not carried over.
     */
    public void setVideo_face_qualitys(Map<String, Integer> video_face_qualitys) {
        this.video_face_qualitys = video_face_qualitys;
    }

    public void setVideo_interactive_timeout_type(List<Integer> video_interactive_timeout_type) {
        this.video_interactive_timeout_type = video_interactive_timeout_type;
    }

    public void setVideo_interactive_type(List<Integer> video_interactive_type) {
        this.video_interactive_type = video_interactive_type;
    }
}
