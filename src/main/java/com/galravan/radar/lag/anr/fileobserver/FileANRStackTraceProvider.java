/*
 * Parses an ANR trace text file into a map from each thread's header info to a provider of that
 * thread's stack lines, keeping only this process's section. Lines are read in three modes:
 * skipping until the section starts, waiting for a thread header that contains "tid=", and
 * collecting frame lines until a blank line closes the thread. Reading stops at the process's end
 * marker or at end of file. An IOException, including a missing file, is logged, and whatever was
 * parsed so far is returned, possibly an empty map.
 */
package com.galravan.radar.lag.anr.fileobserver;

import com.galravan.radar.core.IStackTraceProvider;
import com.galravan.radar.core.util.RadarDebugger;
import com.galravan.radar.core.util.RadarIOUtils;
import com.galravan.radar.core.util.RadarUtil;
import com.galravan.radar.lag.anr.IANRStackTraceProvider;
import com.galravan.radar.lag.anr.SimpleThreadInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileANRStackTraceProvider implements IANRStackTraceProvider {

    /**
     * Set once at construction; every call to getStackTraceProviderMap opens and reads it again.
     */
    private File traceFile;

    public FileANRStackTraceProvider(File traceFile) {
        this.traceFile = traceFile;
    }

    @Override
    public Map<SimpleThreadInfo, IStackTraceProvider> getStackTraceProviderMap() {
        BufferedReader reader = null;
        RadarDebugger.d("getStackTraceProviderMap");
        Map<SimpleThreadInfo, IStackTraceProvider> need = new HashMap<>();
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(traceFile)));

            String line;
            boolean readStart = false;
            boolean isThread = false;
            SimpleThreadInfo cur = null;
            List<String> stacks = new ArrayList<>();
            final int pid = android.os.Process.myPid();
            // The negative lookahead stops one pid from matching a longer one. For pid 12, "pid
            // 12(?!\d)" matches "pid 12 at ..." but not "pid 123".
            Pattern pidTag = Pattern.compile("pid " + pid + "(?!\\d)");
            Pattern endTag = Pattern.compile("end " + pid + "(?!\\d)");
            //按行读取本进程 pid 开始到 end 结束之间的各线程堆栈
            while ((line = reader.readLine()) != null) {
                if (!readStart) {
                    // The section also starts at a line beginning "version: radar_anr", whatever
                    // pid it names. The start line itself is not parsed.
                    if (line.startsWith("version: radar_anr") || pidTag.matcher(line).find()) {
                        RadarDebugger.d("read trace file start");
                        readStart = true;
                    }
                    continue;
                }
                if (isThread) {
                    // A blank line ends the current thread block. Its stack is stored only if its
                    // header was parsed, that is, when cur is non-null.
                    if (line.trim().equals("")) {
                        if (cur != null) {
                            // The lines are copied into an array because stacks is cleared and
                            // reused for the next thread.
                            String[] st = stacks.toArray(new String[0]);
                            IStackTraceProvider proivder = new IStackTraceProvider() {
                                @Override
                                public String[] getStackTraces() {
                                    return st;
                                }
                            };
                            need.put(cur, proivder);
                        }
                        isThread = false;
                        cur = null;
                        stacks.clear();
                        continue;
                    }
                    String trim = line.trim();
                    // Frame lines lose their "at " text. A frame containing ActivityThread.main
                    // marks the thread as the main thread.
                    if (trim.startsWith("at ")) {
                        trim = trim.replace("at ", "");
                        if (cur != null && trim.contains("android.app.ActivityThread.main")) {
                            cur.setMainThread(true);
                        }
                    } else if (trim.startsWith("|")) {
                        continue;
                    } else if (trim.startsWith("kernel:")) {
                        continue;
                    } else if (trim.startsWith("(")) {
                        continue;
                    }
                    stacks.add(trim);
                } else {
                    if (line.contains("tid=")) {
                        //线程头信息行
                        String regPattern = "\"(.*)\".*prio=(\\d+).*tid=(\\d+)\\s(.*)";
                        Pattern pattern = Pattern.compile(regPattern);
                        Matcher matcher = pattern.matcher(line);
                        SimpleThreadInfo item = null;
                        if (matcher.find()) {
                            String name = matcher.group(1);
                            String prio = matcher.group(2);
                            String tid = matcher.group(3);
                            String status = matcher.group(4);
                            long t = Long.parseLong(tid);
                            int  p = Integer.parseInt(prio);

                            String info = RadarUtil.buildThreadInfo(p, status, Long.parseLong(tid));
                            item = new SimpleThreadInfo(name, t, info, false);
                        }
                        // The block is entered even if the regex fails. With cur left null, its
                        // lines are collected but discarded at the next blank line.
                        isThread = true;
                        if (item != null) {
                            cur = item;
                            stacks.clear();
                        }
                    } else if (endTag.matcher(line).find()) {
                        RadarDebugger.d("read trace file finish");
                        break;
                    }
                }
            }
        } catch (IOException e) {
            RadarDebugger.printStackTraces(e);
        } finally {
            // The reader is closed on every path, including when opening the file failed and it is
            // still null.
            RadarIOUtils.closeAllQuietly(reader);
        }

        return need;
    }
}
