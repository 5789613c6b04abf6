package app.engine.log;

import java.io.PrintStream;

/**
 * Times one Lua page load stage by stage. Each stage's cost is the time since the previous
 * checkpoint, in milliseconds; the total is their sum once the run ends.
 */
public class PerformanceLog implements ScriptLoadRecorder {
    public String script;
    public long startTime;
    public long lastTime;
    public double prepareEnvCost;
    public double loadCost;
    public double compileCost;
    public double prepareCost;
    public double executedCost;
    public double totalCost;
    public int errorCount;
    public int retryCount;
    public String extraInfo;
    public final StringBuilder detail = new StringBuilder();

    public static long now() {
        return System.nanoTime();
    }

    /** Milliseconds since the last checkpoint, which moves to now. */
    protected double step() {
        long now = now();
        double cost = (now - lastTime) / 1000000d;
        lastTime = now;
        return cost;
    }

    @Override
    public void onStart(String script) {
        clear();
        this.script = script;
        startTime = lastTime = now();
    }

    @Override
    public void envPrepared() {
        prepareEnvCost = step();
    }

    @Override
    public void loaded(ScriptLoadResult result) {
        loadCost = step();
        if (result != null) {
            detail.append("load: ").append(result).append('\n');
        }
    }

    @Override
    public void compileEnd() {
        compileCost = step();
    }

    @Override
    public void prepared() {
        prepareCost = step();
    }

    @Override
    public void executedEnd(boolean isBlock) {
        executedCost = step();
        totalCost = prepareEnvCost + loadCost + compileCost + prepareCost + executedCost;
        if (!isBlock) {
            detail.append("executed with error\n");
        }
    }

    public void clear() {
        script = null;
        startTime = lastTime = 0;
        prepareEnvCost = loadCost = compileCost = prepareCost = executedCost = totalCost = 0;
        errorCount = 0;
        extraInfo = null;
        detail.setLength(0);
    }

    public String createLog() {
        return String.format("------Lua page executed: %s\nprepare env cast: %.2f\nload cast: %.2f\ncompile cast: %.2f\nprepare cast: %.2f\nexecuted cast: %.2f\ntotal: %.2f\n",
                script, prepareEnvCost, loadCost, compileCost, prepareCost, executedCost, totalCost)
                + (extraInfo == null ? "" : extraInfo)
                + "\n"
                + detail;
    }

    /** Writes this log to out (or nowhere when out is null). */
    public void print(PrintStream out) {
        log(createLog(), out);
    }

    public void log(String text, PrintStream out) {
        if (out != null) {
            out.println(text);
        }
    }
}
