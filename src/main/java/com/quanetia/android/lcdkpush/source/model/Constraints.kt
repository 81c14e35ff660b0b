/*
 * Gson model that holds the list of field constraints read from the JSON key "fields".
 */
package com.quanetia.android.lcdkpush.source.model

import com.google.gson.annotations.SerializedName

data class Constraints(
    @SerializedName("fields")
    var fields: ArrayList<Fields> = ArrayList()
)
