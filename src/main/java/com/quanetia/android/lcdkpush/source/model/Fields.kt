/*
 * Pairs a JSON path list with an optional filter that applies to that field.
 */
package com.quanetia.android.lcdkpush.source.model

import com.google.gson.annotations.SerializedName

data class Fields(
    @SerializedName("path")
    var path: ArrayList<String> = ArrayList(),
    @SerializedName("filter")
    var filter: Filter? = Filter()
)
