/*
 * Gathers signals about the running device and process: whether root indicators exist, which ports
 * appear in command output, which libraries and jars the process has mapped, what the current call
 * stack holds, and whether the mock-location setting is on. All methods are static and independent
 * of each other, and the instance from getInstance carries no state. Literal strings are kept as
 * byte arrays passed to StringDecoder.decode, so paths, patterns, package names and keys exist
 * only at run time. Most caught exceptions are logged through Logger with TAG and turned into an
 * empty or false result.
 */
package app.device.info3;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import app.codec2.StringDecoder;
import app.util6.AppContext;
import app.util.PidUtils;
import app.util6.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeviceProbe {

    public static final String TAG = StringDecoder.decode(new byte[]{
    });

    /**
     * Splits the text into lines and, for each line the decoded pattern matches, reads capture
     * group 1 as hexadecimal and adds its decimal form, so a group of "1F90" yields "8080". Null
     * input gives an empty list, and a group that is not valid hex makes Long.parseLong throw
     * NumberFormatException out of this method.
     */
    public static List<String> parsePortList(String rawInfo) {
        ArrayList<String> portList = new ArrayList<>();
        if (null == rawInfo) {
            return portList;
        }
        String[] rawLines = rawInfo.split("\n");
        Pattern p = Pattern.compile(StringDecoder.decode(new byte[]{
        }));
        for (String line : rawLines) {
            Matcher m = p.matcher(line);
            if (m.find()) {
                String localPortRaw = m.group(1);
                long port = Long.parseLong(localPortRaw, 16);
                portList.add(String.valueOf(port));
            }
        }
        return portList;
    }

    public static boolean fileExists(String filePath) {
        return new File(filePath).exists();
    }

    /**
     * Presence is judged by whether getPackageInfo succeeds; NameNotFoundException is logged and
     * means false, and a null context or package manager also gives false.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        if (null == context) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        if (null == pm) {
            return false;
        } else {
            try {
                pm.getPackageInfo(packageName, PackageManager.GET_META_DATA);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                Logger.printStackTrace(TAG, e);
                return false;
            }
        }
    }

    /**
     * 检测设备是否已Root
     **/
    public static boolean checkRoot(Context context) {

        // If this single decoded path exists, the method returns true before any package lookup or
        // directory scan.
        boolean isRoot = fileExists(StringDecoder.decode(new byte[]{
        }));
        if (isRoot) {
            return true;
        }
        // A hit among these four decoded package names sets isRoot, but the directory scan below
        // still runs before the result is returned.
        String[] pkgList = {
                StringDecoder.decode(new byte[]{
                }),
                StringDecoder.decode(new byte[]{
                }),
                StringDecoder.decode(new byte[]{
                }),
                StringDecoder.decode(new byte[]{
                })
        };
        for (String pkg : pkgList) {
            if (isPackageInstalled(context, pkg)) {
                isRoot = true;
                break;
            }
        }

        // The environment value is split with a decoded separator and each directory gets two
        // decoded names appended, so N directories give 2N candidate paths.
        String systemPath = System.getenv(StringDecoder.decode(new byte[]{
        }));
        String[] pathDirs = systemPath.split(StringDecoder.decode(new byte[]{
        }));
        List<String> suPaths = new ArrayList<String>();
        for (String pathDir : pathDirs) {
            suPaths.add(pathDir + StringDecoder.decode(new byte[]{
            }));
            suPaths.add(pathDir + StringDecoder.decode(new byte[]{
            }));
        }
        for (String suPath : suPaths) {
            File execFile = new File(suPath);
            // A candidate counts only if it exists, is not a directory and the process may execute
            // it.
            if (execFile.exists() && !execFile.isDirectory() && execFile.canExecute()) {
                isRoot = true;
                break;
            }
        }
        return isRoot;
    }


    /**
     * Collects standard output line by line, each followed by a newline; standard error is not
     * read. Any exception, including one from waitFor, is logged and whatever output was read so
     * far is returned.
     */
    public static String execCommand(String[] command) {
        StringBuilder result = new StringBuilder();
        try {
            Process process = Runtime.getRuntime().exec(command);
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while (null != (line = reader.readLine())) {
                result.append(line).append("\n");
            }
            process.waitFor();
        } catch (Exception e) {
            Logger.printStackTrace(TAG, e);
        }
        return result.toString();
    }

    public static List<String> getActiveTcpPortList() {
        // The command output goes straight to parsePortList, so empty output gives an empty list.
        String commandRstRaw = execCommand(new String[]{});
        return parsePortList(commandRstRaw);
    }

    public static DeviceProbe instance;

    /**
     * Lazy creation with a double check; the lock is the RootFileScanner class object, the same
     * one that class's getInstance uses.
     */
    public static DeviceProbe getInstance() {
        if (instance == null) {
            synchronized (RootFileScanner.class) {
                if (instance == null) {
                    instance = new DeviceProbe();
                }
            }
        }
        return instance;
    }

    /**
     * Builds a per-process file path from two decoded parts around the current pid, matches each
     * line against a decoded pattern and sorts capture group 1 into libs or jars by two decoded
     * substrings, the first test taking priority. The lists become sets so repeated mappings count
     * once, and both sets are put into the map only after the whole file is read, so a read
     * failure before that returns an empty map.
     */
    public static Map<String, Set<String>> getSelfMaps() {
        final List<String> selfMapsLibs = new ArrayList<>();
        final List<String> selfMapsJars = new ArrayList<>();
        final Map<String, Set<String>> map = new HashMap<>();
        Pattern pattern = Pattern.compile(StringDecoder.decode(new byte[]{
        }));
        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader(StringDecoder.decode(new byte[]{
            }) + PidUtils.getPid() + StringDecoder.decode(new byte[]{
            })));
            String line;
            while ((line = br.readLine()) != null) {
                Matcher matcher = pattern.matcher(line);
                if (matcher.find()) {
                    String match = matcher.group(1);
                    if (match.contains(StringDecoder.decode(new byte[]{
                    }))) {
                        selfMapsLibs.add(match);
                    } else if (match.contains(StringDecoder.decode(new byte[]{
                    }))) {
                        selfMapsJars.add(match);
                    }
                }
            }

            final Set<String> selfMapsLibsSet = new HashSet<>(selfMapsLibs);
            map.put(StringDecoder.decode(new byte[]{
            }), selfMapsLibsSet);
            final Set<String> selfMapsJarsSet = new HashSet<>(selfMapsJars);
            map.put(StringDecoder.decode(new byte[]{
            }), selfMapsJarsSet);
        } catch (Exception e) {
            // 读取失败时返回当前已收集的结果
        } finally {
            // Closing runs whether or not reading failed; a close failure is only logged.
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    Logger.printStackTrace(TAG, e);
                }
            }
        }
        return map;

    }

    /**
     * The exception is thrown and caught only to capture the current thread's stack. Each frame
     * becomes a decoded prefix, the class name, a decoded separator and the method name, starting
     * with this method and moving outward to its callers.
     */
    public static List<String> getStackTrace() {
        List<String> traceList = new ArrayList<>();
        try {
            throw new Exception(StringDecoder.decode(new byte[]{
            }));
        } catch (Exception e) {
            StackTraceElement[] elements = e.getStackTrace();
            for (StackTraceElement stackTraceElement : elements) {
                String className = stackTraceElement.getClassName();
                String methodName = stackTraceElement.getMethodName();
                traceList.add(StringDecoder.decode(new byte[]{
                }) + className + StringDecoder.decode(new byte[]{
                }) + methodName);
            }
        }
        return traceList;
    }

    public static Boolean isMockLocationEnabled() {
        boolean isMock = false;
        // The secure setting named by a decoded key is read through the application context,
        // defaulting to 0 when absent; any non-zero value counts as enabled.
        int mock = Settings.Secure.getInt(AppContext.getContext().getContentResolver(),
                StringDecoder.decode(new byte[]{
                }), 0);
        if (mock != 0) {
            isMock = true;
        }
        return isMock;
    }


}
