package com.talvetra.mncertification.network.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * Answer to an image upload: the ids the server gave the images, in upload order.
 */
@Keep
public class UploadResultBean extends ResultBean<UploadResultBean.DataBean> {

    @Keep
    public static class DataBean extends BaseDataBean {
        private List<String> guids;

        public List<String> getGuids() {
            return guids;
        }

        public void setGuids(List<String> guids) {
            this.guids = guids;
        }

        @Override
        public String toString() {
            return "DataBean{ec=" + getEc() + ", guids=" + guids + '}';
        }
    }
}
