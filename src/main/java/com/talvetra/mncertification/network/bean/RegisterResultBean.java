package com.talvetra.mncertification.network.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * Answer to a registration: the ids the server gave the uploaded images, and the person found or
 * created for the face.
 */
@Keep
public class RegisterResultBean extends ResultBean<RegisterResultBean.DataBean> {
    private List<String> files;

    public List<String> getFiles() {
        return files;
    }

    public void setFiles(List<String> files) {
        this.files = files;
    }

    @Keep
    public static class DataBean extends BaseDataBean {
        private String personId;

        public String getPersonId() {
            return personId;
        }

        public void setPersonId(String personId) {
            this.personId = personId;
        }
    }
}
