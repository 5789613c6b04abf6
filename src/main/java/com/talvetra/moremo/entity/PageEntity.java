package com.talvetra.moremo.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a list response: the items, the index to ask for next, the page size and whether more
 * pages follow.
 */
public class PageEntity<T> implements Serializable {
    private static final long serialVersionUID = -3470186424355311280L;

    @JSONField(name = "list")
    public List<T> list;

    @JSONField(name = "index")
    public int index;

    @JSONField(name = "pageSize")
    public int pageSize;

    @JSONField(name = "morePage")
    public boolean morePage;

    public List<T> getList() {
        return this.list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public int getIndex() {
        return this.index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public boolean isMorePage() {
        return this.morePage;
    }

    public void setMorePage(boolean morePage) {
        this.morePage = morePage;
    }
}
