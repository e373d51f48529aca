/*
 * Forwards every SupportSQLiteDatabase call to one platform SQLiteDatabase, mostly one to one.
 * Compiled statements come back wrapped in SqliteStatementWrapper. The four query overloads all
 * lead into the one that takes a cancellation signal, and that one binds typed arguments through a
 * cursor factory. delete and update build their own SQL, compile it through compileStatement and
 * bind their arguments by position, so the order of the placeholders must match the argument
 * array. Transactions, the version number and settings go straight to the platform database.
 */
package framework.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;
import android.util.Pair;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.Locale;

/**
 * Adapts one open platform database to the support interface; every call goes to that database.
 */
class SqliteDatabaseWrapper implements SupportSQLiteDatabase {

  /** The "OR ..." clause of each SQLiteDatabase.CONFLICT_* value, indexed by that value. */
  private static final String[] CONFLICT_CLAUSES =
      {"", " OR ROLLBACK ", " OR ABORT ", " OR FAIL ", " OR IGNORE ", " OR REPLACE "};

  /**
   * Never replaced; close() closes this database itself, not just the wrapper.
   */
  private final SQLiteDatabase db;

  SqliteDatabaseWrapper(SQLiteDatabase db) {
    this.db = db;
  }

  @Override
  public SupportSQLiteStatement compileStatement(String sql) {
    // Each call compiles a new platform statement and wraps it, so nothing is shared between
    // callers.
    return new SqliteStatementWrapper(db.compileStatement(sql));
  }

  @Override
  public void beginTransaction() {
    db.beginTransaction();
  }

  @Override
  public void beginTransactionNonExclusive() {
    db.beginTransactionNonExclusive();
  }

  @Override
  public void beginTransactionWithListener(SQLiteTransactionListener listener) {
    db.beginTransactionWithListener(listener);
  }

  @Override
  public void beginTransactionWithListenerNonExclusive(SQLiteTransactionListener listener) {
    db.beginTransactionWithListenerNonExclusive(listener);
  }

  @Override
  public void endTransaction() {
    db.endTransaction();
  }

  @Override
  public void setTransactionSuccessful() {
    db.setTransactionSuccessful();
  }

  @Override
  public boolean inTransaction() {
    return db.inTransaction();
  }

  @Override
  public boolean isDbLockedByCurrentThread() {
    return db.isDbLockedByCurrentThread();
  }

  @Override
  public boolean yieldIfContendedSafely() {
    return db.yieldIfContendedSafely();
  }

  @Override
  public boolean yieldIfContendedSafely(long sleepAfterYieldDelay) {
    return db.yieldIfContendedSafely(sleepAfterYieldDelay);
  }

  @Override
  public int getVersion() {
    return db.getVersion();
  }

  @Override
  public void setVersion(int version) {
    db.setVersion(version);
  }

  @Override
  public long getMaximumSize() {
    return db.getMaximumSize();
  }

  @Override
  public long setMaximumSize(long numBytes) {
    return db.setMaximumSize(numBytes);
  }

  @Override
  public long getPageSize() {
    return db.getPageSize();
  }

  @Override
  public void setPageSize(long numBytes) {
    db.setPageSize(numBytes);
  }

  @Override
  public Cursor query(String query) {
    // Raw SQL with no arguments becomes a SimpleSQLiteQuery, so it takes the same path as queries
    // with typed arguments.
    return query(new SimpleSQLiteQuery(query));
  }

  @Override
  public Cursor query(String query, Object[] bindArgs) {
    return query(new SimpleSQLiteQuery(query, bindArgs));
  }

  @Override
  public Cursor query(SupportSQLiteQuery query) {
    // A null signal means this query cannot be cancelled.
    return query(query, null);
  }

