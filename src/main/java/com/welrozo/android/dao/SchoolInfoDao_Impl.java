/*
 * Stores, clears, counts and looks up school records in one SQLite table of forty columns, through
 * a Room database, for the SchoolInfoDao contract. Writes use two paths, each run inside its own
 * transaction: an insert-or-replace adapter that binds each model getter to a numbered
 * placeholder, and a shared statement that empties the table. Two reads return a live RxJava
 * Observable that re-runs a fixed SELECT whenever the table changes. Two others run at once and
 * return a count or a list. The list reads copy cursor columns back onto a new model through its
 * setters: strictly for the fixed queries, leniently for queries the caller builds.
 */
package com.welrozo.android.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welrozo.android.model.SchoolInfoModel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Holds no per-call state beyond its three final fields, so one instance can serve every caller of
 * the same database. All SQL here targets the SchoolInfoModel table only, and that table name is
 * what ties writes to the live observers below.
 */
public final class SchoolInfoDao_Impl implements SchoolInfoDao {
  /**
   * The database every method works against: transactions, the invalidation tracker that drives
   * the observables, and the cursor queries all go through it.
   */
  private final RoomDatabase __db;

  /**
   * Reusable insert helper that compiles the INSERT once and binds one model per call;
   * insertSchoolInfoModel is its only user here.
   */
  private final EntityInsertionAdapter<SchoolInfoModel> __insertionAdapterOfSchoolInfoModel;

