/*
 * Implements a lock whose exclusion comes from binding a named local server socket, where a failed
 * bind is taken to mean another holder has the name. tryLock binds the name and keeps the re-entry
 * count and the bound socket per thread. unlock decrements the count and closes the socket on the
 * last release. The blocking and timed variants poll tryLock with short sleeps, so there is no
 * waiting queue. All counter and socket changes happen under monitor, which subclasses may share.
 */
package app.socket.lock;

import android.net.LocalServerSocket;
import android.util.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

/*
	利用LocalServerSocket自身特性实现的互斥锁, 没有使用锁队列
	利用ThreadLocal引入了重入计数
*/
public class SocketLock implements Lock {
	public final String socketName;
	/**
	 * Holds the socket this thread bound, so unlock closes the one it opened.
	 */
	public ThreadLocal<LocalServerSocket> serverSocket = new ThreadLocal<>();
	public ThreadLocal<AtomicInteger> lockCounters = new ThreadLocal(); //支持可重入锁==>也只能防止同一线程同一把锁的并发重入, 同线程不同锁还是会阻塞的
	public final Object monitor;
	public static boolean debugEnabled = false;


	public SocketLock(String socketName) {
		this.socketName = socketName;
		monitor = new Object();
	}

	public SocketLock(String socketName, Object monitor) {
		this.socketName = socketName;
		this.monitor = monitor;
	}

	@Override
	public void lock() {
		// Retries every 5 ms until tryLock succeeds; an interrupt during the sleep is swallowed
		// and the loop continues.
		while (true) {
			try {
				boolean locked = tryLock();
				for (int i = 0; i < 20; i++) {
					if (locked) {
						return;
					}
				}
				Thread.sleep(5);
			} catch (InterruptedException e) {
				if (debugEnabled){
					e.printStackTrace();
				}
			}
		}
	}

	public void lockInterruptibly() throws InterruptedException {
		// Thread.interrupted() clears the flag as it reports it, and then InterruptedException is
		// thrown.
		while (!Thread.interrupted()) {
			if (tryLock()) {
				return;
			}
			Thread.sleep(10);
		}
		throw new InterruptedException();
	}

	@Override
	public Condition newCondition() {
		throw new UnsupportedOperationException();
	}

	public boolean tryLock() {
		synchronized (monitor) {

			AtomicInteger lockCounter = lockCounters.get();
			if (lockCounter == null) {
				lockCounter = new AtomicInteger(0);
				lockCounters.set(lockCounter);
			}
			//可重入锁实现
			if (lockCounter.getAndIncrement() > 0){ // getAndIncrement() 返回 lockCounter++
				if (debugEnabled) {
					Log.d("SocketLock", "*===lockdebug=== tryLock {"+ Thread.currentThread().getId()+"} lockCounter increase to "+lockCounter.get());
				}
				return true;
			} else {
				if (debugEnabled) {
					Log.d("SocketLock", "*===lockdebug=== tryLock {"+ Thread.currentThread().getId()+"} lockCounter increase to "+lockCounter.get());
				}
			}

			LocalServerSocket serverSocket = this.serverSocket.get();
			if (serverSocket == null) {
                try {
                    serverSocket = new LocalServerSocket(socketName);
					this.serverSocket.set(serverSocket);
					if (debugEnabled) {
						Log.d("SocketLock", "*===lockdebug=== tryLock LocalServerSocket create success" );
					}
                    return true;
                } catch (IOException e) {
					// Sets the count from 1 back to 0, so a failed attempt leaves no hold
					// recorded.
					lockCounter.compareAndSet(1, 0);
					if (debugEnabled) {
						Log.d("SocketLock", "*===lockdebug=== tryLock LocalServerSocket create failed, {"+ Thread.currentThread().getId()+"} lockCounter reset to "+lockCounter.get());
					}
					if (debugEnabled){
						e.printStackTrace();
					}
				}
            }
			return false;
		}
	}

	public boolean tryLock(long time, TimeUnit unit) throws InterruptedException {
		// Absolute deadline in nanoseconds; for example, 50 ms allows about five attempts spaced
		// by 10 ms sleeps before false is returned.
		long interval = System.nanoTime() + unit.toNanos(time);
		while (!Thread.interrupted()) {
			if (System.nanoTime() <= interval) {
				if (tryLock()) {
					return true;
				}
				Thread.sleep(10);
				continue;
			}
			return false;
		}
		throw new InterruptedException();
	}

	public void unlock() {
		synchronized (monitor) {
			AtomicInteger lockCounter = lockCounters.get();
			// Calling with no hold does nothing, so the count never drops below zero.
			if (lockCounter == null || lockCounter.get() == 0) {
				return;
			}
			// Only the release that takes the count from 1 to 0 closes the socket and clears this
			// thread's slot. For example, after two tryLock calls the first unlock leaves the
			// socket bound.
			if (lockCounter.getAndDecrement() == 1) { // getAndDecrement() 返回 lockCounter--
				LocalServerSocket serverSocket = this.serverSocket.get();
				if (serverSocket != null) {
					try {
						serverSocket.close();
						if (debugEnabled) {
							Log.d("SocketLock", "*===lockdebug=== unlock LocalServerSocket close success" );
						}
					} catch (IOException e) {
						if (debugEnabled){
							e.printStackTrace();
						}
					}
					this.serverSocket.remove();
				}
			}
			if (debugEnabled) {
				Log.d("SocketLock", "*===lockdebug=== unlock {"+ Thread.currentThread().getId()+"} lockCounter decrease to "+lockCounter.get());
			}
		}
	}
}
