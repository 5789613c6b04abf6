/*
 * Holds one shared set of media tuning values, reached through MediaConfig.getInstance(), and
 * fills it from a JSON string in parseConfig, which updateConfigs calls with force 0. parseConfig
 * first zeroes a small group of fields through resetConfigs. It then reads root keys in a fixed
 * order and stores integer flags, percentages and nested objects in fields that the getters later
 * turn into booleans or fractions. CvConfig and CameraConfig are replaced on each parse that
 * reaches them, while the adaptive size list is filled only once and kept sorted by bitrate from
 * high to low. The NTP fields keep an offset between the local clock and a server time, so callers
 * can read corrected time and decide when to resync.
 */
package app.media.config;

import android.util.Log;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every field is public and mutable, so setters, parseConfig and direct field writes all change
 * the same shared object returned by getInstance.
 */
public final class MediaConfig {

    /**
     * Plain holder for face-analysis settings that parseConfig fills from the cv_config object;
     * each getter returns its field unchanged except getPose_stable_coef, which converts a
     * percentage.
     */
    public static class CvConfig {
        /**
         * 业务类型
         */
        public int getBusiness_type() {
            return businessType;
        }

        /**
         * 获取人脸关键点版本
         */
        public int getFace_alignment_version() {
            return faceAlignmentVersion;
        }

        /**
         * 获取人脸形变渐变阈值
         */
        public int getFace_warp_gradual_thresh() {
            return faceWarpGradualThresh;
        }

        /**
         * 获取每次分析，能检测最大人脸数量
         */
        public int getMax_faces() {
            return maxFaces;
        }

        /**
         * 获取姿态估计版本
         */
        public int getPose_estimation_type() {
            return poseEstimationType;
        }

        /**
         * 获取姿态稳定系数，由百分比换算为小数
         */
        public float getPose_stable_coef() {
            // poseStableCoef holds a percentage, so a stored 50 reads back as 0.5 and a stored 0
            // reads back as 0.
            return 0.01f * poseStableCoef;
        }

        /**
         * 是否启用美肤
         */
        public boolean isEnable_beauty() {
            return enableBeauty;
        }

        /**
         * 是否启用表情检测
         */
        public boolean isEnable_expression() {
            return enableExpression;
        }

        /**
         * 是否启用眼睛遮挡检测
         */
        public boolean isEnable_eye_classify() {
            return enableEyeClassify;
        }

        /**
         * 是否启用人脸形变渐变
         */
        public boolean isEnable_face_warp_gradual() {
            return enableFaceWarpGradual;
        }

        /**
         * 是否启用肤质
         */
        public boolean isEnable_skin() {
            return enableSkin;
        }

        /**
         * 是否启用Npd加速
         */
        public boolean isNpd_accelerate() {
            return npdAccelerate;
        }

        /**
         * 是否使用MixCV检测能力。
         */
        public boolean isUse_mix() {
            return useMix;
        }

        /**
         * 是否使用NPD 检测能力。
         */
        public boolean isUse_npd() {
            return useNpd;
        }

        /**
         * 设置：业务类型
         */
        public void setBusiness_type(int business_type) {
            this.businessType = business_type;
        }

        /**
         * 设置：是否启用美肤
         */
        public void setEnable_beauty(boolean enable_beauty) {
            this.enableBeauty = enable_beauty;
        }

        /**
         * 设置：是否启用表情检测
         */
        public void setEnable_expression(boolean enable_expression) {
            this.enableExpression = enable_expression;
        }

        /**
         * 设置：是否启用眼睛遮挡检测
         */
        public void setEnable_eye_classify(boolean enable_eye_classify) {
            this.enableEyeClassify = enable_eye_classify;
        }

        /**
         * 设置：是否启用人脸形变渐变
         */
        public void setEnable_face_warp_gradual(boolean enable_face_warp_gradual) {
            this.enableFaceWarpGradual = enable_face_warp_gradual;
        }

        /**
         * 设置：是否启用肤质
         */
        public void setEnable_skin(boolean enable_skin) {
            this.enableSkin = enable_skin;
        }

        /**
         * 设置：人脸关键点版本
         */
        public void setFace_alignment_version(int face_alignment_version) {
            this.faceAlignmentVersion = face_alignment_version;
        }

        /**
         * 设置：人脸形变渐变阈值
         */
        public void setFace_warp_gradual_thresh(int face_warp_gradual_thresh) {
            this.faceWarpGradualThresh = face_warp_gradual_thresh;
        }

        /**
         * 设置：每次分析，能检测最大人脸数量
         */
        public void setMax_faces(int max_faces) {
            this.maxFaces = max_faces;
        }

        /**
         * 设置：是否启用Npd加速
         */
        public void setNpd_accelerate(boolean npd_accelerate) {
            this.npdAccelerate = npd_accelerate;
        }

        /**
         * 设置：姿态估计版本
         */
        public void setPose_estimation_type(int pose_estimation_type) {
            this.poseEstimationType = pose_estimation_type;
        }

        /**
         * 设置：姿态稳定系数 百分比
         */
        public void setPose_stable_coef(float pose_stable_coef) {
            this.poseStableCoef = pose_stable_coef;
        }

        /**
         * 设置：是否使用MixCV检测能力。
         */
        public void setUse_mix(boolean use_mix) {
            this.useMix = use_mix;
        }

        /**
         * 设置：是否使用NPD 检测能力。
         */
        public void setUse_npd(boolean use_npd) {
            this.useNpd = use_npd;
        }

