/*
 * Response shape for creating a set: a ResultBean whose DataBean adds only the returned setId
 * string to the inherited ec.
 */
package com.talvetra.mncertification.network.bean;

import androidx.annotation.Keep;

/**
 * 【添加过濾set-ID】
 */

@Keep
public class CreateSetResultBean extends ResultBean<CreateSetResultBean.DataBean> {

    @Keep
    public static class DataBean extends BaseDataBean {
        private String setId;

        public String getSetId() {
            return setId;
        }

        public void setSetId(String setId) {
            this.setId = setId;
        }

    }
}
