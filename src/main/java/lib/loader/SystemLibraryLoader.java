/*
 * Implements LibraryLinker.Loader with the platform's own facilities. Libraries load through
 * System.loadLibrary or System.load, supported ABIs come from Build, and names convert to and from
 * the lib<name>.so file form.
 */
package lib.loader;

import android.os.Build;

public final class SystemLibraryLoader implements LibraryLinker.Loader {

    @Override
    public void loadLibrary(String libName) {
        System.loadLibrary(libName);
    }

    @Override
    public void loadPath(String path) {
        System.load(path);
    }

    @Override
    public String[] supportedAbis() {
        // On API 21 and later the ordered SUPPORTED_ABIS list is used; older devices fall back to
        // CPU_ABI, followed by CPU_ABI2 when that is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.SUPPORTED_ABIS.length > 0) {
            return Build.SUPPORTED_ABIS;
        } else {
            String cpuAbi2 = Build.CPU_ABI2;
            if (StringUtils.isEmpty(cpuAbi2)) {
                return new String[]{Build.CPU_ABI};
            } else {
                return new String[]{Build.CPU_ABI, cpuAbi2};
            }
        }
    }

    @Override
    // See {@link System#mapLibraryName}
    public String mapLibraryName(String libName) {
        // Names already in file form pass through, so "libfoo.so" stays as it is, while "foo" maps
        // to "libfoo.so".
        if (libName.startsWith("lib") && libName.endsWith(".so")) {
            return libName;
        }
        return System.mapLibraryName(libName);
    }

    @Override
    // See {@link System#mapLibraryName}
    public String unmapLibraryName(String libName) {
        // Strips three characters from the front and three from the back, so the input must
        // already be in lib<name>.so form; for example, "libfoo.so" becomes "foo".
        return libName.substring("lib".length(), libName.length() - ".so".length());
    }

}
