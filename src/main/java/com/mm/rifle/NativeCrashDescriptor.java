/*
 * Read-only record of one native crash: where the minidump is, which thread crashed, whether
 * dumping succeeded, and the abort message. handleNativeCrash checks isSucceeded first. jvmThread
 * defaults to true, and isCrashedThread needs it true to match any Java thread.
 */
package com.mm.rifle;

public class NativeCrashDescriptor {
	private String dumpFilePath;
	private String threadName;
	private int threadId;
	private boolean succeeded;
	private boolean jvmThread = true;
	private String abortMessage;

	public String getAbortMessage() {
		return abortMessage;
	}

	public String getDumpFilePath() {
		return dumpFilePath;
	}

	public int getThreadId() {
		return threadId;
	}

	public String getThreadName() {
		return threadName;
	}

	public boolean isJvmThread() {
		return jvmThread;
	}

	public boolean isSucceeded() {
		return succeeded;
	}

	@Override
	public String toString() {
		return "NativeCrashDescriptor{" +
				"dumpFilePath='" + dumpFilePath + '\'' +
				", threadName='" + threadName + '\'' +
				", threadId=" + threadId +
				", succeeded=" + succeeded +
				", isJvmThread=" + jvmThread +
				", abortMessage="+abortMessage +
				'}';
	}
}
