/*
 * Declares insert, clear, list and lookup operations on ClassDetail rows; AppDatabase builds the
 * implementation.
 */
package com.welrozo.android.dao;

import com.welrozo.android.entity.ClassDetail;

import java.util.List;

public interface ClassDetailDao {

    void insertClassDetail(ClassDetail detail);

    void deleteClassDetail();

    List<ClassDetail> getClassDetail();

    ClassDetail getTeacherDetail(int classId, int divisionId, int boardId);
}
