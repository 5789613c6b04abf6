package com.galravan.radar.memory.leak;

import android.content.Context;

import com.galravan.radar.core.Radar;
import com.galravan.radar.core.util.RadarDebugger;
import com.galravan.radar.memory.leakcanary.LeakTrace;
import com.galravan.radar.memory.leakcanary.LeakTraceElement;

import org.json.JSONArray;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Files and JSON for leak analysis: the analysis results pass from LeakAnalyzerService to
 * LeakCaptor through a file in the analyze dir.
 */
public class LeakUtil {

    private static final String LEAK_ANALYZE_DIR = "radar_leak_analyze";
    private static final String RESULT_SUFFIX = ".result";

    public static File getLeakAnalyzeDir() {
        File dir = Radar.getContext().getDir(LEAK_ANALYZE_DIR, Context.MODE_PRIVATE);
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * @return the path of the file the results were written to, "" if writing failed
     */
    public static String saveAnalyzeResult(LeakAnalyzeResult... results) {
        File file = new File(getLeakAnalyzeDir(), System.currentTimeMillis() + "_" + System.nanoTime() + RESULT_SUFFIX);
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(file));
            out.writeObject(new AnalyzeResultArray(results));
            return file.getAbsolutePath();
        } catch (Throwable e) {
            RadarDebugger.printErrStackTrace(e);
            file.delete();
            return "";
        } finally {
            closeQuietly(out);
        }
    }

    public static AnalyzeResultArray getAnalyzeResult(String fileName) {
        if (fileName == null || fileName.length() == 0 || !new File(fileName).isFile()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(fileName));
            return (AnalyzeResultArray) in.readObject();
        } catch (Throwable e) {
            RadarDebugger.printErrStackTrace(e);
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    /**
     * The trace's elements as strings, GC root first.
     */
    public static JSONArray buildJsonInfo(LeakTrace leakTrace) {
        JSONArray array = new JSONArray();
        if (leakTrace == null || leakTrace.elements == null) {
            return array;
        }
        for (LeakTraceElement element : leakTrace.elements) {
            array.put(element.toString());
        }
        return array;
    }

    public static String[] buildTrace(JSONArray array) {
        if (array == null) {
            return new String[0];
        }
        String[] trace = new String[array.length()];
        for (int i = 0; i < array.length(); i++) {
            trace[i] = array.optString(i);
        }
        return trace;
    }

    /**
     * The class name of the leaking object, the trace's last element.
     */
    public static String getLeakPageName(LeakTrace leakTrace) {
        if (leakTrace == null || leakTrace.elements == null || leakTrace.elements.isEmpty()) {
            return "";
        }
        return leakTrace.elements.get(leakTrace.elements.size() - 1).className;
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Throwable ignore) {
        }
    }
}