        public int businessType;
        public int faceAlignmentVersion;
        public int faceWarpGradualThresh;
        public int maxFaces;
        public int poseEstimationType;
        /**
         * Kept as the raw percentage; parseConfig passes a value read with optInt, so a fractional
         * JSON value reaches this field only as its integer part.
         */
        public float poseStableCoef;
        public boolean enableBeauty;
        public boolean enableExpression;
        public boolean enableEyeClassify;
        public boolean enableFaceWarpGradual;
        public boolean enableSkin;
        public boolean npdAccelerate;
        public boolean useMix;
        public boolean useNpd;
    }

    /*
     * 本地相机开关
     * */
    public static class CameraConfig {
        public boolean isEnableCamera2() {
            return enableCamera2;
        }

        public void setEnableCamera2(boolean enableCamera2) {
            this.enableCamera2 = enableCamera2;
        }

        public int getCameraFps() {
            return cameraFps;
        }

        public boolean enableCamera2 = false;
        /**
         * These defaults matter only until parseConfig overwrites them from the cam object;
         * cameraFps has no setter and is written directly there, falling back to 20 when the key
         * is absent.
         */
        public int cameraFps = 20;
    }

    /**
     * The static field is created when ConfigHolder is first initialized, on the first getInstance
     * call or the first direct read of instance; it is public and non-final, so a caller can
     * replace the shared object.
     */
    public static class ConfigHolder {
        public static MediaConfig instance = new MediaConfig();

        public static MediaConfig getInstance() {
            return instance;
        }
    }

    /**
     * Each call returns whatever ConfigHolder.instance refers to at that moment.
     */
    public static MediaConfig getInstance() {
        return ConfigHolder.getInstance();
    }

    /**
     * The int flags below use 1 for on: their boolean getters compare with == 1, so values such as
     * 2 or -1 read as off.
     */
    public int useVilaDecode = 0;
    public int useVilaEncode = 0;
    public int useNcDynamic = 0;
    public int useNcType = 0;
    public int useMmrtcHighAudioQualityLevel = 0;
    public int useMmrtcSteroCapture = 0;
    public int useCameraSelectFps = 0;
    public int cameraFpsThreshold = 0;
    public int useSox = 0;
    public int useCameraRecordHit = 0;
    public int ignoreSaine = 0;
    public int disableAnsIJK = 0;
    public int disableAnsAgora = 0;
    public int disableAnsVila = 0;
    public int disableAnsTx = 0;
    public int agoraMinKbs = 0;
    public int agoraMinPercent = 0;
    public int agoraPushwatchSendsize0 = 0;
    public int okhttpRetryCount = 0;
    public int tanscodeAudioBitrate = 0;
    public int aacProfileIjk = 0;
    public int aacProfileAgora = 0;
    public int aacProfileTx = 0;
    public int aacProfileWeila = 0;
    public int aacProfileRTC = 0;

    public int encodeBIjk = 0;
    public int encodeBAgora = 0;

    public int agoraAudioprofile = 0;

    /**
     * Stays -1 until a beauty_config object is parsed; after that, a missing use_new_whiten key
     * gives 0, so -1 survives only while no beauty_config has been seen.
     */
    public int useNewWhiten = -1;
    public int usmType = 0;

    /**
     * These defaults match a use_usm array of [0, 70, 120, 110], because parseConfig divides the
     * array's integers by 100; usmType 0 leaves every USM check off.
     */
    public float usmSharp = 0.7f;
    public float usmSaturation = 1.2f;
    public float usmContrast = 1.10f;
    public int faceSkip = 1;
    /**
     * cvConfig and cam stay null until a parse reaches their keys; each parse that does so
     * installs a new object or null rather than updating the old one.
     */
    public CvConfig cvConfig;
    public CameraConfig cam;

    // 支持配置两个lut参数
    public int lutEnable = 0;
    public String lutUrl;
    /**
     * Scale as a fraction; parseConfig divides the integer lut value by 100, so 85 becomes 0.85.
     */
    public float lutScale = 1.0f;
    public int enableAudioMediaHeadset = 0;
    public int enableWeilaAudioMediaHeadset = 0;
    public int adaptDenoiseLevel = 0;
    public int systemFps = 0; // 是否开启系统fps
    public int mediaImLogEnable = 0;
    /**
     * parseConfig reads agora_connect_times without a presence check, so this returns to 1
     * whenever that key is missing.
     */
    public int agoraConnectTimes = 1;
    public int enableDebugLog = 1;
    public int startupExpand = 3;
    public int expandInCarton = 1; // 卡顿检查时是否需要检查

    public boolean enableWeilaVBR = true;

    public boolean enableVBRLimit = false;
    public int adaptBrStep = -1; //适配不同码率集合步长，-1初始化，不可用，if available
    public int adaptBrMin = -1;    //适配不同码率集合最小码率，ditto
    public int adaptFrMin = -1;        //适配不同码帧集合最小帧率，ditto
    public String proxyConfig = null;    //互推点集合
    public int proxyMinBitrate = -1;    //互推码率最小值
    public boolean enableV3LogReport = true;

    public boolean enableTxAudioMediaHeadset = false;
    public int enableAudioHighQuality = 0;
    public int enableMomortcRobust = 1;
    public int enablePushDrop = 0;
    public int pushDropHigh = 15000; // 15s
    public int pushDropBase = 2000; // 2s

    /**
     * Filled only through addAdaptSize; parseConfig adds entries only while the list is empty, and
     * resetConfigs never clears it, so the first adapt_size array parsed is the one kept.
     */
    public List<AdaptSizeItem> adaptSizeList = new ArrayList<>();
    /**
     * Zero means no server time has been applied yet; isNtpTimeInited depends on that.
     */
    public long ntpBaseTime = 0;
    /**
     * Local clock minus synced time, so subtracting it from System.currentTimeMillis() gives the
     * corrected time.
     */
    public long ntpOffsetMillis = 0;
    /**
     * Defaults to 3,600,000 ms, which is one hour; setRefreshTimeDeltMs refuses anything under one
     * minute.
     */
    public long refreshTimeDeltaMs = 60 * 60 * 1000;

