/*
 * Writes lines of the form "HH:mm:ss---  tag_msg" to mm.log under FileUtil.getRootDir(), but only
 * while the static TOGGLE_WRITE_FILE is true, which it is not until set; a failed write is
 * printed, never thrown.
 */
package com.talvetra.mncertification;

import androidx.annotation.Keep;

import com.dorviria.xscan.utils.FileUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

@Keep
public class FLog {
  public static boolean TOGGLE_WRITE_FILE;

  @Keep
  public static void log(String tag, String msg) {
    if (!TOGGLE_WRITE_FILE) {
      return;
    }
    File file = new File(FileUtil.getRootDir() + "/mm.log");
    try {
      SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
      String time = simpleDateFormat.format(new Date());
      FileUtil.writeStr(file, time + "---  " + tag + "_" + msg + "\n", true);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

}
