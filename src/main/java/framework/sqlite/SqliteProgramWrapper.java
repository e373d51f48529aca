/*
 * Forwards each binding and close call from androidx SupportSQLiteProgram to a wrapped framework
 * SQLiteProgram; bind indices are 1-based, as in SQLite.
 */
package framework.sqlite;

import android.database.sqlite.SQLiteProgram;

import androidx.sqlite.db.SupportSQLiteProgram;

class SqliteProgramWrapper implements SupportSQLiteProgram {

  private final SQLiteProgram program;

  SqliteProgramWrapper(SQLiteProgram program) {
    this.program = program;
  }

  @Override
  public void bindDouble(int index, double value) {
    program.bindDouble(index, value);
  }

  @Override
  public void close() {
    program.close();
  }

  @Override
  public void bindString(int index, String value) {
    program.bindString(index, value);
  }

  @Override
  public void bindLong(int index, long value) {
    program.bindLong(index, value);
  }

  @Override
  public void bindBlob(int index, byte[] value) {
    program.bindBlob(index, value);
  }

  @Override
  public void bindNull(int index) {
    program.bindNull(index);
  }

  @Override
  public void clearBindings() {
    program.clearBindings();
  }
}
