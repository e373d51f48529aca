/*
 * Exposes the collectlib table of the DBHelper database through a content provider, serving the
 * whole table or a single row addressed by a numeric id appended to contentUri. Each entry point
 * first opens the shared writable database if it is still unset and AppStateUtil reports the app
 * ready, so an open skipped in onCreate is retried on later calls. Inserts fill absent columns
 * with defaults before writing. Writes notify observers of the affected URI, so cursors registered
 * by query can refresh.
 */
package com.galvovex.qujing.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import com.galvovex.qujing.util.AppStateUtil;

import app.db.DBHelper;

public class CollectProvider extends ContentProvider {
	/**
	 * Base URI for the whole table; insert appends the new row id to it, so row 7 becomes
	 * .../collectlib/7.
	 */
	public static final Uri contentUri = Uri.parse("content://com.galvovex.qujing.provider.collectprovider/collectlib");
	private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
	private DBHelper dbHelper;
	/**
	 * Opened lazily and kept for the provider's lifetime; while it is still null, insert and query
	 * return null.
	 */
	private SQLiteDatabase database;
	
	static {
		// Code 1 means the whole table and code 2 a single row; the # wildcard matches only
		// digits, so path segment 1 of a code 2 URI is a numeric id.
		uriMatcher.addURI("com.galvovex.qujing.provider.collectprovider",
				"collectlib", 1);
		uriMatcher.addURI("com.galvovex.qujing.provider.collectprovider",
				"collectlib/#", 2);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		if (AppStateUtil.isAppReady(getContext()) && database == null) {
			dbHelper = new DBHelper(getContext());
			database = dbHelper.getWritableDatabase();
		}
		
		int count;
		switch(uriMatcher.match(uri)){
			case 1:
				count = database.delete("collectlib", selection,
						selectionArgs);
				break;
			case 2:
				// For .../collectlib/5 the path segments are collectlib and 5, so id is 5.
				String id = uri.getPathSegments().get(1);
				// The id is written into the clause and any caller selection is ANDed in brackets,
				// as in _id=5 AND (COLLECT_URL=?), so selectionArgs bind only to the caller's
				// placeholders.
				count = database.delete("collectlib", "_id=" + id
						+ (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""),
						selectionArgs);
				break;
			default:
				throw new IllegalArgumentException("Unsupported URI: " + uri);
		}
		// Observers of the URI are notified even when no row matched and count is 0.
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public String getType(Uri uri) {
		if (AppStateUtil.isAppReady(getContext()) && database == null) {
			dbHelper = new DBHelper(getContext());
			database = dbHelper.getWritableDatabase();
		}
		
		switch (uriMatcher.match(uri)) {
			case 1:
				return "vnd.android.cursor.dir/vnd.founder.collect";

			case 2:
				return "vnd.android.cursor.item/vnd.founder.collect";

			default:
				throw new IllegalArgumentException("Unsupported URI: " + uri);
		}
	}

	@Override
	public Uri insert(Uri uri, ContentValues contentvalues) {
		if (AppStateUtil.isAppReady(getContext()) && database == null) {
			dbHelper = new DBHelper(getContext());
			database = dbHelper.getWritableDatabase();
		}
		
		if (uriMatcher.match(uri) != 1)
			throw new IllegalArgumentException("Unknown URI " + uri);
		ContentValues values;
		// The caller's values are copied, so the defaults below are not added to the caller's
		// object.
		if (contentvalues != null)
			values = new ContentValues(contentvalues);
		else
			values = new ContentValues();
		
		// Columns the caller left out get an empty string, 0, or, for COLLECT_TIME, the current
		// time in milliseconds; keys already present are kept even if their value is null.
		Long now = System.currentTimeMillis();
		if (!values.containsKey("COLLECT_TITLE"))
			values.put("COLLECT_TITLE", "");
		if (!values.containsKey("COLLECT_ABSTRACT"))
			values.put("COLLECT_ABSTRACT", "");
		if (!values.containsKey("COLLECT_ICON"))
			values.put("COLLECT_ICON", "");
		if (!values.containsKey("COLLECT_MIDDLE"))
			values.put("COLLECT_MIDDLE", "");
		if (!values.containsKey("COLLECT_URL"))
			values.put("COLLECT_URL", "");
		if (!values.containsKey("COLLECT_TIME"))
			values.put("COLLECT_TIME", now);
		if (!values.containsKey("COLLECT_NEWSID"))
			values.put("COLLECT_NEWSID", 0);
		if (!values.containsKey("COLLECT_SHARE_URL"))
			values.put("COLLECT_SHARE_URL", "");
		if (!values.containsKey("COLLECT_ATTID"))
			values.put("COLLECT_ATTID", 0);
		if (!values.containsKey("COLLECT_SOURCE"))
			values.put("COLLECT_SOURCE", 0);

		if (database == null) {
			return null;
		}
		long rowid = database.insert("collectlib", null, values);
		Uri rowUri = null;
		// SQLiteDatabase.insert returns -1 on failure, so rowUri stays null and no notification is
		// sent.
		if (rowid > 0L) {
			rowUri = ContentUris.withAppendedId(contentUri, rowid);
			getContext().getContentResolver().notifyChange(rowUri, null);
		}
		return rowUri;
	}

	@Override
	public boolean onCreate() {
		// Returning false leaves the database unset; the other methods open it once the app is
		// ready.
		if (AppStateUtil.isAppReady(getContext())) {
			dbHelper = new DBHelper(getContext());
			database = dbHelper.getWritableDatabase();
			if (database != null) {
				return true;
			}
		}

		return false;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		if (AppStateUtil.isAppReady(getContext()) && database == null) {
			dbHelper = new DBHelper(getContext());
			database = dbHelper.getWritableDatabase();
		}
		
		SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
		builder.setTables("collectlib");
		// appendWhere is ANDed with the caller's selection, so a row URI restricts any selection
		// to that id.
		if (uriMatcher.match(uri) == 2)
			builder.appendWhere((new StringBuilder("_id=")).append(
					uri.getPathSegments().get(1)).toString());
		String orderBy = null;
		// Without a sort order, rows come back in _id order.
		if (TextUtils.isEmpty(sortOrder))
			orderBy = "_id";
		else
			orderBy = sortOrder;
		if (database == null) {
			return null;
		}
		Cursor cursor = builder.query(database, projection, selection,
				selectionArgs, null, null, orderBy);
		// Registering the request URI lets notifyChange calls from the write methods reach this
		// cursor's observers.
		cursor.setNotificationUri(getContext().getContentResolver(),
				uri);
		// The cursor is returned before its first row, so callers advance to reach the first
		// row. This holds for an empty result as well.
		cursor.moveToPosition(-1);
		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		if (AppStateUtil.isAppReady(getContext()) && database == null) {
			dbHelper = new DBHelper(getContext());
			database = dbHelper.getWritableDatabase();
		}
		
		int count;
		switch (uriMatcher.match(uri)) {
			case 1:
				count = database.update("collectlib", values, selection,
						selectionArgs);
				break;
			
			case 2:
				// Builds the same row clause as delete: the numeric id, plus any caller selection
				// in brackets after AND.
				String id = uri.getPathSegments().get(1);
				count = database.update("collectlib", values, "_id=" + id + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""),
						selectionArgs);
				break;
	
			default:
				throw new IllegalArgumentException("Unsupported URI: " + uri);
		}
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}
}
