/*
 * Holds one log entry's text, level string and time, set only by the constructor and read back
 * through getters.
 */
package com.mm.rifle.log;

/**
 * Class that contain current log info
 */
public class LogInfo {
  private String log;
  private String level;
  private long time;

  public LogInfo(String log, String level, long time) {
    this.log = log;
    this.level = level;
    this.time = time;
  }
  public String getLevel() {
    return level;
  }

  public String getLog() {
    return log;
  }

  public long getTime() {
    return time;
  }


}
