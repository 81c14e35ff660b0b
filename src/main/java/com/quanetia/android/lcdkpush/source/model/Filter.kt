/*
 * Gson model for a field filter, made of a type string and a nested contains object.
 */
package com.quanetia.android.lcdkpush.source.model

import com.google.gson.annotations.SerializedName

data class Filter(
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("contains")
    var contains: Contains? = Contains()
)
