/*
 * Groups camera, encoding and audio settings as public fields with defaults, and can render them
 * as text for logging. toString walks the fields declared here by reflection, skips static ones
 * and writes each as name=value; a field added to this class therefore shows up in the dump with
 * no other change. dump logs that text under the tag "Camera".
 */
package app.camera;

import android.hardware.Camera;

import com.galravan.mdlog.MDLog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * 视频处理参数
 */
public class ResParameter
{
    public int scaleMode = 0;
    /**
     * 16/9 stored as a float.
     */
    public float aspectRatio = 1.7777778f;
    public int encodeWidth = 352;
    public int encodeHeight = 640;
    public int thumbWidth = 160;
    public int thumbHeight = 190;
    public int previewWidth = 640;
    public int previewHeight = 480;
    public int rotation = 0;
    public int fps = 20;
    public int gopSize;
    public int maxFrames;
    public int frameCount;
    public int videoBitRate = 1000000;
    public int qualityLevel;
    public int quality;
    public int bufferSize = 102400;
    public int bufferCount;
    public int cameraFacing;
    public int cameraFormat;
    public int audioBitRate;
    public int audioBufferBytes;
    public int audioSampleRate;
    public int audioChannels;
    public boolean mirror = false;
    public int audioBitRateExtra = 128000;
    public int audioBufferBytesExtra = 30000;
    public int audioSampleRateExtra = 44100;
    public int audioChannelsExtra = 1;
    public int bufferCountDefault = 5;
    public int cropMode;
    public int cropModeExtra = 0;
    public boolean hardwareEncode;
    public int audioBufferCount;

    public boolean enableBeauty = false;
    public boolean enableFaceDetect = false;
    public boolean enableHandGesture = false;
    public boolean enableSticker = false;
    public boolean debugMode = false;
    public boolean useHardwareEncoder = false;
    public float sharpness;
    /**
     * Starts empty rather than null. List.toString prints each int[] element with the array's
     * identity string, not its contents.
     */
    public List<int[]> previewFpsRanges = new ArrayList<>();
    public boolean autoFocus = false;
    public int focusMode = 0;
    public boolean flashOn = false;
    public List<Camera.Size> supportedSizes = new ArrayList<>();
    public int orientation;
    public int cameraId;

    public void dump()
    {
        MDLog.i("Camera", toString());
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("ResParameter:");

        // getDeclaredFields returns only fields declared in this class, not inherited ones, and
        // the API does not guarantee their order.
        for (Field f : this.getClass().getDeclaredFields())
        {
            if (Modifier.isStatic(f.getModifiers()))
            {
                continue;
            }
            // Lets f.get read a field whatever its access modifier.
            f.setAccessible(true);
            try
            {
                // Each entry ends with ';', for example scaleMode=0;. A field that cannot be read
                // is skipped silently instead of aborting the dump.
                sb.append(f.getName()).append('=').append(f.get(this)).append(';');
            }
            catch (IllegalAccessException ignored)
            {

            }
        }

        return sb.toString();
    }
}
