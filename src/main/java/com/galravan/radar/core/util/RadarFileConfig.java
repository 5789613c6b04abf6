/*
 * Names the on-disk locations Radar uses, all of them app-private folders obtained through getDir
 * on Radar's context. Most getters create the folder if it is missing before returning it.
 * clearCacheFile empties the ANR cache folder but keeps the folder itself.
 */
package com.galravan.radar.core.util;

import android.content.Context;

import com.galravan.radar.core.Radar;

import java.io.File;

public class RadarFileConfig {
    private static final String LOG_STACK_DIR = "stacks";

    public final static String LOG_JSON_FILE = "log.json";

    public static File getLogHomeDir() {
        // getDir creates radar_cache_files if it is absent, so this getter does no mkdirs of its
        // own.
        return Radar.getContext().getDir("radar_cache_files", Context.MODE_PRIVATE);
    }


    public static File getLogStorageFile() {
        File file = new File(getLogHomeDir(), LOG_JSON_FILE);
        // The parent is the home dir, which getDir has already made, so this is only a fallback;
        // log.json itself is not created here.
        if (!file.getParentFile().isDirectory()) {
            file.getParentFile().mkdirs();
        }
        return file;
    }

    public static File getLeakDir() {
        File dir = Radar.getContext().getDir("radar_leak_files", Context.MODE_PRIVATE);

        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getLagDir() {
        File dir = Radar.getContext().getDir("radar_lag_files", Context.MODE_PRIVATE);
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir;
    }


    public static File getStackDir() {

        // stacks sits inside the cache home folder, unlike the other folders, which each get their
        // own getDir directory.
        File dir = new File(getLogHomeDir(), LOG_STACK_DIR);
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir;

    }

    public static File getANRCacheDir() {
        File dir = Radar.getContext().getDir("radar_anr_caches", Context.MODE_PRIVATE);
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getDexCachePath() {
        File dir = Radar.getContext().getDir("radar_dex_caches", Context.MODE_PRIVATE);
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static void clearCacheFile() {

        File file = getANRCacheDir();
        File[] fileList = file.listFiles();
        if (fileList != null) {
            for (File file1 : fileList) {
                // deleteDir also removes the entry it is given, so both files and subfolders are
                // removed.
                RadarIOUtils.deleteDir(file1);
            }
        }

    }


}