  /**
   * Runs the query with its arguments bound by the query itself, so values of any type keep their
   * type instead of being turned into strings.
   */
  @Override
  public Cursor query(final SupportSQLiteQuery query, CancellationSignal cancellationSignal) {
    // Passes an empty selection-args array so the platform binds nothing itself. The factory below
    // binds the query's own arguments once the platform has compiled the SQLiteQuery, so longs,
    // doubles and blobs keep their types.
    return db.rawQueryWithFactory(new SQLiteDatabase.CursorFactory() {
      @Override
      public Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver, String editTable,
          SQLiteQuery sqLiteQuery) {
        // Inside newCursor is the only place where the compiled SQLiteQuery can be reached before
        // the cursor is handed back and used.
        query.bindTo(new SqliteProgramWrapper(sqLiteQuery));
        return new SQLiteCursor(driver, editTable, sqLiteQuery);
      }
    }, query.getSql(), new String[0], null, cancellationSignal);
  }

  @Override
  public long insert(String table, int conflictAlgorithm, ContentValues values) throws SQLException {
    // Reorders the arguments for the platform call; nullColumnHack is always null.
    return db.insertWithOnConflict(table, null, values, conflictAlgorithm);
  }

  @Override
  public int delete(String table, String whereClause, Object[] whereArgs) {
    // A null or empty whereClause adds no WHERE, so every row of the table is deleted.
    String sql = "DELETE FROM " + table
        + (whereClause == null || whereClause.isEmpty() ? "" : " WHERE " + whereClause);
    SupportSQLiteStatement statement = compileStatement(sql);
    SimpleSQLiteQuery.bind(statement, whereArgs);
    // Returns the number of rows removed.
    return statement.executeUpdateDelete();
  }

  /**
   * Sets each column of values through a bound argument, followed by the where arguments.
   */
  @Override
  public int update(String table, int conflictAlgorithm, ContentValues values, String whereClause,
      Object[] whereArgs) {
    // Rejected up front, because with no columns the SQL would have SET followed by nothing.
    if (values == null || values.size() == 0) {
      throw new IllegalArgumentException("Empty values");
    }
    // Null whereArgs count as zero, so bindArgs then holds only the column values.
    int whereCount = whereArgs == null ? 0 : whereArgs.length;
    Object[] bindArgs = new Object[values.size() + whereCount];
    StringBuilder sql = new StringBuilder("UPDATE ");
    // conflictAlgorithm indexes CONFLICT_CLAUSES directly: 0 adds nothing, 5 adds OR REPLACE, and
    // a value outside 0..5 throws ArrayIndexOutOfBoundsException.
    sql.append(CONFLICT_CLAUSES[conflictAlgorithm]).append(table).append(" SET ");
    int i = 0;
    // Column names and values come from the same pass over keySet, so each ? lines up with its
    // value. For example, values {a=1,b=2} with whereClause "id=?" and whereArgs {"7"} give UPDATE
    // t SET a=?,b=? WHERE id=? and bindArgs [1,2,"7"].
    for (String column : values.keySet()) {
      sql.append(i > 0 ? "," : "").append(column).append("=?");
      bindArgs[i++] = values.get(column);
    }
    // The where arguments come after every column value, matching the WHERE placeholders that
    // follow SET.
    for (int j = 0; j < whereCount; j++) {
      bindArgs[i++] = whereArgs[j];
    }
    if (whereClause != null && !whereClause.isEmpty()) {
      sql.append(" WHERE ").append(whereClause);
    }
    SupportSQLiteStatement statement = compileStatement(sql.toString());
    SimpleSQLiteQuery.bind(statement, bindArgs);
    return statement.executeUpdateDelete();
  }

  @Override
  public void execSQL(String sql) throws SQLException {
    db.execSQL(sql);
  }

  @Override
  public void execSQL(String sql, Object[] bindArgs) throws SQLException {
    db.execSQL(sql, bindArgs);
  }

  @Override
  public boolean isReadOnly() {
    return db.isReadOnly();
  }

  @Override
  public boolean isOpen() {
    return db.isOpen();
  }

  @Override
  public boolean needUpgrade(int newVersion) {
    return db.needUpgrade(newVersion);
  }

  @Override
  public String getPath() {
    return db.getPath();
  }

  @Override
  public void setLocale(Locale locale) {
    db.setLocale(locale);
  }

  @Override
  public void setMaxSqlCacheSize(int cacheSize) {
    db.setMaxSqlCacheSize(cacheSize);
  }

  @Override
  public void setForeignKeyConstraintsEnabled(boolean enable) {
    db.setForeignKeyConstraintsEnabled(enable);
  }

  @Override
  public boolean enableWriteAheadLogging() {
    return db.enableWriteAheadLogging();
  }

  @Override
  public void disableWriteAheadLogging() {
    db.disableWriteAheadLogging();
  }

  @Override
  public boolean isWriteAheadLoggingEnabled() {
    return db.isWriteAheadLoggingEnabled();
  }

  @Override
  public List<Pair<String, String>> getAttachedDbs() {
    return db.getAttachedDbs();
  }

  @Override
  public boolean isDatabaseIntegrityOk() {
    return db.isDatabaseIntegrityOk();
  }

  @Override
  public void close() {
    // Closes the platform database itself, not only this wrapper.
    db.close();
  }
}
