/*
 * Declares the Room database over the listed entity tables and hands out one shared instance with
 * its DAOs. getInstance builds the database on first use and builds it again whenever it is called
 * from a different application context. Room generates parentDao and teacherDao. The other three
 * DAOs are created lazily from their _Impl classes and cached on the database object. The schema
 * is version 1 and is not exported.
 */
package com.welrozo.android.dao;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.welrozo.android.entity.ClassDetail;
import com.welrozo.android.entity.ParentDownloadClassDetail;
import com.welrozo.android.model.AppSetting;
import com.welrozo.android.model.AppSettingModel;
import com.welrozo.android.model.Board;
import com.welrozo.android.model.ClassModel;
import com.welrozo.android.model.ClassTimeTable;
import com.welrozo.android.model.CompositeResourceModel;
import com.welrozo.android.model.Division;
import com.welrozo.android.model.Event;
import com.welrozo.android.model.GroupAppSettingNew;
import com.welrozo.android.model.NewUserModel;
import com.welrozo.android.model.Parent;
import com.welrozo.android.model.RecommendFeatureDetail;
import com.welrozo.android.model.SchoolInfoModel;
import com.welrozo.android.model.Student;
import com.welrozo.android.model.UsageDetail;
import com.welrozo.android.model.communication.CompositeMediaModel;
import com.welrozo.android.outputbean.GroupDetailOB;

/**
 * Each listed class becomes a table whose name the DAO queries use directly, so renaming an entity
 * class breaks the SQL that names it.
 */
@Database(entities = {ClassDetail.class, ParentDownloadClassDetail.class, SchoolInfoModel.class, Student.class,
        Event.class, ClassTimeTable.class, AppSettingModel.class, AppSetting.class, GroupAppSettingNew.class,
        GroupDetailOB.class, Parent.class, CompositeMediaModel.class, CompositeResourceModel.class,
        NewUserModel.class, RecommendFeatureDetail.class, Board.class, ClassModel.class, Division.class,
        UsageDetail.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    // Every build opens this same file, so a rebuilt instance sees the data the previous one
    // wrote.
    private static final String DATABASE_NAME = "school_connect.db";
    // Read and written only inside the synchronized getInstance, so the class lock guards it.
    private static AppDatabase instance;
    // The application context the current instance was built from; compared by identity to notice
    // a different application.
    private static Context instanceContext;

    private ClassDetailDao classDetailDao;
    private ParentDownloadClassDetailDao parentDownloadClassDetailDao;
    private SchoolInfoDao schoolInfoDao;

    /**
     * One database per application, that is once per process (a host such as Robolectric gives each run its own
     * application).
     */
    public static synchronized AppDatabase getInstance(Context context) {
        // Comparing application contexts, not the context passed in, lets every activity and
        // service of one application share the instance.
        if (instance == null || instanceContext != context.getApplicationContext()) {
            instanceContext = context.getApplicationContext();
            // allowMainThreadQueries turns off Room's check, so DAO calls may block the UI thread
            // instead of throwing.
            instance = Room.databaseBuilder(instanceContext, AppDatabase.class, DATABASE_NAME)
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }

    public abstract ParentDao parentDao();

    public abstract TeacherDao teacherDao();

    public synchronized ClassDetailDao classDetailDao() {
        // Created under the instance lock, so concurrent callers get one DAO; a rebuilt database
        // object starts with none and builds its own.
        if (classDetailDao == null) {
            classDetailDao = new ClassDetailDao_Impl(this);
        }
        return classDetailDao;
    }

    public synchronized ParentDownloadClassDetailDao parentDownloadClassDetailDao() {
        if (parentDownloadClassDetailDao == null) {
            parentDownloadClassDetailDao = new ParentDownloadClassDetailDao_Impl(this);
        }
        return parentDownloadClassDetailDao;
    }

    public synchronized SchoolInfoDao schoolInfoDao() {
        if (schoolInfoDao == null) {
            schoolInfoDao = new SchoolInfoDao_Impl(this);
        }
        return schoolInfoDao;
    }
}
