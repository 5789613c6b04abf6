/*
 * Counts one more request on the activity's shared counter, then sends the same list to
 * registerInServer again.
 */
package com.talvetra.mncertification;

public class RegisterRetryTask implements Runnable {
  public final RegisterCallback callback;

  public RegisterRetryTask(RegisterCallback callback) {
    this.callback = callback;
  }

  @Override
  public void run() {
      callback.activity.mCurrentNetRequestTime++;
      callback.activity.registerInServer(callback.list);
  }
}
