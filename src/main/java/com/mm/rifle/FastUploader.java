package com.mm.rifle;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs an upload on TaskExecutor and blocks the caller until it finishes or the timeout expires.
 */
public class FastUploader {
  public AtomicBoolean uploadResult = new AtomicBoolean(false);
  /**
   * Written and read only under the "FastUploader" lock, so the waiting caller sees the worker's
   * update.
   */
  public boolean pending = true;
  public long timeoutMillis;

  public FastUploader() {
    this(2000);
  }

  public FastUploader(long timeoutMillis) {
    this.timeoutMillis = timeoutMillis;
  }

  public boolean upload(final File dir, final int type, boolean shortUpload) {
    TaskExecutor.execute(
        new Runnable() {
          public void run() {
            uploadResult.set(CrashUploader.uploadCrashDirSync(dir, type));
            // Interned string literals are one shared object in the JVM, so this lock is shared
            // with every other user of the same literal.
            synchronized ("FastUploader") {
              pending = false;
              "FastUploader".notifyAll();
            }
          }
        });
    synchronized ("FastUploader") {
      // Checking pending before waiting stops a notify that came before the wait from being
      // missed.
      if (pending) {
        try {
          // A short upload waits only up to the timeout
          if (shortUpload) {
            "FastUploader".wait(timeoutMillis);
          } else {
            "FastUploader".wait();
          }
        } catch (InterruptedException e) {
          RifleLog2.logThrowable(e);
        }
      }
      // On timeout this returns the current value, which is false unless the upload has already
      // succeeded.
      return uploadResult.get();
    }
  }

  /**
   * Sends the drained page history in the background, waiting at most timeoutMillis for it.
   */
  public void uploadPendingCrashes() {
    TaskExecutor.execute(
        new Runnable() {
          public void run() {
            try {
              String[] pageRecords = PageTracker.getInstance().drainPageHistory();
              if (pageRecords != null && pageRecords.length > 0) {
                ServerApi.reportPageRecords(pageRecords);
              }
            } catch (Throwable e) {
              RifleLog2.logThrowable(e);
            }
            synchronized ("FastUploader") {
              pending = false;
              "FastUploader".notifyAll();
            }
          }
        });
    // pending is never set back to true, so once any task on this instance has finished, later
    // calls return without waiting.
    synchronized ("FastUploader") {
      if (pending) {
        try {
          "FastUploader".wait(timeoutMillis);
        } catch (InterruptedException e) {
          RifleLog2.logThrowable(e);
        }
      }
    }
  }
}
