/*
 * Holds one communication that Jackson reads from JSON, with its attendance records nested under
 * the "list" key as OnlineClassAttendanceList items. Undeclared keys are kept in
 * additionalProperties and are written back out flat.
 */
package com.welrozo.android.models

import com.fasterxml.jackson.annotation.JsonAnyGetter
import com.fasterxml.jackson.annotation.JsonAnySetter
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty

class OnlineClassAttendanceModel {
    @JsonProperty("communicationId")
    var communicationId: Int = 0

    @JsonProperty("communicationTitle")
    var communicationTitle: String? = null

    @JsonProperty("createdBy")
    var createdBy: Int = 0

    @JsonProperty("createdDate")
    var createdDate: String? = null

    @JsonProperty("description")
    var description: String? = null

    /**
     * Stays null when the key is absent or null, while an empty JSON array gives an empty list, so
     * callers must handle both cases.
     */
    @JsonProperty("list")
    var list: List<OnlineClassAttendanceList>? = null

    @JsonProperty("updatedBy")
    var updatedBy: Int = 0

    @JsonProperty("updatedDate")
    var updatedDate: String? = null

    @JsonProperty("url")
    var url: String? = null

    @JsonIgnore
    @get:JsonAnyGetter
    val additionalProperties: MutableMap<String, Any?> = HashMap()
    @JsonAnySetter
    fun setAdditionalProperty(name: String, value: Any?) {
        this.additionalProperties[name] = value
    }
}
