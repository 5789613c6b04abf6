package com.talvetra.mls.script;

import android.text.TextUtils;

import com.talvetra.mls.adapter.ScriptLoader;
import com.talvetra.mls.utils.ERROR;
import com.talvetra.mls.utils.ScriptLoadException;
import com.talvetra.mls.utils.UrlHelper;
import com.talvetra.mls.utils.UrlParamsParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads a page's script. loadScriptImpl parses the url (parseUrl), tries what is already on disk
 * (loadLocalScript), and else runs a load task: the assets task (newAssetsTask) for an assets url,
 * the network task (newUrlTask) otherwise. A task prepares (prepare, readyFiles), loads
 * (loadScript) and tells the listener; a failure goes through onLoadFailed(listener, parser,
 * exception). Subclasses (the app's offline packages) replace any of these steps.
 */
public class DefaultScriptLoader implements ScriptLoader {
    /** The page url. */
    public String url;
    /** The url, parsed. */
    public UrlParamsParser parser;
    /** The name of the entry script. */
    public String entryFile;

    public DefaultScriptLoader(String url) {
        this.url = url;
    }

    /** Parses the url; a subclass may first normalise it. */
    public void parseUrl() {
        parser = new UrlParamsParser(url);
        entryFile = parser.getEntryFile();
    }

    /** The script's version: the url's _aver parameter, or "0". */
    @Override
    public String getScriptVersion() {
        String v = parser == null ? null : parser.getUrlParams().get("_aver");
        return TextUtils.isEmpty(v) ? "0" : v;
    }

    /** The script of a local url, read at once; null to go through the load tasks. */
    public ScriptBundle loadLocalScript(UrlParamsParser p) throws ScriptLoadException {
        if (p == null || p.isAssetsPath() || !UrlHelper.isLocalUrl(p.getUrl())) return null;
        String path = findEntryScript(UrlHelper.getAbsoluteUrl(p.getUrlWithoutParams()), entryFile);
        return path != null && new File(path).isFile() ? newBundle(url, path) : null;
    }

    /**
     * The entry script under path: path itself when it is a file, else the file in that folder
     * named name (or, without a suffix in name, the first whose name starts with name + ".").
     * Null when there is none.
     */
    public String findEntryScript(String path, String name) {
        if (path == null) return null;
        File f = new File(path);
        if (f.isFile()) return path;
        if (!f.isDirectory() || TextUtils.isEmpty(name)) return null;
        File direct = new File(f, name);
        if (direct.isFile()) return direct.getAbsolutePath();
        String prefix = name.contains(".") ? name : name + ".";
        String[] names = f.list();
        if (names != null) {
            for (String n : names) {
                if (n.startsWith(prefix) && new File(f, n).isFile()) return new File(f, n).getAbsolutePath();
            }
        }
        return null;
    }

    /** The bundle of a script file. */
    public ScriptBundle newBundle(String url, String path) {
        return new ScriptBundle(url, path);
    }

    /** The task for an assets url; null when there is none. */
    public Runnable newAssetsTask(UrlParamsParser p, ScriptLoadListener listener, boolean forceRefresh) {
        return null;
    }

    /** The task that fetches the script. */
    public Runnable newUrlTask(UrlParamsParser p, ScriptLoadListener listener, boolean forceRefresh) {
        return new UrlLoadTask(p, listener, forceRefresh);
    }

    /** A failed load: the listener is told. */
    public void onLoadFailed(ScriptLoadListener listener, UrlParamsParser p, ScriptLoadException exception) {
        if (listener != null) {
            listener.onScriptLoadFailed(exception);
        }
    }

    /** Loads the task's script on the calling thread and tells the task's listener. */
    public void loadScriptImpl(ScriptLoadTask task) {
        parseUrl();
        try {
            ScriptBundle script = loadLocalScript(parser);
            if (script != null) {
                if (task.listener != null) task.listener.onScriptLoadSuccess(script);
                return;
            }
        } catch (ScriptLoadException e) {
            onLoadFailed(task.listener, parser, e);
            return;
        }
        boolean refresh = ScriptLoadTask.has(task.flags, ScriptLoadTask.FLAG_FORCE_REFRESH);
        Runnable r = parser.isAssetsPath() ? newAssetsTask(parser, task.listener, refresh) : null;
        if (r == null) {
            r = newUrlTask(parser, task.listener, refresh);
        }
        r.run();
    }

    /**
     * One load: prepare() first, then readyFiles() readies the files, then loadScript() gives the
     * script. Clearing the listener (listenerRef.clear()) during readyFiles() hands the load to
     * another task: this one then stops.
     */
    public abstract class LoadTask implements Runnable {
        /** Load again even when a copy is on disk. */
        public final boolean forceRefresh;
        /** The url, parsed. */
        public final UrlParamsParser parser;
        /** Who is told the result. */
        public final ListenerRef listenerRef;

        public LoadTask(UrlParamsParser p, ScriptLoadListener listener, boolean forceRefresh) {
            this.parser = p;
            this.forceRefresh = forceRefresh;
            this.listenerRef = new ListenerRef(listener);
        }

        public void prepare() {
        }

        public void readyFiles() throws ScriptLoadException {
        }

        public abstract ScriptBundle loadScript() throws ScriptLoadException;

        @Override
        public void run() {
            try {
                prepare();
                readyFiles();
                if (listenerRef.get() == null) return;
                ScriptBundle script = loadScript();
                ScriptLoadListener l = listenerRef.get();
                if (l != null) l.onScriptLoadSuccess(script);
            } catch (ScriptLoadException ex) {
                DefaultScriptLoader.this.onLoadFailed(listenerRef.get(), parser, ex);
            }
        }
    }

    /** Who is told a load's result, until cleared. */
    public static final class ListenerRef {
        private volatile ScriptLoadListener listener;

        ListenerRef(ScriptLoadListener listener) {
            this.listener = listener;
        }

        public ScriptLoadListener get() {
            return listener;
        }

        public void clear() {
            listener = null;
        }
    }

    /** The load of a script shipped in the assets; the loader that makes it says how. */
    public abstract class AssetsLoadTask extends LoadTask {
        public AssetsLoadTask(UrlParamsParser p, ScriptLoadListener listener, boolean forceRefresh) {
            super(p, listener, forceRefresh);
        }
    }

    /**
     * The load of a script by its url: a network url is downloaded into the engine's cache folder
     * (again only when forced or missing), a local one is read where it is.
     */
    public class UrlLoadTask extends LoadTask {
        private File file;

        public UrlLoadTask(UrlParamsParser p, ScriptLoadListener listener, boolean forceRefresh) {
            super(p, listener, forceRefresh);
        }

        @Override
        public void readyFiles() throws ScriptLoadException {
            String url = parser.getUrl();
            if (!UrlHelper.isNetworkUrl(url)) {
                file = new File(UrlHelper.getAbsoluteUrl(parser.getUrlWithoutParams()));
                return;
            }
            File dir = UrlHelper.getCacheDir();
            if (dir == null) {
                throw new ScriptLoadException(ERROR.FILE_UNKONWN.getCode(), "no cache folder", null);
            }
            file = new File(dir, parser.getName());
            if (file.isFile() && !forceRefresh) return;
            try {
                download(url, file);
            } catch (IOException ex) {
                throw new ScriptLoadException(ERROR.DOWNLOAD_FAILED, ex);
            }
        }

        @Override
        public ScriptBundle loadScript() throws ScriptLoadException {
            String path = file == null ? null : findEntryScript(file.getAbsolutePath(), entryFile);
            if (path == null || !new File(path).isFile()) {
                throw new ScriptLoadException(ERROR.FILE_UNKONWN.getCode(), "file " + file + " not exists!", null);
            }
            return newBundle(url, path);
        }
    }

    static void download(String url, File to) throws IOException {
        HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
        try {
            con.setConnectTimeout(15000);
            con.setReadTimeout(30000);
            if (con.getResponseCode() / 100 != 2) {
                throw new IOException("http " + con.getResponseCode() + " for " + url);
            }
            File tmp = new File(to.getPath() + ".part");
            try (InputStream in = con.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            }
            if (!tmp.renameTo(to)) {
                tmp.delete();
                throw new IOException("can't write " + to);
            }
        } finally {
            con.disconnect();
        }
    }
}
