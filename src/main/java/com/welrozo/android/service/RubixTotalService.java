/*
 * Retrofit interface in which each method maps to one backend path and returns an RxJava
 * Observable. Nothing is sent until that Observable is subscribed. RestClient builds the
 * implementation, so the base URL and the converters come from there.
 */
package com.welrozo.android.service;

import com.welrozo.android.model.appointment.Appointment;
import com.welrozo.android.models.OnlineClassAttendanceModel;
import com.welrozo.android.models.ScreenTimeModel;
import com.welrozo.android.sync.SyncResponse;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Every call of the school's backend, relative to the base URL https://backend.example/rtotal/.
 * JSON bodies go through Jackson; String answers are read as plain text.
 */
public interface RubixTotalService {

    /**
     * Posts the whole list as one JSON array body and reads the answer as plain text.
     */
    @POST("screenTime")
    Observable<String> submitScreenTime(@Body ArrayList<ScreenTimeModel> list);

    /**
     * All three query values go into the URL. An int cannot be null, so a 0 is still sent, as in
     * classId=0.
     */
    @GET("onlineClassAttendance")
    Observable<List<OnlineClassAttendanceModel>> getOnlineClassAttendanceList(@Query("updatedDate") String updatedDate,
                                                                              @Query("classId") int classId,
                                                                              @Query("divisionId") int divisionId);

    @GET("urlValue")
    Observable<String> getUrlValue(@Query("key") String key);

    @GET("appointments")
    Observable<List<Appointment>> getAppointments(@Query("parentId") int parentId);

    /**
     * A POST with no body, so the id travels as a query parameter, as in
     * appointments/cancel?appointmentId=12.
     */
    @POST("appointments/cancel")
    Observable<String> cancelAppointment(@Query("appointmentId") int appointmentId);

    @GET("sync")
    Observable<SyncResponse> getSyncData(@Query("studentId") int studentId);
}
