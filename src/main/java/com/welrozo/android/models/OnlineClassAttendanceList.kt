/*
 * Holds one attendance record that Jackson maps from JSON. Each listed key fills its property. Any
 * other key goes through setAdditionalProperty into additionalProperties, whose getter writes
 * those keys back out at the top level on serialization.
 */
package com.welrozo.android.models

import com.fasterxml.jackson.annotation.JsonAnyGetter
import com.fasterxml.jackson.annotation.JsonAnySetter
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty

class OnlineClassAttendanceList {
    /**
     * Typed Any?, so Jackson stores whatever JSON type arrives here as-is, such as a string,
     * number, map or null; the same holds for createdDate and status.
     */
    @JsonProperty("attendanceDate")
    var attendanceDate: Any? = null

    /**
     * Int properties keep 0 when the key is absent, so a missing id reads the same as an id of 0.
     */
    @JsonProperty("classId")
    var classId: Int = 0

    @JsonProperty("communicationId")
    var communicationId: Int = 0

    @JsonProperty("communicationShareId")
    var communicationShareId: Int = 0

    @JsonProperty("createdBy")
    var createdBy: Int = 0

    @JsonProperty("createdDate")
    var createdDate: Any? = null

    @JsonProperty("divId")
    var divId: Int = 0

    @JsonProperty("firstName")
    var firstName: String? = null

    @JsonProperty("lastName")
    var lastName: String? = null

    @JsonProperty("onlineClassAttendanceId")
    var onlineClassAttendanceId: Int = 0

    @JsonProperty("status")
    var status: Any? = null

    @JsonProperty("studentAdmitId")
    var studentAdmitId: Int = 0

    @JsonProperty("updatedBy")
    var updatedBy: Int = 0

    @JsonIgnore
    @get:JsonAnyGetter
    val additionalProperties: MutableMap<String, Any?> = HashMap()
    @JsonAnySetter
    fun setAdditionalProperty(name: String, value: Any?) {
        this.additionalProperties[name] = value
    }

}
