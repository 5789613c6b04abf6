/*
 * Gson-mapped model for the face part of a result: a face count plus a list of per-face entries,
 * each with an identity and its score, a box, a face score and landmark points.
 * JusticeResult.CommonResult reaches it through its face_info field.
 */
package com.talvetra.justice.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class FaceRecognition {

    /**
     * faceCount is taken from face_count as given in the JSON; nothing here ties it to the size of
     * the faces list.
     */
    @SerializedName("face_count")
    private int faceCount;

    @SerializedName("faces")
    private List<FaceDetail> faces;

    public int getFaceCount() {
        return faceCount;
    }

    public List<FaceDetail> getFaces() {
        return faces;
    }

    public void setFaceCount(int faceCount) {
        this.faceCount = faceCount;
    }

    public void setFaces(List<FaceDetail> faces) {
        this.faces = faces;
    }

    /**
     * One detected face. It is declared as a non-static inner class, so code outside
     * FaceRecognition must create it through an enclosing instance, as in outer.new FaceDetail().
     */
    public final class FaceDetail {

        /**
         * The JSON score key feeds idConfidence, not faceConfidence; the face's own score comes
         * from obj_score. The identity starts as the four-character string "null", not a null
         * reference.
         */
        @SerializedName("score")
        private Float idConfidence = 0f;

        @SerializedName("identity")
        private String identity = "null";

        /**
         * box and landmarks are flat float lists; their length and ordering are not checked here.
         */
        @SerializedName("box")
        private List<Float> location = null;

        @SerializedName("obj_score")
        private Float faceConfidence = 0f;

        @SerializedName("landmarks")
        private List<Float> landmarks = null;

        public FaceDetail() {
        }

        /**
         * The argument order differs from the field order: identity comes first, then its score.
         */
        public FaceDetail(String identity, Float idConfidence, List<Float> location, Float faceConfidence, List<Float> landmarks) {
            this.identity = identity;
            this.idConfidence = idConfidence;
            this.location = location;
            this.faceConfidence = faceConfidence;
            this.landmarks = landmarks;
        }

        public Float getFaceConfidence() {
            return faceConfidence;
        }

        public Float getIdConfidence() {
            return idConfidence;
        }

        public String getIdentity() {
            return identity;
        }

        public List<Float> getLandmarks() {
            return landmarks;
        }

        public List<Float> getLocation() {
            return location;
        }

        public void setFaceConfidence(Float faceConfidence) {
            this.faceConfidence = faceConfidence;
        }

        public void setIdConfidence(Float idConfidence) {
            this.idConfidence = idConfidence;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public void setLandmarks(List<Float> landmarks) {
            this.landmarks = landmarks;
        }

        public void setLocation(List<Float> location) {
            this.location = location;
        }
    }


}
