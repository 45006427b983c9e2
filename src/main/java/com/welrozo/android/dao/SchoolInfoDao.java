/*
 * Declares operations on SchoolInfoModel rows. Two list queries return RxJava Observables,
 * getSchools runs a query built by the caller, and AppDatabase supplies SchoolInfoDao_Impl.
 */
package com.welrozo.android.dao;

import androidx.sqlite.db.SupportSQLiteQuery;

import com.welrozo.android.model.SchoolInfoModel;

import java.util.List;

import io.reactivex.Observable;

public interface SchoolInfoDao {

    void insertSchoolInfoModel(SchoolInfoModel value);

    void deleteSchoolInfoModel();

    Observable<List<SchoolInfoModel>> getAllSchoolList();

    int getCountSchool();

    Observable<List<SchoolInfoModel>> searchSchool(String schoolName, String city, String state, String country);

    List<SchoolInfoModel> getSchools(SupportSQLiteQuery query);
}
