package talvetra.com.mklibrary.core;

/**
 * Stand-in for the mk web library's native wrapper (NDKWrapper), whose native library is not
 * available here. The key it hands out lives only in that library, so getmkstk throws and the
 * caller's encryption fails instead of running with a made-up key.
 */
public class NDKWrapper {

    public static String getmkstk() {
        throw new UnsupportedOperationException("mk native library not available");
    }
}
