/*
 * Serves the newsreadlib table of the DBHelper database as a content provider, with one URI for
 * the whole table and one for a row chosen by numeric id. Each call first opens the shared
 * writable database if it is unset and AppStateUtil reports the app ready. Insert copies the
 * caller's values and adds defaults for the read id and read time. Insert, update and delete
 * notify the affected URI so registered cursors can reload.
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

public class NewsReadProvider extends ContentProvider {
	/**
	 * Table URI; a successful insert returns it with the new row id appended, such as
	 * .../newsreadlib/12.
	 */
	public static final Uri contentUri = Uri.parse("content://com.galvovex.qujing.provider.newsreadprovider/newsreadlib");
	private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
	private DBHelper dbHelper;
	/**
	 * Shared by all methods and set at most once by whichever method first finds the app ready.
	 */
	private SQLiteDatabase database;
	static {
		// The # pattern accepts only digits, so a code 2 match always carries a numeric row id in
		// path segment 1.
		uriMatcher.addURI("com.galvovex.qujing.provider.newsreadprovider",
				"newsreadlib", 1);
		uriMatcher.addURI("com.galvovex.qujing.provider.newsreadprovider",
				"newsreadlib/#", 2);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		if (AppStateUtil.isAppReady(getContext()) && database == null) {
			dbHelper = new DBHelper(getContext());
			database = dbHelper.getWritableDatabase();
		}
		
		int count;
		switch (uriMatcher.match(uri)) {
			case 1:
				count = database.delete("newsreadlib", selection,
						selectionArgs);
				break;
			case 2:
				String id = uri.getPathSegments().get(1);
				// The row's id comes first and any extra selection is bracketed after AND, for
				// example _id=12 AND (NEWS_READ_ID=?).
				count = database.delete("newsreadlib", "_id=" + id
						+ (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""),
						selectionArgs);
				break;
	
			default:
				throw new IllegalArgumentException("Unsupported URI: " + uri);
		}
		// Notification goes out even when nothing was deleted.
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
				return "vnd.android.cursor.dir/vnd.founder.newsreadlib";
				
			case 2:
				return "vnd.android.cursor.item/vnd.founder.newsreadlib";
				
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
		// Copying keeps the defaults added below out of the ContentValues the caller passed in.
		if (contentvalues != null)
			values = new ContentValues(contentvalues);
		else
			values = new ContentValues();
		// A missing read id defaults to 0.
		if (!values.containsKey("NEWS_READ_ID"))
			values.put("NEWS_READ_ID", 0);
		// A missing read time defaults to the current time in milliseconds.
		Long now = System.currentTimeMillis();
		if (!values.containsKey("NEWS_READ_TIME"))
			values.put("NEWS_READ_TIME", now);
		if (database == null) {
			return null;
		}
		long rowid = database.insert("newsreadlib", null, values);
		Uri rowUri = null;
		// A failed insert returns -1, which leaves rowUri null and skips notification.
		if (rowid > 0L) {
			rowUri = ContentUris.withAppendedId(contentUri, rowid);
			getContext().getContentResolver().notifyChange(rowUri, null);
		}
		return rowUri;
	}

	@Override
	public boolean onCreate() {
		// When the app is not ready this returns false, and the other methods open the database
		// later.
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
		builder.setTables("newsreadlib");
		// A row URI adds _id=<id>, which SQLiteQueryBuilder ANDs with the caller's selection.
		if (uriMatcher.match(uri) == 2)
			builder.appendWhere((new StringBuilder("_id=")).append(
					uri.getPathSegments().get(1)).toString());
		String orderBy = null;
		// An empty or null sortOrder falls back to ascending _id.
		if (TextUtils.isEmpty(sortOrder))
			orderBy = "_id";
		else
			orderBy = sortOrder;
		if (database == null) {
			return null;
		}
		Cursor cursor = builder.query(database, projection, selection,
				selectionArgs, null, null, orderBy);
		// The cursor watches the requested URI, so notifyChange calls from the write methods can
		// reach it.
		cursor.setNotificationUri(getContext().getContentResolver(),
				uri);
		// The cursor is returned before its first row, so callers advance to reach the first
		// row.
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
				count = database.update("newsreadlib", values, selection,
						selectionArgs);
				break;
			case 2:
				String id = uri.getPathSegments().get(1);
				// The row id and the optional caller selection are combined as in delete, and
				// selectionArgs fill only the caller's placeholders.
				count = database.update("newsreadlib", values, "_id=" + id + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""),
						selectionArgs);
				break;
	
			default:
				throw new IllegalArgumentException("Unsupported URI: " + uri);
		}
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}
}