    /**
     * The watch and retry values below are never touched by parseConfig; only their setters change
     * them.
     */
    public int pushWatchPackageSize = 6;
    public int pushWatchInterval = 5000;
    public int pullWatchPackageSize = 6;
    public int pullWatchInterval = 60000;
    public int retryListSize = 0;
    public int retryInterval = 5000;

    /**
     * Writes the same field that getEnableAudioMediaHeadset reads, but the next parseConfig
     * overwrites it with enable_audio_media_headset, or with 0 if that key is absent.
     */
    public void set_agora_media_headsest(int useMediaHeadset) {
        enableAudioMediaHeadset = useMediaHeadset;
    }

    public boolean getEnableAudioMediaHeadset() {
        return enableAudioMediaHeadset == 1;
    }

    public boolean getEnableWeilaAudioMediaHeadSet() {
        return enableWeilaAudioMediaHeadset == 1;
    }

    public int getAdaptDenoiseLevel() {
        return adaptDenoiseLevel;
    }

    /**
     * ignoreSaine is never set by parseConfig; only setIgoreSaine changes it, and only the value 1
     * reads as true.
     */
    public boolean igoreSaine() {
        return ignoreSaine == 1;
    }

    public void setIgoreSaine(int ignore) {
        ignoreSaine = ignore;
    }

    public boolean getUseNcDynamic() {
        return useNcDynamic == 1;
    }

    public int getUseNcType() {
        return useNcType;
    }

    public boolean getUseMmrtcSteroCapture() {
        return useMmrtcSteroCapture == 1;
    }

    public int getUseMmrtcHighAudioQualityLevel() {
        return useMmrtcHighAudioQualityLevel;
    }

    /**
     * A negative count is ignored and the previous value is kept; parseConfig never sets this
     * field.
     */
    public void setOkhttpRetryCount(int retryCount) {
        if (retryCount >= 0) {
            okhttpRetryCount = retryCount;
        }
    }

    public int getOkhttpRetryCount() {
        return okhttpRetryCount;
    }

    public int getTanscodeAudioBitrate() {
        return tanscodeAudioBitrate;
    }

    /**
     * parseConfig also sets this field, but only when tanscode_aBitrate is present, so an older
     * value survives a config without that key.
     */
    public void setTanscodeAudioBitrate(int tanscodeAudioBitrate) {
        this.tanscodeAudioBitrate = tanscodeAudioBitrate;
    }

    public int getAACProfileIjk() {
        return aacProfileIjk;
    }

    public int getAACProfileAgora() {
        return aacProfileAgora;
    }

    public int getAACProfileTx() {
        return aacProfileTx;
    }

    public int getAACProfileWeila() {
        return aacProfileWeila;
    }

    public int getAACProfileRTC() {
        return aacProfileRTC;
    }

    public boolean getUseVilaDecode() {
        return useVilaDecode == 1;
    }

    public boolean getUseVilaEncode() {
        return useVilaEncode == 1;
    }

    public void setUseCameraSelectFps(int useFps) {
        this.useCameraSelectFps = useFps;
    }

    public boolean getUseCameraSelectFps() {
        return useCameraSelectFps == 1;
    }

    public void setCameraFpsThreshold(int threshold) {
        this.cameraFpsThreshold = threshold;
    }

    public int getCameraFpsThreshold() {
        return this.cameraFpsThreshold;
    }

    public void setUseSox(int useSox) {
        this.useSox = useSox;
    }

    public boolean getUseSox() {
        return useSox == 1;
    }

    public void setUseCameraRecordHit(int useCameraRecordHit) {
        this.useCameraRecordHit = useCameraRecordHit;
    }

    public boolean getUseCameraRecordHit() {
        return useCameraRecordHit == 1;
    }

    /**
     * Inner non-static class, so items are created through a MediaConfig instance as addAdaptSize
     * does. Ordering looks only at br, so two items with the same bitrate compare as equal
     * whatever their sizes.
     */
    public class AdaptSizeItem implements Comparable<AdaptSizeItem> {
        public Integer br;
        public int w;
        public int h;

        public AdaptSizeItem(int br, int w, int h) {
            this.br = br;
            this.w = w;
            this.h = h;
        }

        public Integer getBr() {
            return br;
        }

        public int getW() {
            return w;
        }

        public int getH() {
            return h;
        }

        @Override
        public String toString() {
            return "AdaptSizeItem{" +
                    "br=" + br +
                    ", w=" + w +
                    ", h=" + h +
                    '}';
        }

        // 按码率从高到低排序
        @Override
        public int compareTo(@NonNull AdaptSizeItem another) {
            // Comparing the other item with this one reverses natural order: br values 500, 1200
            // and 800 sort to 1200, 800, 500, and an entry whose br key was missing carries -1 and
            // ends up after every non-negative bitrate.
            return another.getBr().compareTo(getBr());
        }
    }

    /**
     * Appends without checking for duplicates or order; sortAdaptSizes must run afterwards to
     * restore the high-to-low order that the list relies on.
     */
    public final void addAdaptSize(int br, int w, int h) {
        AdaptSizeItem item = new AdaptSizeItem(br, w, h);
        adaptSizeList.add(item);
    }

    /**
     * Collections.sort is stable, so items with equal bitrates keep their insertion order. After
     * sorting, each item's toString is passed to MediaDebugLog.d under the configdata tag.
     */
    public final void sortAdaptSizes() {
        Collections.sort(adaptSizeList);
        for (AdaptSizeItem sizeItem : adaptSizeList) {
            MediaDebugLog.d("configdata", sizeItem.toString());
        }
    }

