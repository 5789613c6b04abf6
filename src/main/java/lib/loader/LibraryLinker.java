package lib.loader;

/**
 * Native library linking: how a library is found and loaded on this device.
 */
public final class LibraryLinker {

    private LibraryLinker() {
    }

    /**
     * Loads libraries by name or path and maps between library names and file names.
     */
    public interface Loader {
        void loadLibrary(String libName);

        void loadPath(String path);

        String[] supportedAbis();

        String mapLibraryName(String libName);

        String unmapLibraryName(String libName);
    }
}
