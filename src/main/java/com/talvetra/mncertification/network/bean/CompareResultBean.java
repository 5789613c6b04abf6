/*
 * Response shape for a face comparison call. It is a ResultBean typed with the nested DataBean,
 * which adds a double similarity score, an int quality code and a float beauty score to the
 * inherited ec.
 */
package com.talvetra.mncertification.network.bean;

import androidx.annotation.Keep;

/**
 * 人脸比对返回的结果
 */

@Keep
public class CompareResultBean extends ResultBean<CompareResultBean.DataBean> {

    @Keep
    public static class DataBean extends BaseDataBean {
        // api 返回的分数
        private double score; // 相似度分数
        private int qualityCode;
        private float beautyScore;

        public double getScore() {
            return score;
        }

        public int getQualityCode() {
            return qualityCode;
        }

        public float getBeautyScore() {
            return beautyScore;
        }

        public void setBeautyScore(float beautyScore) {
            this.beautyScore = beautyScore;
        }

        public void setQualityCode(int qualityCode) {
            this.qualityCode = qualityCode;
        }

        public void setScore(double score) {
            this.score = score;
        }
    }
}
