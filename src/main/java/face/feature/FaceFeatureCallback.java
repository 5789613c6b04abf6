package face.feature;

/**
 * Callback that receives captured face feature data as an array of byte arrays.
 */
public interface FaceFeatureCallback {

    /**
     * 抓取人脸特征处理
     * @param datas
     */
    void captureFaceFeature(byte[][] datas);
}
