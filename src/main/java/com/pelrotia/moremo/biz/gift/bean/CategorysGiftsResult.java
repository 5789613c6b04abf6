/*
 * Holds gift lists grouped by string key, and the getter and setter pass the same map reference in
 * and out.
 */
package com.pelrotia.moremo.biz.gift.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class CategorysGiftsResult implements Serializable {

    private static final long serialVersionUID = 7060686654838460372L;

    private Map<String, List<BaseGift>> list;


    public Map<String, List<BaseGift>> getList() {
        return list;
    }

    public void setList(Map<String, List<BaseGift>> list) {
        this.list = list;
    }


}
