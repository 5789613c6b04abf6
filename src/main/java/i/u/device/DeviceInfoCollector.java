/*
 * Gathers a snapshot of system, network, CPU, memory, storage, camera, SIM, sensor, app and
 * security-check values into one map whose keys come from StringDecoder.decode applied to byte
 * arrays. collect is the only method. It records the Android release first, then runs a long fixed
 * sequence of calls to static methods and singleton helpers. Each call is wrapped in its own
 * try/catch, so a failing call loses only its own entry. All but the last call are gated on their
 * key not being in a local exclusion set, and one is also gated on API level and the version
 * argument. The map keeps insertion order, so callers see entries in the order the calls run.
 */
package i.u.device;

import android.os.Build;

import app.codec2.StringDecoder;
import sdk.fingerprint.collector.app.AppInfoHelper;
import sdk.fingerprint.collector.build.BuildInfoProvider;
import device.hardware.BatteryInfo;
import device.hardware.CpuInfo;
import device.hardware.CpuUsage;
import sdk.fingerprint.collector.hardware.HardwareInfo;
import sdk.fingerprint.collector.hardware.StorageInfo;
import device.hardware.TelephonyInfo;
import sdk.fingerprint.collector.sensor.SensorInfo;
import sdk.fingerprint.collector.system.FileInfo;
import device.hardware.MemoryInfo;
import sdk.fingerprint.collector.system.MethodInfo;
import sdk.fingerprint.collector.system.SecurityCheck;
import sdk.fingerprint.collector.system.SystemInfo;
import sdk.fingerprint.network.NetworkInfo;
import sdk.fingerprint.network.WifiInfoHelper;
import sdk.fingerprint.peripheral.camera.CameraInfo;
import sdk.fingerprint.peripheral.sim.PhoneInfo;
import sdk.fingerprint.peripheral.sim.SimInfo;
import sdk.fingerprint.util.ContextHolder;
import app.core.tools.log.LogUtil;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Holds no instance state, so each call to collect builds a fresh map and separate calls share
 * nothing here beyond whatever state lives inside the helpers being called.
 */
public class DeviceInfoCollector {
    /**
     * Log tag used by every logging catch block below; it is decoded once when the class is
     * initialised rather than on each failure.
     */
    public static final String TAG = StringDecoder.decode(new byte[]{});

    public DeviceInfoCollector() {
    }

