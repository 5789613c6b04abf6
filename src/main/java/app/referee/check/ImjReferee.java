/*
 * Chooses which IMJ server address to use after connections fail, by starting IpChecker probes in
 * stages and switching to the first address that answers. Failures enter through onConnectFailed.
 * Once the failure count reaches the maximum, startExceptionCheck probes the dispatched addresses
 * first, then the main host on each configured port, then every backup host on every port, and
 * each stage hands over to the next when all its probes fail. A lock-guarded pending-check counter
 * and the inherited exceptionChecking flag mark whether a round is live, and results that arrive
 * after the flag clears or carry another task ID are dropped. Rounds that end without success
 * repeat up to the error-check limit, after which a referee update is requested and its outcome is
 * reported through the ImjIpUpdateListener.
 */
package app.referee.check;

import android.content.ContentValues;
import android.os.Looper;
import android.text.TextUtils;

import app.device.NetworkUtils;
import app.core.referee.HostPort;
import app.core.referee.ImjConfigManager;
import app.core.referee.RefereeUpdateCallback;
import app.core.referee.address.ApAddressListener;
import app.core.referee.address.CachedAddress;
import app.core.referee.base.BaseReferee;
import app.core.referee.base.CheckResult2;
import app.core.referee.store.LocalKeyValueStore;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;

public class ImjReferee extends BaseReferee {
	/**
	 * Dispatched addresses, filled by replaceApAddress or from the persisted cache. Its head is
	 * the entry that gets cached and reported to the ApAddressListener.
	 */
	public final LinkedBlockingDeque<HostPort> hostQueue = new LinkedBlockingDeque<>();

	// 上次连接成功的地址
	public String lastHost;
	/**
	 * -1 means no connection has succeeded yet, and onRefereeUpdateResult then falls back to
	 * currentPort.
	 */
	public int lastPort = -1;

	public ImjIpUpdateListener ipUpdateListener;
	/**
	 * After any setImjPorts call this holds at least one port, because null or empty input is
	 * replaced by the default port. A direct field write can still leave it null, which the check
	 * methods handle separately.
	 */
	public int[] imjPorts;

	public int[] getImjPorts() {
		return imjPorts;
	}

	/**
	 * Probes every known address and blocks the calling thread until all probes have reported,
	 * writing outcomes into testCheckResults instead of checkResults. It does not touch
	 * exceptionChecking, so it runs apart from the failure-handling flow. Expected probe count:
	 * queue size, plus one per port on the main host (or one with the default port), plus ports ×
	 * backup hosts. Example: 1 queued, 2 ports, 3 backups gives 1 + 2 + 6 = 9.
	 */
	public void testAllAddress() {
		testFinished.set(false);
		// Starts at 1 rather than 0 as a guard, so that fast callbacks cannot drive the count to
		// zero while probes are still being launched. The guard is removed by the final decrement
		// after every probe has been started.
		final int[] totalChecks = new int[]{1};
		final Object statsLock = new Object();
		CheckResult2.CheckListener listener = new CheckResult2.CheckListener() {
			@Override
			public void onIpCheckFailed(CheckResult2 checkResult, String errorMessage) {
				synchronized (statsLock) {
					if (checkResult != null) {
						// Keyed by host only, so probes of one host on several ports overwrite
						// each other and the last one to report wins.
						putTestResult(checkResult.getTestHost(), "FAILED");
					}
					--totalChecks[0];
					if (totalChecks[0] == 0) {
						testFinished.set(true);
					}
				}
			}

			@Override
			public void onIpCheckSuccess(CheckResult2 checkResult) {
				synchronized (statsLock) {
					if (checkResult != null) {
						putTestResult(checkResult.getTestHost(), "SUCCESS");
					}
					--totalChecks[0];
					if (totalChecks[0] == 0) {
						testFinished.set(true);
					}
				}
			}
		};

		// Iterating a LinkedBlockingDeque is weakly consistent, so a concurrent clear or replace
		// does not throw here.
		for (HostPort hostPort : hostQueue) {
			IpChecker checker = new IpChecker(mainHost, hostPort.host, hostPort.port);
			checker.setCheckListener(listener);
			checker.setCheckTaskID(getCheckTaskId());
			synchronized (statsLock) {
				++totalChecks[0];
			}
			checker.startCheck();
		}

		if (imjPorts == null || imjPorts.length == 0) {
			int imjPort = ImjConfigManager.getInstance().getDefaultImJPort();
			IpChecker checker = new IpChecker(mainHost, mainHost, imjPort);
			checker.setCheckListener(listener);
			checker.setCheckTaskID(getCheckTaskId());
			synchronized (statsLock) {
				++totalChecks[0];
			}
			checker.startCheck();
		} else {
			for (int i = 0; i < imjPorts.length; ++i) {
				IpChecker checker = new IpChecker(mainHost, mainHost, imjPorts[i]);
				checker.setCheckListener(listener);
				checker.setCheckTaskID(getCheckTaskId());
				synchronized (statsLock) {
					++totalChecks[0];
				}
				checker.startCheck();
			}
		}

		// This loop is skipped when imjPorts is null, like the branch above.
		synchronized (listLock) {
			// Outer loop over ports, inner loop over backup hosts, held under listLock so
			// backupHosts cannot change while probes are started.
			for (int i = 0; imjPorts != null && i < imjPorts.length; ++i) {
				for (String host : backupHosts) {
					int port = imjPorts[i];
					IpChecker checker = new IpChecker(mainHost, host, port);
					checker.setCheckListener(listener);
					checker.setCheckTaskID(getCheckTaskId());
					synchronized (statsLock) {
						++totalChecks[0];
					}
					checker.startCheck();
				}
			}
		}

		// Drops the initial guard of 1. If every probe has already reported, this is the decrement
		// that reaches zero.
		synchronized (statsLock) {
			--totalChecks[0];
			if (totalChecks[0] == 0) {
				testFinished.set(true);
			}
		}

		// Polls every 200 ms. The loop does not exit on interrupt; the interrupt is only printed
		// and the wait continues.
		while (!testFinished.get()) {
			try {
				Thread.sleep(200L);
			} catch (InterruptedException ignore) {
				ignore.printStackTrace();
			}
		}
	}

