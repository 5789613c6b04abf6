/*
 * Tests whether a host and port accept a TCP connection within a configured time, and reports the
 * outcome to the inherited listener. startCheck runs on a TaskExecutor task. It calls
 * connectWithTimeout, closes the socket at once, and passes either success or the exception
 * message on. connectWithTimeout connects on its own thread while the caller waits on a lock. The
 * two threads share the socket, the error and the cancel and success flags through one-element
 * arrays and atomic booleans.
 */
package app.referee.check;

import app.device.executor.TaskExecutor;
import app.referee.ImjConfigManager;
import app.referee.RefereeBanList;
import app.referee.chain.CheckResult2;

import com.galravan.mdlog.MDLog;
import com.talvetra.mmutil.log.Log4Android;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.http.conn.ConnectTimeoutException;

public class IpChecker extends CheckResult2{

    /**
     * Caller-side wait in milliseconds. The constructor replaces this default with the configured
     * value and falls back to 10000 when that value is zero or negative.
     */
    public int timeoutMillis = 10 * 1000;

    public IpChecker(String apm, String champApm, int port) {
        super(apm, champApm);
        this.port = port;
        this.timeoutMillis = ImjConfigManager.getInstance().getRefereeCheckImjTimeOutMilliSec();
        if (timeoutMillis <= 0) {
            this.timeoutMillis = 10 * 1000;
        }
    }

    /**
     * 此方法可以做到连接超时
     * 建立Socket连接
     *
     * @param host
     * @param port
     * @throws Exception
     */
    public final Socket connectWithTimeout(final String host, final int port) throws Exception {
        // A banned host or port fails at once, before any thread is started.
        if (RefereeBanList.isBanned(host) || RefereeBanList.isBanned(port)) {
            throw new Exception("Test made failed");
        }
        // These one-element arrays let the anonymous thread hand back its socket and error,
        // because captured locals must be final.
        final Socket[] sockets = new Socket[1];
        final Exception[] exceptions = new Exception[1];

        final Object lock = new Object();
        final AtomicBoolean cancelFlag = new AtomicBoolean(false);
        final AtomicBoolean succeedFlag = new AtomicBoolean(false);

        new Thread("IMJCheck") {
            @Override
            public void run() {
                try {
                    sockets[0] = new Socket();
                    // The thread's own connect limit is 2000 ms longer than the caller's wait, for
                    // example 12000 against 10000, so the caller normally gives up first.
                    sockets[0].connect(new InetSocketAddress(host, port), timeoutMillis + 2000);
                    // If the caller has already timed out, nobody will use this socket, so the
                    // thread closes it here.
                    if (cancelFlag.get()) {
                        // 发现自己已经被canceled，则释放连接
                        sockets[0].close();
                        sockets[0] = null;
                    } else {
                        // ok
                        succeedFlag.set(true);
                    }
                } catch (Exception e) {
                    exceptions[0] = e;
                } finally {
                    // Notifying in finally wakes the caller on failure as well as on success.
                    synchronized (lock) {
                        lock.notify();
                    }
                }
            }
        }.start();

        synchronized (lock) {
            try {
                lock.wait(timeoutMillis);
            } catch (InterruptedException e) {

            }
        }

        if (exceptions[0] != null) {
            closeQuietly(sockets[0]);
            throw exceptions[0];
        } else if (!succeedFlag.get()) {
            cancelFlag.set(true);
            closeQuietly(sockets[0]);
            throw new ConnectTimeoutException("[" + host + ":" + port + "] connect timeout, total time=" + timeoutMillis);
        } else {
            return sockets[0];
        }
    }

    /**
     * Any exception from close is swallowed, including the NullPointerException thrown for a null
     * socket.
     */
    public final void closeQuietly(Socket socket) {
        try {
            socket.close();
        } catch (Exception e) {

        }
    }

    @Override
    public void startCheck() {
        TaskExecutor.execute(2, new Runnable() {
            @Override
            public void run() {
                try {
                    MDLog.i("MOMOIMCORE", "im start check %s:%d", host, port);
                    Socket socket = connectWithTimeout(host, port);
                    closeQuietly(socket);
                    MDLog.i("MOMOIMCORE", "im start check %s:%d success", host, port);
                    if (listener != null) {
                        listener.onIpCheckSuccess(IpChecker.this);
                    }
                } catch (Exception e) {
                    Log4Android.getInstance().e(e);
                    MDLog.i("MOMOIMCORE", "im start check %s:%d failed: %s", host, port, e.getMessage());
                    if (listener != null) {
                        listener.onIpCheckFailed(IpChecker.this, e.getMessage());
                    }
                }
            }
        });
    }

}
