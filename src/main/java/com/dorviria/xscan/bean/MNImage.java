/*
 * An image holding one or more detected faces, identified by imgId and sized from a BitmapInfo
 * (file plus dimensions) or else a legacy Bitmap. The static builders turn lists of such images
 * into upload payloads that pair the images with location, device id, phone model and SDK version.
 * A payload comes out as encoded elrefen.MNImagesMsg bytes, as that message's toString(), or as a
 * JSONObject. When a list of featureIds is given, findImageByFeatureId first narrows each image to
 * just the faces with that id.
 */
package com.dorviria.xscan.bean;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.Keep;

import app.util4.CommonUtils;

import java.io.File;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import elrefen.MNImagesMsg;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class MNImage implements Serializable {
    private static final long serialVersionUID = 3L;
    public String imgId;

    public List<MNFace> faces;

    /**
     * Transient, so it is dropped by Java serialization. It is only read for dimensions when
     * bitmapInfo is null.
     */
    @Deprecated
    public transient Bitmap bitmap;

    /**
     * Preferred source of the image width and height in both the message output and the JSON
     * output.
     */
    public MNImage.BitmapInfo bitmapInfo;

    public static class BitmapInfo implements Serializable {
        public File file;
        public int width;
        public int height;

        public BitmapInfo() {
        }

        public BitmapInfo(File file, int width, int height) {
            this.file = file;
            this.width = width;
            this.height = height;
        }
    }

    /**
     * Always looks up a fresh MNLocation for the coordinates and includes every image with all its
     * faces. A null iterable gives an empty image list.
     */
    public static byte[] generateCommonPB(Iterable<MNImage> imgs) {
        elrefen.MNImagesMsg.Builder commonMsgBuilder = new elrefen.MNImagesMsg.Builder();

        //更新下位置信息
        final MNLocation location = new MNLocation();
        commonMsgBuilder.location_lat(location.latitude);
        commonMsgBuilder.location_lng(location.longitude);

        commonMsgBuilder.device_id(CommonUtils.getDeviceId());
        commonMsgBuilder.phone_model(CommonUtils.getPhoneModel());
        commonMsgBuilder.version(CommonUtils.getSdkVersion());

        final List<elrefen.MNImage> reportImages = new ArrayList<>();

        if (imgs != null) {
            for (MNImage image : imgs) {
                reportImages.add(generateInteralPB(image));
            }
        }

        commonMsgBuilder.imgs(reportImages);

        return elrefen.MNImagesMsg.ADAPTER.encode(commonMsgBuilder.build());
    }

    /**
     * 根据人脸索引，找到对应的image
     *
     * @param origImage 原始image
     * @param featureId {@link MNFace#featureId}
     * @return 只含匹配人脸的新image；原图没有人脸时返回原图
     */
    private static MNImage findImageByFeatureId(MNImage origImage, int featureId) {
        // Returns null for a null input so that callers can skip it.
        if(origImage == null) {
            return null;
        }
        // 没有人脸时直接返回原图
        if(origImage.faces == null || origImage.faces.isEmpty()) {
            return origImage;
        }

        // An image with faces but none matching still yields a copy with an empty faces list. For
        // example, faces with ids 1 and 3 filtered by id 2 give zero faces. The copy shares the
        // original's bitmapInfo and bitmap references.
        List<MNFace> tmpFaces = new ArrayList<>();
        for(MNFace face : origImage.faces) {
            if(face.featureId == featureId) {
                tmpFaces.add(face);
            }
        }

        final MNImage newImage = new MNImage();
        newImage.faces = tmpFaces;
        newImage.imgId = origImage.imgId;
        newImage.bitmapInfo = origImage.bitmapInfo;
        newImage.bitmap = origImage.bitmap;

        return newImage;
    }

    /**
     * Reports every image and face, with a freshly looked-up location.
     */
    public static byte[] generatePostPB(List<MNImage> imgs) {
        return generatePostPB(imgs, null, new MNLocation());
    }

    /**
     * 生成上报结构的String
     */
    public static String generatePostPBJson(List<MNImage> imgs,
                                            List<Integer> passedFeaturesIndex,
                                            MNLocation location) {
        // Returns the built message's toString(), not encoded bytes. Unlike generatePostPB, a null
        // location triggers a fresh lookup, and a null or empty image list leaves imgs unset
        // rather than empty.
        elrefen.MNImagesMsg.Builder rootBuilder = new elrefen.MNImagesMsg.Builder();

        if (location != null) {
            rootBuilder.location_lat(location.latitude);
            rootBuilder.location_lng(location.longitude);
        } else {
            final MNLocation lastLocation = new MNLocation();
            rootBuilder.location_lat(lastLocation.latitude);
            rootBuilder.location_lng(lastLocation.longitude);
        }

        rootBuilder.device_id(CommonUtils.getDeviceId());
        rootBuilder.phone_model(CommonUtils.getPhoneModel());
        rootBuilder.version(CommonUtils.getSdkVersion());

        if(imgs != null && !imgs.isEmpty()) {
            final List<elrefen.MNImage> internalImages = new ArrayList<>();
            // 如果有指定featureId，构建指定的images
            if(passedFeaturesIndex != null && !passedFeaturesIndex.isEmpty()) {
                // Ids form the outer loop, so results are grouped by id. For example, ids [2, 1]
                // over images A and B give A-2, B-2, A-1, B-1.
                for (Integer passedFeatureId : passedFeaturesIndex) {
                    for (MNImage mnImage : imgs) {
                        // 根据人脸索引，找到对应的image
                        final MNImage newImage = findImageByFeatureId(mnImage, passedFeatureId);
                        if (newImage != null) {
                            final elrefen.MNImage internalImg = generateInteralPB(newImage);
                            internalImages.add(internalImg);
                        }
                    }
                }
            } else {
                for (MNImage mnImage : imgs) {
                    final elrefen.MNImage internalImg = generateInteralPB(mnImage);
                    internalImages.add(internalImg);
                }
            }

            rootBuilder.imgs(internalImages);
        }

        return rootBuilder.build().toString();
    }

    /**
     * 生成上报的pb数据
     *
     * @param passedFeaturesIndex 需要上报的featureId，为空时上报全部
     */
    public static byte[] generatePostPB(List<MNImage> imgs,
                                        List<Integer> passedFeaturesIndex,
                                        MNLocation location) {
        elrefen.MNImagesMsg.Builder commonMsgBuilder = new elrefen.MNImagesMsg.Builder();

        //更新下位置信息
        if (location != null) {
            commonMsgBuilder.location_lat(location.latitude);
            commonMsgBuilder.location_lng(location.longitude);
        } else {
            // A null location uses the message's default coordinates with no lookup, unlike the
            // other builders.
            commonMsgBuilder.location_lat(MNImagesMsg.DEFAULT_LOCATION_LAT);
            commonMsgBuilder.location_lng(MNImagesMsg.DEFAULT_LOCATION_LNG);
        }

        commonMsgBuilder.device_id(CommonUtils.getDeviceId());
        commonMsgBuilder.version(CommonUtils.getSdkVersion());
        commonMsgBuilder.phone_model(CommonUtils.getPhoneModel());

        final List<elrefen.MNImage> internalImgs = new ArrayList<>();

        // A null image list still sets imgs, as an empty list.
        if (imgs != null) {
            // 如果有指定featureId，构建指定的images
            if(passedFeaturesIndex != null && !passedFeaturesIndex.isEmpty()) {
                for (Integer passedFeatureId : passedFeaturesIndex) {
                    for (MNImage mnImage : imgs) {
                        // 根据人脸索引，找到对应的image
                        final MNImage newImage = findImageByFeatureId(mnImage, passedFeatureId);
                        if (newImage != null) {
                            final elrefen.MNImage internalImg = generateInteralPB(newImage);
                            internalImgs.add(internalImg);
                        }
                    }
                }
            } else { // 默认构建所有images和faces
                for (MNImage mnImage : imgs) {
                    final elrefen.MNImage internalImg = generateInteralPB(mnImage);
                    internalImgs.add(internalImg);
                }
            }
        }

        commonMsgBuilder.imgs(internalImgs);

        return elrefen.MNImagesMsg.ADAPTER.encode(commonMsgBuilder.build());
    }

    public static byte[] generateImageProto(MNImage mnImage) {
        final elrefen.MNImage internalImg = generateInteralPB(mnImage);

        // Null only when the image itself is null.
        if (internalImg == null) {
            return null;
        }

        return elrefen.MNImage.ADAPTER.encode(internalImg);
    }

    /**
     * Converts one image. Dimensions come from bitmapInfo, else from bitmap, else are zero, and a
     * missing or empty imgId becomes an empty string.
     */
    private static elrefen.MNImage generateInteralPB(MNImage mnImage) {
        if(mnImage == null) {
            return null;
        }
        final elrefen.MNImage.ImageBuilder imageBuilder = new elrefen.MNImage.ImageBuilder();
        imageBuilder.imgId(TextUtils.isEmpty(mnImage.imgId) ? "" : mnImage.imgId);

        if (mnImage.bitmapInfo != null) {
            imageBuilder.image_width((float) mnImage.bitmapInfo.width);
            imageBuilder.image_height((float) mnImage.bitmapInfo.height);
        } else if (mnImage.bitmap != null) {
            imageBuilder.image_width((float) mnImage.bitmap.getWidth());
            imageBuilder.image_height((float) mnImage.bitmap.getHeight());
        } else {
            imageBuilder.image_width(0f);
            imageBuilder.image_height(0f);
        }

        final List<elrefen.MNFace> faces = new ArrayList<>();
        // Null or empty faces give an empty faces list; otherwise each face is converted by
        // MNFace.generateInternalFacePB.
        if (mnImage.faces != null && !mnImage.faces.isEmpty()) {
            for (MNFace face : mnImage.faces) {
                final elrefen.MNFace internalFace = MNFace.generateInternalFacePB(face);
                faces.add(internalFace);
            }
        }

        imageBuilder.faces(faces);

        return imageBuilder.build();
    }

    /**
     * JSON form of one image. The imgSize key is omitted when neither bitmapInfo nor bitmap is
     * set, and a null imgId leaves its key out, because org.json removes names put with null.
     */
    public static JSONObject generateJsonImgs(MNImage mnImage) throws JSONException, UnsupportedEncodingException {
        if (mnImage == null) {
            return null;
        }
        final JSONObject result = new JSONObject();
        if (mnImage.bitmapInfo != null) {
            final JSONObject imgSizeJson = new JSONObject();
            imgSizeJson.put("w", mnImage.bitmapInfo.width);
            imgSizeJson.put("h", mnImage.bitmapInfo.height);
            result.put("imgSize", imgSizeJson);
        } else if (mnImage.bitmap != null){
            final JSONObject imgSizeJson = new JSONObject();
            imgSizeJson.put("w", mnImage.bitmap.getWidth());
            imgSizeJson.put("h", mnImage.bitmap.getHeight());
            result.put("imgSize", imgSizeJson);
        }
        result.put("imgId", mnImage.imgId);
        // 可能包含一个或多个face
        final JSONArray facesJsonArray = new JSONArray();
        if (mnImage.faces != null && !mnImage.faces.isEmpty()) {
            for (MNFace face : mnImage.faces) {
                final JSONObject faceJSON = MNFace.generateJson(face);
                facesJsonArray.put(faceJSON);
            }
        }

        // The faces key is always present, as an empty array when the image has no faces.
        result.put("faces", facesJsonArray);
        return result;
    }

    /**
     * 生成上报的json
     * 可根据passedFeaturesIndex只保留指定的人脸
     *
     * @param imgs                图片，每张可能包含多个人脸
     * @param passedFeaturesIndex 需要保留的人脸featureId
     * @param currentLocation     位置，为空时重新获取
     */
    public static JSONObject generatePostJson(List<MNImage> imgs, List<Integer> passedFeaturesIndex,
                                              MNLocation currentLocation) throws UnsupportedEncodingException, JSONException {
        final JSONObject result = new JSONObject();

        // The location key is always written, taken from currentLocation or from a new lookup.
        result.put("location", MNLocation.generateJson(currentLocation != null ? currentLocation : new MNLocation()));
        if (imgs != null) {
            final JSONArray imgsJsonArray = new JSONArray();
            // Same id-major grouping and face filtering as generatePostPB; a null imgs list leaves
            // the "imgs" key out entirely.
            if(passedFeaturesIndex != null && !passedFeaturesIndex.isEmpty()) {
                for(Integer passedFeatureId : passedFeaturesIndex) {
                    for(MNImage mnImage : imgs) {
                        // 根据人脸索引，找到对应的image
                        final MNImage newImage = findImageByFeatureId(mnImage, passedFeatureId);
                        if(newImage != null) {
                            final JSONObject mnImageJSON = generateJsonImgs(newImage);
                            imgsJsonArray.put(mnImageJSON);
                        }
                    }
                }
            } else {
                for(MNImage mnImage : imgs) {
                    final JSONObject mnImageJSON = generateJsonImgs(mnImage);
                    imgsJsonArray.put(mnImageJSON);
                }
            }
            result.put("imgs", imgsJsonArray);
        }
        return result;
    }
}