	/**
	 * Starts true so getTestCheckResults returns the (empty) map contents before any test has run.
	 */
	public AtomicBoolean testFinished = new AtomicBoolean(true);

	public ConcurrentHashMap<String, String> checkResults = new ConcurrentHashMap<>();

	/**
	 * Lists each probed host on its own line with its latest SUCCESS or FAILED. An empty map
	 * returns "Never Checked" instead of an empty string.
	 */
	public String getCheckResults() {
		Set<String> checkResultsKeys = ((AbstractMap<String, String>) this.checkResults).keySet();
		StringBuilder stringBuilder = new StringBuilder();
		for (String host : checkResultsKeys) {
			stringBuilder.append("\n");
			stringBuilder.append(host);
			stringBuilder.append(":");
			stringBuilder.append(checkResults.get(host));
		}
		String result = stringBuilder.toString();
		if (TextUtils.isEmpty(result)) {
			return "Never Checked";
		} else {
			return result;
		}
	}

	public ConcurrentHashMap<String, String> testCheckResults = new ConcurrentHashMap<>();

	/**
	 * Returns an empty string while testAllAddress is still running, so callers never see a
	 * partial result set.
	 */
	public String getTestCheckResults() {
		if (testFinished.get()) {
			Set<String> checkResultsKeys = ((AbstractMap<String, String>) this.testCheckResults).keySet();
			StringBuilder stringBuilder = new StringBuilder();
			for (String host : checkResultsKeys) {
				stringBuilder.append("\n");
				stringBuilder.append(host);
				stringBuilder.append(":");
				stringBuilder.append(testCheckResults.get(host));
			}
			return stringBuilder.toString();
		} else {
			return "";
		}
	}

	public final void putCheckResult(String host, String result) {
		checkResults.put(host, result);
	}

	public final void putTestResult(String host, String result) {
		testCheckResults.put(host, result);
	}

	/**
	 * Number of probes started by the failure-handling stages that have not yet reported. It is
	 * guarded by lock, not by synchronization on this object.
	 */
	public int pendingCheckCount = 0;
	public ReentrantLock lock = new ReentrantLock();

	@Override
	public String toString() {
		return "主域名 " + mainHost + "\n" +
				"当前使用的地址是 " + this.currentHost + "\n" +
				"最大失败次数=" + getMaxFailedCount() + "\n" +
				"备用域名列表是 " + backupHosts + "\n" +
				"备用端口有 " + imjPorts;
	}

