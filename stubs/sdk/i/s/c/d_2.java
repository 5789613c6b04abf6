package i.s.c;

/**
 * Stand-in for the thread helper the app's media code calls under this obfuscated name (a named
 * thread factory of an in-house library that no registry serves): makes a thread with the given
 * name.
 */
public class d_2 {

    public static Thread newThread(String name, Runnable runnable) {
        return new Thread(runnable, name);
    }
}
