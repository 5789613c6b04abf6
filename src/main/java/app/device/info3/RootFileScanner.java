/*
 * Scans directories, text files and mount points for keywords when an instance is built, recording
 * the results in two maps that callers read back later. The constructor runs init, which calls
 * scanKnownPaths, scanSystemFiles and scanMountPoints in that order, so scanning happens once per
 * instance and getInstance reuses one shared instance. collectInfo maps each scanned directory,
 * file path or mount point to keyword-to-match pairs, and fileExistMap records whether two decoded
 * directories exist. Matching ignores case: scanDirectory upper-cases both sides, while the file
 * and mount-point scans lower-case them.
 */
package app.device.info3;

import android.content.Context;

import app.codec2.StringDecoder;
import device.hardware.MemoryInfo;
import app.util6.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class RootFileScanner {

    public final String tag = StringDecoder.decode(new byte[]{
    });
    public String[] rootKeywords = new String[]{
    };

    public String[] pathKeywords = new String[]{
    };

    public static RootFileScanner instance;
    /**
     * Keyed by the scanned path or mount point; a later scan under the same key replaces the
     * earlier map.
     */
    public Map<String, Map<String, String>> collectInfo = new HashMap<>();

    public Map<String, Boolean> fileExistMap = new HashMap<>();


    public RootFileScanner(Context ctx) {
        this.init(ctx);
    }

    /**
     * The context is used only when the instance is first created; later calls return the existing
     * instance whatever context they pass.
     */
    public static RootFileScanner getInstance(Context context) {
        if (instance == null) {
            synchronized (RootFileScanner.class) {
                if (instance == null) {
                    instance = new RootFileScanner(context);
                }
            }
        }
        return instance;
    }

    public static boolean isDirectory(String path) {
        File file = new File(path);
        return file.exists() && file.isDirectory();
    }


    public final void init(Context ctx) {
        scanKnownPaths();
        scanSystemFiles();
        scanMountPoints(ctx);
    }


    /**
     * Looks only at direct children of path, not deeper levels. For each child whose upper-cased
     * absolute path contains an upper-cased keyword, the keyword maps to that path, so when two
     * children match one keyword the later child wins. A missing or unlistable directory leaves
     * collectInfo untouched, while an existing one with no hits gets an empty map.
     */
    public final void scanDirectory(String path, String[] finds) {
        Map<String, String> findsResult = new HashMap<>();

        File filePath = new File(path);
        if (!filePath.exists())
            return;
        File[] files = filePath.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (null == file) {
                continue;
            }
            String pathTemp = file.getAbsolutePath().toUpperCase(Locale.ENGLISH);
            for (String find : finds) {
                find = find.toUpperCase(Locale.ENGLISH);
                if (pathTemp.contains(find)) {
                    findsResult.put(find, pathTemp);
                }
            }
        }
        collectInfo.put(path, findsResult);
    }

    public final void scanKnownPaths() {
        scanDirectory(StringDecoder.decode(new byte[]{
        }), rootKeywords);

        scanDirectory(StringDecoder.decode(new byte[]{
        }), pathKeywords);

        scanDirectory(StringDecoder.decode(new byte[]{
        }), rootKeywords);

        // These two checks go to fileExistMap under decoded keys rather than into collectInfo.
        boolean firstDirExists = isDirectory(StringDecoder.decode(new byte[]{
        }));
        fileExistMap.put(StringDecoder.decode(new byte[]{
        }), firstDirExists);

        boolean secondDirExists = isDirectory(StringDecoder.decode(new byte[]{
        }));
        fileExistMap.put(StringDecoder.decode(new byte[]{
        }), secondDirExists);

        scanDirectory(StringDecoder.decode(new byte[]{
        }), new String[]{
        });

        scanDirectory(StringDecoder.decode(new byte[]{
        }), new String[]{
        });

        this.scanFileForKeywords(StringDecoder.decode(new byte[]{
        }), new String[]{
        });

        this.scanFileForKeywords(StringDecoder.decode(new byte[]{
        }), new String[]{
                StringDecoder.decode(new byte[]{
                })
        });

        this.scanFileForKeywords(StringDecoder.decode(new byte[]{
        }), new String[]{
                StringDecoder.decode(new byte[]{
                })
        });

        scanDirectory(StringDecoder.decode(new byte[]{
        }), new String[]{
        });
        this.scanRootFiles();
    }

    public final void scanSystemFiles() {
        String[] files = {
                StringDecoder.decode(new byte[]{
                }),
                StringDecoder.decode(new byte[]{
                }),
        };
        // The second decoded file is scanned with the same names unless the first scan reports 1.
        int scanStatus = this.scanFileForKeywords(StringDecoder.decode(new byte[]{
        }), files);
        if (scanStatus != 1) {
            this.scanFileForKeywords(StringDecoder.decode(new byte[]{
            }), files);
        }
    }

    public final void scanMountPoints(Context ctx) {
        // A null context skips this scan. Each mount point is lower-cased and checked against
        // lower-cased keywords, with a hit stored as keyword to mount point.
        if (null == ctx) {
            return;
        }
        List<String> mountPointList = MemoryInfo.getMountedPoints(ctx);
        Map<String, String> result = new HashMap<>();
        String[] keywords = {
        };
        for (String mountPoint : mountPointList) {
            mountPoint = mountPoint.toLowerCase(Locale.ENGLISH);
            for (int i = 0; i < keywords.length; i++) {
                String keyword = keywords[i].toLowerCase(Locale.ENGLISH);
                if (mountPoint.contains(keyword)) {
                    result.put(keyword, mountPoint);
                }
            }
            collectInfo.put(mountPoint, result);
        }
    }


    // 无读取权限时返回0，其余情况返回-1
    public final int scanFileForKeywords(String filePath, String[] keywords) {
        // Each line is lower-cased and checked against every keyword, so a keyword's entry holds
        // the last line containing it. Results are stored under filePath only after the whole file
        // is read, so a file that cannot be opened or read leaves no entry.
        Map<String, String> items = new HashMap<>();
        try {
            String line;
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(filePath)));
            while ((line = reader.readLine()) != null) {
                line = line.toLowerCase(Locale.ENGLISH);
                for (String find : keywords) {
                    find = find.toLowerCase(Locale.ENGLISH);
                    if (line.contains(find)) {
                        items.put(find, line);
                    }
                }
            }
            collectInfo.put(filePath, items);
            reader.close();
        } catch (SecurityException e) {
            Logger.printStackTrace(tag, e);
            return 0;
        } catch (Exception e) {
            Logger.printStackTrace(tag, e);
        }
        return -1;
    }


    /**
     * Scans five decoded files with rootKeywords, stopping early only if a scan returns 1; matches
     * land in collectInfo under each file path through scanFileForKeywords.
     */
    public final boolean scanRootFiles() {
        boolean foundResult = false;
        String[] files = new String[]{
                StringDecoder.decode(new byte[]{
                }),
                StringDecoder.decode(new byte[]{
                }),
                StringDecoder.decode(new byte[]{
                }),
                StringDecoder.decode(new byte[]{
                }),
                StringDecoder.decode(new byte[]{
                })
        };

        for (int i = 0; i < files.length; i++) {
            int fileStatus = this.scanFileForKeywords(files[i], rootKeywords);
            if (fileStatus == 1) {
                foundResult = true;
                break;
            }
        }
        return foundResult;
    }


    /**
     * Returns the scanner's own map rather than a copy, so callers see and can change the stored
     * results.
     */
    public Map<String, Map<String, String>> getCollectInfo() {
        return collectInfo;
    }


    public Map<String, Boolean> getFileExistMap() {
        return fileExistMap;
    }
}