	public ImjReferee(String host, int port) {
		super(host, port);
	}

	public void setImjPorts(int[] imjPorts) {
		// Logs the array length, or "null", before the value is normalised.
		logInfo("app referee-------setImjPorts  " + (imjPorts == null ? "null" : imjPorts.length));

		// Null and empty input both collapse to a one-element array holding the configured default
		// port.
		if (imjPorts == null || imjPorts.length == 0) {
			logInfo("app referee------setImjPorts设置为默认的端口");
			this.imjPorts = new int[]{
					ImjConfigManager.getInstance().getDefaultImJPort()
			};
		} else {
			if (imjPorts.length > 0) {
				logInfo("app referee-------setImjPorts设置IMJ的端口 " + imjPorts.length);
				this.imjPorts = imjPorts;
			}
		}
	}

	/**
	 * Called once from every probe callback path. When the last outstanding probe reports, the
	 * round is marked finished by clearing exceptionChecking. Example: three probes started, the
	 * count goes 3→2→1→0, and the flag clears on the third report.
	 */
	public final void releaseCheckTask() {
		lock.lock();
		pendingCheckCount -= 1;
		if (pendingCheckCount == 0) {
			synchronized (this.exceptionChecking) {
				this.exceptionChecking.set(false);
			}
		}
		lock.unlock();
	}

	/**
	 * Called right after each startCheck in the three stage methods, so each started probe is
	 * matched by one later releaseCheckTask.
	 */
	public final void acquireCheckTask() {
		lock.lock();
		pendingCheckCount += 1;
		lock.unlock();
	}

