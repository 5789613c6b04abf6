/*
 * Response shape for an image search. It is a ResultBean whose DataBean holds a quality code and a
 * list of ResultsBean entries, each pairing a personId with its match score.
 */
package com.talvetra.mncertification.network.bean;

import androidx.annotation.Keep;

import java.util.List;

/**以图搜图的 bean*/

@Keep
public class MatchNResultBean extends ResultBean<MatchNResultBean.DataBean> {

    @Keep
    public static class DataBean extends BaseDataBean {

        private int qualityCode;
        /**
         * Stays null until a setter or a parsed response fills it, so a reader must handle null as
         * well as an empty list.
         */
        private List<ResultsBean> results;

        public int getQualityCode() {
            return qualityCode;
        }

        public List<ResultsBean> getResults() {
            return results;
        }

        public void setQualityCode(int qualityCode) {
            this.qualityCode = qualityCode;
        }

        public void setResults(List<ResultsBean> results) {
            this.results = results;
        }

        /**
         * ResultsBean does not extend BaseDataBean, so each entry carries only a score and a
         * personId, with no ec of its own.
         */
        @Keep
        public static class ResultsBean {

            private double score;
            private String personId;

            public String getPersonId() {
                return personId;
            }

            public double getScore() {
                return score;
            }

            public void setPersonId(String personId) {
                this.personId = personId;
            }

            public void setScore(double score) {
                this.score = score;
            }
        }
    }
}
