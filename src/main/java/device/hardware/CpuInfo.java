/*
 * Gathers CPU facts by reading kernel and system files through paths built by StringDecoder: core
 * count, min and max frequency, per-core temperature, architecture, key/value processor details,
 * and model and vendor. Most helpers are static and independent. Each one opens its file, reads
 * one or more lines, and returns a sentinel (-1, 0 or an empty string) instead of throwing. Model
 * and vendor live in static fields that loadCpuProperties fills, and the constructor runs it, so
 * getCpuModel and getCpuVendor return null until getInstance or the constructor has run.
 * getTemperature relies on getNumberOfCPUCores to decide how many per-core files to read.
 */
package device.hardware;

import android.os.Build;
import android.text.TextUtils;

import app.codec2.StringDecoder;
import app.util6.FileUtils;
import app.util6.Logger;
import app.util6.ShellUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public class CpuInfo {
    public static final String TAG;
    /**
     * Created lazily by getInstance and null until then.
     */
    public static CpuInfo instance;
    /**
     * Shared filter that getNumberOfCPUCores uses when it counts core directories.
     */
    public static final FileFilter CORE_FILTER;
    /**
     * Written only by loadCpuProperties; stays null until a CpuInfo is constructed, or if no
     * matching line is read.
     */
    public static String cpuModel;
    public static String cpuVendor;

    public String getCpuModel() {
        return CpuInfo.cpuModel;
    }

    public String getCpuVendor() {
        return CpuInfo.cpuVendor;
    }

    public CpuInfo() {
        this.loadCpuProperties();
    }

    /**
     * Returns an empty string for zero or negative values, so callers such as formatTemperature
     * turn every rejected reading into an empty string. Positive values are formatted with a
     * decoded pattern in the default locale.
     */
    public static String formatFrequency(final float freq) {
        return (freq <= 0.0f) ? "" : String.format(StringDecoder.decode(new byte[]{}), freq);
    }

    /**
     * Reads only the first line of the file and hands it to parseRangeEnd. Any IOException,
     * including a missing file, gives -1.
     */
    public static int readCpuRange(final String filePath) {
        int cpuRange = -1;
        InputStream inputStream = null;

        try {
            inputStream = new FileInputStream(filePath);
            final BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            final String line = reader.readLine();
            // The finally block below also closes the underlying stream, which covers the case
            // where readLine throws before this close is reached.
            reader.close();
            cpuRange = parseRangeEnd(line);
        } catch (IOException e) {
            cpuRange = -1;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ioe) {
                	Logger.printStackTrace(CpuInfo.TAG, ioe);
                }
            }
        }
        return cpuRange;
    }

    /**
     * Returns -1 for null or for a string that does not match. For a match, the text from index 2
     * on is parsed and one is added, so a trailing 7 yields 8, turning the last index of a
     * zero-based range into a count.
     */
    public static int parseRangeEnd(final String s) {
        if (s != null && s.matches(StringDecoder.decode(new byte[]{}))) {
            return Integer.valueOf(s.substring(2)) + 1;
        }
        return -1;
    }

    public static String formatTemperature(final String fileName) {
        final int cpu = readIntFromFile(fileName);
        float temperature;
        // Readings at or below 0 or above 20000000 are rejected. The bands pick a divisor by
        // magnitude: 4500000 / 100000 = 45.0, 45000 / 1000 = 45.0, 450 / 10 = 45.0, and 45 stays
        // 45.0. Values from 200001 to 1500000 and from 2001 to 15000 fall in gaps and become 0.
        if (cpu > 0 && cpu <= 20000000) {
            if (cpu > 1500000) {
                temperature = cpu / 100000.0f;
            } else if (cpu > 200000) {
                temperature = 0.0f;
            } else if (cpu > 15000) {
                temperature = cpu / 1000.0f;
            } else if (cpu <= 150) {
                temperature = cpu;
            } else if (cpu > 2000) {
                temperature = 0.0f;
            } else {
                temperature = cpu / 10.0f;
            }
        } else {
            temperature = 0.0f;
        }
        // A 0.0 result becomes an empty string through formatFrequency.
        return formatFrequency(temperature);
    }

    /**
     * Returns -1 when the file is absent or when the first line is missing or not an integer. The
     * broad catch also absorbs the NumberFormatException raised for a null line.
     */
    public static int readIntFromFile(final String fileName) {
        int frequency = -1;
        final File file = new File(fileName);

        if (file.exists()) {
            try {
                final FileReader reader = new FileReader(file);
                final BufferedReader bufferedReader = new BufferedReader(reader);
                final String line = bufferedReader.readLine();
                frequency = Integer.valueOf(line);
                bufferedReader.close();
                reader.close();
            } catch (Exception ex) {
                Logger.printStackTrace(CpuInfo.TAG, ex);
            }
        }

        return frequency;
    }

    /**
     * Returns 0 on any failure or a blank first line; whitespace is trimmed before parsing.
     */
    public static int getCPUMaxFreqKHz() {
        int freq = 0;
        try {
            final BufferedReader br = new BufferedReader(new FileReader(StringDecoder.decode(new byte[]{})));
            final String line = br.readLine();
            if (line != null) {
                final String trim = line.trim();
                if (!"".equals(trim.trim())) {
                    freq = Integer.parseInt(trim.trim());
                }
            }
            br.close();
        } catch (Exception ex) {
        }
        return freq;
    }

    /**
     * Follows the same reading rules as getCPUMaxFreqKHz against a different decoded path; 0 means
     * unknown.
     */
    public static int getCPUMinFreqKHz() {
        int freq = 0;
        try {
            final BufferedReader br = new BufferedReader(new FileReader(StringDecoder.decode(new byte[]{})));
            final String line = br.readLine();
            if (line != null) {
                final String trim = line.trim();
                if (!"".equals(trim.trim())) {
                    freq = Integer.parseInt(trim.trim());
                }
            }
            br.close();
        } catch (Exception ex) {
        }
        return freq;
    }

    /**
     * Combines a JVM system property with the device ABI. Before Lollipop the ABI is
     * Build.CPU_ABI. From Lollipop on it is the first 64-bit ABI, or empty when the device lists
     * none, so on a 32-bit-only device the result depends on the property alone.
     */
    public static String getCpuArch() {
        final String property = System.getProperty(StringDecoder.decode(new byte[]{}));
        final String arch;
        if (property != null) {
            arch = property.toUpperCase(Locale.ENGLISH);
        } else {
            arch = "";
        }
        String abi = "";
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            abi = Build.CPU_ABI;
        } else {
            final String[] SUPPORTED_64_BIT_ABIS = Build.SUPPORTED_64_BIT_ABIS;
            if (SUPPORTED_64_BIT_ABIS.length > 0) {
                abi = SUPPORTED_64_BIT_ABIS[0];
            }
        }
        abi = abi.toUpperCase(Locale.ENGLISH);
        // isArm starts true so the middle branch can leave it untouched. The first branch switches
        // to 64-bit ARM, and the last branch clears isArm, setting isX86 only on a further match.
        boolean isArm = true;
        boolean isArm64 = false;
        boolean isX86 = false;
        if (arch.startsWith(StringDecoder.decode(new byte[]{}))) {
            isArm64 = true;
            isArm = false;
        } else if (arch.equals(StringDecoder.decode(new byte[]{}))
                || arch.startsWith(StringDecoder.decode(new byte[]{}))
                || abi.startsWith(StringDecoder.decode(new byte[]{}))) {
            // isArm stays set
        } else {
            if (arch.equals(StringDecoder.decode(new byte[]{}))
                    || arch.equals(StringDecoder.decode(new byte[]{}))
                    || abi.startsWith(StringDecoder.decode(new byte[]{}))) {
                isX86 = true;
            }
            isArm = false;
        }
        // At most one flag can be set. The checks run in x86, ARM, ARM64 order, and when no flag
        // is set the final decoded fallback is returned.
        if (isX86) {
            return StringDecoder.decode(new byte[]{});
        }
        if (isArm) {
            return StringDecoder.decode(new byte[]{});
        }
        if (isArm64) {
            return StringDecoder.decode(new byte[]{});
        }
        return StringDecoder.decode(new byte[]{});
    }


    static {
        TAG = StringDecoder.decode(new byte[]{});
        CpuInfo.instance = null;
        CORE_FILTER = new CpuCoreFilter();
        CpuInfo.cpuModel = null;
        CpuInfo.cpuVendor = null;
    }

    /**
     * Accepts a file whose name starts with a decoded prefix and whose characters from index 3
     * onward are all digits; a matching name with nothing after index 2 passes too. Any exception
     * rejects the file.
     */
    public static class CpuCoreFilter implements FileFilter {

        @Override
        public boolean accept(final File file) {
            final String pathname = file.getName();
            try {
                if (!pathname.startsWith(StringDecoder.decode(new byte[]{}))) {
                    return false;
                }
                for (int i = 3; i < pathname.length(); ++i) {
                    if (!Character.isDigit(pathname.charAt(i))) {
                        return false;
                    }
                }
                return true;
            } catch (Exception e) {
                return false;
            }
        }
    }


    /**
     * Splits each line at the first decoded separator only, so values may contain it too. Keys and
     * values are trimmed, and lines without a separator are skipped. The first value seen for a
     * key is kept, except for one decoded key whose value is replaced by each later line. The
     * result is a raw HashMap, empty if the file cannot be opened.
     */
    public static HashMap getCpuInfo() {
        final HashMap cpuInfo = new HashMap();
        FileInputStream fis = null;
        BufferedReader br = null;
        try {
            fis = new FileInputStream(StringDecoder.decode(new byte[]{}));
            final InputStreamReader ir = new InputStreamReader(fis, StringDecoder.decode(new byte[]{}));
            br = new BufferedReader(ir);
            String line;
            while ((line = br.readLine()) != null) {
                final String[] infoArr = line.split(StringDecoder.decode(new byte[]{}), 2);
                if (infoArr != null && infoArr.length >= 2) {
                    final String key = infoArr[0].trim();
                    final String value = infoArr[1].trim();
                    if (cpuInfo.get(key) == null || key.equals(StringDecoder.decode(new byte[]{}))) {
                        cpuInfo.put(key, value);
                    }
                }
            }
        } catch (Exception e) {
        	Logger.printStackTrace(CpuInfo.TAG, e);
        } finally {
            // The stream and the reader are closed in separate try blocks, so an IOException from
            // one still lets the other close.
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (br != null) {
                    br.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return cpuInfo;
    }

    /**
     * Runs a shell command through ShellUtil and checks only the first output line: 64 if it
     * contains a decoded marker, otherwise 32. Returns -1 when the result is null or empty.
     */
    public static int getCpuInstrctionType() {
        final ArrayList<String> onlinecpus = ShellUtil.executeCommand(new String[]{});
        if (onlinecpus != null) {
            final Iterator<String> iterator = onlinecpus.iterator();
            if (iterator.hasNext()) {
                final String next = iterator.next();
                return (next.contains(StringDecoder.decode(new byte[]{})) ? 64 : 32);
            }
        }
        return -1;
    }

    /**
     * Uses double-checked creation: the outer check skips locking once the instance exists, and
     * the inner check under the lock stops two threads from both constructing it, since each
     * construction reloads the static model and vendor.
     */
    public static CpuInfo getInstance() {
        if (CpuInfo.instance == null) {
            synchronized (CpuInfo.class) {
                if (CpuInfo.instance == null) {
                    CpuInfo.instance = new CpuInfo();
                }
            }
        }
        return CpuInfo.instance;
    }

    /**
     * Tries two range files in turn through readCpuRange, then falls back to counting directory
     * entries that CORE_FILTER accepts. If listFiles returns null, the NullPointerException is
     * caught and -1 is returned; a SecurityException likewise leaves the last value assigned.
     */
    public static int getNumberOfCPUCores() {
        int coreCount = -1;
        try {
            coreCount = readCpuRange(StringDecoder.decode(new byte[]{}));
            if (coreCount == -1) {
                coreCount = readCpuRange(StringDecoder.decode(new byte[]{}));
                if (coreCount == -1) {
                    coreCount = new File(StringDecoder.decode(new byte[]{})).listFiles(CpuInfo.CORE_FILTER).length;
                }
            }
        } catch (SecurityException ex) {
        } catch (NullPointerException ex) {
        }
        return coreCount;
    }

    public static Map<String, String> getTemperature() {
        final Map<String, String> map = new HashMap<String, String>();
        // getNumberOfCPUCores is evaluated again on each loop test, rereading its files. A result
        // of -1 produces an empty map.
        for (int i = 0; i < getNumberOfCPUCores(); ++i) {
            final String fileName = StringDecoder.decode(new byte[]{});
            final String fileSuffix = StringDecoder.decode(new byte[]{});
            // The key uses Locale.ENGLISH so the index is written with ASCII digits. The path
            // places the core index between the two decoded parts.
            final String key = String.format(Locale.ENGLISH, StringDecoder.decode(new byte[]{}), i);
            final String filePath = fileName + i + fileSuffix;
            // Unreadable or out-of-range readings are stored as empty strings rather than skipped.
            final String value = formatTemperature(filePath);
            map.put(key, value);
        }
        return map;
    }

    /**
     * Keeps only lines that split into exactly two parts. Two decoded names set the vendor and two
     * others set the model; later matching lines overwrite earlier ones, and all other lines are
     * skipped by continue. Any failure is logged and leaves earlier values in place.
     */
    public final void loadCpuProperties() {
        try {
            for (final String line : FileUtils.readFileLines(StringDecoder.decode(new byte[]{}))) {
                final String[] array = line.split(StringDecoder.decode(new byte[]{}));
                if (array.length == 2) {
                    final String propName = array[0].trim();
                    final String propValue = array[1].trim();
                    if (TextUtils.equals(StringDecoder.decode(new byte[]{}), propName) || TextUtils.equals(StringDecoder.decode(new byte[]{}), propName)) {
                        CpuInfo.cpuVendor = propValue;
                    } else {
                        if (!TextUtils.equals(StringDecoder.decode(new byte[]{}), propName) && !TextUtils.equals(StringDecoder.decode(new byte[]{}), propName)) {
                            continue;
                        }
                        CpuInfo.cpuModel = propValue;
                    }
                }
            }
        } catch (Exception e) {
        	Logger.printStackTrace(CpuInfo.TAG, e);
        }
    }
}
