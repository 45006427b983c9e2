/*
 * Fetches the attendance records for a date, class and division from the repository on an IO
 * thread, then publishes them on the main thread through LiveData. getAttendanceList keeps each
 * subscription in a composite disposable, and onCleared clears it when the ViewModel is destroyed.
 */
package com.welrozo.android.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.welrozo.android.models.OnlineClassAttendanceModel
import com.welrozo.android.repository.OnlineClassAttendanceRepository
import com.welrozo.android.sync.RestClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class OnlineClassAttendanceViewModel(private val onlineClassAttendanceRepository: OnlineClassAttendanceRepository) : ViewModel() {

    val mCompositeDisposable: CompositeDisposable = CompositeDisposable()
    private val attendanceListLiveData = MutableLiveData<List<OnlineClassAttendanceModel>>()
    /**
     * Observers get the list through this read-only view of attendanceListLiveData.
     */
    var onlinClassAttendancelistLiveDate: LiveData<List<OnlineClassAttendanceModel>> = attendanceListLiveData

    private val restClient: RestClient = RestClient("https://backend.example/rtotal/", true)

    fun getAttendanceList(date: String, classId: Int, divId: Int) {
        // Each call adds its own subscription and leaves earlier ones running, so with overlapping
        // calls observers see whichever result arrives last.
        mCompositeDisposable.add(onlineClassAttendanceRepository.getOnlineClassAttendanceList(date, classId, divId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ t: List<OnlineClassAttendanceModel> ->
                    run {
                        Timber.d("ONNEXT")
                        // Setting value must happen on the main thread, which
                        // observeOn(AndroidSchedulers.mainThread()) makes sure of.
                        attendanceListLiveData.value = t
                    }
                }, { t: Throwable? ->
                    run {
                        // On an error the failure is only logged, and the LiveData keeps its
                        // previous list.
                        Timber.e(t)
                    }
                }, {
                    Timber.d("COMPLETE")
                }))
    }

    override fun onCleared() {
        // Disposes every pending request, so none can post results after the ViewModel is cleared.
        mCompositeDisposable.clear()
        super.onCleared()
    }
}
