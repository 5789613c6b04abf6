package com.talvetra.mmdns;

/**
 * Stand-in for the MMDNS SDK's entry point (the in-house HTTP-DNS library, com.talvetra.mmdns, which
 * no registry serves). It has no native resolver: it takes over no host, so callers fall back to
 * the system resolver.
 */
public class MDDNSEntrance {

    public interface LibraryLoader {
        void loadLibrary(String name) throws UnsatisfiedLinkError;
    }

    private static final MDDNSEntrance INSTANCE = new MDDNSEntrance();
    private static volatile LibraryLoader libraryLoader;

    public static MDDNSEntrance getInstance() {
        return INSTANCE;
    }

    public static void setLibraryLoader(LibraryLoader loader) {
        libraryLoader = loader;
    }

    public boolean useDNS(String host) {
        return false;
    }

    /** The host to connect to instead of the given one, or null for none. */
    public String getUsableHost(String host, boolean ipv6) {
        return null;
    }
}