    /**
     * Zeroes only these ten fields. All other fields keep their values between parses, so a key
     * dropped from a later config leaves the old value in place unless parseConfig reads that key
     * without a presence check.
     */
    public final void resetConfigs() {
        useVilaDecode = 0;
        useVilaEncode = 0;
        useNcDynamic = 0;
        useNcType = 0;
        systemFps = 0;
        agoraMinKbs = 0;
        agoraMinPercent = 0;
        agoraPushwatchSendsize0 = 0;
        useMmrtcHighAudioQualityLevel = 0;
        useMmrtcSteroCapture = 0;
    }

    /**
     * force appears only in debug messages and does not change what is parsed. getInt, getString
     * and getJSONArray throw JSONException on a wrong type, and malformed text fails in the
     * constructor. The catch at the end swallows that exception, so every key after the failing
     * one is skipped while earlier assignments, including the reset, remain.
     */
    public final void parseConfig(String configJson, int force) {
        // Resetting first makes comm_parms, agora_minkbs, agora_pushwatch_sendsize0 and system_fps
        // fall back to 0 when a new config omits them.
        resetConfigs();

        MediaDebugLog.d("configdata", force + " configJson " + configJson);

        try {
            JSONObject root = new JSONObject(configJson);
            // Only the value 1 turns VBR on and any other integer turns it off; when the key is
            // absent, the previous setting stays.
            if (root.has("enableVBR")) {
                int vbr = root.getInt("enableVBR");
                MediaDebugLog.d("configdata", force + " enableVBR " + vbr);
                setEnableWeilaVBR(vbr == 1);
            }
            if (root.has("enable_vbr_limit")) {
                int vbr_limit = root.getInt("enable_vbr_limit");
                MediaDebugLog.d("demo_user", force + " enable_vbr_limit " + vbr_limit);
                setEnableVBRLimit(vbr_limit == 1);
            }
            // The three adapt values stay at -1 until their keys appear, and isAdaptBrFrUpdated
            // needs all three to be set.
            if (root.has("adapt_br_step")) {
                int adapt_br_step = root.getInt("adapt_br_step");
                MediaDebugLog.d("configdata", force + " adapt_br_step " + adapt_br_step);
                setAdapt_br_step(adapt_br_step);
            }
            if (root.has("adapt_br_min")) {
                int adapt_br_min = root.getInt("adapt_br_min");
                MediaDebugLog.d("configdata", force + " adapt_br_min " + adapt_br_min);
                setAdapt_br_min(adapt_br_min);
            }
            if (root.has("adapt_fr_min")) {
                int adapt_fr_min = root.getInt("adapt_fr_min");
                MediaDebugLog.d("configdata", force + " adapt_fr_min " + adapt_fr_min);
                setAdapt_fr_min(adapt_fr_min);
            }
            // The raw string is stored as is, and from then on hasProxyConfig returns true.
            if (root.has("quic_sender_info")) {
                String quic_config = root.getString("quic_sender_info");
                Log.e("configdata", force + ", quic_config " + quic_config);
                setProxyConfig(quic_config);
            }
            // Both keys must be present, and each is read as an int. Only the first value is
            // stored.
            if (root.has("quic_adapt_br_min") && root.has("enable_quic_push_bitrate_change")) {
                setProxyMinBitrate(root.getInt("quic_adapt_br_min"), root.optInt("enable_quic_push_bitrate_change"));
            }

            // Each element is an object with br, width and height, and a missing field becomes -1;
            // for example, an element with br 800 and width 640 but no height yields an item
            // 800/640/-1.
            if (root.has("adapt_size") && isAdaptSizeListEmpty()) {
                JSONArray player_adapt_size = root.getJSONArray("adapt_size");
                MediaDebugLog.d("configdata", "player adapt_size " + player_adapt_size.length());
                for (int i = 0; i < player_adapt_size.length(); i++) {
                    int br = player_adapt_size.getJSONObject(i).optInt("br", -1);
                    int w = player_adapt_size.getJSONObject(i).optInt("width", -1);
                    int h = player_adapt_size.getJSONObject(i).optInt("height", -1);
                    addAdaptSize(br, w, h);
                    MediaDebugLog.d("configdata", "br " + br + " w " + w + " h " + h);
                }
                sortAdaptSizes();
            }

            // optJSONObject gives the nested object, and keys missing inside it fall back to their
            // optInt defaults, overwriting earlier values.
            if (root.has("beauty_config")) {
                JSONObject ctrlJson = root.optJSONObject("beauty_config");

                this.useNewWhiten = ctrlJson.optInt("use_new_whiten");
                JSONArray  usmJson       = ctrlJson.optJSONArray("use_usm");

                if (usmJson != null) {
                    this.usmType       = usmJson.optInt(0);
                    // Each integer is divided by 100; [3, 80, 130, 105] gives usmType 3, sharp
                    // 0.8, saturation 1.3 and contrast 1.05. A shorter array gives 0 for each
                    // missing position, so the matching factor becomes 0.0.
                    this.usmSharp      = usmJson.optInt(1) / 100.0f;
                    this.usmSaturation = usmJson.optInt(2) / 100.0f;
                    this.usmContrast   = usmJson.optInt(3) / 100.0f;

                    MediaDebugLog.d("configdata", "beauty_config " + usmJson.toString() + "/" + this.usmType + "/" + this.usmSharp  +"/" +  this.usmSaturation + "/" + this.usmContrast);
                } else {
                    MediaDebugLog.d("configdata", "beauty_config no usm");
                }

                // Defaults to 1 when faceSkip is absent, which overwrites any value set earlier
                // through setFaceSkip.
                this.faceSkip  = ctrlJson.optInt("faceSkip", 1);
                if (ctrlJson.optJSONObject("use_lut") != null) {
                    JSONObject ctrlLut = ctrlJson.optJSONObject("use_lut");
                    if (ctrlLut != null) {
                        // Only an enable value of 1 makes isLutEnable true; lutUrl is replaced
                        // whenever a use_lut object is present.
                        this.lutEnable = (ctrlLut.optInt("enable"));
                        this.lutUrl    = (ctrlLut.optString("lut_url"));
                    }
                }
                if (ctrlJson.optJSONObject("use_filter_scale") != null) {
                    JSONObject ctrlScale = ctrlJson.optJSONObject("use_filter_scale");
                    if (ctrlScale != null) {
                        // A lut value of 85 gives 0.85, and a missing lut key gives 0.0.
                        this.lutScale = (ctrlScale.optInt("lut")/100.0f);
                    }
                }
            }

            // Positions map as follows: 0 useVilaDecode, 1 useVilaEncode, 2 useNcDynamic, 3
            // useNcType, 4 high audio quality level, 5 camera select fps, 6 fps threshold, 7 sox,
            // 8 camera record hit, and 9 to 12 robust, push drop, high and base. A three-element
            // array therefore zeroes positions 3 to 8 and restores 1, 0, 15000 and 2000 for the
            // rest.
            if (root.has("comm_parms")) {
                JSONArray commJson = root.optJSONArray("comm_parms");
                if (commJson != null) {
                    this.useVilaDecode  = commJson.optInt(0);
                    this.useVilaEncode  = commJson.optInt(1);
                    this.useNcDynamic  = commJson.optInt(2);
                    this.useNcType  = commJson.optInt(3);
                    this.useMmrtcHighAudioQualityLevel = commJson.optInt(4);
                    this.useCameraSelectFps = commJson.optInt(5);
                    this.cameraFpsThreshold = commJson.optInt(6);
                    this.useSox = commJson.optInt(7);
                    this.useCameraRecordHit = commJson.optInt(8);
                    this.enableMomortcRobust = commJson.optInt(9, 1);
                    this.enablePushDrop = commJson.optInt(10, 0);
                    this.pushDropHigh = commJson.optInt(11, 15000);
                    this.pushDropBase = commJson.optInt(12, 2000);

                    MediaDebugLog.d("configdata", "comm_parms " + commJson.toString());
                    MediaDebugLog.d("configdata", "comm_parms " + this.useVilaDecode + "/" + this.useVilaEncode + "/" + this.useNcDynamic + "/" + this.useNcType);
                } else {
                    MediaDebugLog.d("configdata", "comm_parms no comm_parms");
                }
            }

            // The order is ijk, agora, vila, tx, and a value of 1 disables that path. resetConfigs
            // does not touch these, so they persist when the key is absent.
            if (root.has("disable_ans")) {
                JSONArray ansJson = root.optJSONArray("disable_ans");
                if (ansJson != null) {
                    this.disableAnsIJK   = ansJson.optInt(0, 0);
                    this.disableAnsAgora = ansJson.optInt(1, 0);
                    this.disableAnsVila  = ansJson.optInt(2, 0);
                    this.disableAnsTx    = ansJson.optInt(3, 0);

                    MediaDebugLog.d("configdata", "disable_ans " + ansJson.toString());
                }
            }
            if (root.has("sla_parms")) {
                JSONArray ansJson = root.optJSONArray("sla_parms");
                if (ansJson != null) {
                    // The fallbacks 3 and 1 match the field defaults, so a short array restores
                    // the defaults rather than zeroing.
                    this.startupExpand = ansJson.optInt(0, 3);
                    this.expandInCarton = ansJson.optInt(1, 1); // 是否卡顿检查时扩展

                    MediaDebugLog.d("configdata", "sla_parms " + ansJson.toString());
                }
            }
            // With [1, 80], getAgoraMinBitrate is true and getAgoraMinPercent is 0.8; a
            // one-element [1] gives a percent of 100, so the fraction is 1.0.
            if (root.has("agora_minkbs")) {
                JSONArray agoraJson = root.optJSONArray("agora_minkbs");
                if (agoraJson != null) {
                    this.agoraMinKbs   = agoraJson.optInt(0, 0);
                    this.agoraMinPercent = agoraJson.optInt(1, 100);

                    MediaDebugLog.d("configdata", "agora_minkbs " + agoraJson.toString());
                    MediaDebugLog.d("configdata", "agora_minkbs " + this.agoraMinKbs + "/" + this.agoraMinPercent);
                } else {
                    MediaDebugLog.d("configdata", "agora_minkbs no agora_minkbs");
                }
            }
            if (root.has("agora_pushwatch_sendsize0")) {
                JSONArray agoraJson = root.optJSONArray("agora_pushwatch_sendsize0");
                if (agoraJson != null) {
                    this.agoraPushwatchSendsize0 = agoraJson.optInt(0, 0);
                    MediaDebugLog.d("configdata", "agora_pushwatch_sendsize0 " + agoraJson.toString());
                }
            }
            if(root.has("tanscode_aBitrate")) {
                this.tanscodeAudioBitrate = root.optInt("tanscode_aBitrate", 0);
            }
            if(root.has("agora_audioprofile")) {
                this.agoraAudioprofile = root.optInt("agora_audioprofile", 0);
            }

            // The order is ijk, agora, tx, weila, rtc, and each missing position becomes 0;
            // resetConfigs leaves these alone, so they persist when the key is absent.
            if(root.has("aac_profile")) {
                JSONArray agoraJson = root.optJSONArray("aac_profile");
                if (agoraJson != null) {
                    this.aacProfileIjk   = agoraJson.optInt(0, 0);
                    this.aacProfileAgora = agoraJson.optInt(1, 0);
                    this.aacProfileTx  = agoraJson.optInt(2, 0);
                    this.aacProfileWeila  = agoraJson.optInt(3, 0);
                    this.aacProfileRTC  = agoraJson.optInt(4, 0);

                    MediaDebugLog.d("configdata", "aac_profile " + agoraJson.toString());
                }
            }

            // Only the first element is stored, in encodeBAgora; when the key is absent,
            // encodeBAgora keeps its previous value.
            if(root.has("rtc_encode_B")) {
                JSONArray agoraJson2 = root.optJSONArray("rtc_encode_B");
                if (agoraJson2 != null) {
                    this.encodeBAgora   = agoraJson2.optInt(0, 0);
                    agoraJson2.optInt(1, 0);
                    int b_minkbs        = agoraJson2.optInt(2, 0);
                    int b_maxkbs        = agoraJson2.optInt(3, 0);
                }
            }

            // getInt throws when the value is not an integer, which ends parsing here for every
            // key that follows.
            if(root.has("enable_B_encode")) {
                int enableB = root.getInt("enable_B_encode");
                MediaDebugLog.d("configdata", force + " enableB " + enableB);
                setEncodeB_ijk(enableB);
            }

            // These keys are read without a presence check, so on each parse that gets this far an
            // absent key resets them to 0, or agoraConnectTimes to 1.
            this.enableAudioHighQuality = root.optInt("enable_audio_high_quality");
            this.enableAudioMediaHeadset = root.optInt("enable_audio_media_headset");
            this.adaptDenoiseLevel = root.optInt("adapt_denoise_level");
            this.agoraConnectTimes = root.optInt("agora_connect_times", 1);

            // Read only when present, so an older value survives a config that omits the key.
            if (root.has("enable_weila_audio_media_headset")) {
                this.enableWeilaAudioMediaHeadset = root.optInt("enable_weila_audio_media_headset");
            }
            if (root.has("media_im_log_enable")) {
                this.mediaImLogEnable = root.optInt("media_im_log_enable");
            }
            // A new CvConfig is installed before its fields are filled, so getCv_config already
            // returns it during filling. Any key missing from the object reads as 0 or false, and
            // pose_stable_coef arrives as an integer percentage.
            JSONObject cvConfig = root.optJSONObject("cv_config");
            if (cvConfig != null) {
                CvConfig realCV = new CvConfig();
                setCv_config(realCV);
                realCV.setBusiness_type(cvConfig.optInt("business_type"));
                realCV.setFace_alignment_version(cvConfig.optInt("face_alignment_version"));
                realCV.setMax_faces(cvConfig.optInt("max_faces"));
                realCV.setPose_estimation_type(cvConfig.optInt("pose_estimation_type"));
                realCV.setPose_stable_coef(cvConfig.optInt("pose_stable_coef"));
                realCV.setNpd_accelerate(cvConfig.optBoolean("npd_accelerate"));
                realCV.setUse_npd(cvConfig.optBoolean("use_npd"));
                realCV.setUse_mix(cvConfig.optBoolean("use_mix"));
                realCV.setEnable_expression(cvConfig.optBoolean("enable_expression"));
                realCV.setEnable_eye_classify(cvConfig.optBoolean("enable_eye_classify"));
                realCV.setEnable_beauty(cvConfig.optBoolean("enable_beauty"));
                realCV.setEnable_skin(cvConfig.optBoolean("enable_skin"));
                realCV.setEnable_face_warp_gradual(cvConfig.optBoolean("enable_face_warp_gradual"));
                realCV.setFace_warp_gradual_thresh(cvConfig.optInt("face_warp_gradual_thresh"));
            } else {
                setCv_config(null);
            }
            // Read without a presence check, so an absent system_fps gives 0; isEnableSystemFPS is
            // true only for 1.
            this.systemFps = root.optInt("system_fps");
            // enableCamera2 becomes true only when its integer is 1, and a missing cam object sets
            // cam to null.
            JSONObject cameraObject = root.optJSONObject("cam");
            if (cameraObject != null) {
                CameraConfig cConfig = new CameraConfig();
                setCam(cConfig);
                cConfig.setEnableCamera2(cameraObject.optInt("enableCamera2") == 1);
                cConfig.cameraFps = cameraObject.optInt("cameraFps", 20);
            } else {
                setCam(null);
            }

            if (root.has("enable_tx_audio_media_headset")) {
                boolean enable_tx_audio_media_headset = root.optInt("enable_tx_audio_media_headset", 0) == 1;
                setEnable_tx_audio_media_headset(enable_tx_audio_media_headset);
            }
        } catch (JSONException e) {
        }
    }

