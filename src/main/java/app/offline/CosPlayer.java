package app.offline;

import app.offline.adapter.HttpAdapter;
import app.offline.adapter.LogAdapter;
import app.offline.adapter.ThreadAdapter;
import app.offline.adapter.impl.DefaultHttpAdapter;
import app.offline.adapter.impl.DefaultLogAdapter;
import app.offline.adapter.impl.DefaultThreadAdapter;

public class CosPlayer {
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

    public static void setConsoleLogAdapter(LogAdapter consoleLogAdapter) {
        CosPlayer.consoleLogAdapter = consoleLogAdapter;
    }

    public static void setHttpAdapter(HttpAdapter httpAdapter) {
        CosPlayer.httpAdapter = httpAdapter;
    }

    public static void setThreadAdapter(ThreadAdapter threadAdapter) {
        CosPlayer.threadAdapter = threadAdapter;
    }
}
