/*
 * Gathers debug messages in one synchronized static list and returns them as a single block under
 * a header line.
 */
package com.mm.rifle;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class DebugLog {

	private static List<String> debugLogList = new ArrayList<>();
	synchronized static public String getDebugLog() {
		// An empty list returns "" rather than a bare header.
		if (debugLogList.isEmpty()) {
			return "";
		}

		StringBuilder builder = new StringBuilder();
		builder.append("=========================>DebugLog:\n");
		for (String log : debugLogList) {
			builder.append(log);
			builder.append("\n");
		}
		return builder.toString();
	}

	synchronized static public void printDebugLog(String debugLog) {
		// Null or empty messages are dropped. Entries are only ever added here.
		if (TextUtils.isEmpty(debugLog)) {
			return;
		}
		debugLogList.add(debugLog);
	}

}
