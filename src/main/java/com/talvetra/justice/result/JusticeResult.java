/*
 * Gson model of a whole result: a top-level error code, a processing time and an image_info block
 * mapped to CommonResult, which holds the image id and score, the label list, the spam block and
 * the face block. The three nested interfaces are the success and failure callbacks that
 * JTResultUtil and its callers implement.
 */
package com.talvetra.justice.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class JusticeResult {

     /**
      * Success gets the parsed CommonResult, which may be null; failure gets an error code and a
      * message.
      */
     public interface OnCommonCallback {
        void onCommonCallback(CommonResult result);
        void onFailure(int ec, String msg);
     }

     public interface OnSpamCallback {
        void onFailure(int ec, String msg);
        void onSpamCallback(Boolean isSpam, String label, CommonResult commonResult);
     }

     /**
      * Unlike the other two callbacks, failure here carries only a message, no code.
      */
     public interface OnFaceRecognitionCallback {
        void onFaceRecognitionCallback(int status, List<FaceRecognition.FaceDetail> faceDetails, CommonResult commonResult);
        void onFailure(String msg);
     }

     public final static class CommonResult {

        /**
         * Gson accepts any one of the listed names for these two fields; when a document has
         * several of them, the last one read wins.
         */
        @SerializedName(value = "imageLabel", alternate = {"imageID", "ID"})
        private String id;

        @SerializedName(value = "imageScore", alternate = {"score", "confidence"})
        private float score;

        @SerializedName("labels")
        private List<LabelDetail> labels;

        @SerializedName("spam_info")
        private SpamDetail spamDetailInfo;

        @SerializedName("face_info")
        private FaceRecognition faceInfo;

        // ignore
        private transient float time;
        /**
         * transient keeps time and strResult out of Gson reading and writing; JTResultUtil fills
         * them after parsing with the top-level time and the raw JSON string.
         */
        private transient String strResult;

        public FaceRecognition getFaceInfo() {
            return faceInfo;
        }

        public String getId() {
            return id;
        }

        public List<LabelDetail> getLabels() {
            return labels;
        }

        public float getScore() {
            return score;
        }

        public SpamDetail getSpamDetailInfo() {
            return spamDetailInfo;
        }

        public String getStrResult() {
            return strResult;
        }

        public float getTime() {
            return time;
        }

        public void setFaceInfo(FaceRecognition facesDetail) {
            this.faceInfo = facesDetail;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLabels(List<LabelDetail> labels) {
            this.labels = labels;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public void setSpamDetailInfo(SpamDetail spamDetailInfo) {
            this.spamDetailInfo = spamDetailInfo;
        }

        public void setStrResult(String strResult) {
            this.strResult = strResult;
        }

        public void setTime(float time) {
            this.time = time;
        }
     }

    /**
     * Either errorCode or ec sets this; zero means success and is the default when neither key is
     * present.
     */
    @SerializedName(value = "errorCode", alternate = "ec")
    private int ec = 0;

    @SerializedName("time")
    private float time = 0f;

    /**
     * The CommonResult lives under image_info and stays null when that key is missing.
     */
    @SerializedName("image_info")
    private CommonResult commonResult = null;

    public CommonResult getCommonResult() {
        return commonResult;
    }

    public int getEc() {
        return ec;
    }

    public float getTime() {
        return time;
    }

    public void setCommonResult(CommonResult commonResult) {
        this.commonResult = commonResult;
    }

    public void setEc(int ec) {
        this.ec = ec;
    }

    public void setTime(float time) {
        this.time = time;
    }
}
