/*
 * Measures TCP latency to a domain on port 80 by repeating one timed attempt mPingCount times.
 * doPingTask submits pingable to the MediaThreadUtils pool and waits up to mTimeout ms for each
 * result. The worker resolves the domain, connects, writes one byte and closes, while the caller
 * collects the times and spaces the attempts. mSocket, mStartTime, mRttTime and mCdnIp are written
 * by the worker, read by the caller and overwritten by each attempt.
 */
package tv.danmaku.ijk.media.util.netspeedutil;

import android.text.TextUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class TcpPing implements SpeedTask {
    private String domain;
    private int messageSize;
    private SpeedTask.OnPingCompleteListener mOnPingCompleteListener;
    private Socket mSocket;
    private long mStartTime;
    private Thread pingThread;
    private int port = 80;
    private ByteBuffer mDumpBuffer = null;
    private long mRttTime = 0;
    private String mCdnIp = "";
    private int mPingCount = 0;
    private int mTimeout = 500;
    private int mInterValTime = 500;
    private boolean mTaskQuit = false;
    private ArrayList<Long> mRttTimeArray;
    /**
     * Times DNS lookup, connect, write and close together, because mStartTime is set before
     * resolving; nanoseconds become whole milliseconds, so 23,456,789 ns gives 23.
     */
    public Callable<Long> pingable = new Callable<Long>() {
        @Override // java.util.concurrent.Callable
        public Long call() throws Exception {
            String cdnIp = TcpPing.this.getCdnIp();
            // An attempt cancelled while it was still resolving stops before it touches the socket.
            if (Thread.currentThread().isInterrupted()) {
                throw new InterruptedException();
            }
            TcpPing.this.initChannel(cdnIp);
            if (TcpPing.this.mDumpBuffer != null) {
                TcpPing.this.ping(TcpPing.this.mDumpBuffer);
            }
            return Long.valueOf(TcpPing.this.mRttTime / 1000000);
        }
    };

    /**
     * mTimeout is both the socket connect timeout and the wait for each result; mInterValTime is
     * the minimum spacing in ms between successful attempts.
     */
    public TcpPing(String domain, int messageSize, int pingCount, int timeOut, int intervalTime) throws IOException, InterruptedException {
        this.domain = domain;
        this.messageSize = messageSize;
        this.mDumpBuffer = ByteBuffer.allocate(messageSize);
        this.mPingCount = pingCount;
        this.mRttTimeArray = new ArrayList<>(pingCount);
        this.mTimeout = timeOut;
        this.mInterValTime = intervalTime;
    }

    private boolean isBlocking() {
        return false;
    }

    private String getCdnIp() throws IOException {
        this.mStartTime = System.nanoTime();
        return InetAddress.getByName(this.domain).getHostAddress();
    }

    /**
     * Runs attempts until mPingCount have finished or mTaskQuit is set, and the flag is checked
     * only before each attempt. errcode stays 1 once any attempt fails. mRttTimeArray is never
     * cleared, so a second call appends to the first call's times.
     */
    public ResultBean doPingTask() {
        long startTime = System.currentTimeMillis();
        ResultBean result = new ResultBean();

        result.setIp("");
        result.setCdnip("");

        int errcode = 0;
        int count = mPingCount;
        while (count != 0 && mTaskQuit != true) {
            Future future = MediaThreadUtils.submit(pingable);
            if (future == null) {
                continue;
            }
            // each attempt records its round-trip time, or -1 when it failed
            long rttItem = -1L;
            try {
                long current = System.currentTimeMillis();
                // On timeout the callable is cancelled and its socket closed so that it stops
                // before the next attempt starts.
                rttItem = (Long) future.get(mTimeout, TimeUnit.MILLISECONDS);
                long cost = System.currentTimeMillis() - current;
                // With a 500 ms interval and a 120 ms attempt the thread sleeps 380 ms; failed
                // attempts, attempts under 1 ms and attempts at or over the interval go straight
                // to the next one.
                if (cost > 0 && cost < mInterValTime) {
                    Thread.sleep(mInterValTime - cost);
                }
                count--;
            } catch (ExecutionException e) {
                e.printStackTrace();
                count--;
                rttItem = -1L;
                errcode = 1;
            } catch (InterruptedException e) {
                e.printStackTrace();
                count--;
                rttItem = -1L;
                errcode = 1;
            } catch (TimeoutException e) {
                e.printStackTrace();
                future.cancel(true);
                // If the worker has not yet made its socket, this holds an earlier attempt's
                // socket or null, and the interrupt from cancel is what stops the worker.
                Socket timedOutSocket = mSocket;
                if (timedOutSocket != null) {
                    try {
                        timedOutSocket.close();
                    } catch (IOException ignored) {
                    }
                }
                count--;
                rttItem = -1L;
                errcode = 1;
            } finally {
                mRttTimeArray.add(rttItem);
            }
        }
        result.setErrcode(errcode);
        result.setCdnip(mCdnIp);
        result.setIp(NetWorkUtil.getIpaddr());
        result.setRtt(mRttTimeArray);
        return result;
    }

    @Override
    public ResultBean startTask(String host) {
        return doPingTask();
    }

    @Override
    public int stopTestSpeed() {
        mTaskQuit = true;
        return 0;
    }

    @Override
    public long getSendSize() {
        return 0;
    }

    /**
     * An empty address leaves mSocket and mCdnIp unchanged. Otherwise the new socket is stored
     * before connecting, so a caller whose wait timed out can close it mid-connect.
     */
    public void initChannel(String ipAddress) throws IOException {
        if (TextUtils.isEmpty(ipAddress)) {
            return;
        }
        this.mSocket = new Socket();
        this.mCdnIp = ipAddress;
        this.mSocket.connect(new InetSocketAddress(ipAddress, this.port), this.mTimeout);
    }

    public void ping(ByteBuffer buffer) throws IOException {
        // Writes only the byte at the buffer's current position and advances it, so each attempt
        // consumes one byte of mDumpBuffer; timing stops after the close.
        final OutputStream outStr = this.mSocket.getOutputStream();
        outStr.write(buffer.get());
        this.mSocket.close();
        this.mRttTime = System.nanoTime() - this.mStartTime;
    }

    @Override
    public void setOnPingCompleteListener(SpeedTask.OnPingCompleteListener listener) {
        this.mOnPingCompleteListener = listener;
    }

    @Override
    public int releaseTask() {
        return 0;
    }

    @Override
    public void setOnPushCompleteListener(SpeedTask.OnPushCompleteListener listener) {
    }

    public void setTaskQuit() {
        mTaskQuit = true;
    }
}