    public int getEncodeB_ijk() {
        return encodeBIjk;
    }
    public int getEncodeB_agora() {
        return encodeBAgora;
    }
    public int getAgoraAudioprofile() {
        return agoraAudioprofile;
    }

    public void setEncodeB_ijk(int encodeB_ijk) {
        this.encodeBIjk = encodeB_ijk;
    }

    public boolean isAdaptSizeListEmpty() {
        return adaptSizeList.isEmpty();
    }

    /**
     * Returns the backing list itself, so a caller's changes affect sortAdaptSizes and the
     * emptiness check that parseConfig uses to decide whether to read adapt_size.
     */
    public List<AdaptSizeItem> getAdaptSizeList() {
        return adaptSizeList;
    }

    public boolean isEnablePushDrop() {
        return enablePushDrop == 1;
    }

    public int getPushDropHigh() {
        return pushDropHigh;
    }

    public int getPushDropBase() {
        return pushDropBase;
    }

    /**
     * The arguments come in the order enable, base, high, which differs from the field order
     * above; mixing them up swaps the two thresholds.
     */
    public void setPushDrop(int enablePushDrop, int pushDropBase, int pushDropHigh) {
        this.enablePushDrop = enablePushDrop;
        this.pushDropBase = pushDropBase;
        this.pushDropHigh = pushDropHigh;
    }

