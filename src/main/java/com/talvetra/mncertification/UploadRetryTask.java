/*
 * Counts one more request on the activity's counter, then retries through dealFinish with the same
 * list.
 */
package com.talvetra.mncertification;

public class UploadRetryTask implements Runnable {
  public final UploadCallback callback;

  public UploadRetryTask(UploadCallback callback) {
    this.callback = callback;
  }

  @Override
  public void run() {
      callback.activity.mCurrentNetRequestTime++;
      callback.activity.dealFinish(callback.list);
  }
}
