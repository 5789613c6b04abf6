/*
 * Collects properties of every camera once per process and serves them as a list of maps.
 * getInstance lazily builds the single CameraEnumerator, whose constructor runs loadCameras. That
 * method takes the legacy Camera path below API 21 and the Camera2 path otherwise. It fills one
 * reused CameraInfo per camera and appends its toMapForOld or toMapForNew snapshot to cameraList.
 * cameraCount comes from the platform's reported count, while cameraList gets only the cameras
 * processed before an exception ends the loop.
 */
package app.camera.info;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Build;
import android.util.Size;

import androidx.annotation.RequiresApi;

import app.codec2.StringDecoder;
import app.util6.AppContext;
import app.util6.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CameraEnumerator                      // 카메라 정보 수집 객체
{
    public static final String TAG = StringDecoder.decode(new byte[]{});          // TAG 값

    public static CameraEnumerator instance = null;
    /**
     * Set from the platform's camera count before iterating, so it can be larger than
     * cameraList.size() when a camera fails midway.
     */
    public int cameraCount;
    /**
     * One map per successfully processed camera, in enumeration order; loadCameras rebuilds it
     * rather than appending to it.
     */
    public List<Map> cameraList = new ArrayList<Map>();

    /**
     * Gathers camera data eagerly; a failure is logged and leaves the object with whatever
     * loadCameras managed to fill.
     */
    public CameraEnumerator()
    {
        try
        {
            loadCameras();
        }
        catch(Exception e)
        {
            Logger.printStackTrace(StringDecoder.decode(new byte[]{}), e);
        }
    }

    /**
     * The null check outside the lock skips synchronization once the instance exists; the second
     * check inside the lock stops two threads that both saw null from each constructing one and
     * enumerating cameras twice.
     */
    public static CameraEnumerator getInstance()      // 카메라 정보 수집 객체 반환
    {
        if(instance == null)
            synchronized (CameraEnumerator.class)
            {
                if(instance == null)
                    instance = new CameraEnumerator();
            }

        return instance;
    }

    /**
     * Returns the largest JPEG output area, chosen by SizeComparator, divided by 10000, e.g.
     * 4032x3024 gives 12192768/10000 = 1219. A null configuration map or size array throws, as
     * Collections.max does on an empty array, and loadCameras lets these reach its outer catch.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public final int getMaxMegapixels(CameraCharacteristics cameraChar)                // API 21 이상의 카메라 최대 화소수 반환
    {
        StreamConfigurationMap streamConfigurationMap = cameraChar.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        android.util.Size maxSize = Collections.max(Arrays.asList(streamConfigurationMap.getOutputSizes(ImageFormat.JPEG)), new SizeComparator());   // JPEG 출력 크기 중 가장 큰 크기
        return maxSize.getWidth() * maxSize.getHeight() / 10000;               // 카메라 최대 화소수 반환
    }

    /**
     * Orders sizes by pixel area only, so sizes with equal area but a different shape compare as
     * equal.
     */
    public static class SizeComparator implements Comparator<Size>           // Camera2 API에서 사이즈를 비교할 객체
    {
        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public int compare(Size sa, Size sb)                            // Size를 비교해 정수형 값중 하나를 반환함 (Size의 크기를 비교) / 앞이 더 크면 1, 같은 값이면 0, 뒤가 더 크면 -1
        {
            // The products are taken as long so the area difference cannot overflow int before
            // signum reduces it to -1, 0 or 1.
            return Long.signum((long) sa.getWidth() * sa.getHeight() - (long) sb.getWidth() * sb.getHeight());
        }

    }

    /**
     * Clears and refills cameraList. One CameraInfo is reused for every camera, and each toMap
     * call copies its current values into a fresh map, so a field not assigned for a camera
     * carries the previous camera's value into that camera's map.
     */
    public final void loadCameras()                      // 카메라 정보 수집
    {
        try
        {
            // Makes a repeated call replace the earlier results instead of adding duplicates.
            cameraList.clear();

            CameraInfo tempCamInfo = new CameraInfo();
            HashMap<String, String> camParamMap = new HashMap<String, String>();     // 모든 카메라에 걸쳐 공유되는 파라메터 맵

            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)        // API 21 미만인 경우 (구버젼의 카메라 API 사용)
            {
                Camera.CameraInfo tempOldCamInfo = new Camera.CameraInfo();       // 구버젼의 카메라 정보

                // Legacy cameras are addressed by index 0 to cameraCount-1.
                cameraCount = Camera.getNumberOfCameras();

                try
                {
                    for(int i=0; i < cameraCount; i++)
                    {
                        Camera.getCameraInfo(i, tempOldCamInfo);
                        // Maps the legacy constants onto CameraInfo codes 1 (front) and 2 (back);
                        // any other facing leaves the field as the previous camera set it, or 0
                        // for the first.
                        if(tempOldCamInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
                            tempCamInfo.facing = 1;
                        else if(tempOldCamInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK)
                            tempCamInfo.facing = 2;

                        // Opening throws a runtime exception if the camera is unavailable; the
                        // catch below then ends the loop, so later cameras are skipped.
                        Camera tempCam = Camera.open(i);                // 카메라 객체 획득
                        // The finally releases the camera even when parameter parsing throws, so
                        // the device is not left open.
                        try
                        {
                            Camera.Parameters tempCamSettings = tempCam.getParameters();          // 카메라 설정값
                            // Takes the first listed picture size, not a searched maximum; for
                            // 4000x3000 the next line stores 1200.
                            Camera.Size tempPictureSize = tempCamSettings.getSupportedPictureSizes().get(0);

                            tempCamInfo.megapixels = tempPictureSize.width * tempPictureSize.height / 10000;
                            tempCamInfo.focalLength = tempCamSettings.getFocalLength();

                            // flatten returns all parameters as one delimited string, which is
                            // split into entries here and into key and value below.
                            String[] tempCamParams = tempCamSettings.flatten().split(StringDecoder.decode(new byte[]{}));    // 카메라 설정 문자열을 항목별로 나눔

                            for(String paramEntry : tempCamParams)
                            {
                                String[] param = paramEntry.split(StringDecoder.decode(new byte[]{}));                              // 각 항목을 키와 값으로 나눔
                                // An entry without the key separator gives a one-element array, so
                                // param[1] throws and the catch below ends enumeration; a repeated
                                // key keeps its last value.
                                camParamMap.put(param[0], param[1]);
                            }

                            // Scans the whole accumulated map, so a key seen only on an earlier
                            // camera still sets its field for this one, and a key never seen
                            // leaves the field unchanged.
                            for(Map.Entry<String, String> entry : camParamMap.entrySet())
                            {
                                if(entry.getKey().equals(StringDecoder.decode(new byte[]{})))
                                    tempCamInfo.paramValue1 = entry.getValue();
                                else if(entry.getKey().equals(StringDecoder.decode(new byte[]{})))
                                    tempCamInfo.paramValue2 = entry.getValue();
                                else if(entry.getKey().equals(StringDecoder.decode(new byte[]{})))
                                    tempCamInfo.paramValue3 = entry.getValue();
                                else if(entry.getKey().equals(StringDecoder.decode(new byte[]{})))
                                    tempCamInfo.paramValue4 = entry.getValue();
                                else if(entry.getKey().equals(StringDecoder.decode(new byte[]{})))
                                    tempCamInfo.paramValue5 = entry.getValue();
                                else if(entry.getKey().equals(StringDecoder.decode(new byte[]{})))
                                    tempCamInfo.paramValue6 = entry.getValue();
                                else if(entry.getKey().equals(StringDecoder.decode(new byte[]{})))
                                    tempCamInfo.paramValue7 = entry.getValue();
                            }
                        }
                        finally
                        {
                            tempCam.release();
                        }
                        // Runs after the finally, so a camera whose parsing threw contributes no
                        // map.
                        cameraList.add(tempCamInfo.toMapForOld());
                    }
                }
                catch (Exception e)
                {
                    // Logs and abandons the remaining legacy cameras, while cameraCount still
                    // reports the full number.
                    Logger.printStackTrace(TAG, e);
                }
            }
            else                    // API 21 이상인 경우 (신규 카메라 API 사용)
            {
                try
                {
                    // Looks up the camera service through the application context; the cast
                    // requires that service to be a CameraManager.
                    CameraManager camMgr = (CameraManager) AppContext.getContext().getSystemService(StringDecoder.decode(new byte[]{}));
                    String[] cameraIds = camMgr.getCameraIdList();            // 카메라 ID 목록을 가져옴

                    cameraCount = cameraIds.length;

                    for(String cameraId : cameraIds)
                    {
                        CameraCharacteristics cameraChar = camMgr.getCameraCharacteristics(cameraId);    // 카메라 특성 가져옴
                        Integer lensFacing = cameraChar.get(CameraCharacteristics.LENS_FACING);
                        // Checks for null before comparing because LENS_FACING is an Integer and
                        // unboxing null would throw.
                        if(lensFacing != null && lensFacing == CameraCharacteristics.LENS_FACING_FRONT)
                            tempCamInfo.facing = 1;
                        else if(lensFacing != null && lensFacing == CameraCharacteristics.LENS_FACING_BACK)
                            tempCamInfo.facing = 2;

                        // Throws for a camera without usable JPEG sizes, as described on
                        // getMaxMegapixels.
                        tempCamInfo.megapixels = getMaxMegapixels(cameraChar);
                        float[] tempFocalLengths = cameraChar.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS);
                        if(tempFocalLengths != null)
                        {
                            // Sorting ascending puts the longest focal length last; a null array
                            // leaves focalLength as the previous camera set it.
                            Arrays.sort(tempFocalLengths);
                            tempCamInfo.focalLength = tempFocalLengths[tempFocalLengths.length - 1];    // 가장 큰 초점 거리 기록
                        }
                        // sensorOrientation and the two region counts are int fields, so a null
                        // characteristic throws on unboxing and the outer catch ends enumeration;
                        // the range and size fields may simply stay null.
                        tempCamInfo.sensorOrientation = cameraChar.get(CameraCharacteristics.SENSOR_ORIENTATION);
                        tempCamInfo.aeCompensationRange = cameraChar.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE);
                        tempCamInfo.maxAeRegions = cameraChar.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE);
                        tempCamInfo.maxAfRegions = cameraChar.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF);
                        tempCamInfo.physicalSize = cameraChar.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE);
                        cameraList.add(tempCamInfo.toMapForNew());
                    }

                }
                catch (AssertionError e)
                {
                    Logger.printStackTrace(TAG, e);
                }


            }

        }
        catch(Exception e)
        {
            Logger.printStackTrace(TAG, e);
        }
    }

    /**
     * May exceed getCameraList().size() when enumeration stopped early.
     */
    public int getCameraCnt()           // 카메라 개수 반환
    {
        return cameraCount;
    }

    /**
     * Returns the live list, so callers see later loadCameras results, and a change one caller
     * makes is seen by every other caller.
     */
    public List<Map> getCameraList()        // 카메라 정보 리스트 반환
    {
        return cameraList;
    }

}
