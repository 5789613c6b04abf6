/*
 * Holds one camera's properties as public fields and converts them to a JSONObject or a HashMap.
 * The ForOld converters emit facing, megapixels, focalLength and the seven paramValue strings. The
 * ForNew converters emit facing, megapixels, focalLength, orientation and region counts, plus the
 * exposure range and sensor size as two-element lists when those are set. CameraEnumerator fills
 * the fields and calls the map converters. Each converter logs any exception it catches and
 * returns null instead of a partial result.
 */
package app.camera.info;

import android.os.Build;
import android.util.Range;
import android.util.SizeF;

import androidx.annotation.RequiresApi;

import app.codec2.StringDecoder;
import app.util6.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CameraInfo               // 카메라 특성에 대한 클래스
{
    public static final String TAG = StringDecoder.decode(new byte[]{});          // TAG 값

    public int facing = 0;                      // 전면 또는 후면 카메라 정보를 담음, 0 = 알 수 없음, 1 = 전면, 2 = 후면
    /**
     * -1 means not yet measured; CameraEnumerator stores pixel area divided by 10000 here.
     */
    public int megapixels = -1;                 // 카메라의 최대 화소수
    /**
     * Stays 0.0 until set; on the new API it holds the longest listed focal length.
     */
    public float focalLength;                   // 카메라의 초점거리
    // 기존 구버젼 카메라 설정값
    public String paramValue1 = "";
    /**
     * The paramValue fields are filled from matching legacy parameter keys and emitted only by the
     * ForOld converters.
     */
    public String paramValue4 = "";
    /**
     * Unlike the other paramValue fields, starts from a decoded default rather than an empty
     * string, and keeps it when its parameter never appears.
     */
    public String paramValue5 = StringDecoder.decode(new byte[]{});
    public String paramValue6 = "";
    public String paramValue7 = "";
    public String paramValue3 = "";
    public String paramValue2 = "";
    // 신규 카메라 설정값
    public int maxAeRegions = -1;                           // 노출 분석 지점 개수
    public int maxAfRegions = -1;                           // 자동 초점 분석 지점 개수
    public int sensorOrientation = -1;                      // 센서 방향
    public SizeF physicalSize = null;                       // 센서 크기 (물리적 크기)
    public Range<Integer> aeCompensationRange = null;       // 노출 보정으로 조정가능한 노출값의 범위
    /**
     * Rebuilt as [lower, upper] on each ForNew conversion while aeCompensationRange is set;
     * otherwise left as it was and not emitted.
     */
    public List aeCompensationRangeValues = null;
    /**
     * Rebuilt as [height, width], in that order, while physicalSize is set.
     */
    public List physicalSizeValues = null;

    /**
     * Writes the new-API fields; the range and sensor-size entries appear only when their source
     * is non-null. A JSONException, for example from a NaN focalLength, is logged and makes the
     * method return null.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public JSONObject toJsonForNew()
    {
        JSONObject obj = new JSONObject();
        try
        {
            obj.put(StringDecoder.decode(new byte[]{}), facing);
            obj.put(StringDecoder.decode(new byte[]{}), megapixels);
            obj.put(StringDecoder.decode(new byte[]{}), focalLength);
            obj.put(StringDecoder.decode(new byte[]{}), sensorOrientation);
            if(aeCompensationRange != null)
            {
                aeCompensationRangeValues = new ArrayList();
                aeCompensationRangeValues.add(aeCompensationRange.getLower());
                aeCompensationRangeValues.add(aeCompensationRange.getUpper());
                obj.put(StringDecoder.decode(new byte[]{}), aeCompensationRangeValues);
            }
            obj.put(StringDecoder.decode(new byte[]{}), maxAeRegions);
            obj.put(StringDecoder.decode(new byte[]{}), maxAfRegions);
            if(physicalSize != null)
            {
                physicalSizeValues = new ArrayList();
                physicalSizeValues.add(physicalSize.getHeight());
                physicalSizeValues.add(physicalSize.getWidth());
                obj.put(StringDecoder.decode(new byte[]{}), physicalSizeValues);
            }
        }
        catch (JSONException e)
        {
            Logger.printStackTrace(TAG, e);
            obj = null;
        }

        return obj;
    }

    /**
     * Emits only the legacy fields, so no new-API value is included; a JSONException is logged and
     * yields null.
     */
    public JSONObject toJsonForOld()
    {
        JSONObject obj = new JSONObject();
        try
        {
            obj.put(StringDecoder.decode(new byte[]{}), facing);
            obj.put(StringDecoder.decode(new byte[]{}), megapixels);
            obj.put(StringDecoder.decode(new byte[]{}), focalLength);
            obj.put(StringDecoder.decode(new byte[]{}), paramValue1);
            obj.put(StringDecoder.decode(new byte[]{}), paramValue4);
            obj.put(StringDecoder.decode(new byte[]{}), paramValue5);
            obj.put(StringDecoder.decode(new byte[]{}), paramValue6);
            obj.put(StringDecoder.decode(new byte[]{}), paramValue7);
            obj.put(StringDecoder.decode(new byte[]{}), paramValue2);
            obj.put(StringDecoder.decode(new byte[]{}), paramValue3);
        }
        catch (JSONException e)
        {
            Logger.printStackTrace(TAG, e);
            obj = null;
        }

        return obj;
    }

    /**
     * Map counterpart of toJsonForNew with the same values and conditions. Numbers are boxed
     * copies and the lists are built fresh, so the map does not change when this object is reused
     * for another camera.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public Map toMapForNew()
    {
        Map<String, Object> camInfoMap = new HashMap<String, Object>();
        try
        {
            camInfoMap.put(StringDecoder.decode(new byte[]{}), facing);
            camInfoMap.put(StringDecoder.decode(new byte[]{}), megapixels);
            camInfoMap.put(StringDecoder.decode(new byte[]{}), focalLength);
            camInfoMap.put(StringDecoder.decode(new byte[]{}), sensorOrientation);
            if(aeCompensationRange != null)
            {
                aeCompensationRangeValues = new ArrayList();
                aeCompensationRangeValues.add(aeCompensationRange.getLower());
                aeCompensationRangeValues.add(aeCompensationRange.getUpper());
                camInfoMap.put(StringDecoder.decode(new byte[]{}), aeCompensationRangeValues);
            }
            camInfoMap.put(StringDecoder.decode(new byte[]{}), maxAeRegions);
            camInfoMap.put(StringDecoder.decode(new byte[]{}), maxAfRegions);
            if(physicalSize != null)
            {
                physicalSizeValues = new ArrayList();
                physicalSizeValues.add(physicalSize.getHeight());
                physicalSizeValues.add(physicalSize.getWidth());
                camInfoMap.put(StringDecoder.decode(new byte[]{}), physicalSizeValues);
            }
        }
        catch (Exception e)
        {
            Logger.printStackTrace(TAG, e);
            // The caller receives null, and CameraEnumerator adds it to cameraList as is.
            camInfoMap = null;
        }

        return camInfoMap;
    }

    /**
     * Map counterpart of toJsonForOld; all ten values are written, empty strings included, since
     * no field is checked first.
     */
    public Map toMapForOld()
    {
        Map<String, Object> camInfoMap = new HashMap<String, Object>();
        try
        {
            camInfoMap.put(StringDecoder.decode(new byte[]{}), facing);
            camInfoMap.put(StringDecoder.decode(new byte[]{}), megapixels);
            camInfoMap.put(StringDecoder.decode(new byte[]{}), focalLength);
            camInfoMap.put(StringDecoder.decode(new byte[]{}), paramValue1);
            camInfoMap.put(StringDecoder.decode(new byte[]{}), paramValue4);
            camInfoMap.put(StringDecoder.decode(new byte[]{}), paramValue5);
            camInfoMap.put(StringDecoder.decode(new byte[]{}), paramValue6);
            camInfoMap.put(StringDecoder.decode(new byte[]{}), paramValue7);
            camInfoMap.put(StringDecoder.decode(new byte[]{}), paramValue2);
            camInfoMap.put(StringDecoder.decode(new byte[]{}), paramValue3);
        }
        catch (Exception e)
        {
            Logger.printStackTrace(TAG, e);
            camInfoMap = null;
        }

        return camInfoMap;
    }
}