	/**
	 * 加载缓存的地址到下发地址队列
	 */
	public final void loadCachedAddressIntoQueue() {
		// The queue is emptied even when nothing valid is cached, so a stale queue never survives
		// this call.
		hostQueue.clear();
		CachedAddress cachedAddress = getCachedAddress();
		if (cachedAddress == null) {
			return;
		}

		String host = cachedAddress.host;
		int port = cachedAddress.port;

		// An empty host or a port of 0 is the cleared state written by removeCachedAddress, so
		// such an entry is not queued.
		if (!TextUtils.isEmpty(host) && port != 0) {
			try {
				hostQueue.add(new HostPort(host, port));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 先检测下发域名是否可用
	 */
	public final void checkDispatchedHosts() {
		logInfo("dev referee--------进入Ap检测流程");

		// Single-element arrays let the anonymous listener change these counters, since captured
		// locals must be effectively final.
		final int[] hostChecksFailedCount = {0};
		final int[] totalHostChecksCount = {0};

		CheckResult2.CheckListener listener = new CheckResult2.CheckListener() {
			@Override
			public void onIpCheckFailed(CheckResult2 checkResult, String errorMessage) {
				if (checkResult != null) {
					putCheckResult(checkResult.getTestHost(), "FAILED");
				}

				// A null result still releases its pending slot so the round can finish, but it is
				// not counted as a failure.
				if (checkResult == null) {
					releaseCheckTask();
					return;
				}

				logInfo("dev referee--------AP 地址检测结束 " + mainHost + "[" + checkResult.getTestHost() + "]");
				// Once the round has ended, for example because another address succeeded, late
				// failures must not trigger an escalation.
				if (!exceptionChecking.get()) {
					logDebug("dev referee--------检测失败，但是异常处理流程已经结束，放弃 " + checkResult.getTestHost() + ":" + checkResult.getPort());
					releaseCheckTask();
					return;
				}

				hostChecksFailedCount[0] += 1;

				logInfo("dev referee--------检测失败，来自AP地址，检测次数是 " + hostChecksFailedCount[0] + "/" + hostQueue.size());

				// AP域名失败次数大于等于有效数量后，检测主域名
				if (hostChecksFailedCount[0] >= totalHostChecksCount[0]) {
					removeCachedAddress();
					checkMainHost();
				}
				releaseCheckTask();
			}

			@Override
			public void onIpCheckSuccess(CheckResult2 checkResult) {
				if (checkResult != null) {
					putCheckResult(checkResult.getTestHost(), "SUCCESS");
				}
				onIPAvailable(checkResult);
				releaseCheckTask();
			}
		};

		// 只有一个下发地址且不可检测时，直接检测主域名
		if (hostQueue.size() == 1) {
			HostPort hostPort = hostQueue.peek();
			if (hostPort != null && canCheckHost(hostPort.host, hostPort.port)) {
				// 继续检测下发地址
			} else {
				logInfo("dev referee-------下发域名只有一个时，跳过此域名的检测，因为已经连续失败6次 " + hostPort.host + ":" + hostPort.port);

				// 缓存的地址不可用，清除
				removeCachedAddress();
				checkMainHost();
				return;
			}
		}

		for (HostPort hostPort : hostQueue) {
			if (!canCheckHost(hostPort.host, hostPort.port)) {
				logInfo("dev referee-------下发域名：跳过此域名的检测，因为已经连续失败6次 " + hostPort.host + ":" + hostPort.port);
				continue;
			}

			totalHostChecksCount[0] += 1;

			IpChecker checker = new IpChecker(mainHost, hostPort.host, hostPort.port);
			checker.setCheckListener(listener);
			checker.setCheckTaskID(getCheckTaskId());
			logInfo("dev referee--------开始检测下发域名 " + hostPort.host + ":" + hostPort.port);
			checker.startCheck();
			acquireCheckTask();
		}

		// If every queued address was skipped, no callback will ever escalate, so the escalation
		// to the main host is done here directly.
		if (totalHostChecksCount[0] == 0) {
			removeCachedAddress();
			checkMainHost();
		}
	}

	/**
	 * Last stage of a round: probes every backup host on every configured port. When all of those
	 * probes fail, or none can be started, onExceptionCheckEnd decides between a retry and a
	 * referee update.
	 */
	public final void checkBackupList() {
		boolean backupListEmpty;
		synchronized (this.listLock) {
			// Computed under listLock so the emptiness test sees a consistent backupHosts.
			backupListEmpty = this.imjPorts == null || this.imjPorts.length == 0 || this.backupHosts.size() == 0;
		}

		if (backupListEmpty) {
			logInfo("dev referee-------备用域名为空，直接退出异常检测流程 " + (this.imjPorts == null ? "imjPorts=null" : (this.imjPorts + "     BACKUPLIST=" + (this.backupHosts == null ? "null" : this.backupHosts.size()))));
			onExceptionCheckEnd();
			return;
		}

		// 检查备用域名的可靠性
		final int[] backupHostChecksFailedCount = {0};
		final int[] totalBackupHostChecksCount = {0};
		// Guards onExceptionCheckEnd so it runs once even if more failures arrive after the
		// threshold has been crossed.
		final AtomicBoolean firstError = new AtomicBoolean(false);
		CheckResult2.CheckListener listener = new CheckResult2.CheckListener() {
			@Override
			public void onIpCheckFailed(CheckResult2 checkResult, String errorMessage) {
				if (checkResult != null) {
					putCheckResult(checkResult.getTestHost(), "FAILED");
				}

				if (checkResult == null) {
					releaseCheckTask();
					return;
				}

				logInfo("dev referee--------一次Ip检测结束 " + checkResult.getTestHost() + ":" + checkResult.getPort());
				// Unlike the other stages, this one also drops failures whose task ID differs from
				// the current one. That keeps probes from an earlier round from ending the current
				// round.
				if (!exceptionChecking.get() || !TextUtils.equals(checkResult.getCheckTaskID(), getCheckTaskId())) {
					logDebug("dev referee--------检测失败，但是异常处理流程已经结束，放弃 " + checkResult.getTestHost() + ":" + checkResult.getPort());
					releaseCheckTask();
					return;
				}

				synchronized (firstError) {
					backupHostChecksFailedCount[0] += 1;

					logInfo("dev referee--------检测失败，来自BackupList地址，检测次数是 " + backupHostChecksFailedCount[0]);
					// Example: 2 ports × 3 backup hosts with 1 pair skipped gives 5 probes, and
					// the fifth failure ends the round.
					if (backupHostChecksFailedCount[0] >= totalBackupHostChecksCount[0] && !firstError.get()) {
						firstError.set(true);
						logInfo("dev referee-----备用地址检测完毕");
						onExceptionCheckEnd();
					}
				}

				releaseCheckTask();
			}

			@Override
			public void onIpCheckSuccess(CheckResult2 checkResult) {
				if (checkResult != null) {
					putCheckResult(checkResult.getTestHost(), "SUCCESS");
				}
				onIPAvailable(checkResult);
				releaseCheckTask();
			}
		};

		// 只有一个域名、一个端口且不可检测时，跳过检测
		boolean onlyHasOneHostAndPort = false;
		synchronized (listLock) {
			// The product equals 1 only when there is exactly one host and exactly one port, so
			// only that single pair is tested with canCheckHost.
			if (imjPorts.length * backupHosts.size() == 1) {
				if (!canCheckHost(backupHosts.get(0), imjPorts[0])) {
					// 唯一的域名不可检测时，不进行检测
					onlyHasOneHostAndPort = true;
				}
			}
		}

		if (onlyHasOneHostAndPort) {
			logInfo("dev referee-------备用域名，只有一个：跳过此域名的检测，因为已经连续失败6次 " + backupHosts.get(0) + ":" + imjPorts[0]);
			onExceptionCheckEnd();
			return;
		}

		synchronized (this.listLock) {
			for (int i = 0; i < imjPorts.length; ++i) {
				int backupListSize = this.backupHosts.size();

				for (int j = 0; j < backupListSize; ++j) {
					String host = this.backupHosts.get(j);
					int port = imjPorts[i];
					if (!canCheckHost(host, port)) {
						// 跳过不可检测的域名
						logInfo("dev referee-------备用域名：跳过此域名的检测，因为已经连续失败6次 " + host + ":" + port);
						continue;
					}

					totalBackupHostChecksCount[0] += 1;

					IpChecker checker = new IpChecker(mainHost, host, port);
					checker.setCheckListener(listener);
					checker.setCheckTaskID(getCheckTaskId());
					logDebug("dev referee-------开始检测备用域名 " + host + ":" + port);
					checker.startCheck();
					acquireCheckTask();
				}
			}
		}

		// If every pair was skipped no callback will fire, so the round is ended here.
		if (totalBackupHostChecksCount[0] == 0) {
			onExceptionCheckEnd();
		}
	}

	/**
	 * Second stage: probes mainHost on each configured port, or on the default port when none are
	 * set. When every probe fails, it hands over to checkBackupList.
	 */
	public final void checkMainHost() {
		// Eligibility is judged on currentHost and currentPort, not on mainHost, before mainHost
		// itself is probed.
		if (!canCheckHost(currentHost, currentPort)) {
			logInfo("dev referee-------主域名：跳过此域名的检测，因为已经连续失败6次 " + currentHost + ":" + currentPort);
			checkBackupList();
			return;
		}

		logDebug("dev referee---------开始进入主域名检测流程");
		// 检查主域名
		final int[] mainHostCheckFailedCount = {0};
		final int[] totalMainHostCheckCount = {0};
		// Ensures checkBackupList is started once, even if the failure count passes the total more
		// than once.
		final AtomicBoolean mainHostStart = new AtomicBoolean(false);
		CheckResult2.CheckListener listener = new CheckResult2.CheckListener() {
			@Override
			public void onIpCheckFailed(CheckResult2 checkResult, String errorMessage) {
				if (checkResult != null) {
					putCheckResult(checkResult.getTestHost(), "FAILED");
				}

				if (checkResult == null) {
					releaseCheckTask();
					return;
				}

				logInfo("dev referee--------mainHost 检测结束 " + mainHost + "[" + checkResult.getTestHost() + "]");
				if (!exceptionChecking.get()) {
					logDebug("dev referee--------检测失败，但是异常处理流程已经结束，放弃 " + checkResult.getTestHost() + ":" + checkResult.getPort());
					releaseCheckTask();
					return;
				}

				synchronized (mainHostStart) {
					mainHostCheckFailedCount[0] += 1;

					logInfo("dev referee--------检测失败，来自主域名，检测次数是 " + mainHostCheckFailedCount[0] + "/" + totalMainHostCheckCount[0]);
					// Example: 3 ports give a total of 3, and the third failure starts the backup
					// stage. The total is complete before any comparison only if every probe
					// reports after the launch loop.
					if (mainHostCheckFailedCount[0] >= totalMainHostCheckCount[0]) {
						logDebug("dev referee-----主域名检测结束 " + mainHostStart.get());
						if (!mainHostStart.get()) {
							mainHostStart.set(true);
							checkBackupList();
						}
					}
				}
				releaseCheckTask();
			}

			@Override
			public void onIpCheckSuccess(CheckResult2 checkResult) {
				if (checkResult != null) {
					putCheckResult(checkResult.getTestHost(), "SUCCESS");
				}
				onIPAvailable(checkResult);
				releaseCheckTask();
			}
		};

		if (this.imjPorts != null && this.imjPorts.length != 0) {
			// 用主域名逐个检测所有端口
			for (int i = 0; i < this.imjPorts.length; ++i) {
				// 统计检测的总次数
				++totalMainHostCheckCount[0];

				IpChecker checker = new IpChecker(mainHost, mainHost, imjPorts[i]);
				checker.setCheckListener(listener);

				logInfo("dev referee--------开始检测主域名 " + mainHost + ":" + imjPorts[i]);
				checker.setCheckTaskID(getCheckTaskId());
				checker.startCheck();

				acquireCheckTask();
			}
		} else {
			// 端口为空时，使用默认端口检测主域名
			int imjPort = ImjConfigManager.getInstance().getDefaultImJPort();
			totalMainHostCheckCount[0] = 1;
			logInfo("dev referee------端口为空，检测默认的主域名及端口 " + mainHost + ":" + imjPort);
			IpChecker checker = new IpChecker(mainHost, mainHost, imjPort);
			checker.setCheckListener(listener);
			logInfo("dev referee--------开始检测主域名 " + mainHost + ":" + imjPort);
			checker.setCheckTaskID(getCheckTaskId());
			checker.startCheck();
			acquireCheckTask();
		}
		logInfo("dev referee--------主域名检测数量有 " + totalMainHostCheckCount[0]);
	}

	// 替换下发的地址列表
	public boolean replaceApAddress(JSONArray apAddress, ApAddressListener listener) {
		// The queue is cleared before parsing, so a fully invalid array leaves it empty and
		// applyDispatchedAddress returns false.
		hostQueue.clear();
		for (int i = 0; i < apAddress.length(); i++) {
			try {
				String imAddress = apAddress.getString(i);
				String[] imHostPorts = imAddress.split(":");
				// Only entries that split into exactly two parts are taken. Entries with more
				// colons are skipped, and a non-numeric port is caught below, so one bad entry
				// never stops the rest.
				if (imHostPorts.length == 2) {
					HostPort hostPort = new HostPort(imHostPorts[0], Integer.parseInt(imHostPorts[1]));
					hostQueue.put(hostPort);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return applyDispatchedAddress(listener);
	}

	/**
	 * Unlike the array overload, a malformed string leaves the existing queue untouched. A
	 * non-numeric port raises NumberFormatException to the caller after the queue has been
	 * cleared.
	 */
	public boolean replaceApAddress(String apAddress, ApAddressListener listener) {
		if (!TextUtils.isEmpty(apAddress)) {
			String[] hostAndPort = apAddress.split(":");
			// 格式为 host:port
			if (hostAndPort.length == 2) {
				hostQueue.clear();
				hostQueue.add(new HostPort(hostAndPort[0], Integer.parseInt(hostAndPort[1])));
				return applyDispatchedAddress(listener);
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * Persists the queue head even when listener is null. Returns true only when there is a head
	 * and a listener was notified.
	 */
	public final boolean applyDispatchedAddress(ApAddressListener listener) {
		if (hostQueue.size() > 0) {
			HostPort hp = hostQueue.peek();
			if (hp != null) {
				this.cacheAddress(hp.host, hp.port);
			}
			if (hp != null && listener != null) {
				listener.onApAddressChanged(hp.host, hp.port);
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * Also records the address as the last good one, which onRefereeUpdateResult reports after a
	 * successful update, and resets the failure counters.
	 */
	public void onConnectSuccess(String host, int port) {
		logInfo("dev referee-------onConnectSuccess  连接成功 " + host + ":" + port);
		this.currentHost = host;
		this.currentPort = port;

		this.lastHost = host;
		this.lastPort = port;

		clearFailedCount();
		afterConnectSuccess();
	}

	/**
	 * Accepts a successful probe only while a round is live and only if it carries the current
	 * task ID. The accepted probe ends the round, resets errorCheckCount and switches to the
	 * tested host.
	 */
	public void onIPAvailable(CheckResult2 checkResult) {
		synchronized (exceptionChecking) {
			if (!exceptionChecking.get() || checkResult == null) {
				logDebug("dev referee--------检测成功，但是异常处理流程已经结束，放弃 " + (checkResult == null ? "null" : checkResult.getTestHost() + ":" + checkResult.getPort()));
				return;
			}
		}

		if (!TextUtils.equals(checkResult.getCheckTaskID(), getCheckTaskId())) {
			logDebug("dev referee--------检测成功，但是Task ID错误" + checkResult.getTestHost() + ":" + checkResult.getPort());
			return;
		}

		// Clearing the flag here makes later successes and failures from the same round see the
		// round as over and drop out.
		this.exceptionChecking.set(false);
		errorCheckCount = 0;

		// 切换到检测可用的地址
		setCurrentHost(checkResult.getTestHost());

		logInfo("dev referee----测试完毕，onGetAvailableIP 当前可用ip是 " + checkResult.getTestHost() + ":" + checkResult.getPort() + "   [异常处理]流程耗时 " + (System.currentTimeMillis() - checkStartTime));

		if (ipUpdateListener != null) {
			ipUpdateListener.onGetAvailableIP(checkResult.getTestHost(), checkResult.getPort());
		}
	}

	// 记录当前使用的host和端口
	public void recordCurrentHostAndPort(String host, int port) {
		logInfo("dev referee-----当前使用的地址是 " + host + ":" + port);
		this.currentHost = host;
		this.currentPort = port;
	}

	/**
	 * Returns 1 when a failure-handling round is running after this failure has been handled, and
	 * 3 otherwise.
	 */
	public int onConnectFailed(String errorHost, int errorPort) {
		logInfo("dev referee------onConnectFailed，切换ip地址  ap下发地址有 " + hostQueue.size() + " 是否在主线程 " + (Looper.getMainLooper() == Looper.myLooper()));
		logInfo("dev referee------当前使用的地址是 " + errorHost + ":" + errorPort);
		handleConnectFailure();
		if (this.exceptionChecking.get()) {
			return 1;
		}
		return 3;
	}

	public final void handleConnectFailure() {
		markConnectFailed();
		recordFailedCount();
		logInfo("dev referee----IMJ连接失败 " + mainHost + "[" + currentHost + ":" + currentPort + "]");
		logInfo("dev referee------失败次数和最大次数 " + this.getRequestFailedCount() + "/" + this.getMaxFailedCount());
		// Below the maximum, the failure is only counted. Example: with a maximum of 6, failures 1
		// to 5 return here and the sixth may start a round.
		if (this.getRequestFailedCount() < this.getMaxFailedCount()) {
			return;
		}

		// Prevents a second round from starting on top of one that is already probing.
		if (this.exceptionChecking.get()) {
			logDebug("dev referee--------已经进入异常检测，返回");
			return;
		}

		if (!NetworkUtils.isNetworkAvailable()) {
			logDebug("dev referee-----网络不可用，不进行异常检测");
			return;
		}

		startExceptionCheck();
	}

	/**
	 * Each call counts as one round in errorCheckCount, and onExceptionCheckEnd compares that
	 * count with the configured limit.
	 */
	public final void startExceptionCheck() {
		resetCheckState();

		exceptionChecking.set(true);
		this.checkStartTime = System.currentTimeMillis();
		errorCheckCount += 1;

		logInfo("dev referee-------进入异常检测流程 " + errorCheckCount);

		// The cache is read only when nothing has been dispatched, so dispatched addresses always
		// take priority over the cached one.
		if (hostQueue.isEmpty()) {
			// ap地址为空，读取缓存的地址
			logInfo("dev referee------[异常处理] ap地址为空，加载缓存的地址");
			loadCachedAddressIntoQueue();
		}

		// 检测顺序：下发的域名 > 主域名 > 备用域名
		logInfo("dev referee------[异常处理] 开始，下发域名是否为空 " + hostQueue.size());
		if (hostQueue.size() > 0) {
			logInfo("dev referee------先检测下发域名");
			checkDispatchedHosts();
		} else if (!isUsingMainHost()) {
			logInfo("dev referee------没有使用主域名，先从主域名开始检测");
			checkMainHost();
		} else {
			logInfo("dev referee------已经使用主域名，直接从备用列表开始检测");
			checkBackupList();
		}
	}

	/**
	 * Called when a round ends with no reachable address. Example with a limit of 2: the first
	 * round leaves errorCheckCount at 1 and restarts, the restart raises it to 2, and the next end
	 * starts a referee update.
	 */
	public final void onExceptionCheckEnd() {
		logInfo("dev referee------异常检测流程结束");
		if (errorCheckCount >= ImjConfigManager.getInstance().getMaxErrorCheckTimes()) {
			logInfo("dev referee------[异常处理] 流程失败2次，开始更新Referee流程");
			errorCheckCount = 0;
			// 清空所有的失败次数
			clearFailedCount();
			beginUpdateReferee();
		} else {
			logInfo("dev referee------[异常处理] 流程失败1次，重新进入[异常处理]");
			startExceptionCheck();
		}
	}

	/**
	 * A false return from updateRefereeFromProcessor means no callback will come, so the failure
	 * result is delivered at once.
	 */
	public final void beginUpdateReferee() {
		if (!ImjConfigManager.getInstance().updateRefereeFromProcessor(true,
				new RefereeUpdateCallback() {
					@Override
					public void onSuccess() {
						onRefereeUpdateResult(true);
					}

					@Override
					public void onFailed() {
						onRefereeUpdateResult(false);
					}
				})
		) {
			onRefereeUpdateResult(false);
		}
	}

	/**
	 * Always ends the failure-handling state. On success it prefers the last address that
	 * connected, falling back to the current one for an empty host or a non-positive port. On
	 * failure it reports the configured default host and port.
	 */
	public final void onRefereeUpdateResult(boolean success) {
		exceptionChecking.set(false);
		errorCheckCount = 0;

		if (ipUpdateListener != null) {
			if (success) {
				String host = TextUtils.isEmpty(lastHost) ? currentHost : lastHost;
				int port = lastPort > 0 ? lastPort : currentPort;
				logInfo("dev referee--------referee更新完毕后，告诉Connecotr发起重新登录 " + host + ":" + port + "    上次可用地址是 " + lastHost + ":" + lastPort + "    当前使用的地址是 " + currentHost + ":" + currentPort);
				this.ipUpdateListener.onGetAvailableIP(host, port);
			} else {
				ipUpdateListener.onGetAvailableIP(ImjConfigManager.getInstance().getDefaultImjHost(), ImjConfigManager.getInstance().getDefaultImJPort());
			}
		}
	}

	public void setImjIpUpdateListener(ImjIpUpdateListener updateListener) {
		ipUpdateListener = updateListener;
	}

	// 缓存下发的地址
	public void cacheAddress(String host, int port) {
		// Host and port are saved together under one store name, and getCachedAddress reads back
		// the same two keys.
		LocalKeyValueStore store = new LocalKeyValueStore(ImjConfigManager.getInstance().getContext(), "cached_address");
		ContentValues values = new ContentValues(2);
		values.put("cached_address_host", host);
		values.put("cached_address_port", Integer.valueOf(port));
		store.save(values);
	}

	/**
	 * Clears by writing an empty host and port 0 rather than deleting the keys;
	 * loadCachedAddressIntoQueue treats those values as "nothing cached".
	 */
	public void removeCachedAddress() {
		LocalKeyValueStore store = new LocalKeyValueStore(ImjConfigManager.getInstance().getContext(), "cached_address");
		ContentValues values = new ContentValues(2);
		values.put("cached_address_host", "");
		values.put("cached_address_port", Integer.valueOf(0));
		store.save(values);
	}

	/**
	 * Never returns null; missing keys come back as an empty host and port 0.
	 */
	public CachedAddress getCachedAddress() {
		LocalKeyValueStore store = new LocalKeyValueStore(ImjConfigManager.getInstance().getContext(), "cached_address");
		CachedAddress cachedAddress = new CachedAddress();
		cachedAddress.host = store.getString("cached_address_host", "");
		cachedAddress.port = store.getInt("cached_address_port", 0);
		return cachedAddress;
	}

	/**
	 * Order is fixed: the constant first entry, then the cached host if one is set, then the
	 * backup hosts copied under listLock.
	 */
	public ArrayList<String> getAllHosts() {
		ArrayList<String> allHosts = new ArrayList<>();
		allHosts.add("gateway.example");
		if (!TextUtils.isEmpty(getCachedAddress().host)) {
			allHosts.add(getCachedAddress().host);
		}
		synchronized (listLock) {
			allHosts.addAll(this.backupHosts);
		}
		return allHosts;
	}

}
