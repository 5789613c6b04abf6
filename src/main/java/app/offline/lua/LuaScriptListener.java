/*
 * A singleton that follows each script load through its start, environment, prepare, compile, load
 * and execute callbacks. Each stage is recorded into the log that onStartLoadScript took from the
 * pool for that script. Logs are keyed by script hashCode and go back to the pool when execution
 * ends or the load fails, so a later start can reuse them. Verification results go both to the
 * listener-wide verifier, which is also the recorder given to the base class, and to the script's
 * own log.
 */
package app.offline.lua;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvetra.mls.utils.ScriptLoadException;

import app.lorvedor.LorveDorLog;
import app.device.NetworkUtils;
import app.engine.log.ScriptLoadRecorder;
import app.engine.log.ScriptStateListener;
import app.engine.log.ScriptLoadResult;

import java.util.ArrayList;

/**
 * Tracks each script load through its stages in a pooled LorveDorLog, with a separate verifier
 * recorder for the whole listener.
 */
public class LuaScriptListener extends ScriptStateListener {

  @Nullable
  public LoadStateListener loadStateListener;

  public interface LoadStateListener {
    void luaLoadStateUpload(@NonNull String script, @NonNull LorveDorLog lorveDorLog);
  }

  public static volatile LuaScriptListener instance;
  public static class LogPool {

    public final SparseArray<LorveDorLog> logByHash = new SparseArray<>();
    public final ArrayList<LorveDorLog> pool = new ArrayList<>();

    /**
     * Takes the oldest pooled log first, and returns null when the pool is empty so the caller
     * creates a new one.
     */
    public final synchronized LorveDorLog obtainPooledLog() {
      int size = pool.size();
      if (size > 0) {
        return pool.remove(0);
      }
      return null;
    }

    @Nullable
    public synchronized LorveDorLog get(String script) {
      // A single active log is returned whatever the key
      if (logByHash.size() == 1) {
        return logByHash.valueAt(0);
      }
      // Scripts with equal hashCode share one entry.
      int hash = script.hashCode();
      return logByHash.get(hash);
    }

    @NonNull
    public LorveDorLog onStart(String script) {
      int hash = script.hashCode();
      LorveDorLog log = obtainPooledLog();
      if (log == null) {
        log = new LorveDorLog();
      }
      // Starting the same script again replaces its map entry with the new log.
      logByHash.put(hash, log);
      log.onStart(script);
      return log;
    }

    public synchronized void recycleLog(LorveDorLog log) {
      // The log is returned to the pool first, and its map entry is then found by value rather
      // than by script.
      pool.add(log);
      int index = logByHash.indexOfValue(log);
      if (index >= 0) {
        logByHash.removeAt(index);
      }
    }

    public synchronized void recycleLogByUrl(String url) {
      LorveDorLog log = get(url);
      if (log != null) {
        recycleLog(log);
      }
    }
  }

  /**
   * Uses double-checked locking on the class; the volatile field makes the constructed instance
   * visible to other threads.
   */
  public static LuaScriptListener getInstance() {
    if (instance == null) {
      synchronized (LuaScriptListener.class) {
        if (instance == null) {
          instance = new LuaScriptListener();
        }
      }
    }
    return instance;
  }

  public final LorveDorLog verifier = new LorveDorLog();
  public final LogPool logPool = new LogPool();

  @NonNull
  @Override
  public ScriptLoadRecorder getScriptLoadRecorder() {
    return verifier;
  }

  public void onVerifySuccess(String script, boolean success) {
    // The verifier records every result, even when no log is active for the script.
    verifier.onVerify(success);
    LorveDorLog log = logPool.get(script);
    if (log != null) {
      log.onVerify(success);
    }
  }

  @Override
  public void onEnvPrepared(String script) {
    super.onEnvPrepared(script);
    ScriptLoadRecorder log = logPool.get(script);
    if (log != null) {
      log.envPrepared();
    }
  }

  @Override
  public void onScriptPrepared(String script) {
    super.onScriptPrepared(script);
    ScriptLoadRecorder log = logPool.get(script);
    if (log != null) {
      log.prepared();
    }
  }

  @Override
  public void onScriptCompiled(String script) {
    super.onScriptCompiled(script);
    ScriptLoadRecorder log = logPool.get(script);
    if (log != null) {
      log.compileEnd();
    }
  }

  @Override
  public void onScriptExecuted(String script, boolean success) {
    super.onScriptExecuted(script, success);
    LorveDorLog log = logPool.get(script);
    if (log != null) {
      if (!success) {
        // A failed execution overwrites errorCount with a fixed negative code before the log is
        // closed.
        log.errorCount = -1001;
      }
      log.executedEnd(success);
      // Execution is the last stage, so the log is returned to the pool here.
      logPool.recycleLog(log);
    }
  }

  @Override
  public void onScriptLoaded(String script, ScriptLoadResult result) {
    super.onScriptLoaded(script, result);
    LorveDorLog log = logPool.get(script);
    if (log != null) {
      log.retryCount = result.getAction();
      log.loaded(result);
    }
  }

  @Override
  public void onScriptLoadFailed(String script, ScriptLoadException e) {
    // A zero code leaves errorCount as it was; the log is recycled either way.
    if (e.getCode() != 0) {
      LorveDorLog log = logPool.get(script);
      if (log != null) {
        log.errorCount = e.getCode();
      }
    }
    logPool.recycleLogByUrl(script);
    if (-1 == NetworkUtils.getCurrentNetwork() && e.getCode() == -1000) {

    }
  }

  @Override
  public void onStartLoadScript(String script) {
    super.onStartLoadScript(script);
    logPool.onStart(script);
  }

  public void setLoadStateListener(LoadStateListener loadStateListener) {
    this.loadStateListener = loadStateListener;
  }
}
