/*
 * Pools PooledConnections per user and caps how many are open, both per user and in total.
 * getConnection reuses an idle connection from the user's list, else opens one through
 * createNewPooledConnection when both limits allow, else blocks in waitForPooledConnection. A
 * client closing its Connection fires connectionClosed, which puts the pooled connection back on
 * the list, while an error event closes it and frees its slots. Each interned user name is the
 * lock and wait monitor for that user's list and count, and poolLock guards the total; where both
 * are held, the user lock is taken first.
 */
package org.calvetor.javax.sql;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.ConnectionEvent;
import javax.sql.ConnectionEventListener;
import javax.sql.ConnectionPoolDataSource;
import javax.sql.PooledConnection;

import org.calvetor.java.lang.MutableInteger;

public final class DefaultPoolingAlgorithm extends AbstractPoolingAlgorithm
		implements PoolingAlgorithmI, ConnectionEventListener {

	private Object poolLock = new Object();

	/**
	 * Limit on poolCount across all users; 0 means no limit.
	 */
	private int poolMax = 0;

	/**
	 * Pooled connections opened and not yet closed, whether idle or in use.
	 */
	private int poolCount = 0;

	/**
	 * Limit for users without an entry in userMaxMap; 0 means no limit.
	 */
	private int defaultUserMax = 0;

	private Map userMaxMap = Collections.synchronizedMap(new HashMap(7));

	private Map userCountMap = Collections.synchronizedMap(new HashMap(7));

	/**
	 * Idle connections per user, oldest first. Its key set also names the users whose waiters
	 * closePooledConnection wakes.
	 */
	private Map userPooledConnectionMap = Collections.synchronizedMap(new HashMap(7));

	/**
	 * Maps each open pooled connection to its interned user name, so event callbacks can find the
	 * right lock and list.
	 */
	private Map pooledConnection2UserMap = Collections.synchronizedMap(new HashMap(7));

	/**
	 * Frees both the user slot and the global slot, so a new connection can be created in its
	 * place, and wakes every user's waiters to try.
	 */
	protected final void closePooledConnection(PooledConnection pc) {
		String user;
		synchronized (pooledConnection2UserMap) {
			user = (String) pooledConnection2UserMap.remove(pc);
		}
		synchronized (user) {
			((MutableInteger) userCountMap.get(user)).decrement();
			synchronized (poolLock) {
				--poolCount;
			}
		}
		Object[] users;
		synchronized (userPooledConnectionMap) {
			users = userPooledConnectionMap.keySet().toArray();
		}
		for (int i = 0; i < users.length; i++) {
			synchronized (users[i]) {
				users[i].notifyAll();
			}
		}
		// The listener is removed first so that no further events from this connection reach the
		// pool.
		pc.removeConnectionEventListener(this);
		super.closePooledConnection(pc);
	}

	public final void connectionClosed(ConnectionEvent event) {
		PooledConnection pc = (PooledConnection) event.getSource();
		String user = (String) pooledConnection2UserMap.get(pc);
		// The list is an unsynchronized ArrayList, so it changes only under the user lock. notify
		// wakes one waiter, which then takes this connection.
		synchronized (user) {
			((List) userPooledConnectionMap.get(user)).add(pc);
			user.notify();
		}
	}

	public final void connectionErrorOccurred(ConnectionEvent event) {
		closePooledConnection((PooledConnection) event.getSource());
	}

	protected final PooledConnection createNewPooledConnection(String user,
			String password) throws SQLException {
		// the interned user name serves as the per-user lock
		user = user.intern();
		synchronized (user) {
			int um = getUserMax(user);
			MutableInteger userCount = (MutableInteger) userCountMap.get(user);
			if (userCount == null) {
				userCount = new MutableInteger();
				synchronized (userCountMap) {
					userCountMap.put(user, userCount);
				}
			}
			int uc = userCount.intValue();
			// A slot is reserved before opening, so concurrent callers cannot pass poolMax while
			// getPooledConnection runs. With userMax 2 and 2 already open it returns null; with
			// poolMax 10 and poolCount 9 the count becomes 10 and it proceeds.
			if (um <= 0 || uc < um) {
				synchronized (poolLock) {
					if (poolMax <= 0 || poolCount < poolMax) {
						++poolCount;
					} else {
						return null;
					}
				}
				userCount.increment();
				ConnectionPoolDataSource cpds = getConnectionPoolDataSource();
				PooledConnection pc;
				try {
					pc = cpds.getPooledConnection(user, password);
				} catch (SQLException e) {
					// Both reservations are undone so that a failed open does not use up a slot
					// for good.
					userCount.decrement();
					synchronized (poolLock) {
						--poolCount;
					}
					throw e;
				}
				synchronized (pooledConnection2UserMap) {
					pooledConnection2UserMap.put(pc, user);
				}
				pc.addConnectionEventListener(this);
				return pc;
			} else {
				return null;
			}
		}
	}

	public Connection getConnection() throws SQLException {
		return getConnection(getUser(), getPassword());
	}

	public Connection getConnection(String user, String password)
			throws SQLException {
		PooledConnection pc = null;
		user = user.intern();
		synchronized (user) {
			List userPooledConnections = (List) userPooledConnectionMap
					.get(user);
			if (userPooledConnections == null) {
				userPooledConnections = new ArrayList(1);
				synchronized (userPooledConnectionMap) {
					userPooledConnectionMap.put(user, userPooledConnections);
				}
			}
			// Returned connections are appended and taken from the front, so the one idle longest
			// is reused first.
			if (userPooledConnections.size() > 0) {
				pc = (PooledConnection) userPooledConnections.remove(0);
			} else {
				pc = createNewPooledConnection(user, password);
			}
			if (pc == null) {
				pc = waitForPooledConnection(user, password);
			}
		}
		// The check runs outside the user lock, so a slow validity check does not hold up that
		// user's other threads. An invalid connection is closed, which frees its slots, and the
		// request starts over.
		Connection c = pc.getConnection();
		ConnectionCheckerI checker = getConnectionChecker();
		if (!checker.isConnectionValid(c)) {
			closePooledConnection(pc);
			c = getConnection(user, password);
		}
		return c;
	}

	public final int getDefaultUserMax() {
		return defaultUserMax;
	}

	public final int getPoolMax() {
		return poolMax;
	}

	/**
	 * A per-user entry wins even when it is 0, so with default 5 and setUserMax("a", 0) user a has
	 * no limit.
	 */
	public final int getUserMax(String user) {
		MutableInteger userMax = (MutableInteger) userMaxMap.get(user);
		int max;
		if (userMax != null) {
			max = userMax.intValue();
		} else {
			max = getDefaultUserMax();
		}
		return max;
	}

	public final void setDefaultUserMax(int max) {
		if (max < 0) {
			throw new IllegalArgumentException("max < 0, max == " + max);
		}
		this.defaultUserMax = max;
	}

	/**
	 * Lowering a limit below the current count closes nothing; it only refuses new connections
	 * until enough have closed.
	 */
	public final void setPoolMax(int max) {
		if (max < 0) {
			throw new IllegalArgumentException("max < 0, max == " + max);
		}
		this.poolMax = max;
	}

	public final void setUserMax(String user, int max) {
		if (max < 0) {
			throw new IllegalArgumentException("max < 0, max == " + max);
		}
		MutableInteger userMax = (MutableInteger) userMaxMap.get(user);
		if (userMax == null) {
			userMax = new MutableInteger();
			synchronized (userMaxMap) {
				userMaxMap.put(user, userMax);
			}
		}
		userMax.setIntValue(max);
	}

	public final String toString() {
		StringBuffer sb = new StringBuffer(super.toString());
		sb.append("[");
		sb.append("poolMax=");
		sb.append(poolMax);
		sb.append(",");
		sb.append("poolCount=");
		sb.append(poolCount);
		sb.append(",");
		sb.append("defaultUserMax=");
		sb.append(defaultUserMax);
		sb.append(",");
		sb.append("userCountMap=");
		sb.append(userCountMap);
		sb.append("]");
		return sb.toString();
	}

	/**
	 * Blocks until an idle connection for the user appears, or a freed slot lets a new one be
	 * opened. With loginTimeout 30 it gives up after 30000 ms; with 0 it waits without limit,
	 * because wait(0) does. An interrupt ends the wait with an SQLException.
	 */
	protected final PooledConnection waitForPooledConnection(String user,
			String password) throws SQLException {
		user = user.intern();
		synchronized (user) {
			List userPooledConnections = (List) userPooledConnectionMap
					.get(user);
			if (userPooledConnections == null) {
				userPooledConnections = new ArrayList(1);
				synchronized (userPooledConnectionMap) {
					userPooledConnectionMap.put(user, userPooledConnections);
				}
			}
			int loginTimeout = getLoginTimeout();
			// Multiplying by a long avoids int overflow: 3,000,000 seconds is 3,000,000,000 ms,
			// which is beyond Integer.MAX_VALUE.
			long msLoginTimeout = loginTimeout * 1000L;
			long msWaitTimeout = 0L;
			long startTime = System.currentTimeMillis();
			while (userPooledConnections.size() < 1) {
				if (msLoginTimeout > 0L) {
					long nowTime = System.currentTimeMillis();
					long msRunTime = nowTime - startTime;
					if (msRunTime >= msLoginTimeout) {
						throw new SQLException(
								"login timeout reached, loginTimeout == "
										+ loginTimeout);
					} else {
						// The wait is the time left, not the full timeout, so repeated wakeups
						// cannot stretch the total: at 12000 ms of 30000, the next wait is 18000.
						msWaitTimeout = msLoginTimeout - msRunTime;
					}
				}
				try {
					// wait releases the user lock, which lets connectionClosed add to the list and
					// call notify.
					user.wait(msWaitTimeout);
				} catch (InterruptedException e) {
					log(e);
					Thread.currentThread().interrupt();
					throw new SQLException("interrupted while waiting for a pooled connection", e);
				}
				// Woken with no idle connection, it tries to open one in case a slot was freed;
				// null means keep waiting.
				if (userPooledConnections.size() < 1) {
					PooledConnection pc = createNewPooledConnection(user, password);
					if (pc != null) {
						return pc;
					}
				}
			}
			return (PooledConnection) userPooledConnections.remove(0);
		}
	}

}
