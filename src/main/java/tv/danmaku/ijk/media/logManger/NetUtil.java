/*
 * Collects device figures for reports: network kind and available memory through a weakly held
 * Context, plus static probes for this process's memory totals and a package's CPU value parsed
 * from top output. The Context-based methods all go through getContext. Once the Context is
 * collected or releaseContext clears the reference, getNetWorkType returns null, isWifi returns
 * false and getAvailMemory falls back to 0.
 */
package tv.danmaku.ijk.media.logManger;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Debug;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;

public class NetUtil {
	public static final String NETWORK_TYPE_WIFI = "wifi";
	public static final String NETWORK_TYPE_MOBILE = "mobile";

	/**
	 * The weak reference means this helper does not keep the Context alive.
	 */
	private WeakReference<Context> mContextRef;

	public NetUtil(Context context) {
		mContextRef = new WeakReference<Context>(context);
	}

	/**
	 * Runs the command as a separate process and waits for it to finish. It joins every output
	 * line with spaces, takes the slice ending at the first match of pkName, and parses its first
	 * four characters as the CPU value. Any failure, including no match, unparsable text or
	 * interruption, leaves the result at 0.0.
	 */
	public static double getCpuPer(String pkName) throws IOException {
		Process process = null;
		BufferedReader in = null;
		double cpu = 0.0;
		try {
			process = Runtime.getRuntime().exec("adb shell top -n 1| grep " + pkName);
			try {
				if (process.waitFor() != 0) {
					System.err.println("exit value = " + process.exitValue());
				}
				in = new BufferedReader(new InputStreamReader(process.getInputStream()));

				StringBuffer sb = new StringBuffer();
				String line = "";
				while ((line = in.readLine()) != null) {
					sb.append(line + " ");
				}

				String s = sb.toString();
				// the CPU column sits 43 characters before the package name in top's output
				String subString = s.substring(s.indexOf(pkName) - 43, s.indexOf(pkName));

				String cpuString = subString.substring(0, 4);
				cpu = Double.parseDouble(cpuString.trim());
			} catch (InterruptedException e) {
				System.err.println(e);
			} finally {
				try {
					process.destroy();
				} catch (Exception e) {

				}
			}
		} catch (Exception e) {
			System.out.print("请检查设备是否连接");
		}
		return cpu;
	}

	/**
	 * Sums six Debug.MemoryInfo totals for the current process; each is in kilobytes, so the sum
	 * is in kilobytes.
	 */
	public static int getMemory() {
		Debug.MemoryInfo mi = new android.os.Debug.MemoryInfo();
		Debug.getMemoryInfo(mi);

		return mi.getTotalPrivateClean() + mi.getTotalPrivateDirty() + mi.getTotalPss() + mi.getTotalSharedClean()
				+ mi.getTotalSharedDirty() + mi.getTotalSwappablePss();
	}

	public long getAvailMemory() {
		try {
			ActivityManager am = ((ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE));
			ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
			am.getMemoryInfo(mi);
			// availMem is in bytes, and dividing by 0x100000 gives whole megabytes; for example,
			// 3221225472 bytes gives 3072.
			return mi.availMem / 0x100000L;
		} catch (Throwable throwable) {
			return 0L;
		}
	}

	public Context getContext() {
		if (mContextRef == null) {
			return null;
		}
		return mContextRef.get() != null ? mContextRef.get() : null;
	}

	/**
	 * Returns null when there is no Context, no active network, or an active network that is
	 * neither wifi nor mobile.
	 */
	public String getNetWorkType() {
		if (getContext() != null) {
			ConnectivityManager conMan = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo nwInfo = conMan.getActiveNetworkInfo();
			if (nwInfo != null) {
				if (nwInfo.getType() == ConnectivityManager.TYPE_WIFI) {
					return NETWORK_TYPE_WIFI;
				} else if (nwInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
					return NETWORK_TYPE_MOBILE;
				}
			}
		}
		return null;
	}

	public boolean isWifi() {
		return NETWORK_TYPE_WIFI.equals(getNetWorkType());
	}

	/**
	 * After this, the Context-based methods behave as if the Context had been collected.
	 */
	public void release() {
		releaseContext();
	}

	public void releaseContext() {
		if (mContextRef != null) {
			mContextRef.clear();
		}
	}
}