    public int getEnableMomortcRobust() {
        return enableMomortcRobust;
    }

    public void setEnableMomortcRobust(int enableMomortcRobust) {
        this.enableMomortcRobust = enableMomortcRobust;
    }

    public int getPullWatchPackageSize() {
        return pullWatchPackageSize;
    }

    public void setPullWatchPackageSize(int pullWatchPackageSize) {
        this.pullWatchPackageSize = pullWatchPackageSize;
    }

    public int getPullWatchInterval() {
        return pullWatchInterval;
    }

    public void setPullWatchInterval(int pullWatchInterval) {
        this.pullWatchInterval = pullWatchInterval;
    }

    public int getPushWatchPackageSize() {
        return pushWatchPackageSize;
    }

    public void setPushWatchPackageSize(int pushWatchPackageSize) {
        this.pushWatchPackageSize = pushWatchPackageSize;
    }

    public int getPushWatchInterval() {
        return pushWatchInterval;
    }

    public void setPushWatchInterval(int pushWatchInterval) {
        this.pushWatchInterval = pushWatchInterval;
    }

    public int getRetryListSize() {
        return retryListSize;
    }

    public void setRetryListSize(int retryListSize) {
        this.retryListSize = retryListSize;
    }

    public int getRetryInterval() {
        return retryInterval;
    }

