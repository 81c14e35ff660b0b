/*
 * Gson model that pairs an optional id with its constraints; keys missing from the JSON keep these
 * defaults.
 */
package com.quanetia.android.lcdkpush.source.model

import com.google.gson.annotations.SerializedName

data class InputDescriptors(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("constraints")
    var constraints: Constraints? = Constraints()
)
