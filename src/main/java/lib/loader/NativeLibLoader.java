package lib.loader;

import android.content.Context;

import java.io.File;

/**
 * Loads a native library when System.loadLibrary could not: from the app's native library folder,
 * and failing that from the library folders of the app's data directory.
 */
public final class NativeLibLoader {

    private NativeLibLoader() {
    }

    public static void loadLibrary(Context context, String libName) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        if (StringUtils.isEmpty(libName)) {
            throw new IllegalArgumentException("libName is empty");
        }
        String fileName = (libName.startsWith("lib") && libName.endsWith(".so"))
                ? libName : System.mapLibraryName(libName);
        String nativeDir = context.getApplicationInfo().nativeLibraryDir;
        File[] candidates = {
                nativeDir == null ? null : new File(nativeDir, fileName),
                new File(context.getDir("lib", Context.MODE_PRIVATE), fileName),
                new File(new File(context.getApplicationInfo().dataDir, "lib"), fileName),
        };
        for (File file : candidates) {
            if (file != null && file.isFile()) {
                System.load(file.getAbsolutePath());
                return;
            }
        }
        System.loadLibrary(libName.startsWith("lib") && libName.endsWith(".so")
                ? libName.substring(3, libName.length() - 3) : libName);
    }
}