    public void setRetryInterval(int retryInterval) {
        this.retryInterval = retryInterval;
    }

    public String getLutUrl() {
        return lutUrl;
    }

    public boolean isLutEnable() {
        return lutEnable == 1;
    }

    public int getAgoraConnectTimes() {
        return agoraConnectTimes;
    }

    public float getLutScale() {
        return lutScale;
    }

    public int getEnable_debuglog() {
        return enableDebugLog;
    }

    public void setEnable_debuglog(int enableDebugLog) {
        this.enableDebugLog = enableDebugLog;
    }

    /**
     * Runs a full parse with force 0, including the reset of the fields in resetConfigs.
     */
    public void updateConfigs(String jsonConfigs) {
        parseConfig(jsonConfigs, 0);
    }

    public int getStartupExpand() {
        return startupExpand;
    }

    public int getExpandInCarton() {
        return expandInCarton;
    }

    /**
     * True only when agoraMinKbs is exactly 1 and the percent lies between 1 and 100; for example,
     * type 1 with percent 0 yields false.
     */
    public boolean getAgoraMinBitrate() {
        return agoraMinPercent >= 1 && agoraMinPercent <= 100 &&
                agoraMinKbs == 1;
    }

    /**
     * An out-of-range percent falls back to 1.0: 50 gives 0.5, while 0 or 150 give 1.0.
     */
    public float getAgoraMinPercent() {
        return (agoraMinPercent >= 1 && agoraMinPercent <= 100)
               ? agoraMinPercent / 100.f : 1.f;
    }

    public int getAgoraPushwatchSendsize0() {
        return agoraPushwatchSendsize0;
    }

    public void setDisableAns(int ijk, int agora, int vila, int tx) {
        this.disableAnsIJK = ijk;
        this.disableAnsAgora = agora;
        this.disableAnsVila = vila;
        this.disableAnsTx = tx;
    }

    public boolean isDisableAnsIJK() {
        return disableAnsIJK == 1;
    }
    public boolean isDisableAnsAgora() {
        return disableAnsAgora == 1;
    }
    public boolean isDisableAnsVila() {
        return disableAnsVila == 1;
    }
    public boolean isDisableAnsTx() {
        return disableAnsTx == 1;
    }

    public void setNcDynamicAndType(int nc_dynamic, int nc_type) {
        this.useNcDynamic = nc_dynamic;
        this.useNcType    = nc_type;
    }

    public void setUseNewWhiten(int newWhiten) {
        this.useNewWhiten = newWhiten;
    }

    public int getUseNewWhiten() {
        return this.useNewWhiten;
    }

    public void setUseWeilaDec(int value) {
        this.useVilaDecode = value;
    }

    public void setUseWeilaEnc(int value) {
        this.useVilaEncode = value;
    }

    /**
     * Stores the USM type code, not just a flag: getUsmEnable treats any positive value as on, and
     * the three checks below decide which adjustments apply.
     */
    public void setUsmEnable(int value) {
        this.usmType = value;
    }

    public boolean getUsmEnable() {
        return this.usmType > 0;
    }

    /**
     * Among the codes tested here, 7 enables sharpening, contrast and saturation; 3 enables
     * contrast and saturation; 4 sharpening only; 2 contrast only; and 1 saturation only. Other
     * positive codes turn USM on with none of the three.
     */
    public boolean isUsmSharpEnable() {
        return (this.usmType == 4 || this.usmType == 7);
    }

    public boolean isUsmContrastEnable() {
        return (this.usmType == 2 || this.usmType == 3 || this.usmType == 7);
    }

    public boolean isUsmSaturationEnable() {
        return (this.usmType == 1 || this.usmType == 3 || this.usmType == 7);
    }

    public void setUsmValueSharp(float value) {
        this.usmSharp = value;
    }

    public float getUsmSharp() {
        return this.usmSharp;
    }

    public void setUsmValueSaturation(float value) {
        this.usmSaturation = value;
    }

    public float getUsmSaturation() {
        return this.usmSaturation;
    }

    public float getUsmContrast() {
        return this.usmContrast;
    }

    public int getFaceSkip() {
        return this.faceSkip;
    }

    public void setFaceSkip(int skip) {
        this.faceSkip = skip;
    }

