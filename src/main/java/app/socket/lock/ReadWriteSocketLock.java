/*
 * Builds a cross-process read/write lock from named local server sockets, and treats a name that
 * cannot be bound as held. Readers bind a base read name or one of two suffixed backups, so up to
 * three readers can hold it at once. Writers bind one write name through the SocketLock logic.
 * Both locks synchronize on the enclosing instance and count re-entry per thread. Writers fail
 * while any read name is bound, and readers fail while another holder has bound the write name.
 */
package app.socket.lock;

import android.net.LocalServerSocket;
import android.util.Log;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;

public class ReadWriteSocketLock implements ReadWriteLock {

	public final String readSocketName;
	public final String writeSocketName;
	public final WriteLock writeLock;
	public final ReadLock readLock;

	public ReadWriteSocketLock(String socketName) {
		// For base name "db" the names are "db_READ" (with backups "db_READ#1" and "db_READ#2")
		// and "db_WRITE".
		readSocketName = socketName + "_READ";
		writeSocketName = socketName + "_WRITE";

		readLock = new ReadLock(this);
		writeLock = new WriteLock(this);
	}

	@Override
	public Lock readLock() {
		return readLock;
	}

	@Override
	public Lock writeLock() {
		return writeLock;
	}

	/**
	 * These are called inside the lock constructors' super(...) arguments, before each lock's
	 * outter field is assigned.
	 */
	public static String getReadSocketName(ReadWriteSocketLock outter) {
		return outter.readSocketName;
	}

	public static String getWriteSocketName(ReadWriteSocketLock outter) {
		return outter.writeSocketName;
	}

	public static WriteLock getWriteLock(ReadWriteSocketLock outter) {
		return outter.writeLock;
	}

	public static ReadLock getReadLock(ReadWriteSocketLock outter) {
		return outter.readLock;
	}

	public static class ReadLock extends SocketLock {

		/**
		 * The base read name plus backups #1 and #2 give three read slots.
		 */
		private static final int MAX_CONCURRENT_READ_COUNT = 3;
		public ReadWriteSocketLock outter;

		public ReadLock(ReadWriteSocketLock outter) {
			super(getReadSocketName(outter), outter);
			this.outter = outter;
		}

		//判断socket name是否已被监听占用
		public boolean isSocketTaken(String socketName) {
			LocalServerSocket serverSocket = null;
			try {
				serverSocket = new LocalServerSocket(socketName);
			} catch (IOException e) {
				if (debugEnabled){
					e.printStackTrace();
				}
				return true;
			} finally {
				try {
					if (serverSocket != null) {
						serverSocket.close();
					}
				} catch (Exception e) {
					if (debugEnabled){
						e.printStackTrace();
					}
				}
			}
			return false;
		}

		/**
		 * Returns true at the first bound slot, so one reader on any slot is enough to block
		 * writers.
		 */
		public boolean isReadLocked() {
			synchronized (monitor) {
				if (isSocketTaken(socketName)) {
					return true;
				}
				for (int count=1; count < MAX_CONCURRENT_READ_COUNT; count++) {
					if (isSocketTaken(socketName + "#" + count)) {
						if (debugEnabled) {
							Log.d("ReadWriteSocketLock", "*===lockdebug=== ReadLock isReadLocked query LocalServerSocket bak#" + count + " success");
						}
						return true;
					}
				}
				return false;
			}
		}

		/**
		 * Reflects only the calling thread's count on this lock, not other threads or processes.
		 */
		public boolean isHeldByCurrentThread() {
			synchronized (monitor) {
				AtomicInteger lockCounter = lockCounters.get();
				return lockCounter != null && lockCounter.get() > 0;
			}
		}