  /**
   * Pooled DELETE statement; acquire and release must be paired so the compiled statement can be
   * handed to the next caller.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSchoolInfoModel;

  /**
   * Only wires up the two write helpers; no SQL is compiled or run until a method asks for a
   * statement, so building this object is cheap and touches no data.
   */
  public SchoolInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSchoolInfoModel = new EntityInsertionAdapter<SchoolInfoModel>(__db) {
      @Override
      public String createQuery() {
        // The column list and the forty placeholders line up by position, so the bind method below
        // must use index 1 for scId through index 40 for groupName. If a row with the same key or
        // unique value already exists, SQLite deletes it and inserts this one, so a repeated
        // insert overwrites rather than fails.
        return "INSERT OR REPLACE INTO `SchoolInfoModel` (`scId`,`status`,`notes`,`createdBy`,`createdDate`,`updatedBy`,`updatedDate`,`schoolId`,`groupId`,`groupCode`,`schoolPromoter`,`schoolRegno`,`schoolName`,`schoolLogo`,`schoolType`,`schoolAddress1`,`schoolAddress2`,`schoolAddress3`,`city`,`state`,`country`,`pincode`,`emailId`,`fax`,`contactNo1`,`contactNo2`,`school_inception_date`,`valid_upto`,`remark`,`affiliatedNo`,`dailyEmailId`,`region`,`subRegionCity`,`subRegionArea`,`countryId`,`stateId`,`schoolLat`,`schoolLng`,`locality`,`groupName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
      @Override
      public void bind(SupportSQLiteStatement stmt, SchoolInfoModel value) {
        // Slot 1 takes scId; its Integer value widens to long for bindLong, so for example 7 is
        // stored as the integer 7, and a null scId is stored as SQL NULL rather than 0.
        if (value.getScId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getScId());
        }
        // Text columns like status follow the same rule in slot 2: a null getter result becomes
        // SQL NULL, while an empty string is stored as an empty string, so the two stay
        // distinguishable when read back.
        if (value.getStatus() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStatus());
        }
        if (value.getNotes() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNotes());
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getCreatedBy());
        }
        // createdDate in slot 5 is bound as plain text; no date parsing or format check happens
        // here, so whatever string the model holds is stored unchanged.
        if (value.getCreatedDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCreatedDate());
        }
        if (value.getUpdatedBy() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getUpdatedBy());
        }
        if (value.getUpdatedDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUpdatedDate());
        }
        // schoolId goes to slot 8 and groupId to slot 9, both as integers; keeping these indices
        // in step with the column list is what stops values landing in the wrong column.
        if (value.getSchoolId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getSchoolId());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getGroupId());
        }
        if (value.getGroupCode() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getGroupCode());
        }
        if (value.getSchoolPromoter() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSchoolPromoter());
        }
        if (value.getSchoolRegno() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSchoolRegno());
        }
        if (value.getSchoolName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSchoolName());
        }
        if (value.getSchoolLogo() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getSchoolLogo());
        }
        if (value.getSchoolType() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getSchoolType());
        }
        if (value.getSchoolAddress1() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getSchoolAddress1());
        }
        if (value.getSchoolAddress2() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getSchoolAddress2());
        }
        if (value.getSchoolAddress3() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getSchoolAddress3());
        }
        if (value.getCity() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getCity());
        }
        if (value.getState() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getState());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getCountry());
        }
        // pincode in slot 22 is stored as an integer, not text, so any leading zeros a caller had
        // in mind are not kept; reading it back yields an Integer.
        if (value.getPincode() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getPincode());
        }
        if (value.getEmailId() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getEmailId());
        }
        if (value.getFax() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getFax());
        }
        if (value.getContactNo1() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getContactNo1());
        }
        if (value.getContactNo2() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getContactNo2());
        }
        // The school_inception_date and valid_upto columns keep their underscore names in SQL,
        // matching the getters; slots 27 and 28 receive them as text.
        if (value.getSchool_inception_date() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getSchool_inception_date());
        }
        if (value.getValid_upto() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getValid_upto());
        }
        if (value.getRemark() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getRemark());
        }
        if (value.getAffiliatedNo() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getAffiliatedNo());
        }
        if (value.getDailyEmailId() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getDailyEmailId());
        }
        if (value.getRegion() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getRegion());
        }
        if (value.getSubRegionCity() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getSubRegionCity());
        }
        if (value.getSubRegionArea() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getSubRegionArea());
        }
        // countryId and stateId, slots 35 and 36, are the last two integer columns; all other
        // columns from here on are text.
        if (value.getCountryId() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindLong(35, value.getCountryId());
        }
        if (value.getStateId() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindLong(36, value.getStateId());
        }
        // schoolLat and schoolLng, slots 37 and 38, are bound as strings, so coordinates are
        // stored and compared as text rather than as numbers.
        if (value.getSchoolLat() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getSchoolLat());
        }
        if (value.getSchoolLng() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getSchoolLng());
        }
        if (value.getLocality() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getLocality());
        }
        // groupName fills slot 40, the last placeholder; adding a column means extending the
        // INSERT list, the placeholders, this method and both read mappers together.
        if (value.getGroupName() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getGroupName());
        }
      }
    };
    // Shared statement for the table-wide delete; Room hands out the same compiled statement when
    // it is free and compiles another when it is in use.
    this.__preparedStmtOfDeleteSchoolInfoModel = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so executing this removes every row in the table; it takes no
        // arguments, so nothing needs binding between uses.
        final String _query = "DELETE FROM  SchoolInfoModel";
        return _query;
      }
    };
  }

  @Override
  public void insertSchoolInfoModel(final SchoolInfoModel value) {
    // Room check that a blocking call is not being made from inside a suspending transaction,
    // where it could deadlock waiting on the connection.
    __db.assertNotSuspendingTransaction();
    // The transaction makes the insert atomic and lets Room notify table observers once, after the
    // commit, so getAllSchoolList and searchSchool re-run.
    __db.beginTransaction();
    try {
      // Compiles or reuses the INSERT, calls bind with this model and executes it; a constraint
      // failure not covered by REPLACE throws here and skips the success mark.
      __insertionAdapterOfSchoolInfoModel.insert(value);
      // Without this mark endTransaction rolls back, so it must come last, after the insert has
      // returned normally.
      __db.setTransactionSuccessful();
    } finally {
      // Runs even when the insert throws, so the transaction never stays open; with no success
      // mark the row is rolled back.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSchoolInfoModel() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction so the finally block can always release it, whether the
    // delete succeeds or throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSchoolInfoModel.acquire();
    __db.beginTransaction();
    try {
      // Runs the DELETE; the number of removed rows it returns is dropped, so callers cannot tell
      // an empty table from a full one.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // Commits when the success mark was set and rolls back otherwise; Room notifies observers of
      // the table once this returns.
      __db.endTransaction();
      // Released after the transaction ends so the pooled statement is never handed to another
      // caller while this one still uses it.
      __preparedStmtOfDeleteSchoolInfoModel.release(_stmt);
    }
  }

  @Override
  public Observable<List<SchoolInfoModel>> getAllSchoolList() {
    final String _sql = "SELECT * FROM SchoolInfoModel";
    // Takes a query object from Room's shared pool with zero bind arguments; it must go back to
    // the pool later, which the finalize method below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name array tells Room which invalidation events re-run the callable; false means
    // the query is not wrapped in a transaction of its own.
    return RxRoom.createObservable(__db, false, new String[]{"SchoolInfoModel"}, new Callable<List<SchoolInfoModel>>() {
      @Override
      public List<SchoolInfoModel> call() throws Exception {
        // The callable runs once per emission. false requests the database cursor itself rather
        // than an in-memory copy, and null passes no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Strict lookups: each call throws if the named column is missing from the result, so a
          // table that has lost a column fails loudly here instead of yielding half-filled models.
          final int _cursorIndexOfScId = CursorUtil.getColumnIndexOrThrow(_cursor, "scId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
          final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
          final int _cursorIndexOfUpdatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedBy");
          final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
          final int _cursorIndexOfSchoolId = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolId");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfGroupCode = CursorUtil.getColumnIndexOrThrow(_cursor, "groupCode");
          final int _cursorIndexOfSchoolPromoter = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolPromoter");
          final int _cursorIndexOfSchoolRegno = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolRegno");
          final int _cursorIndexOfSchoolName = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolName");
          final int _cursorIndexOfSchoolLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolLogo");
          final int _cursorIndexOfSchoolType = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolType");
          final int _cursorIndexOfSchoolAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolAddress1");
          final int _cursorIndexOfSchoolAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolAddress2");
          final int _cursorIndexOfSchoolAddress3 = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolAddress3");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfPincode = CursorUtil.getColumnIndexOrThrow(_cursor, "pincode");
          final int _cursorIndexOfEmailId = CursorUtil.getColumnIndexOrThrow(_cursor, "emailId");
          final int _cursorIndexOfFax = CursorUtil.getColumnIndexOrThrow(_cursor, "fax");
          final int _cursorIndexOfContactNo1 = CursorUtil.getColumnIndexOrThrow(_cursor, "contactNo1");
          final int _cursorIndexOfContactNo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "contactNo2");
          final int _cursorIndexOfSchoolInceptionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "school_inception_date");
          final int _cursorIndexOfValidUpto = CursorUtil.getColumnIndexOrThrow(_cursor, "valid_upto");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfAffiliatedNo = CursorUtil.getColumnIndexOrThrow(_cursor, "affiliatedNo");
          final int _cursorIndexOfDailyEmailId = CursorUtil.getColumnIndexOrThrow(_cursor, "dailyEmailId");
          final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
          final int _cursorIndexOfSubRegionCity = CursorUtil.getColumnIndexOrThrow(_cursor, "subRegionCity");
          final int _cursorIndexOfSubRegionArea = CursorUtil.getColumnIndexOrThrow(_cursor, "subRegionArea");
          final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
          final int _cursorIndexOfStateId = CursorUtil.getColumnIndexOrThrow(_cursor, "stateId");
          final int _cursorIndexOfSchoolLat = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolLat");
          final int _cursorIndexOfSchoolLng = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolLng");
          final int _cursorIndexOfLocality = CursorUtil.getColumnIndexOrThrow(_cursor, "locality");
          final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
          // Sizing the list with the cursor's row count avoids resizing while rows are appended;
          // with zero rows the loop never runs and an empty list is returned.
          final List<SchoolInfoModel> _result = new ArrayList<SchoolInfoModel>(_cursor.getCount());
          // moveToNext starts before the first row, so every row, including the first, is read
          // exactly once, in whatever order SQLite returns them without an ORDER BY.
          while(_cursor.moveToNext()) {
            final SchoolInfoModel _item;
            _item = new SchoolInfoModel();
            // Integer columns are read into boxed values so SQL NULL survives as null instead of
            // becoming 0.
            final Integer _tmpScId;
            if (_cursor.isNull(_cursorIndexOfScId)) {
              _tmpScId = null;
            } else {
              // getInt is reached only after isNull has returned false, so a stored 7 becomes
              // Integer 7 while a NULL never reaches this call.
              _tmpScId = _cursor.getInt(_cursorIndexOfScId);
            }
            _item.setScId(_tmpScId);
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              // Text columns are read with getString only when not NULL; the explicit null branch
              // keeps the behaviour the same on every cursor implementation.
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            _item.setStatus(_tmpStatus);
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            _item.setNotes(_tmpNotes);
            final Integer _tmpCreatedBy;
            if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
              _tmpCreatedBy = null;
            } else {
              _tmpCreatedBy = _cursor.getInt(_cursorIndexOfCreatedBy);
            }
            _item.setCreatedBy(_tmpCreatedBy);
            final String _tmpCreatedDate;
            if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
              _tmpCreatedDate = null;
            } else {
              _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
            }
            _item.setCreatedDate(_tmpCreatedDate);
            final Integer _tmpUpdatedBy;
            if (_cursor.isNull(_cursorIndexOfUpdatedBy)) {
              _tmpUpdatedBy = null;
            } else {
              _tmpUpdatedBy = _cursor.getInt(_cursorIndexOfUpdatedBy);
            }
            _item.setUpdatedBy(_tmpUpdatedBy);
            final String _tmpUpdatedDate;
            if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
              _tmpUpdatedDate = null;
            } else {
              _tmpUpdatedDate = _cursor.getString(_cursorIndexOfUpdatedDate);
            }
            _item.setUpdatedDate(_tmpUpdatedDate);
            final Integer _tmpSchoolId;
            if (_cursor.isNull(_cursorIndexOfSchoolId)) {
              _tmpSchoolId = null;
            } else {
              _tmpSchoolId = _cursor.getInt(_cursorIndexOfSchoolId);
            }
            _item.setSchoolId(_tmpSchoolId);
            final Integer _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
            }
            _item.setGroupId(_tmpGroupId);
            final String _tmpGroupCode;
            if (_cursor.isNull(_cursorIndexOfGroupCode)) {
              _tmpGroupCode = null;
            } else {
              _tmpGroupCode = _cursor.getString(_cursorIndexOfGroupCode);
            }
            _item.setGroupCode(_tmpGroupCode);
            final String _tmpSchoolPromoter;
            if (_cursor.isNull(_cursorIndexOfSchoolPromoter)) {
              _tmpSchoolPromoter = null;
            } else {
              _tmpSchoolPromoter = _cursor.getString(_cursorIndexOfSchoolPromoter);
            }
            _item.setSchoolPromoter(_tmpSchoolPromoter);
            final String _tmpSchoolRegno;
            if (_cursor.isNull(_cursorIndexOfSchoolRegno)) {
              _tmpSchoolRegno = null;
            } else {
              _tmpSchoolRegno = _cursor.getString(_cursorIndexOfSchoolRegno);
            }
            _item.setSchoolRegno(_tmpSchoolRegno);
            final String _tmpSchoolName;
            if (_cursor.isNull(_cursorIndexOfSchoolName)) {
              _tmpSchoolName = null;
            } else {
              _tmpSchoolName = _cursor.getString(_cursorIndexOfSchoolName);
            }
            _item.setSchoolName(_tmpSchoolName);
            final String _tmpSchoolLogo;
            if (_cursor.isNull(_cursorIndexOfSchoolLogo)) {
              _tmpSchoolLogo = null;
            } else {
              _tmpSchoolLogo = _cursor.getString(_cursorIndexOfSchoolLogo);
            }
            _item.setSchoolLogo(_tmpSchoolLogo);
            final String _tmpSchoolType;
            if (_cursor.isNull(_cursorIndexOfSchoolType)) {
              _tmpSchoolType = null;
            } else {
              _tmpSchoolType = _cursor.getString(_cursorIndexOfSchoolType);
            }
            _item.setSchoolType(_tmpSchoolType);
            final String _tmpSchoolAddress1;
            if (_cursor.isNull(_cursorIndexOfSchoolAddress1)) {
              _tmpSchoolAddress1 = null;
            } else {
              _tmpSchoolAddress1 = _cursor.getString(_cursorIndexOfSchoolAddress1);
            }
            _item.setSchoolAddress1(_tmpSchoolAddress1);
            final String _tmpSchoolAddress2;
            if (_cursor.isNull(_cursorIndexOfSchoolAddress2)) {
              _tmpSchoolAddress2 = null;
            } else {
              _tmpSchoolAddress2 = _cursor.getString(_cursorIndexOfSchoolAddress2);
            }
            _item.setSchoolAddress2(_tmpSchoolAddress2);
            final String _tmpSchoolAddress3;
            if (_cursor.isNull(_cursorIndexOfSchoolAddress3)) {
              _tmpSchoolAddress3 = null;
            } else {
              _tmpSchoolAddress3 = _cursor.getString(_cursorIndexOfSchoolAddress3);
            }
            _item.setSchoolAddress3(_tmpSchoolAddress3);
            final String _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            _item.setCity(_tmpCity);
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            _item.setState(_tmpState);
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            }
            _item.setCountry(_tmpCountry);
            // pincode is read back as an Integer, mirroring the integer binding used when the row
            // was written in slot 22.
            final Integer _tmpPincode;
            if (_cursor.isNull(_cursorIndexOfPincode)) {
              _tmpPincode = null;
            } else {
              _tmpPincode = _cursor.getInt(_cursorIndexOfPincode);
            }
            _item.setPincode(_tmpPincode);
            final String _tmpEmailId;
            if (_cursor.isNull(_cursorIndexOfEmailId)) {
              _tmpEmailId = null;
            } else {
              _tmpEmailId = _cursor.getString(_cursorIndexOfEmailId);
            }
            _item.setEmailId(_tmpEmailId);
            final String _tmpFax;
            if (_cursor.isNull(_cursorIndexOfFax)) {
              _tmpFax = null;
            } else {
              _tmpFax = _cursor.getString(_cursorIndexOfFax);
            }
            _item.setFax(_tmpFax);
            final String _tmpContactNo1;
            if (_cursor.isNull(_cursorIndexOfContactNo1)) {
              _tmpContactNo1 = null;
            } else {
              _tmpContactNo1 = _cursor.getString(_cursorIndexOfContactNo1);
            }
            _item.setContactNo1(_tmpContactNo1);
            final String _tmpContactNo2;
            if (_cursor.isNull(_cursorIndexOfContactNo2)) {
              _tmpContactNo2 = null;
            } else {
              _tmpContactNo2 = _cursor.getString(_cursorIndexOfContactNo2);
            }
            _item.setContactNo2(_tmpContactNo2);
            // The local name keeps the column's underscore form, while the index variable uses
            // camel case; both refer to the same school_inception_date column.
            final String _tmpSchool_inception_date;
            if (_cursor.isNull(_cursorIndexOfSchoolInceptionDate)) {
              _tmpSchool_inception_date = null;
            } else {
              _tmpSchool_inception_date = _cursor.getString(_cursorIndexOfSchoolInceptionDate);
            }
            _item.setSchool_inception_date(_tmpSchool_inception_date);
            final String _tmpValid_upto;
            if (_cursor.isNull(_cursorIndexOfValidUpto)) {
              _tmpValid_upto = null;
            } else {
              _tmpValid_upto = _cursor.getString(_cursorIndexOfValidUpto);
            }
            _item.setValid_upto(_tmpValid_upto);
            final String _tmpRemark;
            if (_cursor.isNull(_cursorIndexOfRemark)) {
              _tmpRemark = null;
            } else {
              _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
            }
            _item.setRemark(_tmpRemark);
            final String _tmpAffiliatedNo;
            if (_cursor.isNull(_cursorIndexOfAffiliatedNo)) {
              _tmpAffiliatedNo = null;
            } else {
              _tmpAffiliatedNo = _cursor.getString(_cursorIndexOfAffiliatedNo);
            }
            _item.setAffiliatedNo(_tmpAffiliatedNo);
            final String _tmpDailyEmailId;
            if (_cursor.isNull(_cursorIndexOfDailyEmailId)) {
              _tmpDailyEmailId = null;
            } else {
              _tmpDailyEmailId = _cursor.getString(_cursorIndexOfDailyEmailId);
            }
            _item.setDailyEmailId(_tmpDailyEmailId);
            final String _tmpRegion;
            if (_cursor.isNull(_cursorIndexOfRegion)) {
              _tmpRegion = null;
            } else {
              _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
            }
            _item.setRegion(_tmpRegion);
            final String _tmpSubRegionCity;
            if (_cursor.isNull(_cursorIndexOfSubRegionCity)) {
              _tmpSubRegionCity = null;
            } else {
              _tmpSubRegionCity = _cursor.getString(_cursorIndexOfSubRegionCity);
            }
            _item.setSubRegionCity(_tmpSubRegionCity);
            final String _tmpSubRegionArea;
            if (_cursor.isNull(_cursorIndexOfSubRegionArea)) {
              _tmpSubRegionArea = null;
            } else {
              _tmpSubRegionArea = _cursor.getString(_cursorIndexOfSubRegionArea);
            }
            _item.setSubRegionArea(_tmpSubRegionArea);
            final Integer _tmpCountryId;
            if (_cursor.isNull(_cursorIndexOfCountryId)) {
              _tmpCountryId = null;
            } else {
              _tmpCountryId = _cursor.getInt(_cursorIndexOfCountryId);
            }
            _item.setCountryId(_tmpCountryId);
            final Integer _tmpStateId;
            if (_cursor.isNull(_cursorIndexOfStateId)) {
              _tmpStateId = null;
            } else {
              _tmpStateId = _cursor.getInt(_cursorIndexOfStateId);
            }
            _item.setStateId(_tmpStateId);
            // Latitude and longitude come back as strings, exactly as stored; any numeric use is
            // left to the caller.
            final String _tmpSchoolLat;
            if (_cursor.isNull(_cursorIndexOfSchoolLat)) {
              _tmpSchoolLat = null;
            } else {
              _tmpSchoolLat = _cursor.getString(_cursorIndexOfSchoolLat);
            }
            _item.setSchoolLat(_tmpSchoolLat);
            final String _tmpSchoolLng;
            if (_cursor.isNull(_cursorIndexOfSchoolLng)) {
              _tmpSchoolLng = null;
            } else {
              _tmpSchoolLng = _cursor.getString(_cursorIndexOfSchoolLng);
            }
            _item.setSchoolLng(_tmpSchoolLng);
            final String _tmpLocality;
            if (_cursor.isNull(_cursorIndexOfLocality)) {
              _tmpLocality = null;
            } else {
              _tmpLocality = _cursor.getString(_cursorIndexOfLocality);
            }
            _item.setLocality(_tmpLocality);
            final String _tmpGroupName;
            if (_cursor.isNull(_cursorIndexOfGroupName)) {
              _tmpGroupName = null;
            } else {
              _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
            }
            _item.setGroupName(_tmpGroupName);
            // Each row yields a new model object, so no two list entries share one instance.
            _result.add(_item);
          }
          // The list is returned to RxRoom, which emits it to subscribers; the cursor closes first
          // through the finally block.
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup throws, so repeated
          // emissions do not leak cursors.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public int getCountSchool() {
    // COUNT(*) without GROUP BY yields exactly one row; DISTINCT applies to that single value and
    // leaves it unchanged, so 3 stored schools give 3.
    final String _sql = "SELECT DISTINCT COUNT(*) FROM SchoolInfoModel";
    // Zero bind arguments; the query object is returned to the pool in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same guard as the writes, since this read blocks the calling thread until SQLite answers.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // The count sits in column 0 of the first row; moveToFirst fails only if the cursor is
      // empty.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // An empty cursor is reported as 0 rather than as an error.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released right after the cursor closes, because this query runs once and is never reused.
      _statement.release();
    }
  }

  @Override
  public Observable<List<SchoolInfoModel>> searchSchool(final String schoolName, final String city,
      final String state, final String country) {
    // The four conditions are joined with OR, so a row matches when any single field is equal. For
    // example, city "Pune" with the other three arguments set to names no row holds returns every
    // school in that city. Equality is exact, with no wildcard or LIKE matching.
    final String _sql = "SELECT * FROM SchoolInfoModel WHERE schoolName = ? OR city = ? OR state = ? OR country =?";
    // Four placeholders, bound in order to schoolName, city, state and country.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    // A null argument binds SQL NULL; a comparison with NULL is never true, so that condition
    // matches no row and only the other three can select rows.
    if (schoolName == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, schoolName);
    }
    if (city == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, city);
    }
    if (state == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, state);
    }
    if (country == null) {
      _statement.bindNull(4);
    } else {
      _statement.bindString(4, country);
    }
    // The bindings above are made once and kept in the pooled query, so every re-run triggered by
    // a table change uses the same four search values.
    return RxRoom.createObservable(__db, false, new String[]{"SchoolInfoModel"}, new Callable<List<SchoolInfoModel>>() {
      @Override
      public List<SchoolInfoModel> call() throws Exception {
        // Reuses the bound query on each emission; false asks for the database cursor itself
        // rather than a copy, and null passes no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Strict lookups again; SELECT * returns all forty columns, so a missing one means the
          // table and model disagree and the call throws.
          final int _cursorIndexOfScId = CursorUtil.getColumnIndexOrThrow(_cursor, "scId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
          final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
          final int _cursorIndexOfUpdatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedBy");
          final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
          final int _cursorIndexOfSchoolId = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolId");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfGroupCode = CursorUtil.getColumnIndexOrThrow(_cursor, "groupCode");
          final int _cursorIndexOfSchoolPromoter = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolPromoter");
          final int _cursorIndexOfSchoolRegno = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolRegno");
          final int _cursorIndexOfSchoolName = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolName");
          final int _cursorIndexOfSchoolLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolLogo");
          final int _cursorIndexOfSchoolType = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolType");
          final int _cursorIndexOfSchoolAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolAddress1");
          final int _cursorIndexOfSchoolAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolAddress2");
          final int _cursorIndexOfSchoolAddress3 = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolAddress3");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfPincode = CursorUtil.getColumnIndexOrThrow(_cursor, "pincode");
          final int _cursorIndexOfEmailId = CursorUtil.getColumnIndexOrThrow(_cursor, "emailId");
          final int _cursorIndexOfFax = CursorUtil.getColumnIndexOrThrow(_cursor, "fax");
          final int _cursorIndexOfContactNo1 = CursorUtil.getColumnIndexOrThrow(_cursor, "contactNo1");
          final int _cursorIndexOfContactNo2 = CursorUtil.getColumnIndexOrThrow(_cursor, "contactNo2");
          final int _cursorIndexOfSchoolInceptionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "school_inception_date");
          final int _cursorIndexOfValidUpto = CursorUtil.getColumnIndexOrThrow(_cursor, "valid_upto");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfAffiliatedNo = CursorUtil.getColumnIndexOrThrow(_cursor, "affiliatedNo");
          final int _cursorIndexOfDailyEmailId = CursorUtil.getColumnIndexOrThrow(_cursor, "dailyEmailId");
          final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
          final int _cursorIndexOfSubRegionCity = CursorUtil.getColumnIndexOrThrow(_cursor, "subRegionCity");
          final int _cursorIndexOfSubRegionArea = CursorUtil.getColumnIndexOrThrow(_cursor, "subRegionArea");
          final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
          final int _cursorIndexOfStateId = CursorUtil.getColumnIndexOrThrow(_cursor, "stateId");
          final int _cursorIndexOfSchoolLat = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolLat");
          final int _cursorIndexOfSchoolLng = CursorUtil.getColumnIndexOrThrow(_cursor, "schoolLng");
          final int _cursorIndexOfLocality = CursorUtil.getColumnIndexOrThrow(_cursor, "locality");
          final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
          // Pre-sized to the matching row count; no match gives an empty list, and that empty list
          // is still emitted.
          final List<SchoolInfoModel> _result = new ArrayList<SchoolInfoModel>(_cursor.getCount());
          // Each matching row is copied into a new model using the same null handling as
          // getAllSchoolList.
          while(_cursor.moveToNext()) {
            final SchoolInfoModel _item;
            _item = new SchoolInfoModel();
            final Integer _tmpScId;
            if (_cursor.isNull(_cursorIndexOfScId)) {
              _tmpScId = null;
            } else {
              _tmpScId = _cursor.getInt(_cursorIndexOfScId);
            }
            _item.setScId(_tmpScId);
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            _item.setStatus(_tmpStatus);
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            _item.setNotes(_tmpNotes);
            final Integer _tmpCreatedBy;
            if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
              _tmpCreatedBy = null;
            } else {
              _tmpCreatedBy = _cursor.getInt(_cursorIndexOfCreatedBy);
            }
            _item.setCreatedBy(_tmpCreatedBy);
            final String _tmpCreatedDate;
            if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
              _tmpCreatedDate = null;
            } else {
              _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
            }
            _item.setCreatedDate(_tmpCreatedDate);
            final Integer _tmpUpdatedBy;
            if (_cursor.isNull(_cursorIndexOfUpdatedBy)) {
              _tmpUpdatedBy = null;
            } else {
              _tmpUpdatedBy = _cursor.getInt(_cursorIndexOfUpdatedBy);
            }
            _item.setUpdatedBy(_tmpUpdatedBy);
            final String _tmpUpdatedDate;
            if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
              _tmpUpdatedDate = null;
            } else {
              _tmpUpdatedDate = _cursor.getString(_cursorIndexOfUpdatedDate);
            }
            _item.setUpdatedDate(_tmpUpdatedDate);
            final Integer _tmpSchoolId;
            if (_cursor.isNull(_cursorIndexOfSchoolId)) {
              _tmpSchoolId = null;
            } else {
              _tmpSchoolId = _cursor.getInt(_cursorIndexOfSchoolId);
            }
            _item.setSchoolId(_tmpSchoolId);
            final Integer _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
            }
            _item.setGroupId(_tmpGroupId);
            final String _tmpGroupCode;
            if (_cursor.isNull(_cursorIndexOfGroupCode)) {
              _tmpGroupCode = null;
            } else {
              _tmpGroupCode = _cursor.getString(_cursorIndexOfGroupCode);
            }
            _item.setGroupCode(_tmpGroupCode);
            final String _tmpSchoolPromoter;
            if (_cursor.isNull(_cursorIndexOfSchoolPromoter)) {
              _tmpSchoolPromoter = null;
            } else {
              _tmpSchoolPromoter = _cursor.getString(_cursorIndexOfSchoolPromoter);
            }
            _item.setSchoolPromoter(_tmpSchoolPromoter);
            final String _tmpSchoolRegno;
            if (_cursor.isNull(_cursorIndexOfSchoolRegno)) {
              _tmpSchoolRegno = null;
            } else {
              _tmpSchoolRegno = _cursor.getString(_cursorIndexOfSchoolRegno);
            }
            _item.setSchoolRegno(_tmpSchoolRegno);
            final String _tmpSchoolName;
            if (_cursor.isNull(_cursorIndexOfSchoolName)) {
              _tmpSchoolName = null;
            } else {
              _tmpSchoolName = _cursor.getString(_cursorIndexOfSchoolName);
            }
            _item.setSchoolName(_tmpSchoolName);
            final String _tmpSchoolLogo;
            if (_cursor.isNull(_cursorIndexOfSchoolLogo)) {
              _tmpSchoolLogo = null;
            } else {
              _tmpSchoolLogo = _cursor.getString(_cursorIndexOfSchoolLogo);
            }
            _item.setSchoolLogo(_tmpSchoolLogo);
            final String _tmpSchoolType;
            if (_cursor.isNull(_cursorIndexOfSchoolType)) {
              _tmpSchoolType = null;
            } else {
              _tmpSchoolType = _cursor.getString(_cursorIndexOfSchoolType);
            }
            _item.setSchoolType(_tmpSchoolType);
            final String _tmpSchoolAddress1;
            if (_cursor.isNull(_cursorIndexOfSchoolAddress1)) {
              _tmpSchoolAddress1 = null;
            } else {
              _tmpSchoolAddress1 = _cursor.getString(_cursorIndexOfSchoolAddress1);
            }
            _item.setSchoolAddress1(_tmpSchoolAddress1);
            final String _tmpSchoolAddress2;
            if (_cursor.isNull(_cursorIndexOfSchoolAddress2)) {
              _tmpSchoolAddress2 = null;
            } else {
              _tmpSchoolAddress2 = _cursor.getString(_cursorIndexOfSchoolAddress2);
            }
            _item.setSchoolAddress2(_tmpSchoolAddress2);
            final String _tmpSchoolAddress3;
            if (_cursor.isNull(_cursorIndexOfSchoolAddress3)) {
              _tmpSchoolAddress3 = null;
            } else {
              _tmpSchoolAddress3 = _cursor.getString(_cursorIndexOfSchoolAddress3);
            }
            _item.setSchoolAddress3(_tmpSchoolAddress3);
            final String _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            _item.setCity(_tmpCity);
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            _item.setState(_tmpState);
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            }
            _item.setCountry(_tmpCountry);
            final Integer _tmpPincode;
            if (_cursor.isNull(_cursorIndexOfPincode)) {
              _tmpPincode = null;
            } else {
              _tmpPincode = _cursor.getInt(_cursorIndexOfPincode);
            }
            _item.setPincode(_tmpPincode);
            final String _tmpEmailId;
            if (_cursor.isNull(_cursorIndexOfEmailId)) {
              _tmpEmailId = null;
            } else {
              _tmpEmailId = _cursor.getString(_cursorIndexOfEmailId);
            }
            _item.setEmailId(_tmpEmailId);
            final String _tmpFax;
            if (_cursor.isNull(_cursorIndexOfFax)) {
              _tmpFax = null;
            } else {
              _tmpFax = _cursor.getString(_cursorIndexOfFax);
            }
            _item.setFax(_tmpFax);
            final String _tmpContactNo1;
            if (_cursor.isNull(_cursorIndexOfContactNo1)) {
              _tmpContactNo1 = null;
            } else {
              _tmpContactNo1 = _cursor.getString(_cursorIndexOfContactNo1);
            }
            _item.setContactNo1(_tmpContactNo1);
            final String _tmpContactNo2;
            if (_cursor.isNull(_cursorIndexOfContactNo2)) {
              _tmpContactNo2 = null;
            } else {
              _tmpContactNo2 = _cursor.getString(_cursorIndexOfContactNo2);
            }
            _item.setContactNo2(_tmpContactNo2);
            final String _tmpSchool_inception_date;
            if (_cursor.isNull(_cursorIndexOfSchoolInceptionDate)) {
              _tmpSchool_inception_date = null;
            } else {
              _tmpSchool_inception_date = _cursor.getString(_cursorIndexOfSchoolInceptionDate);
            }
            _item.setSchool_inception_date(_tmpSchool_inception_date);
            final String _tmpValid_upto;
            if (_cursor.isNull(_cursorIndexOfValidUpto)) {
              _tmpValid_upto = null;
            } else {
              _tmpValid_upto = _cursor.getString(_cursorIndexOfValidUpto);
            }
            _item.setValid_upto(_tmpValid_upto);
            final String _tmpRemark;
            if (_cursor.isNull(_cursorIndexOfRemark)) {
              _tmpRemark = null;
            } else {
              _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
            }
            _item.setRemark(_tmpRemark);
            final String _tmpAffiliatedNo;
            if (_cursor.isNull(_cursorIndexOfAffiliatedNo)) {
              _tmpAffiliatedNo = null;
            } else {
              _tmpAffiliatedNo = _cursor.getString(_cursorIndexOfAffiliatedNo);
            }
            _item.setAffiliatedNo(_tmpAffiliatedNo);
            final String _tmpDailyEmailId;
            if (_cursor.isNull(_cursorIndexOfDailyEmailId)) {
              _tmpDailyEmailId = null;
            } else {
              _tmpDailyEmailId = _cursor.getString(_cursorIndexOfDailyEmailId);
            }
            _item.setDailyEmailId(_tmpDailyEmailId);
            final String _tmpRegion;
            if (_cursor.isNull(_cursorIndexOfRegion)) {
              _tmpRegion = null;
            } else {
              _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
            }
            _item.setRegion(_tmpRegion);
            final String _tmpSubRegionCity;
            if (_cursor.isNull(_cursorIndexOfSubRegionCity)) {
              _tmpSubRegionCity = null;
            } else {
              _tmpSubRegionCity = _cursor.getString(_cursorIndexOfSubRegionCity);
            }
            _item.setSubRegionCity(_tmpSubRegionCity);
            final String _tmpSubRegionArea;
            if (_cursor.isNull(_cursorIndexOfSubRegionArea)) {
              _tmpSubRegionArea = null;
            } else {
              _tmpSubRegionArea = _cursor.getString(_cursorIndexOfSubRegionArea);
            }
            _item.setSubRegionArea(_tmpSubRegionArea);
            final Integer _tmpCountryId;
            if (_cursor.isNull(_cursorIndexOfCountryId)) {
              _tmpCountryId = null;
            } else {
              _tmpCountryId = _cursor.getInt(_cursorIndexOfCountryId);
            }
            _item.setCountryId(_tmpCountryId);
            final Integer _tmpStateId;
            if (_cursor.isNull(_cursorIndexOfStateId)) {
              _tmpStateId = null;
            } else {
              _tmpStateId = _cursor.getInt(_cursorIndexOfStateId);
            }
            _item.setStateId(_tmpStateId);
            final String _tmpSchoolLat;
            if (_cursor.isNull(_cursorIndexOfSchoolLat)) {
              _tmpSchoolLat = null;
            } else {
              _tmpSchoolLat = _cursor.getString(_cursorIndexOfSchoolLat);
            }
            _item.setSchoolLat(_tmpSchoolLat);
            final String _tmpSchoolLng;
            if (_cursor.isNull(_cursorIndexOfSchoolLng)) {
              _tmpSchoolLng = null;
            } else {
              _tmpSchoolLng = _cursor.getString(_cursorIndexOfSchoolLng);
            }
            _item.setSchoolLng(_tmpSchoolLng);
            final String _tmpLocality;
            if (_cursor.isNull(_cursorIndexOfLocality)) {
              _tmpLocality = null;
            } else {
              _tmpLocality = _cursor.getString(_cursorIndexOfLocality);
            }
            _item.setLocality(_tmpLocality);
            final String _tmpGroupName;
            if (_cursor.isNull(_cursorIndexOfGroupName)) {
              _tmpGroupName = null;
            } else {
              _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
            }
            _item.setGroupName(_tmpGroupName);
            // Matches are added in cursor order; no ORDER BY is given, so callers should not rely
            // on any particular order.
            _result.add(_item);
          }
          // Returned to RxRoom for emission; the cursor is closed by the finally block first.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<SchoolInfoModel> getSchools(SupportSQLiteQuery query) {
    // Blocking read, so the same suspending-transaction guard applies before the cursor is opened.
    __db.assertNotSuspendingTransaction();
    // The query and its bindings belong to the caller; this method neither releases it nor checks
    // that it reads the SchoolInfoModel table.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // Starts at the row count so appends do not resize; zero rows give an empty list.
      List<SchoolInfoModel> _result = new ArrayList<SchoolInfoModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SchoolInfoModel _item;
        // Lenient mapping: columns the query did not select are skipped, so a query selecting only
        // schoolName yields models whose other fields keep whatever the no-argument constructor
        // set.
        _item = __entityCursorConverter_comWelrozoAndroidModelSchoolInfoModel(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed even if mapping throws; the query object is left to the caller.
      _cursor.close();
    }
  }

  /**
   * An empty list means this class needs no type converters: every column maps directly to Integer
   * or String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Builds one model from the cursor's current row without moving the cursor; the caller must
   * already have positioned it on a row.
   */
  private SchoolInfoModel __entityCursorConverter_comWelrozoAndroidModelSchoolInfoModel(
      final Cursor cursor) {
    // getColumnIndex returns -1 for a column the query did not produce, rather than throwing,
    // which is what lets partial projections through.
    final int indexOfScId = cursor.getColumnIndex("scId");
    final int indexOfStatus = cursor.getColumnIndex("status");
    final int indexOfNotes = cursor.getColumnIndex("notes");
    final int indexOfCreatedBy = cursor.getColumnIndex("createdBy");
    final int indexOfCreatedDate = cursor.getColumnIndex("createdDate");
    final int indexOfUpdatedBy = cursor.getColumnIndex("updatedBy");
    final int indexOfUpdatedDate = cursor.getColumnIndex("updatedDate");
    final int indexOfSchoolId = cursor.getColumnIndex("schoolId");
    final int indexOfGroupId = cursor.getColumnIndex("groupId");
    final int indexOfGroupCode = cursor.getColumnIndex("groupCode");
    final int indexOfSchoolPromoter = cursor.getColumnIndex("schoolPromoter");
    final int indexOfSchoolRegno = cursor.getColumnIndex("schoolRegno");
    final int indexOfSchoolName = cursor.getColumnIndex("schoolName");
    final int indexOfSchoolLogo = cursor.getColumnIndex("schoolLogo");
    final int indexOfSchoolType = cursor.getColumnIndex("schoolType");
    final int indexOfSchoolAddress1 = cursor.getColumnIndex("schoolAddress1");
    final int indexOfSchoolAddress2 = cursor.getColumnIndex("schoolAddress2");
    final int indexOfSchoolAddress3 = cursor.getColumnIndex("schoolAddress3");
    final int indexOfCity = cursor.getColumnIndex("city");
    final int indexOfState = cursor.getColumnIndex("state");
    final int indexOfCountry = cursor.getColumnIndex("country");
    final int indexOfPincode = cursor.getColumnIndex("pincode");
    final int indexOfEmailId = cursor.getColumnIndex("emailId");
    final int indexOfFax = cursor.getColumnIndex("fax");
    final int indexOfContactNo1 = cursor.getColumnIndex("contactNo1");
    final int indexOfContactNo2 = cursor.getColumnIndex("contactNo2");
    final int indexOfSchool_inception_date = cursor.getColumnIndex("school_inception_date");
    final int indexOfValid_upto = cursor.getColumnIndex("valid_upto");
    final int indexOfRemark = cursor.getColumnIndex("remark");
    final int indexOfAffiliatedNo = cursor.getColumnIndex("affiliatedNo");
    final int indexOfDailyEmailId = cursor.getColumnIndex("dailyEmailId");
    final int indexOfRegion = cursor.getColumnIndex("region");
    final int indexOfSubRegionCity = cursor.getColumnIndex("subRegionCity");
    final int indexOfSubRegionArea = cursor.getColumnIndex("subRegionArea");
    final int indexOfCountryId = cursor.getColumnIndex("countryId");
    final int indexOfStateId = cursor.getColumnIndex("stateId");
    final int indexOfSchoolLat = cursor.getColumnIndex("schoolLat");
    final int indexOfSchoolLng = cursor.getColumnIndex("schoolLng");
    final int indexOfLocality = cursor.getColumnIndex("locality");
    final int indexOfGroupName = cursor.getColumnIndex("groupName");
    // A new model is created before any column is checked, so even a query selecting none of these
    // columns returns a non-null, unfilled model.
    final com.welrozo.android.model.SchoolInfoModel _entity = new com.welrozo.android.model.SchoolInfoModel();
    // Skipping the setter when the column is absent leaves the field untouched, which is different
    // from setting it to null when the column is present but NULL.
    if (indexOfScId != -1) {
      final Integer _tmpScId;
      if (cursor.isNull(indexOfScId)) {
        _tmpScId = null;
      } else {
        _tmpScId = cursor.getInt(indexOfScId);
      }
      _entity.setScId(_tmpScId);
    }
    if (indexOfStatus != -1) {
      final String _tmpStatus;
      if (cursor.isNull(indexOfStatus)) {
        _tmpStatus = null;
      } else {
        _tmpStatus = cursor.getString(indexOfStatus);
      }
      _entity.setStatus(_tmpStatus);
    }
    if (indexOfNotes != -1) {
      final String _tmpNotes;
      if (cursor.isNull(indexOfNotes)) {
        _tmpNotes = null;
      } else {
        _tmpNotes = cursor.getString(indexOfNotes);
      }
      _entity.setNotes(_tmpNotes);
    }
    if (indexOfCreatedBy != -1) {
      final Integer _tmpCreatedBy;
      if (cursor.isNull(indexOfCreatedBy)) {
        _tmpCreatedBy = null;
      } else {
        _tmpCreatedBy = cursor.getInt(indexOfCreatedBy);
      }
      _entity.setCreatedBy(_tmpCreatedBy);
    }
    if (indexOfCreatedDate != -1) {
      final String _tmpCreatedDate;
      if (cursor.isNull(indexOfCreatedDate)) {
        _tmpCreatedDate = null;
      } else {
        _tmpCreatedDate = cursor.getString(indexOfCreatedDate);
      }
      _entity.setCreatedDate(_tmpCreatedDate);
    }
    if (indexOfUpdatedBy != -1) {
      final Integer _tmpUpdatedBy;
      if (cursor.isNull(indexOfUpdatedBy)) {
        _tmpUpdatedBy = null;
      } else {
        _tmpUpdatedBy = cursor.getInt(indexOfUpdatedBy);
      }
      _entity.setUpdatedBy(_tmpUpdatedBy);
    }
    if (indexOfUpdatedDate != -1) {
      final String _tmpUpdatedDate;
      if (cursor.isNull(indexOfUpdatedDate)) {
        _tmpUpdatedDate = null;
      } else {
        _tmpUpdatedDate = cursor.getString(indexOfUpdatedDate);
      }
      _entity.setUpdatedDate(_tmpUpdatedDate);
    }
    if (indexOfSchoolId != -1) {
      final Integer _tmpSchoolId;
      if (cursor.isNull(indexOfSchoolId)) {
        _tmpSchoolId = null;
      } else {
        _tmpSchoolId = cursor.getInt(indexOfSchoolId);
      }
      _entity.setSchoolId(_tmpSchoolId);
    }
    if (indexOfGroupId != -1) {
      final Integer _tmpGroupId;
      if (cursor.isNull(indexOfGroupId)) {
        _tmpGroupId = null;
      } else {
        _tmpGroupId = cursor.getInt(indexOfGroupId);
      }
      _entity.setGroupId(_tmpGroupId);
    }
    if (indexOfGroupCode != -1) {
      final String _tmpGroupCode;
      if (cursor.isNull(indexOfGroupCode)) {
        _tmpGroupCode = null;
      } else {
        _tmpGroupCode = cursor.getString(indexOfGroupCode);
      }
      _entity.setGroupCode(_tmpGroupCode);
    }
    if (indexOfSchoolPromoter != -1) {
      final String _tmpSchoolPromoter;
      if (cursor.isNull(indexOfSchoolPromoter)) {
        _tmpSchoolPromoter = null;
      } else {
        _tmpSchoolPromoter = cursor.getString(indexOfSchoolPromoter);
      }
      _entity.setSchoolPromoter(_tmpSchoolPromoter);
    }
    if (indexOfSchoolRegno != -1) {
      final String _tmpSchoolRegno;
      if (cursor.isNull(indexOfSchoolRegno)) {
        _tmpSchoolRegno = null;
      } else {
        _tmpSchoolRegno = cursor.getString(indexOfSchoolRegno);
      }
      _entity.setSchoolRegno(_tmpSchoolRegno);
    }
    if (indexOfSchoolName != -1) {
      final String _tmpSchoolName;
      if (cursor.isNull(indexOfSchoolName)) {
        _tmpSchoolName = null;
      } else {
        _tmpSchoolName = cursor.getString(indexOfSchoolName);
      }
      _entity.setSchoolName(_tmpSchoolName);
    }
    if (indexOfSchoolLogo != -1) {
      final String _tmpSchoolLogo;
      if (cursor.isNull(indexOfSchoolLogo)) {
        _tmpSchoolLogo = null;
      } else {
        _tmpSchoolLogo = cursor.getString(indexOfSchoolLogo);
      }
      _entity.setSchoolLogo(_tmpSchoolLogo);
    }
    if (indexOfSchoolType != -1) {
      final String _tmpSchoolType;
      if (cursor.isNull(indexOfSchoolType)) {
        _tmpSchoolType = null;
      } else {
        _tmpSchoolType = cursor.getString(indexOfSchoolType);
      }
      _entity.setSchoolType(_tmpSchoolType);
    }
    if (indexOfSchoolAddress1 != -1) {
      final String _tmpSchoolAddress1;
      if (cursor.isNull(indexOfSchoolAddress1)) {
        _tmpSchoolAddress1 = null;
      } else {
        _tmpSchoolAddress1 = cursor.getString(indexOfSchoolAddress1);
      }
      _entity.setSchoolAddress1(_tmpSchoolAddress1);
    }
    if (indexOfSchoolAddress2 != -1) {
      final String _tmpSchoolAddress2;
      if (cursor.isNull(indexOfSchoolAddress2)) {
        _tmpSchoolAddress2 = null;
      } else {
        _tmpSchoolAddress2 = cursor.getString(indexOfSchoolAddress2);
      }
      _entity.setSchoolAddress2(_tmpSchoolAddress2);
    }
    if (indexOfSchoolAddress3 != -1) {
      final String _tmpSchoolAddress3;
      if (cursor.isNull(indexOfSchoolAddress3)) {
        _tmpSchoolAddress3 = null;
      } else {
        _tmpSchoolAddress3 = cursor.getString(indexOfSchoolAddress3);
      }
      _entity.setSchoolAddress3(_tmpSchoolAddress3);
    }
    if (indexOfCity != -1) {
      final String _tmpCity;
      if (cursor.isNull(indexOfCity)) {
        _tmpCity = null;
      } else {
        _tmpCity = cursor.getString(indexOfCity);
      }
      _entity.setCity(_tmpCity);
    }
    if (indexOfState != -1) {
      final String _tmpState;
      if (cursor.isNull(indexOfState)) {
        _tmpState = null;
      } else {
        _tmpState = cursor.getString(indexOfState);
      }
      _entity.setState(_tmpState);
    }
    if (indexOfCountry != -1) {
      final String _tmpCountry;
      if (cursor.isNull(indexOfCountry)) {
        _tmpCountry = null;
      } else {
        _tmpCountry = cursor.getString(indexOfCountry);
      }
      _entity.setCountry(_tmpCountry);
    }
    // pincode is read as an Integer here too, only when the query selected it, so aliasing the
    // column to another name makes it look absent.
    if (indexOfPincode != -1) {
      final Integer _tmpPincode;
      if (cursor.isNull(indexOfPincode)) {
        _tmpPincode = null;
      } else {
        _tmpPincode = cursor.getInt(indexOfPincode);
      }
      _entity.setPincode(_tmpPincode);
    }
    if (indexOfEmailId != -1) {
      final String _tmpEmailId;
      if (cursor.isNull(indexOfEmailId)) {
        _tmpEmailId = null;
      } else {
        _tmpEmailId = cursor.getString(indexOfEmailId);
      }
      _entity.setEmailId(_tmpEmailId);
    }
    if (indexOfFax != -1) {
      final String _tmpFax;
      if (cursor.isNull(indexOfFax)) {
        _tmpFax = null;
      } else {
        _tmpFax = cursor.getString(indexOfFax);
      }
      _entity.setFax(_tmpFax);
    }
    if (indexOfContactNo1 != -1) {
      final String _tmpContactNo1;
      if (cursor.isNull(indexOfContactNo1)) {
        _tmpContactNo1 = null;
      } else {
        _tmpContactNo1 = cursor.getString(indexOfContactNo1);
      }
      _entity.setContactNo1(_tmpContactNo1);
    }
    if (indexOfContactNo2 != -1) {
      final String _tmpContactNo2;
      if (cursor.isNull(indexOfContactNo2)) {
        _tmpContactNo2 = null;
      } else {
        _tmpContactNo2 = cursor.getString(indexOfContactNo2);
      }
      _entity.setContactNo2(_tmpContactNo2);
    }
    if (indexOfSchool_inception_date != -1) {
      final String _tmpSchool_inception_date;
      if (cursor.isNull(indexOfSchool_inception_date)) {
        _tmpSchool_inception_date = null;
      } else {
        _tmpSchool_inception_date = cursor.getString(indexOfSchool_inception_date);
      }
      _entity.setSchool_inception_date(_tmpSchool_inception_date);
    }
    if (indexOfValid_upto != -1) {
      final String _tmpValid_upto;
      if (cursor.isNull(indexOfValid_upto)) {
        _tmpValid_upto = null;
      } else {
        _tmpValid_upto = cursor.getString(indexOfValid_upto);
      }
      _entity.setValid_upto(_tmpValid_upto);
    }
    if (indexOfRemark != -1) {
      final String _tmpRemark;
      if (cursor.isNull(indexOfRemark)) {
        _tmpRemark = null;
      } else {
        _tmpRemark = cursor.getString(indexOfRemark);
      }
      _entity.setRemark(_tmpRemark);
    }
    if (indexOfAffiliatedNo != -1) {
      final String _tmpAffiliatedNo;
      if (cursor.isNull(indexOfAffiliatedNo)) {
        _tmpAffiliatedNo = null;
      } else {
        _tmpAffiliatedNo = cursor.getString(indexOfAffiliatedNo);
      }
      _entity.setAffiliatedNo(_tmpAffiliatedNo);
    }
    if (indexOfDailyEmailId != -1) {
      final String _tmpDailyEmailId;
      if (cursor.isNull(indexOfDailyEmailId)) {
        _tmpDailyEmailId = null;
      } else {
        _tmpDailyEmailId = cursor.getString(indexOfDailyEmailId);
      }
      _entity.setDailyEmailId(_tmpDailyEmailId);
    }
    if (indexOfRegion != -1) {
      final String _tmpRegion;
      if (cursor.isNull(indexOfRegion)) {
        _tmpRegion = null;
      } else {
        _tmpRegion = cursor.getString(indexOfRegion);
      }
      _entity.setRegion(_tmpRegion);
    }
    if (indexOfSubRegionCity != -1) {
      final String _tmpSubRegionCity;
      if (cursor.isNull(indexOfSubRegionCity)) {
        _tmpSubRegionCity = null;
      } else {
        _tmpSubRegionCity = cursor.getString(indexOfSubRegionCity);
      }
      _entity.setSubRegionCity(_tmpSubRegionCity);
    }
    if (indexOfSubRegionArea != -1) {
      final String _tmpSubRegionArea;
      if (cursor.isNull(indexOfSubRegionArea)) {
        _tmpSubRegionArea = null;
      } else {
        _tmpSubRegionArea = cursor.getString(indexOfSubRegionArea);
      }
      _entity.setSubRegionArea(_tmpSubRegionArea);
    }
    if (indexOfCountryId != -1) {
      final Integer _tmpCountryId;
      if (cursor.isNull(indexOfCountryId)) {
        _tmpCountryId = null;
      } else {
        _tmpCountryId = cursor.getInt(indexOfCountryId);
      }
      _entity.setCountryId(_tmpCountryId);
    }
    if (indexOfStateId != -1) {
      final Integer _tmpStateId;
      if (cursor.isNull(indexOfStateId)) {
        _tmpStateId = null;
      } else {
        _tmpStateId = cursor.getInt(indexOfStateId);
      }
      _entity.setStateId(_tmpStateId);
    }
    if (indexOfSchoolLat != -1) {
      final String _tmpSchoolLat;
      if (cursor.isNull(indexOfSchoolLat)) {
        _tmpSchoolLat = null;
      } else {
        _tmpSchoolLat = cursor.getString(indexOfSchoolLat);
      }
      _entity.setSchoolLat(_tmpSchoolLat);
    }
    if (indexOfSchoolLng != -1) {
      final String _tmpSchoolLng;
      if (cursor.isNull(indexOfSchoolLng)) {
        _tmpSchoolLng = null;
      } else {
        _tmpSchoolLng = cursor.getString(indexOfSchoolLng);
      }
      _entity.setSchoolLng(_tmpSchoolLng);
    }
    if (indexOfLocality != -1) {
      final String _tmpLocality;
      if (cursor.isNull(indexOfLocality)) {
        _tmpLocality = null;
      } else {
        _tmpLocality = cursor.getString(indexOfLocality);
      }
      _entity.setLocality(_tmpLocality);
    }
    if (indexOfGroupName != -1) {
      final String _tmpGroupName;
      if (cursor.isNull(indexOfGroupName)) {
        _tmpGroupName = null;
      } else {
        _tmpGroupName = cursor.getString(indexOfGroupName);
      }
      _entity.setGroupName(_tmpGroupName);
    }
    // The model is returned with only the selected columns applied; getSchools adds it to its
    // result list.
    return _entity;
  }
}
