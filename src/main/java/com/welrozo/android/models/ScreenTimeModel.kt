package com.welrozo.android.models

import java.io.Serializable

/**
 * One screen-time session, uploaded in a list to the backend's screenTime call.
 */
data class ScreenTimeModel(var sessionStart: String = "",
                           var sessionEnd: String = "",
                           var moduleName: String = "") : Serializable
