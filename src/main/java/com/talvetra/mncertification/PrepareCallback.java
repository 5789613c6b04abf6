/*
 * Receives the result of one resource preparation and decides whether to retry. An entry whose
 * value is null or false marks a failure: unless attempts[0] has reached 2, a PrepareRetryTask
 * runs 2 seconds later on the main thread; otherwise the caller's listener gets the failing map.
 */
package com.talvetra.mncertification;

import android.os.Handler;
import android.os.Looper;

import com.talvetra.resdownloader.log.MLog;

import mm.media.detector.callback.DetectorPreparedListener;

import java.util.Iterator;
import java.util.Map;

public class PrepareCallback implements DetectorPreparedListener {
  public final MNFCService service;
  public final int[] attempts;
  public final DetectorPreparedListener listener;

  public PrepareCallback(MNFCService service, int[] attempts, DetectorPreparedListener listener) {
    this.service = service;
    this.attempts = attempts;
    this.listener = listener;
  }

  @Override
  public void onPrepared(Map<Integer, Boolean> map) {


    Iterator<Map.Entry<Integer, Boolean>> iterator = map.entrySet().iterator();
    while (iterator.hasNext()) {
      Map.Entry<Integer, Boolean> entry = iterator.next();
      Boolean value = entry.getValue();
      // One failed entry is enough, and the method returns at the first one without looking at
      // later entries. Trace: failures at attempts 0 and 1 retry, and a failure at 2 is reported.
      if (value == null || !value) {
        if (attempts[0] == 2) {
          MLog.d("MNFCService", " onPrepared: failed:::: " + attempts[0]);

          DetectorPreparedListener preparedListener = listener;
          if (preparedListener != null) {
            preparedListener.onPrepared(map);
          }
        } else {
          //2s 后循环重试
          new Handler(Looper.getMainLooper()).postDelayed(new PrepareRetryTask(this), 2000);
        }
        return;
      }
    }
    // Reached only when every entry is true; an empty map also counts as success.
    DetectorPreparedListener preparedListener = listener;
    if (preparedListener != null) {
      preparedListener.onPrepared(map);
    }
    MLog.d("MNFCService", " onPrepared: 成功" + attempts[0]);

  }
}