		//可重入锁
		@Override
		public boolean tryLock() {
			synchronized (monitor) {
				// A thread that holds the write lock may also read. The ownership check must come
				// first, because this thread's own write socket would make the probe report the
				// name as taken.
				if (!getWriteLock(outter).isHeldByCurrentThread() && getWriteLock(outter).isLockedByOther()) {
					if (debugEnabled) {
						Log.d("ReadWriteSocketLock", "*===lockdebug=== ReadLock tryLock failed, write already Locked by other");
					}
					return false;
				}

				AtomicInteger lockCounter = lockCounters.get();
				LocalServerSocket serverSocket = this.serverSocket.get();
				if (lockCounter == null) {
					lockCounter = new AtomicInteger(0);
					lockCounters.set(lockCounter);
				}
				//可重入锁实现
				if (lockCounter.getAndIncrement() > 0) { // getAndIncrement() 返回 lockCounter++
					if (debugEnabled) {
						Log.d("ReadWriteSocketLock", "*===lockdebug=== ReadLock tryLock {" + Thread.currentThread().getId() + "} lockCounter increase to " + lockCounter.get());
					}
					if (serverSocket != null) {
						return true;
					}
				}
				if (debugEnabled) {
					Log.d("ReadWriteSocketLock", "*===lockdebug=== ReadLock tryLock {" + Thread.currentThread().getId() + "} lockCounter increase to " + lockCounter.get());
				}

				if (serverSocket == null) {
					try {
						serverSocket = new LocalServerSocket(socketName);
						this.serverSocket.set(serverSocket);
						if (debugEnabled) {
							Log.d("ReadWriteSocketLock", "*===lockdebug=== ReadLock tryLock LocalServerSocket create success");
						}
						return true;
					} catch (IOException e) {
						if (debugEnabled) {
							e.printStackTrace();
						}
					}
					if (serverSocket == null) {
						int backUpReadLockCount = 1;
						// With the base name and "#1" held by other readers, this binds "#2". If
						// all three are taken, the count increment is undone and false is
						// returned.
						while (backUpReadLockCount < MAX_CONCURRENT_READ_COUNT) {
							try {
								serverSocket = new LocalServerSocket(socketName + "#" + backUpReadLockCount );
								this.serverSocket.set(serverSocket);
								if (debugEnabled) {
									Log.d("ReadWriteSocketLock", "*===lockdebug=== ReadLock tryLock LocalServerSocket create bak#" + backUpReadLockCount + " success");
								}
								return true;
							} catch (IOException e) {
							}
							backUpReadLockCount++;
						}
						// 获取失败, 撤销本次的计数
						lockCounter.decrementAndGet();
						if (debugEnabled) {
							Log.d("ReadWriteSocketLock", "*===lockdebug=== ReadLock tryLock LocalServerSocket create failed, MAX_CONCURRENT_READ_COUNT("+MAX_CONCURRENT_READ_COUNT+") overflow");
						}
					}
					return false;
				}
				return true;
			}
		}

		@Override
		public void unlock() {
			if (debugEnabled) {
				Log.d("ReadWriteSocketLock", "*===lockdebug=== ReadLock unlock");
			}
			super.unlock();
		}
	}

	public static class WriteLock extends SocketLock {

		public ReadWriteSocketLock outter;

		public WriteLock(ReadWriteSocketLock outter) {
			super(getWriteSocketName(outter), outter);
			this.outter = outter;
		}

		/**
		 * Returns true whenever binding fails, including when the calling thread holds the write
		 * lock itself, so callers test ownership first.
		 */
		public boolean isLockedByOther() {
			synchronized (monitor) {
				LocalServerSocket writeLocker;
				try {
					writeLocker = new LocalServerSocket(socketName);
				} catch (IOException e) {
					if (debugEnabled){
						e.printStackTrace();
					}
					return true;
				}
				try {
					writeLocker.close();
				} catch (IOException e) {
					if (debugEnabled){
						e.printStackTrace();
					}
				}
				return false;
			}
		}

		public boolean isHeldByCurrentThread() {
			synchronized (monitor) {
				AtomicInteger lockCounter = lockCounters.get();
				return lockCounter != null && lockCounter.get() > 0;
			}
		}

		@Override
		public boolean tryLock() {
			synchronized (monitor) {

				// Unless it is re-entering its own write lock, a thread is refused while it holds
				// a read lock or while any read slot is bound in any process.
				if (!isHeldByCurrentThread() && (getReadLock(outter).isHeldByCurrentThread() || getReadLock(outter).isReadLocked())) {
					if (debugEnabled) {
						Log.d("ReadWriteSocketLock", "*===lockdebug=== WriteLock tryLock failed, read already Locked");
					}
					return false;
				}

				// Binds the write name with per-thread re-entry counting, still under the shared
				// monitor.
				boolean succeed = super.tryLock();
				if (debugEnabled) {
					if (succeed) {
						Log.d("ReadWriteSocketLock", "*===lockdebug=== WriteLock tryLock success");
					} else {
						Log.d("ReadWriteSocketLock", "*===lockdebug=== WriteLock tryLock failed");
					}
				}
				return succeed;
			}
		}

		@Override
		public void unlock() {
			if (debugEnabled) {
				Log.d("ReadWriteSocketLock", "*===lockdebug=== WriteLock unlock");
			}
			super.unlock();
		}

	}
}
