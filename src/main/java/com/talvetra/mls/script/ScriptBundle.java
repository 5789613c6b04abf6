package com.talvetra.mls.script;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** A loaded Lua page: its url, the entry script on disk, how it was had (flags) and extra values. */
public class ScriptBundle {
    private final String url;
    private final String path;
    private int flags;
    private Map<String, String> params = new HashMap<>();

    public ScriptBundle(String url, String path) {
        this.url = url;
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }

    public void addFlag(int flag) {
        flags |= flag;
    }

    public int getFlags() {
        return flags;
    }

    public void setParams(Map<String, String> params) {
        this.params = params == null ? new HashMap<>() : params;
    }

    public Map<String, String> getParams() {
        return params;
    }

    /** The entry script's text (UTF-8). */
    public String readScript() throws IOException {
        File f = new File(path);
        StringBuilder sb = new StringBuilder((int) Math.min(f.length(), Integer.MAX_VALUE));
        try (InputStream in = new FileInputStream(f); Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            char[] buf = new char[8192];
            int n;
            while ((n = r.read(buf)) > 0) sb.append(buf, 0, n);
        }
        return sb.toString();
    }
}
