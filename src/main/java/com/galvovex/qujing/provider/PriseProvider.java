/*
 * Provides the priselib table of the DBHelper database for plain inserts and reads, with no URI
 * matching, so every URI reaches the same table. The database is opened in onCreate, or lazily on
 * the first insert or query once AppStateUtil reports the app ready. Delete and update change
 * nothing and report 0 rows.
 */
package com.galvovex.qujing.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.galvovex.qujing.util.AppStateUtil;

import app.db.DBHelper;

public class PriseProvider extends ContentProvider {
	public static final Uri contentUri = Uri.parse("content://com.galvovex.qujing.provider.priseprovider/priselib");
	private DBHelper dbHelper;
	private SQLiteDatabase database;

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		// No row is ever removed here; the result is always 0.
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		// No MIME type is declared for any URI.
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues contentvalues) {
		// While the app is not ready, the database stays null and insert returns null.
		if (AppStateUtil.isAppReady(getContext()) && database == null) {
			dbHelper = new DBHelper(getContext());
			database = dbHelper.getWritableDatabase();
		}
		
		if (database == null) {
			return null;
		}
		// Once a database is open, the insert result is ignored, so the URI passed in is returned
		// whether or not a row was added.
		database.insert("priselib", null, contentvalues);
		return uri;
	}

	@Override
	public boolean onCreate() {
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
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		if (AppStateUtil.isAppReady(getContext()) && database == null) {
			dbHelper = new DBHelper(getContext());
			database = dbHelper.getWritableDatabase();
		}
		
		if (database == null) {
			return null;
		}
		// The uri and sortOrder arguments are not applied, and no notification URI is set on the
		// returned cursor.
		return database.query("priselib", projection, selection, selectionArgs, null, null, null);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		// Values are never written here; the result is always 0.
		return 0;
	}
}
