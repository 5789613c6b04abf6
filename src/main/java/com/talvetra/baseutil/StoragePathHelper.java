/*
 * Chooses the base directory for stored files: the external storage root while the static flag is
 * true, its default, otherwise a MOMOCARD folder in the app's own external files directory. Both
 * path getters go through getSafeExternalStorage, so calling setUseSDCardExternalStorage changes
 * every later result.
 */
package com.talvetra.baseutil;

import android.os.Build;
import android.os.Environment;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import app.util6.AppContext;

import java.io.File;

public class StoragePathHelper {

	/** true: 外部存储根目录 ; false: 应用专属外部目录下的 MOMOCARD */
	private static Boolean useSDCardExternalStorage = true;


	/**
	 * Marked nullable because the app-specific directory lookup can return null when external
	 * storage is unavailable.
	 */
	@Nullable
	@RequiresApi(api = Build.VERSION_CODES.FROYO)
	public static File getSafeExternalStorage() {
		return useSDCardExternalStorage ?
				Environment.getExternalStorageDirectory() : AppContext.getContext().getExternalFilesDir("MOMOCARD");
	}

	@RequiresApi(api = Build.VERSION_CODES.FROYO)
	public static File getStoragePath() {
		return getSafeExternalStorage();
	}


	@RequiresApi(api = Build.VERSION_CODES.FROYO)
	public static String getStoragePathString() {
		return getSafeExternalStorage().getAbsolutePath();
	}

	public static void setUseSDCardExternalStorage(boolean useSDCard) {
		StoragePathHelper.useSDCardExternalStorage = useSDCard;
	}
}
