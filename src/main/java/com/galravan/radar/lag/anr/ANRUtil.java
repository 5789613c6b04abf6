/*
 * Confirms a suspected ANR against the system and gathers its details. ConfirmANR polls
 * ActivityManager for a process in the NOT_RESPONDING state and keeps that process's long message
 * only when it belongs to this process. It parses the reason and CPU percentages out of that text
 * and packs everything into an ANR. configANRLog then copies that ANR, plus the current page data
 * from PageManager, into an ANRLog.
 */
package com.galravan.radar.lag.anr;

import android.app.ActivityManager;
import android.content.Context;

import com.galravan.radar.core.Radar;
import androidx.annotation.Nullable;
import com.galravan.radar.core.pagepath.PageManager;
import com.galravan.radar.core.util.RadarDebugger;

import java.util.List;

public class ANRUtil {

    /**
     * Catches every Throwable, so it always returns an ANR built from whatever was set before any
     * error. isAvailable is true only when this process's message was found.
     */
    public static ANR ConfirmANR(Context context, IANRStackTraceProvider allStackTraces) {
        ANR.Builder builder = new ANR.Builder();
        try {
            builder.allStackInfo(allStackTraces);

            String message = captureANRMessage(context);
            builder.ANRMessage(message)
                    .isAvailable(message != null);
            if (message != null) {
                // result holds CPU before, CPU after and reason at indices 0 to 2, each null when
                // not found. The two percentages are turned into fractions by dividing by 100.
                Object[] result = matchInformation(message);
                if (result != null) {
                    RadarDebugger.d("cpu before: %f%%", result[0]);
                    RadarDebugger.d("cpu after: %f%%", result[1]);
                    RadarDebugger.d("anr reason: %s", result[2]);

                    if (result[0] != null) {
                        builder.cpuRateBefore(Double.parseDouble("" + result[0]) / 100);
                    }
                    if (result[1] != null) {
                        builder.cpuRateAfter(Double.parseDouble("" + result[1]) / 100);
                    }
                    builder.ANRReason((String) result[2]);
                }
                RadarDebugger.d("ANR Message: \n %s", message);
            }
        } catch (Throwable e) {
            RadarDebugger.d("handle anr error  ");
            RadarDebugger.printErrStackTrace(e);
        }
        return builder.build();
    }

    /**
     * 获取 ANR 信息
     * 信息产生时间不一定，此处设置 10 秒钟的超时时间
     */
    private static String captureANRMessage(Context context) {
        long startTime = System.currentTimeMillis();
        ActivityManager.ProcessErrorStateInfo errorStateInfo;
        // Retries until a state is found or the deadline passes. It stops at the first
        // NOT_RESPONDING process of any pid; if that process is not this one, the message stays
        // null and nothing is retried.
        do {
            errorStateInfo = findError(context, 2000);
        } while (errorStateInfo == null && System.currentTimeMillis() - startTime < 10 * 1000);
        String message = null;
        if (errorStateInfo == null) {
            RadarDebugger.d("do not find anr message!");
        } else if (errorStateInfo.pid == android.os.Process.myPid()) {
            message = errorStateInfo.longMsg;
        }
        return message;
    }

    public static void configANRLog(ANRLog log, ANR anr) {
        log.setAnr(anr);
        log.setCompletePageName(PageManager.getInstance().getLastActivityCompleteName());
        log.setPageName(PageManager.getInstance().getLastActivityName());
        log.setPagePath(PageManager.getInstance().getAllPaths());
    }

    /**
     * timeout counts polling passes, not milliseconds: t goes up once per pass with no pause. A
     * timeout of 2000 allows 2001 polls (t from 0 to 2000), and a negative value is clamped to a
     * single poll.
     */
    private static ActivityManager.ProcessErrorStateInfo findError(Context context, long timeout) {
        if (timeout < 0) timeout = 0;
        ActivityManager activityManager = (ActivityManager) (context.getSystemService(Context.ACTIVITY_SERVICE));
        long t = 0;
        while (true) {
            if (t % 2000 == 0) {
                RadarDebugger.d("main thread block, waiting anr info!");
            }

            List<ActivityManager.ProcessErrorStateInfo> runningApps = activityManager.getProcessesInErrorState();
            if (runningApps != null) {
                for (ActivityManager.ProcessErrorStateInfo proc : runningApps) {
                    if (proc.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING) {
                        return proc;
                    }
                }
            }
            if (t++ >= timeout) {
                break;
            }
        }

        RadarDebugger.d("waiting finished!");

        return null;
    }

    /**
     * Reads the message line by line, and nothing counts until the first line starting with
     * "Reason:"; the text after its colon becomes the reason. After that, each line containing
     * "<pid>/<package>" is a CPU line whose number is the text before its first "%". The first
     * such line gives CPU before and the last gives CPU after, so "35.2% 1234/<package>: ..."
     * yields 35.2. Negative values are raised to 0, and null is returned when parsing throws.
     */
    @Nullable
    private static Object[] matchInformation(String message) {
        long startTime = System.currentTimeMillis();
        Object[] result = null;
        String cpuBefore = null;
        String cpuAfter = null;

        try {
            int state = 0;
            String pid = "" + android.os.Process.myPid();
            final String[] msgs = message.split("\\n");
            final String anrMessage = pid + "/" + Radar.getContext().getPackageName();
            String head = null;
            for (String msg : msgs) {
                if (state == 0 && msg.startsWith("Reason:")) {
                    state++;
                    final int i = msg.indexOf(":");
                    head = msg.substring(i + 1).trim();
                } else if (state != 0 && msg.contains(anrMessage)) {
                    if (cpuBefore == null) {
                        String tMsg = msg.trim();
                        cpuBefore = tMsg.substring(0, tMsg.indexOf("%"));
                    } else {
                        String tMsg = msg.trim();
                        cpuAfter = tMsg.substring(0, tMsg.indexOf("%"));
                    }
                }
            }
            result = new Object[3];
            if (cpuBefore != null) {
                result[0] = Math.max(0, Double.parseDouble(cpuBefore));
            }
            if (cpuAfter != null) {
                result[1] = Math.max(0, Double.parseDouble(cpuAfter));
            }
            if (head != null) {
                result[2] = head;
            }
        } catch (Exception e) {
            RadarDebugger.printErrStackTrace(e);
        }

        RadarDebugger.d("matchInformation time: " + (System.currentTimeMillis() - startTime));
        return result;
    }

}