    /**
     * The version argument affects only the native function entry further down; every other entry
     * is collected the same way for any value. The returned map is newly created by this call and
     * mutable. Only Exception is caught below, so an Error thrown by a helper would still reach
     * the caller.
     */
    public Map<String, Object> collect(int version) {
        // Any key listed here would be skipped by the contains checks below. Collections.emptySet
        // is immutable and empty, so contains always returns false and every gated call runs.
        Set<String> deductSet = Collections.emptySet();
        // LinkedHashMap keeps entries in insertion order, so the output order follows the call
        // order below. It also accepts null values, so a helper that returns null still produces
        // an entry.
        Map<String, Object> map = new LinkedHashMap<>();
        // This put runs before any try block, so this entry is present in every returned map. If
        // this line itself threw, the exception would go straight to the caller.
        map.put(StringDecoder.decode(new byte[]{}), Build.VERSION.RELEASE);
        // A failure while logging aborts collection and returns what was gathered so far
        try {
            // Every block has the same shape. The key is decoded and checked against deductSet,
            // the helper is called, and the pair is put. If the helper throws, nothing is put for
            // that key, the exception is logged with TAG, and the next block still runs.
            try {
                if (!deductSet.contains(StringDecoder.decode(new byte[]{}))) {
                    // Java evaluates put's arguments left to right, so the key is decoded before
                    // getMeid runs. The telephony singleton is queried with argument 0 only.
                    map.put(StringDecoder.decode(new byte[]{}), TelephonyInfo.getInstance().getMeid(0));
                }
            } catch (Exception e) {
                LogUtil.printStackTrace(TAG, e);
            }
            try {
                if (!deductSet.contains(StringDecoder.decode(new byte[]{}))) {
                    // The two BuildInfoProvider static calls in this block and the next are
                    // independent, so a throw from getAnTianUUID does not stop isAnTianSoExist
                    // from being recorded.
                    map.put(StringDecoder.decode(new byte[]{}), BuildInfoProvider.getAnTianUUID());
                }
            } catch (Exception e) {
                LogUtil.printStackTrace(TAG, e);
            }
            try {
                if (!deductSet.contains(StringDecoder.decode(new byte[]{}))) {
                    map.put(StringDecoder.decode(new byte[]{}), BuildInfoProvider.isAnTianSoExist());
                }
            } catch (Exception e) {
                LogUtil.printStackTrace(TAG, e);
            }
            try {
                if (!deductSet.contains(StringDecoder.decode(new byte[]{}))) {
                    map.put(StringDecoder.decode(new byte[]{}), SystemInfo.getTimeZone());
                }
            } catch (Exception e) {
                LogUtil.printStackTrace(TAG, e);
            }
            try {
                if (!deductSet.contains(StringDecoder.decode(new byte[]{}))) {
                    map.put(StringDecoder.decode(new byte[]{}), SystemInfo.getBootTime());
                }
            } catch (Exception e) {
                LogUtil.printStackTrace(TAG, e);
            }
            try {
                if (!deductSet.contains(StringDecoder.decode(new byte[]{}))) {
                    // Several blocks take a context from ContextHolder at call time: brightness,
                    // hardware info, mount points, root check, file info, sensors and the final
                    // entry. Any exception tied to that context is confined to the block that uses
                    // it.
                    map.put(StringDecoder.decode(new byte[]{}), SystemInfo.getBrightness(ContextHolder.getContext()));
                }
            } catch (Exception e) {
                LogUtil.printStackTrace(TAG, e);
            }
            try {
                if (!deductSet.contains(StringDecoder.decode(new byte[]{}))) {
                    map.put(StringDecoder.decode(new byte[]{}), BatteryInfo.getInstance().getBatteryInfo());
                }
            } catch (Exception e) {
                LogUtil.printStackTrace(TAG, e);
            }
            try {
                if (!deductSet.contains(StringDecoder.decode(new byte[]{}))) {
                    map.put(StringDecoder.decode(new byte[]{}), SystemInfo.getUserAgent());
                }
            } catch (Exception e) {
                LogUtil.printStackTrace(TAG, e);
            }
            try {
                if (!deductSet.contains(StringDecoder.decode(new byte[]{}))) {
                    // The NetworkInfo static calls (VPN status, network type, traffic map) are
                    // interleaved with the WiFi calls, and this order fixes where each lands in
                    // the map.
                    map.put(StringDecoder.decode(new byte[]{}), NetworkInfo.getVpnStatus());
                }
            } catch (Exception e) {
                LogUtil.printStackTrace(TAG, e);
            }
            try {
                if (!deductSet.contains(StringDecoder.decode(new byte[]{}))) {
                    // getWifiList and getWifiDetails go through the same WifiInfoHelper singleton
                    // but are separate blocks, so either can be present while the other is
                    // missing.
                    map.put(StringDecoder.decode(new byte[]{}), WifiInfoHelper.getInstance().getWifiList());
                }
            } catch (Exception e) {
                LogUtil.printStackTrace(TAG, e);
            }
            try {
                if (!deductSet.contains(StringDecoder.decode(new byte[]{}))) {
                    map.put(StringDecoder.decode(new byte[]{}), WifiInfoHelper.getInstance().getWifiDetails());
                }
            } catch (Exception e) {
                LogUtil.printStackTrace(TAG, e);
            }
            try {
                if (!deductSet.contains(StringDecoder.decode(new byte[]{}))) {
                    map.put(StringDecoder.decode(new byte[]{}), NetworkInfo.getNetworkType());
                }
            } catch (Exception e) {
                LogUtil.printStackTrace(TAG, e);
            }
            try {
                if (!deductSet.contains(StringDecoder.decode(new byte[]{}))) {
                    map.put(StringDecoder.decode(new byte[]{}), SecurityCheck.getSelfMaps());
                }
            } catch (Exception e) {
                LogUtil.printStackTrace(TAG, e);
            }
            try {
                if (!deductSet.contains(StringDecoder.decode(new byte[]{}))) {
                    map.put(StringDecoder.decode(new byte[]{}), NetworkInfo.getTrafficsMap());
                }
            } catch (Exception e) {
                LogUtil.printStackTrace(TAG, e);
            }
            try {
                if (!deductSet.contains(StringDecoder.decode(new byte[]{}))) {
                    map.put(StringDecoder.decode(new byte[]{}), SecurityCheck.isMockLocationEnabled());
                }
            } catch (Exception e) {
                LogUtil.printStackTrace(TAG, e);
            }
            try {
                if (!deductSet.contains(StringDecoder.decode(new byte[]{}))) {
                    // The CPU group reads core count and frequency limits through static calls,
                    // then model and vendor through the CpuInfo singleton, then instruction type
                    // and architecture through static calls again. Each value becomes its own
                    // top-level entry rather than part of a nested map.
                    map.put(StringDecoder.decode(new byte[]{}), CpuInfo.getNumberOfCPUCores());
                }
            } catch (Exception e) {
                LogUtil.printStackTrace(TAG, e);
            }
            try {
                if (!deductSet.contains(StringDecoder.decode(new byte[]{}))) {
                    map.put(StringDecoder.decode(new byte[]{}), CpuInfo.getCPUMaxFreqKHz());
                }
            } catch (Exception e) {
                LogUtil.printStackTrace(TAG, e);
            }
            try {
                if (!deductSet.contains(StringDecoder.decode(new byte[]{}))) {
                    map.put(StringDecoder.decode(new byte[]{}), CpuInfo.getCPUMinFreqKHz());
                }
            } catch (Exception e) {
                LogUtil.printStackTrace(TAG, e);
            }
            try {
                if (!deductSet.contains(StringDecoder.decode(new byte[]{}))) {
                    map.put(StringDecoder.decode(new byte[]{}), CpuInfo.getTemperature());
                }
            } catch (Exception e) {
                LogUtil.printStackTrace(TAG, e);
            }
            try {
                if (!deductSet.contains(StringDecoder.decode(new byte[]{}))) {
                    map.put(StringDecoder.decode(new byte[]{}), CpuInfo.getInstance().getCpuModel());
                }
            } catch (Exception e) {
                LogUtil.printStackTrace(TAG, e);
            }
            try {
                if (!deductSet.contains(StringDecoder.decode(new byte[]{}))) {
                    map.put(StringDecoder.decode(new byte[]{}), CpuInfo.getInstance().getCpuVendor());
                }
            } catch (Exception e) {
                LogUtil.printStackTrace(TAG, e);
            }
            try {
                if (!deductSet.contains(StringDecoder.decode(new byte[]{}))) {
                    map.put(StringDecoder.decode(new byte[]{}), CpuInfo.getCpuInstrctionType());
                }
            } catch (Exception e) {
                LogUtil.printStackTrace(TAG, e);
            }
            try {
                if (!deductSet.contains(StringDecoder.decode(new byte[]{}))) {
                    map.put(StringDecoder.decode(new byte[]{}), CpuInfo.getCpuArch());
                }
            } catch (Exception e) {
                LogUtil.printStackTrace(TAG, e);
            }
            try {
                if (!deductSet.contains(StringDecoder.decode(new byte[]{}))) {
                    // Unlike the other blocks, this catch is empty, so a CpuUsage failure leaves
                    // no entry and writes nothing to the log.
                    map.put(StringDecoder.decode(new byte[]{}), CpuUsage.getCpuUsage());
                }
            } catch (Exception e) {
            }
            try {
                if (!deductSet.contains(StringDecoder.decode(new byte[]{}))) {
                    // Camera count and camera list are separate calls on the CameraInfo singleton.
                    // The count entry is not derived from the list, and either can be present
                    // without the other.
                    map.put(StringDecoder.decode(new byte[]{}), CameraInfo.getInstance().getCameraCnt());
                }
            } catch (Exception e) {
                LogUtil.printStackTrace(TAG, e);
            }
            try {
                if (!deductSet.contains(StringDecoder.decode(new byte[]{}))) {
                    map.put(StringDecoder.decode(new byte[]{}), CameraInfo.getInstance().getCameraList());
                }
            } catch (Exception e) {
                LogUtil.printStackTrace(TAG, e);
            }
            try {
                if (!deductSet.contains(StringDecoder.decode(new byte[]{}))) {
                    // MemoryInfo returns a whole map, and it is stored as one nested value under a
                    // single key rather than merged into the outer map.
                    map.put(StringDecoder.decode(new byte[]{}), MemoryInfo.getMemoryInfoMap());
                }
            } catch (Exception e) {
                LogUtil.printStackTrace(TAG, e);
            }
            try {
                // This if has no braces, so the put on the next line is its only body. A statement
                // added after it would run whether or not the key is excluded.
                if (!deductSet.contains(StringDecoder.decode(new byte[]{})))
                    map.put(StringDecoder.decode(new byte[]{}), BuildInfoProvider.getInstance().getBuildInfo());
            } catch (Exception e) {
                LogUtil.printStackTrace(TAG, e);
            }
            try {
                if (!deductSet.contains(StringDecoder.decode(new byte[]{}))) {
                    map.put(StringDecoder.decode(new byte[]{}), SystemInfo.getInputMethodList());
                }
            } catch (Exception e) {
                LogUtil.printStackTrace(TAG, e);
            }
            try {
                if (!deductSet.contains(StringDecoder.decode(new byte[]{}))) {
                    map.put(StringDecoder.decode(new byte[]{}), SystemInfo.getAccessibilityServiceList());
                }
            } catch (Exception e) {
                LogUtil.printStackTrace(TAG, e);
            }
            try {
                if (!deductSet.contains(StringDecoder.decode(new byte[]{}))) {
                    map.put(StringDecoder.decode(new byte[]{}), HardwareInfo.getInfo(ContextHolder.getContext()));
                }
            } catch (Exception e) {
                LogUtil.printStackTrace(TAG, e);
            }
            try {
                if (!deductSet.contains(StringDecoder.decode(new byte[]{}))) {
                    map.put(StringDecoder.decode(new byte[]{}), PhoneInfo.getInstance().getInfo());
                }
            } catch (Exception e) {
                LogUtil.printStackTrace(TAG, e);
            }
            try {
                if (!deductSet.contains(StringDecoder.decode(new byte[]{}))) {
                    // Total and available sizes come from two calls on the StorageInfo singleton
                    // and are stored under separate keys. The mount points that follow use a
                    // static method that needs the context.
                    map.put(StringDecoder.decode(new byte[]{}), StorageInfo.getInstance().getTotalMemSize());
                }
            } catch (Exception e) {
                LogUtil.printStackTrace(TAG, e);
            }
            try {
                if (!deductSet.contains(StringDecoder.decode(new byte[]{}))) {
                    map.put(StringDecoder.decode(new byte[]{}), StorageInfo.getInstance().getAvailableMemSize());
                }
            } catch (Exception e) {
                LogUtil.printStackTrace(TAG, e);
            }
            try {
                if (!deductSet.contains(StringDecoder.decode(new byte[]{}))) {
                    map.put(StringDecoder.decode(new byte[]{}), StorageInfo.getMountedPoints(ContextHolder.getContext()));
                }
            } catch (Exception e) {
                LogUtil.printStackTrace(TAG, e);
            }
            try {
                if (!deductSet.contains(StringDecoder.decode(new byte[]{}))) {
                    // SIM data comes from two helpers. SimInfo supplies the count and the
                    // multi-SIM info, and TelephonyInfo, already queried for MEID above, supplies
                    // the used count and readiness.
                    map.put(StringDecoder.decode(new byte[]{}), SimInfo.getInstance().getSimCount());
                }
            } catch (Exception e) {
                LogUtil.printStackTrace(TAG, e);
            }
            try {
                if (!deductSet.contains(StringDecoder.decode(new byte[]{}))) {
                    map.put(StringDecoder.decode(new byte[]{}), TelephonyInfo.getInstance().getSimUsedCount());
                }
            } catch (Exception e) {
                LogUtil.printStackTrace(TAG, e);
            }
            try {
                if (!deductSet.contains(StringDecoder.decode(new byte[]{}))) {
                    map.put(StringDecoder.decode(new byte[]{}), TelephonyInfo.getInstance().isSimCardReady());
                }
            } catch (Exception e) {
                LogUtil.printStackTrace(TAG, e);
            }
            try {
                if (!deductSet.contains(StringDecoder.decode(new byte[]{}))) {
                    map.put(StringDecoder.decode(new byte[]{}), SimInfo.getInstance().getSimMultiInfo());
                }
            } catch (Exception e) {
                LogUtil.printStackTrace(TAG, e);
            }
            try {
                if (!deductSet.contains(StringDecoder.decode(new byte[]{}))) {
                    map.put(StringDecoder.decode(new byte[]{}), SecurityCheck.checkRoot(ContextHolder.getContext()));
                }
            } catch (Exception e) {
                LogUtil.printStackTrace(TAG, e);
            }
            try {
                if (!deductSet.contains(StringDecoder.decode(new byte[]{}))) {
                    map.put(StringDecoder.decode(new byte[]{}), SystemInfo.getKernelVersion());
                }
            } catch (Exception e) {
                LogUtil.printStackTrace(TAG, e);
            }
            try {
                if (!deductSet.contains(StringDecoder.decode(new byte[]{}))) {
                    map.put(StringDecoder.decode(new byte[]{}), SystemInfo.getLanguage());
                }
            } catch (Exception e) {
                LogUtil.printStackTrace(TAG, e);
            }
            try {
                if (!deductSet.contains(StringDecoder.decode(new byte[]{}))) {
                    // FileInfo.getInstance is called with the context once for each of the two
                    // blocks. Because each block calls it separately, a throw there drops only
                    // that block's entry.
                    map.put(StringDecoder.decode(new byte[]{}), FileInfo.getInstance(ContextHolder.getContext()).getCollectInfo());
                }
            } catch (Exception e) {
                LogUtil.printStackTrace(TAG, e);
            }
            try {
                if (!deductSet.contains(StringDecoder.decode(new byte[]{}))) {
                    map.put(StringDecoder.decode(new byte[]{}), FileInfo.getInstance(ContextHolder.getContext()).getFileExistMap());
                }
            } catch (Exception e) {
                LogUtil.printStackTrace(TAG, e);
            }
            try {
                if (!deductSet.contains(StringDecoder.decode(new byte[]{}))) {
                    map.put(StringDecoder.decode(new byte[]{}), SecurityCheck.getActiveTcpPortList());
                }
            } catch (Exception e) {
                LogUtil.printStackTrace(TAG, e);
            }
            try {
                if (!deductSet.contains(StringDecoder.decode(new byte[]{}))) {
                    map.put(StringDecoder.decode(new byte[]{}), SensorInfo.getAllSensorList(ContextHolder.getContext()));
                }
            } catch (Exception e) {
                LogUtil.printStackTrace(TAG, e);
            }
            try {
                if (!deductSet.contains(StringDecoder.decode(new byte[]{}))) {
                    // Three AppInfoHelper singleton calls run in sequence: the top task, the app
                    // info, and the local server socket check. Each has its own try, so their
                    // entries are independent.
                    map.put(StringDecoder.decode(new byte[]{}), AppInfoHelper.getInstance().getTopTask());
                }
            } catch (Exception e) {
                LogUtil.printStackTrace(TAG, e);
            }
            try {
                if (!deductSet.contains(StringDecoder.decode(new byte[]{}))) {
                    map.put(StringDecoder.decode(new byte[]{}), AppInfoHelper.getInstance().getAppInfo());
                }
            } catch (Exception e) {
                LogUtil.printStackTrace(TAG, e);
            }
            try {
                if (!deductSet.contains(StringDecoder.decode(new byte[]{}))) {
                    map.put(StringDecoder.decode(new byte[]{}), AppInfoHelper.getInstance().checkLocalServerSocket());
                }
            } catch (Exception e) {
                LogUtil.printStackTrace(TAG, e);
            }

            try {
                if (!deductSet.contains(StringDecoder.decode(new byte[]{}))) {
                    map.put(StringDecoder.decode(new byte[]{}), SecurityCheck.getStackTrace());
                }
            } catch (Exception e) {
                LogUtil.printStackTrace(TAG, e);
            }

            try {
                if (!deductSet.contains(StringDecoder.decode(new byte[]{}))) {
                    map.put(StringDecoder.decode(new byte[]{}), SystemInfo.isCustomizedRom());
                }
            } catch (Exception e) {
                LogUtil.printStackTrace(TAG, e);
            }

            try {
                if (!deductSet.contains(StringDecoder.decode(new byte[]{}))) {
                    // Java method info is recorded on every API level, unlike the native function
                    // info in the next block.
                    map.put(StringDecoder.decode(new byte[]{}), MethodInfo.getJavaMethodInfo());
                }
            } catch (Exception e) {
                LogUtil.printStackTrace(TAG, e);
            }

            try {
                if (!deductSet.contains(StringDecoder.decode(new byte[]{}))) {
                    // From API 28 on, native function info is only collected in mode 1
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        // For example, on API 30 a call with version 1 records the native entry,
                        // while version 0 or 2 leaves that key out entirely. On API 26 the entry
                        // is recorded for any version.
                        if (version == 1) {
                            map.put(StringDecoder.decode(new byte[]{}), MethodInfo.getNativeFuncInfo());
                        }
                    } else {
                        map.put(StringDecoder.decode(new byte[]{}), MethodInfo.getNativeFuncInfo());
                    }
                }
            } catch (Exception e) {
                LogUtil.printStackTrace(TAG, e);
            }

            try {
                if (!deductSet.contains(StringDecoder.decode(new byte[]{}))) {
                    // Phone manager and window manager info are two separate static SystemInfo
                    // calls, each stored under its own key.
                    map.put(StringDecoder.decode(new byte[]{}), SystemInfo.getPhoneManagerInfo());
                }
            } catch (Exception e) {
                LogUtil.printStackTrace(TAG, e);
            }

            try {
                if (!deductSet.contains(StringDecoder.decode(new byte[]{}))) {
                    map.put(StringDecoder.decode(new byte[]{}), SystemInfo.getWindoManagerInfo());
                }
            } catch (Exception e) {
                LogUtil.printStackTrace(TAG, e);
            }
            try {
                // This is the only call with no deductSet check, so it is attempted even if its
                // key were excluded. It runs last, so when present its entry is the final one in
                // the map.
                map.put(StringDecoder.decode(new byte[]{}), SystemInfo.getMuid(ContextHolder.getContext()));
            } catch (Exception e) {
                LogUtil.printStackTrace(TAG, e);
            }
        } catch (Exception e) {
            LogUtil.printStackTrace(TAG, e);
        }
        // The map is returned whether or not the outer catch fired, so a failed call shows up only
        // as a missing key; nothing else in the map marks it.
        return map;
    }
}
