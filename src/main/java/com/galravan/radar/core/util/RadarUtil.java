/*
 * Gathers device, process and app facts for reporting and turns stack traces into text, all
 * through static methods that share lazily filled caches. Memory figures come from ActivityManager
 * and Runtime, or from /proc/meminfo, where extractFieldFromSystemFile finds a field and
 * convertMemInfoToBytes scales its number by a unit. Stack traces pass through toStringArray or
 * are merged and counted by buildBacktrace. Version, channel, user, page-name and mapping values
 * read Radar.getConfig() first, then fall back to the package manager, a bundled asset or the APK
 * channel info. Values such as the process name, device id, root flag and total RAM are computed
 * on first use and reused afterwards.
 */
package com.galravan.radar.core.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.galravan.radar.core.IPageNameProvider;
import com.galravan.radar.core.Pair;
import com.galravan.radar.core.Radar;
import com.galravan.radar.core.RadarConfig;
import com.meituan.android.walle.WalleChannelReader;

import mmuid.sdk.core.MmuidProvider;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class RadarUtil {
    /**
     * Per-activity cache of page names, created on the first getPageName call; first holds the
     * name for non-canonical requests and second the name for canonical ones. Being a WeakHashMap,
     * it lets an entry go once its activity is no longer strongly reachable.
     */
    private static Map<Activity, Pair<String, String>> mActivityStringWeakHashMap;
    private static final int[] sPid = new int[] {Process.myPid()};
    /**
     * Filled from MmuidProvider and requested again whenever it is still null or empty.
     */
    private static String deviceId;
    /**
     * Null until first looked up; an empty string is cached too, so a failed lookup is not
     * retried.
     */
    private static String currentProcessName = null;
    /**
     * Overwritten on every getVersionCode call; -1 means no code could be found.
     */
    private static long appVersionCode = -1;
    private static String appVersionName = null;

    /**
     * Stays -1 until isDeviceRoot completes its checks, then 0 when no su binary is found and 1
     * when one is.
     */
    private static int rootFlag = -1;
    /**
     * Null means not yet read; getMappingMD5 explains when it is read again.
     */
    private static String mappingMD5 = null;


    /**
     * Merges several stack traces into one line per distinct trace followed by its count. Each
     * trace is joined from its last element to its first with ";", so for elements [a, b, c] the
     * key is "c;b;a", and two identical traces give the line "c;b;a 2". On API 19+ an ArrayMap is
     * used, otherwise a HashMap; neither keeps insertion order, so lines can come out in any
     * order. An empty list yields an empty string.
     */
    public static String buildBacktrace(List<StackTraceElement[]> stackTraceElements) {
        Map<String, Integer> stackMap;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            stackMap = new ArrayMap<>();
        } else {
            stackMap = new HashMap<>();
        }
        for (StackTraceElement[] stackTraceElement : stackTraceElements) {
            StringBuilder stackFrames = new StringBuilder();
            // Walking backwards puts the outermost call first; the separator is skipped after
            // index 0 so no trailing ";" appears.
            for (int i = stackTraceElement.length - 1; i >= 0; i--) {
                stackFrames.append(stackTraceElement[i].toString());
                if (i != 0) {
                    stackFrames.append(";");
                }

            }
            String stackFrameString = stackFrames.toString();
            // Identical frame strings hit the same key, so a repeated trace raises the count
            // instead of adding a line.
            Integer value = stackMap.get(stackFrameString);
            if (value == null) {
                stackMap.put(stackFrameString, 1);
            } else {
                stackMap.put(stackFrameString, ++value);
            }
        }

        StringBuilder backtrace = new StringBuilder();
        for (Map.Entry<String, Integer> entry : stackMap.entrySet()) {
            // 每行：以";"连接的栈帧 + 空格 + 出现次数
            backtrace.append(entry.getKey()).append(" ").append(entry.getValue()).append("\n");
        }
        return backtrace.toString();
    }

    /**
     * For priority 5, status "RUNNABLE" and tid 12 this gives "tid: 12 | state: RUNNABLE |
     * priority: 5".
     */
    public static String buildThreadInfo(int priority, String status, long tid) {
        return "tid: " + tid + " | state: " + status + " | priority: " + priority;
    }

    /**
     * 将内存信息转换成数字。<br>
     * 注意不能有除数字和单位以外的字符。
     *
     * @param memInfoString 包含Mem总量的字符串
     * @param splitStr 包含内存总量的字符串分割字符
     * @param rate 单位倍率。KB为1024，MB为1024x1024。以此类推。
     */
    public static long convertMemInfoToBytes(String memInfoString, String splitStr, int rate) {
        long bytes;
        // Keeps the text before the first unit marker, e.g. "3854320 KB" split on "KB" gives
        // "3854320", times 1024 = 3946823680 bytes. Any other leftover character makes parseLong
        // throw NumberFormatException, which the RAM callers catch.
        String modeStr = memInfoString.split(splitStr)[0].trim();
        bytes = Long.parseLong(modeStr) * rate;
        return bytes;
    }

    /**
     * 读取系统文件提取特定的值。<br>
     * 当提取完第一个字段则退出。
     *
     * @param target 目标文件对象
     * @param fieldName 字段名。字段名必须要和系统定义的字段名相同
     * @return 返回值可能为空，需要做非空判断。
     */
    private static String extractFieldFromSystemFile(File target, String fieldName) {
        // Returns the value text of the first line whose name matches exactly, or null when the
        // file is missing, no line matches or reading fails; the reader is closed in every case.
        BufferedReader br = null;
        try {
            if (target.exists()) {
                br = new BufferedReader(new FileReader(target), 1024);
                String line;
                while ((line = br.readLine()) != null) {
                    // The limit of 2 splits only at the first colon and absorbs surrounding
                    // whitespace, so "MemTotal:   3854320 kB" becomes ["MemTotal", "3854320 kB"];
                    // lines without a colon give one element and are skipped.
                    String[] memInfoFileds = Pattern.compile("\\s*:\\s*").split(line, 2);
                    if (memInfoFileds.length > 1 && memInfoFileds[0].equals(fieldName)) {
                        return memInfoFileds[1];
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            RadarIOUtils.closeStream(br);
        }
        return null;
    }

    /**
     * 获取Thread StackTrace
     */
    public static Map<Thread, String[]> getAllStackTraces() {
        // Takes one snapshot of all live threads and converts each trace with toStringArray,
        // keeping the same thread keys.
        Map<Thread, StackTraceElement[]> allStackTraces = Thread.getAllStackTraces();
        Map<Thread, String[]> allStackTracesString = new HashMap<Thread, String[]>(allStackTraces.size());
        for (Map.Entry<Thread, StackTraceElement[]> stackTraceElementEntry : allStackTraces.entrySet()) {
            String[] stackTrace = toStringArray(stackTraceElementEntry.getValue());
            allStackTracesString.put(stackTraceElementEntry.getKey(), stackTrace);
        }
        return allStackTracesString;
    }

    /**
     * 获取内部存储可用率
     * 
     * @return 可用内部存储空间的百分比，数值为（0~100）之间。
     */
    public static int getAvailableInternalMemoryRate() {
        try {
            StatFs internalMem = new StatFs(Environment.getDataDirectory().getPath());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // The float ratio is truncated by the int cast, so 250 available of 1000 blocks
                // gives 25. The long block getters exist only from API 18, hence the version
                // branch; any thrown error is logged and -1 returned.
                return (int) ((((float) internalMem.getAvailableBlocksLong() * 100) / (float) internalMem
                    .getBlockCountLong()));
            } else {
                return (int) ((((float) internalMem.getAvailableBlocks() * 100) / (float) internalMem.getBlockCount()));
            }
        } catch (Throwable e) {
            RadarDebugger.printStackTraces(e);
        }
        return -1;
    }

    /**
     * Both start at -1, meaning not yet read. totalRamInBytes keeps its first result for the life
     * of the process, while availableRamInBytes is reset on every getAvailableRamInBytes call.
     */
    private static long totalRamInBytes = -1;
    private static long availableRamInBytes = -1;

    /**
     * 获取可用内存大小
     *
     * @return 获取不到返回0
     */
    public static synchronized long getAvailableRamInBytes() {
        long startTime = System.currentTimeMillis();
        // Resetting to -1 makes the check below always pass, so MemAvailable is reread from
        // /proc/meminfo on every call rather than reusing an earlier value.
        availableRamInBytes = -1;
        if (availableRamInBytes == -1) {
            long totalSize = 0;
            File memFile = new File("/proc/meminfo");
            String availMemInfo = extractFieldFromSystemFile(memFile, "MemAvailable");
            // The value is upper-cased so the kernel's "kB" matches "KB"; a missing field, an
            // unknown unit or a bad number leaves totalSize at 0, which is stored and returned.
            if (!TextUtils.isEmpty(availMemInfo)) {
                availMemInfo = availMemInfo.toUpperCase(Locale.US);
                try {
                    if (availMemInfo.endsWith("KB")) {
                        totalSize = convertMemInfoToBytes(availMemInfo, "KB", 1024);
                    } else if (availMemInfo.endsWith("MB")) {
                        totalSize = convertMemInfoToBytes(availMemInfo, "MB", 1024 * 1024);
                    } else if (availMemInfo.endsWith("GB")) {
                        totalSize = convertMemInfoToBytes(availMemInfo, "GB", 1024 * 1024 * 1024);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            availableRamInBytes = totalSize;
        }
        return availableRamInBytes;
    }

    /**
     * 获取SDCard可用率
     * 
     * @return 可用SDCard空间的百分比，数值为（0~100）之间。
     */
    public static int getAvailableSDCardMemoryRate() {
        try {
            // Same computation as the internal-storage rate, but over the external storage
            // directory; -1 on any error.
            StatFs sdcardMem = new StatFs(Environment.getExternalStorageDirectory().getPath());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                return (int) ((((float) sdcardMem.getAvailableBlocksLong() * 100) / (float) sdcardMem
                    .getBlockCountLong()));
            } else {
                return (int) ((((float) sdcardMem.getAvailableBlocks() * 100) / (float) sdcardMem
                    .getBlockCount()));
            }
        } catch (Throwable e) {
            RadarDebugger.printStackTraces(e);
        }
        return -1;
    }

    public static int getBattery() {
        return RadarBattery.get().getBattery();
    }

    public static String getCPU() {
        // On API 21+ returns the first entry of SUPPORTED_ABIS, the preferred ABI; older devices
        // or an empty array fall back to CPU_ABI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String[] abis = Build.SUPPORTED_ABIS;
            if (abis != null && abis.length > 0) {
                return abis[0];
            }
        }
        return Build.CPU_ABI;
    }

    public static String getChannel() {
        // Null when Radar.getConfig() returns null, otherwise the configured channel.
        RadarConfig config = Radar.getConfig();
        if (config != null) {
            return config.getChannel();
        } else {
            return null;
        }
    }

    /**
     * 获取当前进程名
     */
    public static String getCurrentProcessName(Context context) {
        // The first result, including the empty string stored on every failure below, is returned
        // for all later calls.
        if (currentProcessName != null) {
            return currentProcessName;
        }

        int pid = Process.myPid();
        // Each early exit stores "" so that a missing context, service or process list is not
        // queried again.
        if (context == null || pid <= 0) {
            currentProcessName = "";
            return "";
        }

        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            currentProcessName = "";
            return "";
        }

        ActivityManager.RunningAppProcessInfo myProcInfo = null;
        List<ActivityManager.RunningAppProcessInfo> procInfos = am.getRunningAppProcesses();
        if (procInfos == null) {
            currentProcessName = "";
            return "";
        }

        try {
            // Finds this process by pid in the running-process list; an exception during the scan
            // is logged and treated as not found.
            for (ActivityManager.RunningAppProcessInfo info : procInfos) {
                if (info.pid == pid) {
                    myProcInfo = info;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (myProcInfo != null) {
            currentProcessName = myProcInfo.processName;
            return currentProcessName;
        }

        currentProcessName = "";
        return "";
    }

    public static String getDeviceId(Context context) {
        // A null or empty id is requested again on the next call; any non-empty id is reused.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = MmuidProvider.getMmuid(context);
        }
        return deviceId;
    }

    /**
     * 获取空闲内存
     */
    public static long getFreeMem(Context context) {
        // Reads availMem through ActivityManager.MemoryInfo and logs how long the query took; any
        // Throwable, including one from a null context, yields -1.
        try {
            long start = System.currentTimeMillis();
            ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            RadarDebugger.d("获取空闲内存耗时 " + (System.currentTimeMillis() - start));
            return memoryInfo.availMem;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 返回Java Heap最大可使用内存 单位是Byte
     */
    public static synchronized long getJvmMaxMemory() {
        return Runtime.getRuntime().maxMemory();
    }

    /**
     * 获得当前java heap已使用的内存, 单位Byte。
     */
    public static synchronized long getJvmUsedMemory() {
        Runtime runtime = Runtime.getRuntime();
        // Used heap is the heap currently allocated minus its free part, e.g. 64 MB total and 24
        // MB free give 40 MB.
        return runtime.totalMemory() - runtime.freeMemory();
    }

    public static String getMappingMD5() {
        // The asset file is read only while the cache is null, and an empty result from it is
        // replaced by the channel-info value. If that value is missing too, the cache becomes null
        // again, so the next call rereads the asset.
        if (mappingMD5 == null) {
            mappingMD5 = innerReadMappingMD5(Radar.getContext());
        }

        if (TextUtils.isEmpty(mappingMD5)) {
            mappingMD5 = getMappingMD5FromWalle(Radar.getContext());
        }

        return mappingMD5;
    }

    private static String getMappingMD5FromWalle(Context context) {
        // Reads the channel key-value map through WalleChannelReader; no map gives "", and a map
        // without the key gives null.
        Map<String, String> channelInfoMap = WalleChannelReader.getChannelInfoMap(context);
        if (channelInfoMap == null) {
            return "";
        }
        return channelInfoMap.get("mappingMD5");
    }

    public static int getOrientation(Context context) {
        // Returns 2 for portrait and 1 for every other orientation value, landscape and undefined
        // included.
        int orientation = context.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            return 2;
        }
        return 1;
    }

    /**
     * Shorthand for the non-canonical page name.
     */
    public static String getPageName(Activity activity) {
        return getPageName(activity, false);
    }

    /**
     * 获取总内存大小
     *
     * @return 获取不到返回0
     */
    public static synchronized long getTotalRamInBytes() {
        long startTime = System.currentTimeMillis();
        // Same parsing as getAvailableRamInBytes but for MemTotal, and the cache is not reset, so
        // /proc/meminfo is read only while totalRamInBytes is -1; a failed read stores 0, which is
        // then kept.
        if (totalRamInBytes == -1) {
            long totalSize = 0;
            File memFile = new File("/proc/meminfo");
            String totalMemInfo = extractFieldFromSystemFile(memFile, "MemTotal");
            if (!TextUtils.isEmpty(totalMemInfo)) {
                totalMemInfo = totalMemInfo.toUpperCase(Locale.US);
                try {
                    if (totalMemInfo.endsWith("KB")) {
                        totalSize = convertMemInfoToBytes(totalMemInfo, "KB", 1024);
                    } else if (totalMemInfo.endsWith("MB")) {
                        totalSize = convertMemInfoToBytes(totalMemInfo, "MB", 1024 * 1024);
                    } else if (totalMemInfo.endsWith("GB")) {
                        totalSize = convertMemInfoToBytes(totalMemInfo, "GB", 1024 * 1024 * 1024);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            totalRamInBytes = totalSize;
        }
        return totalRamInBytes;
    }

    /**
     * Same null handling as getChannel, returning the configured user id.
     */
    public static String getUserId() {
        RadarConfig config = Radar.getConfig();
        if (config != null) {
            return config.getUserId();
        } else {
            return null;
        }
    }

    /**
     * A config code other than -1 wins; otherwise the installed package's versionCode is used, and
     * a NameNotFoundException leaves -1. Either way the result is also stored in appVersionCode.
     */
    public static long getVersionCode(Context context) {
        long config = Radar.getConfig().getAppVersionCode();
        if (config != -1) {
            appVersionCode = config;
        } else {
            PackageManager pm = context.getPackageManager();
            long versionCode = -1;
            try {
                PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
                versionCode = pi.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                RadarDebugger.printErrStackTrace(e);
            }
            appVersionCode = versionCode;
        }
        return appVersionCode;
    }

    public static String getVersionName(Context context) {
        String config = Radar.getConfig().getAppVersionName();
        long configCode = Radar.getConfig().getAppVersionCode();
        // Config values are used only when both a non-empty name and a code other than -1 are set,
        // e.g. "1.2.0" and 120 give "1.2.0(120)".
        if (!TextUtils.isEmpty(config) && configCode != -1) {
            appVersionName = config + "(" + configCode + ")";
        } else {
            // Fallback to the installed package; if it is not found both parts stay "unknown",
            // giving "unknown(unknown)".
            PackageManager pm = context.getPackageManager();
            String version = "unknown";
            String versionCode = "unknown";
            try {
                PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
                version = pi.versionName;
                // API 28以上废弃了versionCode，改为getLongVersionCode
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    versionCode = "" + pi.getLongVersionCode();
                } else {
                    versionCode = "" + pi.versionCode;
                }
            } catch (PackageManager.NameNotFoundException e) {
                RadarDebugger.printErrStackTrace(e);
            }
            appVersionName = version + "(" + versionCode + ")";
        }
        return appVersionName;
    }

    private static String innerReadMappingMD5(Context context) {
        InputStream open = null;
        BufferedInputStream bufferedInputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            AssetManager assets = context.getAssets();
            // Reads the whole rifle_config.json asset into memory in 4096-byte chunks, decodes it
            // with the platform default charset and returns its mappingMD5 string; optString gives
            // "" when the key is absent. Any IO or JSON error is logged and "" returned.
            open = assets.open("rifle_config.json");
            bufferedInputStream = new BufferedInputStream(open);
            byteArrayOutputStream = new ByteArrayOutputStream();

            int byteCount = 0;
            byte[] bytes = new byte[4096];
            while ((byteCount = bufferedInputStream.read(bytes)) != -1) {
                byteArrayOutputStream.write(bytes, 0, byteCount);
            }
            byte[] bytesContent = byteArrayOutputStream.toByteArray();
            String content = new String(bytesContent);
            JSONObject jsonObject = new JSONObject(content);
            return jsonObject.optString("mappingMD5");

        } catch (IOException e) {
            RadarDebugger.e(e);
        } catch (JSONException e) {
            RadarDebugger.e(e);
        } finally {
            RadarIOUtils.closeStream(bufferedInputStream, byteArrayOutputStream);
        }
        return "";
    }

    public static boolean isApkDebugable(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info != null) {
                // True only when the FLAG_DEBUGGABLE bit is set in the application flags; any
                // exception yields false.
                return (0 != (info.applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
            }
        } catch (Exception e) {
            RadarDebugger.e(e);
        }
        return false;
    }

    public static boolean isDeviceRoot() {
        // 先使用缓存的检测结果
        if (rootFlag != -1) {
            return rootFlag == 1 ? true : false;
        }
        try {
            // Only two fixed su paths are probed, and finding either counts as rooted. If the
            // checks throw, the flag stays -1 and false is returned, so the next call tries again.
            if ((!new File("/system/bin/su").exists()) && (!new File("/system/xbin/su").exists())) {
                rootFlag = 0;
            } else {
                rootFlag = 1;
            }
        } catch (Exception e) {
        }
        return rootFlag == 1 ? true : false;
    }

    /**
     * 当前是否是主进程
     */
    public static boolean isInMainProcess(Context context) {
        // The main process is the one named exactly like the package; a process with a suffixed
        // name such as package:remote, or an empty looked-up name, yields false.
        String processName = getCurrentProcessName(context);
        return TextUtils.equals(context.getPackageName(), processName);
    }

    public static void setEnabledBlocking(Context context, Class<?> clazz, boolean enabled) {
        try {
            ComponentName name = new ComponentName(context, clazz);
            PackageManager pm = context.getPackageManager();
            // DONT_KILL_APP applies the enabled or disabled state without the system stopping the
            // app; any error is logged and ignored.
            int state = enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager
                .COMPONENT_ENABLED_STATE_DISABLED;
            pm.setComponentEnabledSetting(name, state, PackageManager.DONT_KILL_APP);
        } catch (Throwable e) {
            RadarDebugger.printErrStackTrace(e);
        }
    }

    /**
     * Converts each element with its toString, keeping order; an empty array gives an empty array.
     */
    public static String[] toStringArray(StackTraceElement[] stackTraceElements) {
        int stackTraceElementsLN = stackTraceElements.length;
        String[] stringArray = new String[stackTraceElementsLN];
        for (int i = 0; i < stackTraceElementsLN; i++) {
            stringArray[i] = stackTraceElements[i].toString();
        }
        return stringArray;
    }

    public static String getPageName(Activity activity, boolean useCanonicalName) {
        // The cache's first slot serves requests with useCanonicalName false and the second those
        // with true, so one activity can hold both names at once.
        boolean getEncodedName = !useCanonicalName;
        // On the very first call the map is only created and the lookup skipped; a cached null
        // slot also falls through to recomputing.
        if (mActivityStringWeakHashMap == null) {
            mActivityStringWeakHashMap = new WeakHashMap<Activity, Pair<String, String>>();
        } else {
            Pair<String, String> pageNameCache = mActivityStringWeakHashMap.get(activity);
            if (pageNameCache != null) {
                if (getEncodedName && pageNameCache.first != null) {
                    return pageNameCache.first;
                }
                if (!getEncodedName && pageNameCache.second != null) {
                    return pageNameCache.second;
                }
            }
        }
        String pageName = null;
        // A configured provider is asked first; its answer is kept unless it is empty or, for
        // canonical requests, equals the simple class name.
        IPageNameProvider pageNameProvider = Radar.getConfig().getPageNameProvider();
        if (pageNameProvider != null) {
            // 如果用户自定义了PageNameProvider，则从里面获取
            pageName = pageNameProvider.getPageName(activity);
        }
        Class clazz = activity.getClass();
        String simpleName = clazz.getSimpleName();
        String canonicalName = clazz.getName();
        // For com.example.MainActivity with no provider, a canonical request gives
        // "com.example.MainActivity" and a plain one "MainActivity"; getName is used, so nested
        // classes come out as Outer$Inner.
        if (useCanonicalName) {
            if (TextUtils.isEmpty(pageName)) {
                // 用户没有自定义返回为空
                pageName = canonicalName;
            } else if (simpleName.equals(pageName)) {
                // 用户虽然自定义了，但是依然返回的是simpleName，此时如果需要完整包名，需要覆盖一下
                pageName = canonicalName;
            }
        } else {
            if (TextUtils.isEmpty(pageName)) {
                // 用户没有自定义
                pageName = simpleName;
            }
        }
        // The existing pair for this activity is reused so that filling one slot keeps the other.
        Pair<String, String> temp =
            mActivityStringWeakHashMap.get(activity) != null ? mActivityStringWeakHashMap.get(activity)
                : new Pair<String, String>();

        if (getEncodedName) {
            temp.first = pageName;
        } else {
            temp.second = pageName;
        }
        mActivityStringWeakHashMap.put(activity, temp);
        return pageName;
    }

    /**
     * Compares with an absolute, exclusive tolerance of 1e-06, so 0.1 + 0.2 equals 0.3, while
     * values 0.000001 or more apart are not equal.
     */
    public static boolean equal(double first, double second) {
        double value = first - second;
        return value > -1e-06 && value < 1e-06;
    }
}
