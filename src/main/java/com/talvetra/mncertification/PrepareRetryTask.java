/*
 * Raises the shared attempt count, then starts the next preparation through excusePrepare with the
 * same listener and counter.
 */
package com.talvetra.mncertification;

public class PrepareRetryTask implements Runnable {
  public final PrepareCallback callback;

  public PrepareRetryTask(PrepareCallback callback) {
    this.callback = callback;
  }

  @Override
  public void run() {
    callback.attempts[0] = callback.attempts[0] + 1;
    callback.service.excusePrepare(callback.listener, callback.attempts);
  }
}
