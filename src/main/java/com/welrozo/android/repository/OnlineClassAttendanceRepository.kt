/*
 * Fetches the attendance communications for one class and division by passing the arguments
 * straight to the backend service of a RestClient, which is built once per repository.
 */
package com.welrozo.android.repository

import android.content.Context

import com.welrozo.android.models.OnlineClassAttendanceModel
import com.welrozo.android.sync.RestClient

import io.reactivex.Observable

class OnlineClassAttendanceRepository(private val context: Context) {

    private val restClient: RestClient =
        RestClient("https://backend.example/rtotal/", true)

    fun getOnlineClassAttendanceList(
        updatedDate: String, classId: Int, divisionId: Int,
    )
            : Observable<List<OnlineClassAttendanceModel>> {
        // Returns the service's Observable without subscribing, so the caller picks the schedulers
        // and starts the request.
        return restClient.getBackendService().getOnlineClassAttendanceList(updatedDate,classId,divisionId)
    }

}
