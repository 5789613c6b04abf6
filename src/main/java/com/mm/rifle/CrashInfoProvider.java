package com.mm.rifle;

import java.io.File;

/**
 * Callbacks that CrashDispatcher uses to collect and store the data for one kind of crash.
 */
public interface CrashInfoProvider {

  void dumpLogcat(File dir);

  void dumpStack(File dir) throws DumpException;

  CrashCallback getCrashCallback();

  String getStack();

  String getThreadId();

  String getThreadName();

  int getType();

  void handleError(String msg);

  void onBasicInfoCollect(CrashInfo info);

  boolean shortUpload();
}
