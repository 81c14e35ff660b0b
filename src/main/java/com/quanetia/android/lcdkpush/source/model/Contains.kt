/*
 * Gson model holding one nullable string read from the "const" JSON key.
 */
package com.quanetia.android.lcdkpush.source.model

import com.google.gson.annotations.SerializedName

data class Contains(
    @SerializedName("const")
    var const: String? = null
)
