/*
 * Enum singleton wrapping the helper's two connections. open must run first, because until it does
 * the static writeDb and readDb are null. Inserts, updates, deletes and transactions go through
 * writeDb under one ReentrantLock, while query reads readDb with no lock.
 */
package com.valtatix.tubar.manager.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.locks.ReentrantLock;

/**
 * 数据库初始化类。
 * 对DatabaseHelper的封装。读库与写库分开
 */
public enum DatabaseManager {
	INSTANCE;
	
	private static volatile SQLiteDatabase writeDb;
	private static volatile SQLiteDatabase readDb;

	/**
	 * 打开数据库时使用的锁
	 */
	private static Object initLock=new Object();
	/**
	 * Opens both handles only when either one is missing, so repeat calls return INSTANCE without
	 * reopening. If opening throws, each handle already set is closed and fetched again, and a
	 * second failure is swallowed.
	 */
	public static synchronized DatabaseManager open(DatabaseHelper helper){
		synchronized (initLock) {
			try {
				if (writeDb == null || readDb == null) {
					writeDb = helper.getWritableDatabase();
					readDb = helper.getReadableDatabase();
				}
			} catch (Exception e) {
				if (writeDb != null) {
					try {
						writeDb.close();
						writeDb = helper.getWritableDatabase();
					} catch (Exception e2) {
					}
				}
				if (readDb != null) {
					try {
						readDb.close();
						readDb = helper.getReadableDatabase();
					} catch (Exception e2) {
					}
				}
			}
		}
        return INSTANCE;
	}
	
	/**
	 * Held by a transaction from beginTransaction to endTransaction, so a write from another
	 * thread waits here, not inside SQLite for the connection the transaction holds while holding
	 * the lock the transaction's own next write needs.
	 */
	private static final ReentrantLock dbLock = new ReentrantLock();
	
	/**
	 * Taking dbLock makes a lone write wait while another thread's transaction holds the lock.
	 * Because the lock is reentrant, a write inside the caller's own transaction goes straight
	 * through.
	 */
	public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
		DatabaseManager.dbLock.lock();
		try {
			return database().update(table, values, whereClause, whereArgs);
		} finally {
			DatabaseManager.dbLock.unlock();
		}
	}
	
	public int delete(String table, String whereClause, String[] whereArgs) {
		DatabaseManager.dbLock.lock();
		try {
			return database().delete(table, whereClause, whereArgs);
		} finally {
			DatabaseManager.dbLock.unlock();
		}
	}
	
	public long insert(String table, String nullColumnHack, ContentValues values) {
		DatabaseManager.dbLock.lock();
		try {
			return database().insert(table, nullColumnHack, values);
		} finally {
			DatabaseManager.dbLock.unlock();
		}
	}
	
	public Cursor query(String table, String[] columns, String selection,
            String[] selectionArgs, String groupBy, String having,
            String orderBy) {
		return readDb.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
	}
	
	public SQLiteDatabase database() {
		return writeDb;
	}
	
	public void beginTransaction() {
		try {
			// Left held until endTransaction.
			DatabaseManager.dbLock.lock();
			database().beginTransaction();
		} catch (Exception e){}
	}
	
	/**
	 * The unlock sits in finally, so the lock is released even when ending the transaction throws.
	 * Only the thread that called beginTransaction owns the lock and can release it.
	 */
	public void endTransaction() {
		try {
			try {
				database().endTransaction();
			} finally {
				DatabaseManager.dbLock.unlock();
			}
		} catch (Exception e){}
	}
	
	/**
	 * The thread holding the transaction takes the reentrant lock again without waiting, and the
	 * paired unlock leaves its hold count unchanged.
	 */
	public void setTransactionSuccessful() {
		try {
			DatabaseManager.dbLock.lock();
			try {
				database().setTransactionSuccessful();
			} finally {
				DatabaseManager.dbLock.unlock();
			}
		} catch (Exception e){}
	}
}
