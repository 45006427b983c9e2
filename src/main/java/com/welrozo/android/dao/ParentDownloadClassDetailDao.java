/*
 * Declares operations on ParentDownloadClassDetail rows: insert, clear all and list, plus counts
 * filtered by date strings together with either a board or a class, division and school, and a
 * name lookup. No SQL is attached here; AppDatabase creates the ParentDownloadClassDetailDao_Impl
 * behind it and caches it.
 */
package com.welrozo.android.dao;

import com.welrozo.android.entity.ParentDownloadClassDetail;

import java.util.List;

public interface ParentDownloadClassDetailDao {

    void insertParentDownloadClassDetail(ParentDownloadClassDetail ParentDownloadDetail);

    void deleteParentDownloadClassDetail();

    int getDownloadCount(String last_sync_date, int boardId);

    int getDownloadCountMonthWise(String min_date, String max_date, int boardId);

    int getStrengthCountDetail(String created_date, int boardId);

    List<ParentDownloadClassDetail> getParentDownloadClassDetail();

    int getStrengthCountClassWiseDetail(String created_date, int classId, int divisionId, int schoolId);

    int getDownloadClassCount(String min_date, int classId, int divisionId, int schoolId);

    int getDownloadCountMonthClassWise(String min_date, String max_date, int classId, int divisionId, int schoolId);

    ParentDownloadClassDetail getClassName(int classId, int divisionId, int schoolId);
}
