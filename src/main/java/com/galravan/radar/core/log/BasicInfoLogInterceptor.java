/*
 * Fills each outgoing log with app, device, user and runtime details before it is written. Values
 * that cannot change while the process runs (OS version, package, maker, model, CPU) are read once
 * into a BasicInfo held by the interceptor. Memory, storage, battery, network, orientation,
 * foreground state and time are read afresh on every call.
 */
package com.galravan.radar.core.log;

import android.os.Build;

import com.galravan.radar.core.IRadarLog;
import com.galravan.radar.core.Radar;
import com.galravan.radar.core.pagepath.PageManager;
import com.galravan.radar.core.util.NetworkUtil;
import com.galravan.radar.core.util.RadarUtil;
import com.mm.rifle.ProcessInfo;

/**
 * 基本信息日志拦截器
 */
public class BasicInfoLogInterceptor implements ILogInterceptor<IRadarLog> {
    /**
     * Built together with the interceptor, so Radar.getContext() must already return a context at
     * that point, because BasicInfo asks it for the package name.
     */
    private final BasicInfo mBasicInfo = new BasicInfo();

    @Override
    public IRadarLog process(IRadarLog log) {
        final long ramInBytes = RadarUtil.getTotalRamInBytes();
        final long avilRAMInBytes = RadarUtil.getFreeMem(Radar.getContext());
        // Percentage of RAM in use, truncated toward zero by the int cast; for example
        // 4,000,000,000 total and 1,000,000,000 free gives 3e9 * 100 / 4e9 = 75.
        int per = (int) ((ramInBytes - avilRAMInBytes) * 100.0f / ramInBytes);

        // The setters are chained and change the passed log, and the same object is returned; the
        // filter field gets the package name.
        log.setAppVersion(RadarUtil.getVersionName(Radar.getContext()))
                .setAppVersionCode(RadarUtil.getVersionCode(Radar.getContext()))
                .setDeviceId(RadarUtil.getDeviceId(Radar.getContext()))
                .setUserId(RadarUtil.getUserId())
                .setChannel(RadarUtil.getChannel())
                .setSysVerCode(mBasicInfo.sysVerCode)
                .setSysVerName(mBasicInfo.sysVerName)
                .setIsRoot(RadarUtil.isDeviceRoot() ? 1 : 0)
                .setIsForeground(PageManager.getInstance().isAppForeground() ? 1 : 0)
                .setLogTimeMillis(System.currentTimeMillis())
                .setStartTimeMillis(Radar.getAppStartTimeMills())
                .setPackageName(mBasicInfo.packageName)
                .setFilter(mBasicInfo.packageName)
                .setManufacturer(mBasicInfo.manufacturer)
                .setModel(mBasicInfo.model)
                .setArchitecture(mBasicInfo.architecture)
                .setRamLeft(per)
                .setMappingMD5(RadarUtil.getMappingMD5())
                .setDeviceOrientation(RadarUtil.getOrientation(Radar.getContext()))
                .setDiskLeft(RadarUtil.getAvailableInternalMemoryRate())
                .setSdcardLeft(RadarUtil.getAvailableSDCardMemoryRate())
                .setUserAttributes(Radar.getUserAttributes())
                .setBattery(RadarUtil.getBattery())
                .setRom(ProcessInfo.getRom())
                .setNetwork(NetworkUtil.getNetwork(Radar.getContext()))
        ;
        return log;
    }


    public static class BasicInfo {
        private int sysVerCode = Build.VERSION.SDK_INT;
        private String sysVerName = Build.VERSION.RELEASE;
        private String packageName = Radar.getContext().getPackageName();
        private String manufacturer = Build.MANUFACTURER;
        private String model = Build.MODEL;
        private String architecture = RadarUtil.getCPU();

        private BasicInfo() {}
    }
}
