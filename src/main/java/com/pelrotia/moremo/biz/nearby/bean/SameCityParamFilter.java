/*
 * Carries the filter criteria for the same-city list. The age range starts from
 * SameCityFilterFragment's defaults, filterSex starts as null, and two int flags serialize under
 * the keys "onlyRealman" and "onlyOnline", both starting at 0.
 */
package com.pelrotia.moremo.biz.nearby.bean;

import com.pelrotia.moremo.biz.nearby.view.SameCityFilterFragment;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class SameCityParamFilter implements Serializable {
    public int minAge = SameCityFilterFragment.defaultMinAge;
    public int maxAge = SameCityFilterFragment.defaultMaxAge;
    public String filterSex = null;
    public double lng;//经度
    public double lat;//纬度
    /**
     * The Java name differs from the JSON key, which is "onlyRealman".
     */
    @JSONField(name = "onlyRealman")
    public int realman_filter = 0;
    @JSONField(name = "onlyOnline")
    public int online_filter = 0;
}
