/*
 * Adapts Android's SQLiteOpenHelper to the androidx SupportSQLiteOpenHelper interface. It forwards
 * each lifecycle hook to the support Callback with one shared SqliteDatabaseWrapper. The wrapper
 * lives in a one-element array shared by the helper and its corruption handler, and close clears
 * that array. getDatabase reopens the database once when an upgrade or downgrade ran, so that
 * onOpen is reported only on an open where no migration ran.
 */
package framework.sqlite;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

class FrameworkSQLiteOpenHelper implements SupportSQLiteOpenHelper{

  private final OpenHelper helper;

  FrameworkSQLiteOpenHelper(Context context, String name, Callback callback) {
    helper = createHelper(context, name, callback);
  }

  private OpenHelper createHelper(Context context, String name,
      Callback callback) {
    // The handler is built inside the super constructor call, where it cannot refer to the helper,
    // so the array is the slot both of them share.
    final SqliteDatabaseWrapper[] dbRef = new SqliteDatabaseWrapper[1];
    return new OpenHelper(context, name, dbRef, callback);
  }

  @Override
  public void setWriteAheadLoggingEnabled(boolean enabled) {
    helper.setWriteAheadLoggingEnabled(enabled);
  }

  @Override
  public SupportSQLiteDatabase getWritableDatabase() {
    // Readable and writable requests both return the same writable database.
    return helper.getDatabase();
  }

  @Override
  public String getDatabaseName() {
    return helper.getDatabaseName();
  }

  @Override
  public SupportSQLiteDatabase getReadableDatabase() {
    return helper.getDatabase();
  }

  @Override
  public void close() {
    helper.close();
  }

  static class OpenHelper extends SQLiteOpenHelper {
    private boolean wrapping;
    final SupportSQLiteOpenHelper.Callback callback;
    final SqliteDatabaseWrapper[] delegates;

    OpenHelper(Context context, String name,
        final SqliteDatabaseWrapper[] dbRef, final SupportSQLiteOpenHelper.Callback callback) {
      super(context, name, null, callback.version,
          new DatabaseErrorHandler() {
            @Override
            public void onCorruption(SQLiteDatabase dbObj) {
              // Corruption is reported only if a wrapper was already created; before the first
              // wrap it is ignored.
              SqliteDatabaseWrapper db = dbRef[0];
              if (db != null) {
                callback.onCorruption(db);
              }
            }
          });
      this.callback = callback;
      this.delegates = dbRef;
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
      callback.onConfigure(getWrapper(db));
    }

    /**
     * Wraps lazily and reuses one wrapper until close clears the slot, so every callback sees the
     * same object.
     */
    SqliteDatabaseWrapper getWrapper(SQLiteDatabase sqLiteDatabase) {
      if (delegates[0] == null) {
        SqliteDatabaseWrapper wrapper = new SqliteDatabaseWrapper(sqLiteDatabase);
        delegates[0] = wrapper;
      }
      return delegates[0];
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
      callback.onCreate(getWrapper(sqLiteDatabase));
    }

    @Override
    public void onDowngrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
      // Marks that a migration ran, which makes onOpen skip its callback and getDatabase reopen.
      wrapping = true;
      callback.onDowngrade(getWrapper(sqLiteDatabase), oldVersion, newVersion);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
      if (!wrapping) {
        // Skipped when a downgrade or upgrade ran during this open.
        callback.onOpen(getWrapper(db));
      }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
      wrapping = true;
      callback.onUpgrade(getWrapper(sqLiteDatabase), oldVersion, newVersion);
    }

    @Override
    public synchronized void close() {
      super.close();
      // Clearing the slot after the framework close makes the next open create a wrapper for the
      // new database object.
      delegates[0] = null;
    }

    synchronized SupportSQLiteDatabase getDatabase() {
      // Reset before opening so that only a migration during this open sets the flag.
      wrapping = false;
      SQLiteDatabase sqLiteDatabase = super.getWritableDatabase();
      if (wrapping) {
        // A downgrade or upgrade ran while opening: close and open again.
        close();
        // The second open finds the version already stored by the first, so no migration runs and
        // the recursion stops after one reopen.
        return getDatabase();
      } else {
        return getWrapper(sqLiteDatabase);
      }
    }
  }
}
