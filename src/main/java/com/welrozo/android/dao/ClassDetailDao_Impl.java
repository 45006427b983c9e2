/*
 * Stores, clears and reads ClassDetail rows through Room for the ClassDetailDao interface. The
 * constructor builds two reusable statements tied to one RoomDatabase: an insert adapter that
 * writes thirteen columns, and a shared statement that deletes all rows. Writes run inside a
 * transaction that commits only once setTransactionSuccessful is reached. Reads take a pooled
 * query, walk a cursor and copy each column into a new ClassDetail through its setters.
 * getClassDetail returns every row, while getTeacherDetail joins ParentDownloadClassDetail on
 * TeacherId and returns the first matching row or null.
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

import com.welrozo.android.entity.ClassDetail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Both warning kinds are silenced for the whole class, so code added here will not surface them
 * either.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ClassDetailDao_Impl implements ClassDetailDao {
    // Single database handle shared by the insert adapter, the delete statement and both queries;
    // every transaction and cursor below goes through it.
    private final RoomDatabase __db;

    // Reusable insert helper: it builds its SQL from createQuery and calls bind once for each
    // entity passed to insert.
    private final EntityInsertionAdapter<ClassDetail> __insertionAdapterOfClassDetail;

    // Holds one delete-all statement that deleteClassDetail borrows with acquire and must hand
    // back with release.
    private final SharedSQLiteStatement __preparedStmtOfDeleteClassDetail;

    // Only stores the database and builds the two statement wrappers; no SQL runs until a DAO
    // method is called.
    public ClassDetailDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfClassDetail = new EntityInsertionAdapter<ClassDetail>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE makes an insert overwrite any existing row that clashes on a key or
                // unique constraint instead of failing. nullif(?, 0) turns a classDetailId of 0
                // into NULL, so an unset id reaches the database as NULL and the table's own rule
                // for a NULL key applies. For example, id 0 binds NULL and id 7 binds 7.
                return "INSERT OR REPLACE INTO `ClassDetail` (`classDetailId`,`classId`,`divisionId`,`className`,`divisionName`,`boardName`,`primaryMobileNo`,`emailId`,`teacherId`,`teacherName`,`schoolId`,`schoolName`,`boardId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ClassDetail value) {
                // Placeholder indexes are 1-based and must follow the column list in createQuery
                // exactly, from 1 for classDetailId to 13 for boardId. Adding or reordering a
                // column means changing both places.
                stmt.bindLong(1, value.getClassDetailId());
                stmt.bindLong(2, value.getClassId());
                stmt.bindLong(3, value.getDivisionId());
                // String fields are tested for null and bound with bindNull, because bindString
                // does not accept a null value; the int fields need no such check.
                if (value.getClassName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getClassName());
                }
                if (value.getDivisionName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getDivisionName());
                }
                if (value.getBoardName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getBoardName());
                }
                if (value.getPrimaryMobileNo() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getPrimaryMobileNo());
                }
                if (value.getEmailId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getEmailId());
                }
                stmt.bindLong(9, value.getTeacherId());
                if (value.getTeacherName() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getTeacherName());
                }
                stmt.bindLong(11, value.getSchoolId());
                if (value.getSchoolName() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getSchoolName());
                }
                stmt.bindLong(13, value.getBoardId());
            }
        };
        this.__preparedStmtOfDeleteClassDetail = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The statement takes no arguments, so one compiled query serves every call.
                final String _query = "DELETE FROM ClassDetail";
                return _query;
            }
        };
    }

    @Override
    public void insertClassDetail(final ClassDetail detail) {
        // Fails fast if called from inside a suspending Room transaction, which this blocking
        // method cannot join.
        __db.assertNotSuspendingTransaction();
        // The transaction makes the insert atomic: if insert throws, setTransactionSuccessful is
        // skipped and endTransaction rolls the change back.
        __db.beginTransaction();
        try {
            // Runs bind above on the entity and executes the INSERT OR REPLACE.
            __insertionAdapterOfClassDetail.insert(detail);
            __db.setTransactionSuccessful();
        } finally {
            // endTransaction runs in every case and commits only if setTransactionSuccessful was
            // reached.
            __db.endTransaction();
        }
    }

    @Override
    public void deleteClassDetail() {
        __db.assertNotSuspendingTransaction();
        // Borrows the shared statement before the transaction opens; there are no arguments to
        // bind.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteClassDetail.acquire();
        __db.beginTransaction();
        try {
            // Removes every row in ClassDetail. On an empty table it deletes nothing and still
            // commits.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Release comes after endTransaction, so the statement stays in use until the
            // transaction closes. It also runs when the delete throws, which lets the next caller
            // reuse the statement.
            __preparedStmtOfDeleteClassDetail.release(_stmt);
        }
    }

    @Override
    public List<ClassDetail> getClassDetail() {
        final String _sql = "SELECT * FROM ClassDetail";
        // The 0 tells the pool the query has no arguments. The query goes back to the pool through
        // release in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // false asks for no copy of the cursor, and null means there is no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up once by name before the loop. getColumnIndexOrThrow
            // throws if a column is absent, so a schema without one of these columns fails here
            // rather than midway through the rows.
            final int _cursorIndexOfClassDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "classDetailId");
            final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "classId");
            final int _cursorIndexOfDivisionId = CursorUtil.getColumnIndexOrThrow(_cursor, "divisionId");
            final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "className");
            final int _cursorIndexOfDivisionName = CursorUtil.getColumnIndexOrThrow(_cursor, "divisionName");
            final int _cursorIndexOfBoardName = CursorUtil.getColumnIndexOrThrow(_cursor, "boardName");
            final int _cursorIndexOfPrimaryMobileNo = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryMobileNo");
            final int _cursorIndexOfEmailId = CursorUtil.getColumnIndexOrThrow(_cursor, "emailId");
            final int _cursorIndexOfTeacherId = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherId");
            final int _cursorIndexOfTeacherName = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherName");
            final int _cursorIndexOfSchoolId = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolId");
            final int _cursorIndexOfSchoolName = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolName");
            final int _cursorIndexOfBoardId = CursorUtil.getColumnIndexOrThrow(_cursor, "boardId");
            // Sized to the row count so the list does not grow while it fills. An empty table
            // yields an empty list, never null.
            final List<ClassDetail> _result = new ArrayList<ClassDetail>(_cursor.getCount());
            // Each row becomes a fresh ClassDetail that is filled field by field and appended, so
            // the list keeps the cursor's row order.
            while (_cursor.moveToNext()) {
                final ClassDetail _item;
                _item = new ClassDetail();
                final int _tmpClassDetailId;
                _tmpClassDetailId = _cursor.getInt(_cursorIndexOfClassDetailId);
                _item.setClassDetailId(_tmpClassDetailId);
                final int _tmpClassId;
                _tmpClassId = _cursor.getInt(_cursorIndexOfClassId);
                _item.setClassId(_tmpClassId);
                final int _tmpDivisionId;
                _tmpDivisionId = _cursor.getInt(_cursorIndexOfDivisionId);
                _item.setDivisionId(_tmpDivisionId);
                final String _tmpClassName;
                // Text columns are tested with isNull first, so a SQL NULL reaches the entity as a
                // Java null.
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
                final String _tmpPrimaryMobileNo;
                if (_cursor.isNull(_cursorIndexOfPrimaryMobileNo)) {
                    _tmpPrimaryMobileNo = null;
                } else {
                    _tmpPrimaryMobileNo = _cursor.getString(_cursorIndexOfPrimaryMobileNo);
                }
                _item.setPrimaryMobileNo(_tmpPrimaryMobileNo);
                final String _tmpEmailId;
                if (_cursor.isNull(_cursorIndexOfEmailId)) {
                    _tmpEmailId = null;
                } else {
                    _tmpEmailId = _cursor.getString(_cursorIndexOfEmailId);
                }
                _item.setEmailId(_tmpEmailId);
                final int _tmpTeacherId;
                _tmpTeacherId = _cursor.getInt(_cursorIndexOfTeacherId);
                _item.setTeacherId(_tmpTeacherId);
                final String _tmpTeacherName;
                if (_cursor.isNull(_cursorIndexOfTeacherName)) {
                    _tmpTeacherName = null;
                } else {
                    _tmpTeacherName = _cursor.getString(_cursorIndexOfTeacherName);
                }
                _item.setTeacherName(_tmpTeacherName);
                final int _tmpSchoolId;
                _tmpSchoolId = _cursor.getInt(_cursorIndexOfSchoolId);
                _item.setSchoolId(_tmpSchoolId);
                final String _tmpSchoolName;
                if (_cursor.isNull(_cursorIndexOfSchoolName)) {
                    _tmpSchoolName = null;
                } else {
                    _tmpSchoolName = _cursor.getString(_cursorIndexOfSchoolName);
                }
                _item.setSchoolName(_tmpSchoolName);
                final int _tmpBoardId;
                _tmpBoardId = _cursor.getInt(_cursorIndexOfBoardId);
                _item.setBoardId(_tmpBoardId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released even if a lookup or setter
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public ClassDetail getTeacherDetail(final int classId, final int divisionId, final int boardId) {
        // Joins each ClassDetail row to the ParentDownloadClassDetail rows that share its
        // TeacherId, and filters on the three arguments against the joined table's columns. SELECT
        // * therefore returns columns from both tables.
        final String _sql = "SELECT * FROM ClassDetail  INNER JOIN ParentDownloadClassDetail   ON  ClassDetail.TeacherId =  ParentDownloadClassDetail.TeacherId WHERE  ParentDownloadClassDetail.classId= ?  AND  ParentDownloadClassDetail.divisionId = ?  AND ParentDownloadClassDetail.boardId= ?  ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        // The three placeholders bind in order: 1 is classId, 2 is divisionId and 3 is boardId.
        // For example, getTeacherDetail(5, 2, 1) keeps joined rows whose ParentDownloadClassDetail
        // has classId 5, divisionId 2 and boardId 1.
        int _argIndex = 1;
        _statement.bindLong(_argIndex, classId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, divisionId);
        _argIndex = 3;
        _statement.bindLong(_argIndex, boardId);
        __db.assertNotSuspendingTransaction();
        // Same cursor options as getClassDetail: no copy and no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfClassDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "classDetailId");
            final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "classId");
            final int _cursorIndexOfDivisionId = CursorUtil.getColumnIndexOrThrow(_cursor, "divisionId");
            final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "className");
            final int _cursorIndexOfDivisionName = CursorUtil.getColumnIndexOrThrow(_cursor, "divisionName");
            final int _cursorIndexOfBoardName = CursorUtil.getColumnIndexOrThrow(_cursor, "boardName");
            final int _cursorIndexOfPrimaryMobileNo = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryMobileNo");
            final int _cursorIndexOfEmailId = CursorUtil.getColumnIndexOrThrow(_cursor, "emailId");
            final int _cursorIndexOfTeacherId = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherId");
            final int _cursorIndexOfTeacherName = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherName");
            final int _cursorIndexOfSchoolId = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolId");
            final int _cursorIndexOfSchoolName = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolName");
            final int _cursorIndexOfBoardId = CursorUtil.getColumnIndexOrThrow(_cursor, "boardId");
            // These lookups repeat names already resolved above, so each index equals its
            // counterpart; _cursorIndexOfClassId1, for example, equals _cursorIndexOfClassId. The
            // second block of setters therefore reads the same column positions again.
            final int _cursorIndexOfClassId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "classId");
            final int _cursorIndexOfDivisionId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "divisionId");
            final int _cursorIndexOfClassName1 = CursorUtil.getColumnIndexOrThrow(_cursor, "className");
            final int _cursorIndexOfDivisionName1 = CursorUtil.getColumnIndexOrThrow(_cursor, "divisionName");
            final int _cursorIndexOfBoardName1 = CursorUtil.getColumnIndexOrThrow(_cursor, "boardName");
            final int _cursorIndexOfTeacherId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherId");
            final int _cursorIndexOfSchoolName1 = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolName");
            final int _cursorIndexOfBoardId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "boardId");
            final int _cursorIndexOfSchoolId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolId");
            final ClassDetail _result;
            // Only the first row is read. If the join matches several rows the rest are ignored,
            // and if it matches none the method returns null.
            if (_cursor.moveToFirst()) {
                _result = new ClassDetail();
                final int _tmpClassDetailId;
                _tmpClassDetailId = _cursor.getInt(_cursorIndexOfClassDetailId);
                _result.setClassDetailId(_tmpClassDetailId);
                final int _tmpClassId;
                _tmpClassId = _cursor.getInt(_cursorIndexOfClassId);
                _result.setClassId(_tmpClassId);
                final int _tmpDivisionId;
                _tmpDivisionId = _cursor.getInt(_cursorIndexOfDivisionId);
                _result.setDivisionId(_tmpDivisionId);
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
                final String _tmpPrimaryMobileNo;
                if (_cursor.isNull(_cursorIndexOfPrimaryMobileNo)) {
                    _tmpPrimaryMobileNo = null;
                } else {
                    _tmpPrimaryMobileNo = _cursor.getString(_cursorIndexOfPrimaryMobileNo);
                }
                _result.setPrimaryMobileNo(_tmpPrimaryMobileNo);
                final String _tmpEmailId;
                if (_cursor.isNull(_cursorIndexOfEmailId)) {
                    _tmpEmailId = null;
                } else {
                    _tmpEmailId = _cursor.getString(_cursorIndexOfEmailId);
                }
                _result.setEmailId(_tmpEmailId);
                final int _tmpTeacherId;
                _tmpTeacherId = _cursor.getInt(_cursorIndexOfTeacherId);
                _result.setTeacherId(_tmpTeacherId);
                final String _tmpTeacherName;
                if (_cursor.isNull(_cursorIndexOfTeacherName)) {
                    _tmpTeacherName = null;
                } else {
                    _tmpTeacherName = _cursor.getString(_cursorIndexOfTeacherName);
                }
                _result.setTeacherName(_tmpTeacherName);
                final int _tmpSchoolId;
                _tmpSchoolId = _cursor.getInt(_cursorIndexOfSchoolId);
                _result.setSchoolId(_tmpSchoolId);
                final String _tmpSchoolName;
                if (_cursor.isNull(_cursorIndexOfSchoolName)) {
                    _tmpSchoolName = null;
                } else {
                    _tmpSchoolName = _cursor.getString(_cursorIndexOfSchoolName);
                }
                _result.setSchoolName(_tmpSchoolName);
                final int _tmpBoardId;
                _tmpBoardId = _cursor.getInt(_cursorIndexOfBoardId);
                _result.setBoardId(_tmpBoardId);
                // These setters run after the first set, so each field written here keeps the
                // value read last. teacherName, primaryMobileNo, emailId and classDetailId are set
                // only once.
                final int _tmpClassId1;
                _tmpClassId1 = _cursor.getInt(_cursorIndexOfClassId1);
                _result.setClassId(_tmpClassId1);
                final int _tmpDivisionId1;
                _tmpDivisionId1 = _cursor.getInt(_cursorIndexOfDivisionId1);
                _result.setDivisionId(_tmpDivisionId1);
                final String _tmpClassName1;
                if (_cursor.isNull(_cursorIndexOfClassName1)) {
                    _tmpClassName1 = null;
                } else {
                    _tmpClassName1 = _cursor.getString(_cursorIndexOfClassName1);
                }
                _result.setClassName(_tmpClassName1);
                final String _tmpDivisionName1;
                if (_cursor.isNull(_cursorIndexOfDivisionName1)) {
                    _tmpDivisionName1 = null;
                } else {
                    _tmpDivisionName1 = _cursor.getString(_cursorIndexOfDivisionName1);
                }
                _result.setDivisionName(_tmpDivisionName1);
                final String _tmpBoardName1;
                if (_cursor.isNull(_cursorIndexOfBoardName1)) {
                    _tmpBoardName1 = null;
                } else {
                    _tmpBoardName1 = _cursor.getString(_cursorIndexOfBoardName1);
                }
                _result.setBoardName(_tmpBoardName1);
                final int _tmpTeacherId1;
                _tmpTeacherId1 = _cursor.getInt(_cursorIndexOfTeacherId1);
                _result.setTeacherId(_tmpTeacherId1);
                final String _tmpSchoolName1;
                if (_cursor.isNull(_cursorIndexOfSchoolName1)) {
                    _tmpSchoolName1 = null;
                } else {
                    _tmpSchoolName1 = _cursor.getString(_cursorIndexOfSchoolName1);
                }
                _result.setSchoolName(_tmpSchoolName1);
                final int _tmpBoardId1;
                _tmpBoardId1 = _cursor.getInt(_cursorIndexOfBoardId1);
                _result.setBoardId(_tmpBoardId1);
                final int _tmpSchoolId1;
                _tmpSchoolId1 = _cursor.getInt(_cursorIndexOfSchoolId1);
                _result.setSchoolId(_tmpSchoolId1);
            } else {
                // No match yields null rather than an empty object, so callers must check the
                // result.
                _result = null;
            }
            return _result;
        } finally {
            // Both resources are freed on every path, including when a setter throws partway
            // through the row.
            _cursor.close();
            _statement.release();
        }
    }

    // Reports that this DAO needs no type converters: every column maps straight to an int or a
    // String.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
