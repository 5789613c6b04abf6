/*
 * Holds one detected face: its feature bytes, bounding boxes, track ids, Euler angles, landmarks
 * and a bit-flag error code. It converts the face into two wire forms: an elrefen.MNFace message,
 * which can also be encoded to bytes, and a JSONObject. The message builder fills absent data with
 * fallback values. The JSON form has fewer fallbacks and leaves keys out instead.
 */
package com.dorviria.xscan.bean;

import android.graphics.RectF;
import android.text.TextUtils;

import androidx.annotation.Keep;

import app.util4.CommonUtils;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.List;

import okio.ByteString;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class MNFace implements Serializable {
    private static final long serialVersionUID = 2L;

    /**
     * 人脸错误码（按位标记）
     */
    public static final int FACE_ERROR_CODE_NO_EULAR = 0x1 << 0;
    /**
     * Each code occupies its own bit, from bit 0 to bit 20, declared out of bit order. Several can
     * be combined in one int and tested with a mask, e.g. (code & FACE_ERROR_CODE_BLUR_BLUR) != 0.
     */
    public static final int FACE_ERROR_CODE_NO_96 = 0x1 << 1;
    public static final int FACE_ERROR_CODE_FACE_QUALITY_BRIGHTSPOT = 0x1 << 4;
    public static final int FACE_ERROR_CODE_FACE_QUALITY_CLARITY = 0x1 << 5;
    public static final int FACE_ERROR_CODE_FACE_QUALITY_BRIGHTNESS = 0x1 << 6;
    public static final int FACE_ERROR_CODE_FACE_QUALITY_DEFAULT = 0x1 << 2;
    public static final int FACE_ERROR_CODE_FACE_QUALITY_EMPTY_IMG = 0x1 << 3;
    public static final int FACE_ERROR_CODE_FACE_QUALITY_OUT = 0x1 << 8;
    public static final int FACE_ERROR_CODE_FACE_QUALITY_CONTRAST = 0x1 << 7;
    public static final int FACE_ERROR_CODE_POSE_MODEL_FAILD = 0x1 << 9;
    public static final int FACE_ERROR_CODE_POSE_BIG_DEGREE = 0x1 << 10;
    public static final int FACE_ERROR_CODE_OCCLUSION_UNKNOWN = 0x1 << 12;
    public static final int FACE_ERROR_CODE_OCCLUSION = 0x1 << 11;
    public static final int FACE_ERROR_CODE_LIVENESS_DEFAULT = 0x1 << 13;
    public static final int FACE_ERROR_CODE_LIVENESS_NO_LIVENESS = 0x1 << 14;
    public static final int FACE_ERROR_CODE_BLUR_UNINTED = 0x1 << 15;
    public static final int FACE_ERROR_CODE_BLUR_BLUR = 0x1 << 16;
    public static final int FACE_ERROR_CODE_FACE_QUALITY_BRIGHTNESS_TO_LIGHT = 0x1 << 17;
    public static final int FACE_ERROR_CODE_FACE_QUALITY_BRIGHTNESS_TO_DARK = 0x1 << 18;
    public static final int FACE_ERROR_CODE_MODEL_ERROR = 0x1 << 19;
    public static final int FACE_ERROR_CODE_LOA_QUALITY = 0x1 << 20;

    /**
     * 人脸特征：feature array
     */
    public byte[] features;

    /**
     * 特征id，-1 表示未提取；
     * 图片中的人脸根据featureId匹配
     */
    public int featureId = -1;

    public List<String> personId;

    public int features_good_quality;

    /**
     * 本地face_id
     */
    public int track_face_id;

    /**
     * 人脸框：face rect
     */
    public RectF rect;

    /**
     * 人脸框，rect为空时使用
     */
    public RectF faceRect;

    /**
     * 当前人脸框id
     */
    public int trackId = -1;

    /**
     * 人脸唯一id
     */
    public String uniqueTrackId;

    /**
     * 欧拉角：数组：第一个是pitch 、第二个是yaw 、第三个是roll 三个参数对应三个不同方向角度值
     */
    public float[] eulerAngles;

    /**
     * 人脸96点
     */
    public float[] landMarks_96;

    public float[] feas;

    /**
     * 原始图片的96点
     */
    public float[] origin_landmark_96;

    /**
     * 是否是均值脸
     */
    public boolean meanFace;

    /**
     * 人脸错误码
     */
    public int mFaceErrorCode;

    /**
     * 当前人脸定位框
     */
    public RectF stableRect;

    /**
     * Returns null for a null face. Every field written here gets a value: DEFAULT_FEATURE stands
     * in for missing features, an empty string for a missing uniqueTrackId, and zeros for the box
     * and angles.
     */
    public static elrefen.MNFace generateInternalFacePB(MNFace face) {
        if (face == null) {
            return null;
        }
        final elrefen.MNFace.FaceBuilder builder = new elrefen.MNFace.FaceBuilder();

        builder.featureId(face.featureId);

        if (face.features != null) {
            builder.feature(ByteString.of(face.features));
        } else {
            builder.feature(elrefen.MNFace.DEFAULT_FEATURE);
        }

        // The box comes from rect, else faceRect, else all zeros. Width is right minus left and
        // height is bottom minus top, so left 10 and right 110 give width 100.
        if (face.rect != null) {
            builder.rect_x(face.rect.left);
            builder.rect_y(face.rect.top);
            builder.rect_width(face.rect.right - face.rect.left);
            builder.rect_height(face.rect.bottom - face.rect.top);
        } else if (face.faceRect != null) {
            builder.rect_x(face.faceRect.left);
            builder.rect_y(face.faceRect.top);
            builder.rect_width(face.faceRect.right - face.faceRect.left);
            builder.rect_height(face.faceRect.bottom - face.faceRect.top);
        } else {
            builder.rect_x(0f);
            builder.rect_y(0f);
            builder.rect_width(0f);
            builder.rect_height(0f);
        }

        builder.trackId(face.trackId);
        builder.uniqueTrackId(TextUtils.isEmpty(face.uniqueTrackId) ? "" : face.uniqueTrackId);
        // Angles are read as pitch, yaw and roll from indexes 0 to 2, and only when at least three
        // values exist; a shorter array yields zeros.
        if (face.eulerAngles != null && face.eulerAngles.length >= 3) {
            builder.pitch(face.eulerAngles[0]);
            builder.yaw(face.eulerAngles[1]);
            builder.roll(face.eulerAngles[2]);
        } else {
            builder.pitch(0f);
            builder.yaw(0f);
            builder.roll(0f);
        }

        return builder.build();
    }

    public static byte[] generateFacePB(MNFace face) {
        final elrefen.MNFace internalFace = generateInternalFacePB(face);
        // A null face yields null rather than an encoded empty message.
        if (internalFace == null) {
            return null;
        }
        return elrefen.MNFace.ADAPTER.encode(internalFace);
    }

    /**
     * JSON counterpart of the message builder. Only rect is used here, faceRect is ignored, and
     * the "rect" key is left out when rect is null.
     */
    public static JSONObject generateJson(MNFace face) throws JSONException, UnsupportedEncodingException {
        if (face == null) {
            return null;
        }
        JSONObject faceJson = new JSONObject();
        faceJson.put("featureId", face.featureId);
        faceJson.put("feature", CommonUtils.byte2Base64(face.features));

        if (face.rect != null) {
            JSONObject rectJson = new JSONObject();
            rectJson.put("x", face.rect.left);
            rectJson.put("y", face.rect.top);
            rectJson.put("w", face.rect.right - face.rect.left);
            rectJson.put("h", face.rect.bottom - face.rect.top);
            faceJson.put("rect", rectJson);
        }
        faceJson.put("trackId", face.trackId);
        // With org.json, putting a null value removes the name, so a null uniqueTrackId leaves the
        // key absent.
        faceJson.put("uniqueTrackId", face.uniqueTrackId);

        JSONObject eulerAnglesJson = new JSONObject();
        if (face.eulerAngles != null && face.eulerAngles.length >= 3) {
            eulerAnglesJson.put("pitch", face.eulerAngles[0]);
            eulerAnglesJson.put("yaw", face.eulerAngles[1]);
            eulerAnglesJson.put("roll", face.eulerAngles[2]);
        }
        // The eulerAngles key is always written, as an empty object when fewer than three angles
        // exist.
        faceJson.put("eulerAngles", eulerAnglesJson);

        return faceJson;
    }
}
