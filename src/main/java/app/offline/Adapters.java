/*
 * Holds one shared log adapter, one HTTP adapter and one thread adapter for the whole process,
 * each starting as a default implementation; the setters swap one in, and later getter calls
 * return it.
 */
package app.offline;

import app.offline.spi.HttpAdapter;
import app.offline.spi.LogAdapter;
import app.offline.spi.ThreadAdapter;
import app.offline.impl.DefaultHttpAdapter;
import app.offline.impl.DefaultLogAdapter;
import app.offline.impl.DefaultThreadAdapter;

public class Adapters {
    /**
     * The defaults are built when the class is first initialized. Because these fields are public,
     * code can also reassign them directly without the setters.
     */
    public static LogAdapter consoleLogAdapter = new DefaultLogAdapter();
    public static HttpAdapter httpAdapter = new DefaultHttpAdapter();
    public static ThreadAdapter threadAdapter = new DefaultThreadAdapter();


    public static LogAdapter getConsoleLogAdapter()
    {
        return consoleLogAdapter;
    }

    public static HttpAdapter getHttpAdapter()
    {
        return httpAdapter;
    }

    public static ThreadAdapter getThreadAdapter()
    {
        return threadAdapter;
    }

    /**
     * Callers that already fetched the previous adapter keep that instance; only later reads see
     * this one.
     */
    public static void setConsoleLogAdapter(LogAdapter consoleLogAdapter) {
        Adapters.consoleLogAdapter = consoleLogAdapter;
    }

    public static void setHttpAdapter(HttpAdapter httpAdapter) {
        Adapters.httpAdapter = httpAdapter;
    }

    public static void setThreadAdapter(ThreadAdapter threadAdapter) {
        Adapters.threadAdapter = threadAdapter;
    }
}
