/*
 * Gson model for a definition, holding an id and the input descriptors read from
 * "input_descriptors".
 */
package com.quanetia.android.lcdkpush.source.model

import com.google.gson.annotations.SerializedName

data class PresentationDefinition(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("input_descriptors")
    var inputDescriptors: ArrayList<InputDescriptors> = ArrayList()
)
