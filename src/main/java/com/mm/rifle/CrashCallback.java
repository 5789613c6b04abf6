/*
 * Crash hook whose onCrashStart does nothing unless a subclass overrides it.
 */
package com.mm.rifle;

public abstract class CrashCallback {
  public void onCrashStart(CrashType crashType, String sessionId) {

  }
}
