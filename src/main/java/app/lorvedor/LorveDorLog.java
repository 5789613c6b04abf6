/*
 * Extends the engine's per-page performance log with a verification step: onVerify times the span
 * since the previous mark and stores the check's result, executedEnd folds that time into the
 * total, and clear resets it. Printing and Logcat output happen only when LuaEngine.DEBUG is set.
 */
package app.lorvedor;

import android.annotation.SuppressLint;
import android.util.Log;

import app.engine.LuaEngine;
import app.engine.log.PerformanceLog;

import java.io.PrintStream;

public final class LorveDorLog extends PerformanceLog implements Cloneable {

    public double verifyCost;
    public boolean verified;
    public int count;
    public int state;

    @Override
    public void print(PrintStream out) {
        if (!LuaEngine.DEBUG) {
            return;
        }
        super.print(out);
    }

    @SuppressLint("LogUse")
    @Override
    public void log(String p, PrintStream out) {
        // The parent log runs whatever the DEBUG flag is; only the Logcat copy is gated.
        super.log(p, out);
        if (!LuaEngine.DEBUG) {
            return;
        }
        Log.d("LUA_LOG", p);
    }

    @Override
    public void clear() {
        super.clear();
        verifyCost = 0;
        verified = false;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public String createLog() {
        return String.format("------Lua page executed. \nprepare env cast: %.2f\nverifyTime cast: %.2f, verify sha1: %b\nload cast: %.2f\ncompile cast: %.2f\nprepare cast: %.2f\nexecuted cast: %.2f\ntotal: %.2f\n",
                prepareEnvCost, verifyCost, verified, loadCost, compileCost, prepareCost, executedCost, totalCost)
                + (extraInfo == null ? "" : extraInfo)
                + "\n"
                + detail;
    }

    @Override
    public void executedEnd(boolean isBlock) {
        super.executedEnd(isBlock);
        // Adds whatever onVerify last stored, which is 0 after clear, so the printed total
        // includes verification.
        totalCost += verifyCost;
    }

    public void onVerify(boolean verified) {
        long now = now();
        // The now() difference is divided by 1,000,000: a gap of 2,500,000 becomes 2.5 and prints
        // as 2.50.
        verifyCost = (now - lastTime) / 1000000d;
        // Moving the mark here makes the next stage measure from the end of verification.
        lastTime = now;
        this.verified = verified;
    }

    @Override
    public String toString() {
        return createLog();
    }
}
