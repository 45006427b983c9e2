/*
 * Stores and queries rows of the ParentDownloadClassDetail table through Room on an Android SQLite
 * database. Writes use two helpers built once in the constructor: an insertion adapter that binds
 * each entity field to a fixed slot, and a shared delete statement that empties the table. Both
 * writes run inside a transaction. The count queries bind text bounds and integer filters to
 * placeholders, read the single COUNT(*) value and fall back to zero. The two row readers map
 * every column back onto the setters of a new entity, and each query closes its cursor and
 * releases its statement in a finally block.
 */
package com.welrozo.android.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welrozo.android.entity.ParentDownloadClassDetail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements the DAO interface against the database passed in. It holds no row data itself, so all
 * state lives in the database and in the reusable statement helpers.
 */
public final class ParentDownloadClassDetailDao_Impl implements ParentDownloadClassDetailDao {
  /**
   * Database that every method runs on; it also owns the transactions and the thread checks used
   * below.
   */
  private final RoomDatabase __db;

  /**
   * Compiled once and reused for every insert, so each call only rebinds the 18 values.
   */
  private final EntityInsertionAdapter<ParentDownloadClassDetail> __insertionAdapterOfParentDownloadClassDetail;

  /**
   * Reused delete statement. It must be acquired before use and released afterwards so the next
   * call can take it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteParentDownloadClassDetail;

  /**
   * Both helpers are built here on the same database before any DAO method can run, so no method
   * has to check whether they exist.
   */
  public ParentDownloadClassDetailDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfParentDownloadClassDetail = new EntityInsertionAdapter<ParentDownloadClassDetail>(__db) {
      @Override
      public String createQuery() {
        // The column list and placeholders must stay in the same order as the bind indexes below:
        // slot 1 is the id and slot 18 is createdDate. nullif(?, 0) turns an id of 0 into NULL, so
        // an entity whose id was never set does not insert the literal key 0. With OR REPLACE, a
        // row that clashes on a unique key replaces the old row instead of failing.
        return "INSERT OR REPLACE INTO `ParentDownloadClassDetail` (`parentDownloadClassDetailId`,`classId`,`divisionId`,`studentId`,`parentId`,`className`,`divisionName`,`boardName`,`parentName`,`min_last_sync`,`max_last_sync`,`studentName`,`teacherId`,`deviceUniqueNumber`,`schoolName`,`boardId`,`schoolId`,`createdDate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ParentDownloadClassDetail value) {
        // Integer fields are bound directly. Slot 1 feeds the nullif above, so binding 0 here
        // means no explicit key is given.
        stmt.bindLong(1, value.getParentDownloadClassDetailId());
        stmt.bindLong(2, value.getClassId());
        stmt.bindLong(3, value.getDivisionId());
        stmt.bindLong(4, value.getStudentId());
        stmt.bindLong(5, value.getParentId());
        // Each String field is checked for null first because bindString rejects null. A null
        // field therefore becomes SQL NULL in its slot.
        if (value.getClassName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getClassName());
        }
        if (value.getDivisionName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDivisionName());
        }
        if (value.getBoardName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBoardName());
        }
        if (value.getParentName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getParentName());
        }
        // The sync values are stored as strings, and the count queries below compare them as text,
        // so the format written here decides how they sort.
        if (value.getMin_last_sync() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMin_last_sync());
        }
        if (value.getMax_last_sync() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMax_last_sync());
        }
        if (value.getStudentName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getStudentName());
        }
        // teacherId sits between studentName and deviceUniqueNumber in the column list, so it
        // takes slot 13 here even though it is an int among strings.
        stmt.bindLong(13, value.getTeacherId());
        if (value.getDeviceUniqueNumber() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDeviceUniqueNumber());
        }
        if (value.getSchoolName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getSchoolName());
        }
        stmt.bindLong(16, value.getBoardId());
        stmt.bindLong(17, value.getSchoolId());
        if (value.getCreatedDate() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCreatedDate());
        }
      }
    };
    // The delete takes no arguments, so it can be compiled once and shared between calls.
    this.__preparedStmtOfDeleteParentDownloadClassDetail = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so each execution removes every row in the table.
        final String _query = "DELETE FROM ParentDownloadClassDetail ";
        return _query;
      }
    };
  }

  @Override
  public void insertParentDownloadClassDetail(final ParentDownloadClassDetail ParentDownloadDetail) {
    // Rejects the call when it is made inside a suspending Room transaction, since this method
    // blocks the calling thread.
    __db.assertNotSuspendingTransaction();
    // Wrapping the single insert in a transaction means a failure while binding or executing
    // leaves the table unchanged.
    __db.beginTransaction();
    try {
      __insertionAdapterOfParentDownloadClassDetail.insert(ParentDownloadDetail);
      // Reached only if insert returned normally. When it is skipped, endTransaction below rolls
      // the work back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both success and exception, so the transaction is never left open on this thread.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteParentDownloadClassDetail() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction begins and released only after it ends, so this call owns
    // the statement for the whole delete.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteParentDownloadClassDetail.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows returned here is discarded, so callers learn nothing about how
      // many rows were removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, so the shared statement is handed back even when the delete
      // throws.
      __preparedStmtOfDeleteParentDownloadClassDetail.release(_stmt);
    }
  }

  @Override
  public int getDownloadCount(String last_sync_date, int boardId) {
    // Counts rows of one board whose min_last_sync is at or before the given value. Both sides are
    // strings, so the comparison is textual and the bound must use the same fixed-width format as
    // the stored values; for example, "9" compares greater than "10".
    final String _sql = "SELECT COUNT(*) FROM ParentDownloadClassDetail   WHERE    ParentDownloadClassDetail.min_last_sync  <=  ?    "
            + "AND ParentDownloadClassDetail.boardId=?    ";
    // Acquires a query object sized for two arguments. It is handed back by release() in the
    // finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null bound makes the comparison NULL in SQL, so no row matches and the count comes back 0.
    if (last_sync_date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, last_sync_date);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, boardId);
    __db.assertNotSuspendingTransaction();
    // Runs the query directly on the calling thread. The cursor is closed in the finally block,
    // together with the statement release.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) yields exactly one row even for an empty table, so the 0 fallback only covers a
      // cursor that produces no row at all.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getDownloadCountMonthWise(String min_date, String max_date, int boardId) {
    // BETWEEN includes both ends, so a row whose min_last_sync equals min_date or max_date is
    // counted. If min_date sorts after max_date as text, nothing matches and the result is 0.
    final String _sql = "SELECT COUNT(*) FROM ParentDownloadClassDetail   WHERE    ParentDownloadClassDetail.min_last_sync  BETWEEN ? AND"
            + " ?   AND ParentDownloadClassDetail.boardId=?    ";
    // Three arguments are bound in placeholder order: the two text bounds, then the board id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // If either bound is null, the BETWEEN test becomes NULL and the count is 0.
    if (min_date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, min_date);
    }
    _argIndex = 2;
    if (max_date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, max_date);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, boardId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getStrengthCountDetail(String created_date, int boardId) {
    // Follows the same pattern as getDownloadCount but filters on createdDate instead of
    // min_last_sync. It is again a textual at-or-before comparison within one board.
    final String _sql = "SELECT COUNT(*) FROM ParentDownloadClassDetail   WHERE ParentDownloadClassDetail.createdDate <= ?   AND "
            + "ParentDownloadClassDetail.boardId=?    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (created_date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, created_date);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, boardId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ParentDownloadClassDetail> getParentDownloadClassDetail() {
    // Reads the whole table with no filter or ordering, so row order is whatever SQLite returns.
    final String _sql = "SELECT * FROM ParentDownloadClassDetail";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved once by name before the loop. A renamed or dropped column
      // makes this throw rather than read the wrong field.
      final int _cursorIndexOfParentDownloadClassDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentDownloadClassDetailId");
      final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "classId");
      final int _cursorIndexOfDivisionId = CursorUtil.getColumnIndexOrThrow(_cursor, "divisionId");
      final int _cursorIndexOfStudentId = CursorUtil.getColumnIndexOrThrow(_cursor, "studentId");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "className");
      final int _cursorIndexOfDivisionName = CursorUtil.getColumnIndexOrThrow(_cursor, "divisionName");
      final int _cursorIndexOfBoardName = CursorUtil.getColumnIndexOrThrow(_cursor, "boardName");
      final int _cursorIndexOfParentName = CursorUtil.getColumnIndexOrThrow(_cursor, "parentName");
      final int _cursorIndexOfMinLastSync = CursorUtil.getColumnIndexOrThrow(_cursor, "min_last_sync");
      final int _cursorIndexOfMaxLastSync = CursorUtil.getColumnIndexOrThrow(_cursor, "max_last_sync");
      final int _cursorIndexOfStudentName = CursorUtil.getColumnIndexOrThrow(_cursor, "studentName");
      final int _cursorIndexOfTeacherId = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherId");
      final int _cursorIndexOfDeviceUniqueNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceUniqueNumber");
      final int _cursorIndexOfSchoolName = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolName");
      final int _cursorIndexOfBoardId = CursorUtil.getColumnIndexOrThrow(_cursor, "boardId");
      final int _cursorIndexOfSchoolId = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolId");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      // Presized to the row count. An empty table gives an empty list, never null.
      final List<ParentDownloadClassDetail> _result = new ArrayList<ParentDownloadClassDetail>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row one and the
      // loop ends after the last row.
      while(_cursor.moveToNext()) {
        final ParentDownloadClassDetail _item;
        _item = new ParentDownloadClassDetail();
        // Integer columns are read straight into the int setters without a null check.
        _item.setParentDownloadClassDetailId(_cursor.getInt(_cursorIndexOfParentDownloadClassDetailId));
        _item.setClassId(_cursor.getInt(_cursorIndexOfClassId));
        _item.setDivisionId(_cursor.getInt(_cursorIndexOfDivisionId));
        _item.setStudentId(_cursor.getInt(_cursorIndexOfStudentId));
        _item.setParentId(_cursor.getInt(_cursorIndexOfParentId));
        final String _tmpClassName;
        // String columns are null-checked so that a SQL NULL stays null on the entity instead of
        // being read through getString.
        if (_cursor.isNull(_cursorIndexOfClassName)) {
          _tmpClassName = null;
        } else {
          _tmpClassName = _cursor.getString(_cursorIndexOfClassName);
        }
        _item.setClassName(_tmpClassName);
        final String _tmpDivisionName;
        if (_cursor.isNull(_cursorIndexOfDivisionName)) {
          _tmpDivisionName = null;
        } else {
          _tmpDivisionName = _cursor.getString(_cursorIndexOfDivisionName);
        }
        _item.setDivisionName(_tmpDivisionName);
        final String _tmpBoardName;
        if (_cursor.isNull(_cursorIndexOfBoardName)) {
          _tmpBoardName = null;
        } else {
          _tmpBoardName = _cursor.getString(_cursorIndexOfBoardName);
        }
        _item.setBoardName(_tmpBoardName);
        final String _tmpParentName;
        if (_cursor.isNull(_cursorIndexOfParentName)) {
          _tmpParentName = null;
        } else {
          _tmpParentName = _cursor.getString(_cursorIndexOfParentName);
        }
        _item.setParentName(_tmpParentName);
        final String _tmpMin_last_sync;
        if (_cursor.isNull(_cursorIndexOfMinLastSync)) {
          _tmpMin_last_sync = null;
        } else {
          _tmpMin_last_sync = _cursor.getString(_cursorIndexOfMinLastSync);
        }
        _item.setMin_last_sync(_tmpMin_last_sync);
        final String _tmpMax_last_sync;
        if (_cursor.isNull(_cursorIndexOfMaxLastSync)) {
          _tmpMax_last_sync = null;
        } else {
          _tmpMax_last_sync = _cursor.getString(_cursorIndexOfMaxLastSync);
        }
        _item.setMax_last_sync(_tmpMax_last_sync);
        final String _tmpStudentName;
        if (_cursor.isNull(_cursorIndexOfStudentName)) {
          _tmpStudentName = null;
        } else {
          _tmpStudentName = _cursor.getString(_cursorIndexOfStudentName);
        }
        _item.setStudentName(_tmpStudentName);
        // teacherId is read between the string columns, following the entity's column order, with
        // no null check like the other ints.
        _item.setTeacherId(_cursor.getInt(_cursorIndexOfTeacherId));
        final String _tmpDeviceUniqueNumber;
        if (_cursor.isNull(_cursorIndexOfDeviceUniqueNumber)) {
          _tmpDeviceUniqueNumber = null;
        } else {
          _tmpDeviceUniqueNumber = _cursor.getString(_cursorIndexOfDeviceUniqueNumber);
        }
        _item.setDeviceUniqueNumber(_tmpDeviceUniqueNumber);
        final String _tmpSchoolName;
        if (_cursor.isNull(_cursorIndexOfSchoolName)) {
          _tmpSchoolName = null;
        } else {
          _tmpSchoolName = _cursor.getString(_cursorIndexOfSchoolName);
        }
        _item.setSchoolName(_tmpSchoolName);
        _item.setBoardId(_cursor.getInt(_cursorIndexOfBoardId));
        _item.setSchoolId(_cursor.getInt(_cursorIndexOfSchoolId));
        final String _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        _item.setCreatedDate(_tmpCreatedDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getStrengthCountClassWiseDetail(String created_date, int classId, int divisionId,
      int schoolId) {
    // Counts rows whose createdDate is at or before created_date, compared as text, for one class
    // and division. The fourth placeholder takes the last parameter.
    final String _sql = "SELECT DISTINCT COUNT(*) FROM ParentDownloadClassDetail   WHERE ParentDownloadClassDetail.createdDate <= "
            + "? "
            + " AND ParentDownloadClassDetail.classId= ?  AND  ParentDownloadClassDetail.divisionId = ?  AND "
            + "ParentDownloadClassDetail.boardId=?   ";
    // Four arguments are bound in placeholder order: the date, the class, the division, then the
    // last int parameter.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (created_date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, created_date);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, classId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, divisionId);
    _argIndex = 4;
    _statement.bindLong(_argIndex, schoolId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getDownloadClassCount(String min_date, int classId, int divisionId, int schoolId) {
    // Uses the same filters as the class-wise strength count but on min_last_sync. It gives the
    // rows synced at or before min_date for one class and division.
    final String _sql = "SELECT DISTINCT COUNT(*) FROM ParentDownloadClassDetail   WHERE    ParentDownloadClassDetail.min_last_sync "
            + " <=  ?   AND "
            + "ParentDownloadClassDetail.classId= ?  AND  ParentDownloadClassDetail.divisionId = ?   AND "
            + "ParentDownloadClassDetail.boardId=?    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // A null min_date gives a NULL comparison and a count of 0, as in the other count queries.
    if (min_date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, min_date);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, classId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, divisionId);
    _argIndex = 4;
    _statement.bindLong(_argIndex, schoolId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getDownloadCountMonthClassWise(String min_date, String max_date, int classId,
      int divisionId, int schoolId) {
    // Five placeholders: the inclusive min_last_sync range comes first, then class, division and
    // the last int parameter.
    final String _sql = "SELECT  DISTINCT COUNT(*) FROM ParentDownloadClassDetail   WHERE    ParentDownloadClassDetail.min_last_sync "
            + " BETWEEN ? AND ? "
            + " AND ParentDownloadClassDetail.classId= ?  AND  ParentDownloadClassDetail.divisionId = ? "
            + "  AND ParentDownloadClassDetail.boardId=?    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    // A null on either end of the range makes BETWEEN NULL, so the result is 0.
    if (min_date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, min_date);
    }
    _argIndex = 2;
    if (max_date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, max_date);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, classId);
    _argIndex = 4;
    _statement.bindLong(_argIndex, divisionId);
    _argIndex = 5;
    _statement.bindLong(_argIndex, schoolId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ParentDownloadClassDetail getClassName(int classId, int divisionId, int schoolId) {
    // Looks up a row by class, division and the last int parameter. There is no ORDER BY, so when
    // several rows match, which one comes first is not fixed.
    final String _sql = "SELECT  *   FROM ParentDownloadClassDetail   WHERE    ParentDownloadClassDetail.classId= ?  AND"
            + "  ParentDownloadClassDetail.divisionId = ?   AND ParentDownloadClassDetail.boardId=?    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, classId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, divisionId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, schoolId);
    __db.assertNotSuspendingTransaction();
    // Column indexes are resolved by name here just as in the full-table read, so both readers
    // fail the same way if the schema changes.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfParentDownloadClassDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentDownloadClassDetailId");
      final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "classId");
      final int _cursorIndexOfDivisionId = CursorUtil.getColumnIndexOrThrow(_cursor, "divisionId");
      final int _cursorIndexOfStudentId = CursorUtil.getColumnIndexOrThrow(_cursor, "studentId");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "className");
      final int _cursorIndexOfDivisionName = CursorUtil.getColumnIndexOrThrow(_cursor, "divisionName");
      final int _cursorIndexOfBoardName = CursorUtil.getColumnIndexOrThrow(_cursor, "boardName");
      final int _cursorIndexOfParentName = CursorUtil.getColumnIndexOrThrow(_cursor, "parentName");
      final int _cursorIndexOfMinLastSync = CursorUtil.getColumnIndexOrThrow(_cursor, "min_last_sync");
      final int _cursorIndexOfMaxLastSync = CursorUtil.getColumnIndexOrThrow(_cursor, "max_last_sync");
      final int _cursorIndexOfStudentName = CursorUtil.getColumnIndexOrThrow(_cursor, "studentName");
      final int _cursorIndexOfTeacherId = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherId");
      final int _cursorIndexOfDeviceUniqueNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceUniqueNumber");
      final int _cursorIndexOfSchoolName = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolName");
      final int _cursorIndexOfBoardId = CursorUtil.getColumnIndexOrThrow(_cursor, "boardId");
      final int _cursorIndexOfSchoolId = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolId");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final ParentDownloadClassDetail _result;
      // Only the first matching row is mapped; any further matches are ignored.
      if(_cursor.moveToFirst()) {
        _result = new ParentDownloadClassDetail();
        _result.setParentDownloadClassDetailId(_cursor.getInt(_cursorIndexOfParentDownloadClassDetailId));
        _result.setClassId(_cursor.getInt(_cursorIndexOfClassId));
        _result.setDivisionId(_cursor.getInt(_cursorIndexOfDivisionId));
        _result.setStudentId(_cursor.getInt(_cursorIndexOfStudentId));
        _result.setParentId(_cursor.getInt(_cursorIndexOfParentId));
        final String _tmpClassName;
        if (_cursor.isNull(_cursorIndexOfClassName)) {
          _tmpClassName = null;
        } else {
          _tmpClassName = _cursor.getString(_cursorIndexOfClassName);
        }
        _result.setClassName(_tmpClassName);
        final String _tmpDivisionName;
        if (_cursor.isNull(_cursorIndexOfDivisionName)) {
          _tmpDivisionName = null;
        } else {
          _tmpDivisionName = _cursor.getString(_cursorIndexOfDivisionName);
        }
        _result.setDivisionName(_tmpDivisionName);
        final String _tmpBoardName;
        if (_cursor.isNull(_cursorIndexOfBoardName)) {
          _tmpBoardName = null;
        } else {
          _tmpBoardName = _cursor.getString(_cursorIndexOfBoardName);
        }
        _result.setBoardName(_tmpBoardName);
        final String _tmpParentName;
        if (_cursor.isNull(_cursorIndexOfParentName)) {
          _tmpParentName = null;
        } else {
          _tmpParentName = _cursor.getString(_cursorIndexOfParentName);
        }
        _result.setParentName(_tmpParentName);
        final String _tmpMin_last_sync;
        if (_cursor.isNull(_cursorIndexOfMinLastSync)) {
          _tmpMin_last_sync = null;
        } else {
          _tmpMin_last_sync = _cursor.getString(_cursorIndexOfMinLastSync);
        }
        _result.setMin_last_sync(_tmpMin_last_sync);
        final String _tmpMax_last_sync;
        if (_cursor.isNull(_cursorIndexOfMaxLastSync)) {
          _tmpMax_last_sync = null;
        } else {
          _tmpMax_last_sync = _cursor.getString(_cursorIndexOfMaxLastSync);
        }
        _result.setMax_last_sync(_tmpMax_last_sync);
        final String _tmpStudentName;
        if (_cursor.isNull(_cursorIndexOfStudentName)) {
          _tmpStudentName = null;
        } else {
          _tmpStudentName = _cursor.getString(_cursorIndexOfStudentName);
        }
        _result.setStudentName(_tmpStudentName);
        _result.setTeacherId(_cursor.getInt(_cursorIndexOfTeacherId));
        final String _tmpDeviceUniqueNumber;
        if (_cursor.isNull(_cursorIndexOfDeviceUniqueNumber)) {
          _tmpDeviceUniqueNumber = null;
        } else {
          _tmpDeviceUniqueNumber = _cursor.getString(_cursorIndexOfDeviceUniqueNumber);
        }
        _result.setDeviceUniqueNumber(_tmpDeviceUniqueNumber);
        final String _tmpSchoolName;
        if (_cursor.isNull(_cursorIndexOfSchoolName)) {
          _tmpSchoolName = null;
        } else {
          _tmpSchoolName = _cursor.getString(_cursorIndexOfSchoolName);
        }
        _result.setSchoolName(_tmpSchoolName);
        _result.setBoardId(_cursor.getInt(_cursorIndexOfBoardId));
        _result.setSchoolId(_cursor.getInt(_cursorIndexOfSchoolId));
        final String _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        _result.setCreatedDate(_tmpCreatedDate);
      } else {
        // When nothing matches, the method returns null, so callers must check the result before
        // reading fields such as the class name.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Every field mapped above is an int or a String, both of which SQLite stores directly, so the
   * list of required type converters is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