    public CvConfig getCv_config() {
        return cvConfig;
    }

    public void setCv_config(CvConfig cv_config) {
        this.cvConfig = cv_config;
    }

    public CameraConfig getCam() {
        return cam;
    }

    public void setCam(CameraConfig config) {
        this.cam = config;
    }

    /**
     * getAgoraMinBitrate reports true only when type is 1 and percent lies between 1 and 100.
     */
    public void setAgoraMinBitrate(int type, int percent) {
        this.agoraMinKbs = type;
        this.agoraMinPercent = percent;
    }

    public void setAgoraAudioprofile(int profile){
        this.agoraAudioprofile = profile;
    }

    public void setUseMmrtcHighAudioQualityLevel(int value) {
        this.useMmrtcHighAudioQualityLevel = value;
    }

    public int getAdapt_br_step() {
        return adaptBrStep;
    }


    public final void setAdapt_br_step(int adapt_br_step) {
        this.adaptBrStep = adapt_br_step;
    }

    public int getAdapt_br_min() {
        return adaptBrMin;
    }


    public final void setAdapt_br_min(int adapt_br_min) {
        this.adaptBrMin = adapt_br_min;
    }

    public int getAdapt_fr_min() {
        return adaptFrMin;
    }


    public final void setAdapt_fr_min(int adapt_fr_min) {
        this.adaptFrMin = adapt_fr_min;
    }

    /**
     * Any later parseConfig overwrites this with system_fps, or with 0 when that key is absent.
     */
    public void setEnableSystemFPS(boolean enable) {
        if (enable) {
            this.systemFps = 1;
        } else {
            this.systemFps = 0;
        }
    }

    public boolean isEnableSystemFPS() {
        return this.systemFps == 1;
    }

    public boolean getEnable_tx_audio_media_headset() {
        return this.enableTxAudioMediaHeadset;
    }

    public void setEnable_tx_audio_media_headset(boolean enable) {
        this.enableTxAudioMediaHeadset = enable;
    }

    public int getEnableAudioHighQuality() {
        return enableAudioHighQuality;
    }

    public boolean isEnableWeilaVBR() {
        return enableWeilaVBR;
    }

    public void setEnableWeilaVBR(boolean enableWeilaVBR) {
        this.enableWeilaVBR = enableWeilaVBR;
    }

    public int getMediaImLogEnable() {
        return this.mediaImLogEnable;
    }

    public final void setEnableVBRLimit(boolean enableVBRLimit) {
        this.enableVBRLimit = enableVBRLimit;
    }

    public boolean getEnableVBRLimit() {
        return enableVBRLimit;
    }

    /**
     * All three values start at -1 and are set only when their keys appear, so this stays false
     * until all three have been parsed or set; resetConfigs never returns them to -1.
     */
    public boolean isAdaptBrFrUpdated() {
        return this.adaptBrStep != -1 && this.adaptBrMin != -1 && this.adaptFrMin != -1;
    }

    public final void setProxyMinBitrate(int proxyMinBitrate, int enable_quic_push_bitrate_change) {
        this.proxyMinBitrate = proxyMinBitrate;
    }

    public final void setProxyConfig(String proxyConfig) {
        this.proxyConfig = proxyConfig;
    }

    /**
     * True once a min bitrate other than -1 has been stored, which parseConfig does only when both
     * quic keys are present.
     */
    public boolean hasProxyAdaptConfig() {
        return this.proxyMinBitrate != -1;
    }


    public boolean hasProxyConfig() {
        return this.proxyConfig != null;
    }

    /**
     * Builds a brace-wrapped text with unquoted keys; bitrate 800 and a stored minimum of 300 give
     * {maxBitrate:800,minBitrate:300}.
     */
    public String getProxyAdaptConfig(int bitrate) {
        return "{" +
                "maxBitrate:" + bitrate +
                ",minBitrate:" + proxyMinBitrate +
                "}";
    }

    public String getProxyConfig() { return proxyConfig; }

    public boolean isEnableV3LogReport() {
        return enableV3LogReport;
    }

    public void setEnableV3LogReport(boolean enableV3LogReport) {
        this.enableV3LogReport = enableV3LogReport;
    }

    public boolean isNtpTimeInited() {
        return ntpBaseTime == 0 ? false : true;
    }

    /**
     * Elapsed time is measured in corrected time against the synced base, so with the default
     * delta a resync is due once more than an hour has passed since the last
     * setNtpCurrentTimeMillis.
     */
    public boolean isNtpTimeNeedRefresh() {
        return isNtpTimeInited() == false || (getNtpCurrentTimeMillis() - ntpBaseTime > refreshTimeDeltaMs);
    }

    /**
     * The request cost is added to the server time before the offset is taken. For example, server
     * 1,000,000 with cost 200 gives a base of 1,000,200; at local time 1,000,500 the offset is
     * 300, so getNtpCurrentTimeMillis later subtracts 300.
     */
    public void setNtpCurrentTimeMillis(long serverNtpTimeMs, long cost) {
        ntpBaseTime = serverNtpTimeMs + cost;
        ntpOffsetMillis = System.currentTimeMillis() - ntpBaseTime;
        MediaDebugLog.pf("HttpRequester", "serverNtpTimeMs " + ntpOffsetMillis + " / cost " + cost);
    }

    /**
     * Values under 60,000 ms are ignored, so the refresh interval is never shorter than one
     * minute.
     */
    public void setRefreshTimeDeltMs(long delta) {
        if (delta >= 60 * 1000) {
            refreshTimeDeltaMs = delta;
        }
    }

    /**
     * Before any sync the offset is 0, so this returns the plain local clock.
     */
    public long getNtpCurrentTimeMillis() {
        return System.currentTimeMillis() - ntpOffsetMillis;
    }
}
