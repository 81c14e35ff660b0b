/*
 * Top-level Gson model that ties a nonce to a presentation definition and roots this whole model
 * tree.
 */
package com.quanetia.android.lcdkpush.source.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor that Gson can use.
 */
data class QRCode(
    @SerializedName("nonce")
    var nonce: String? = null,
    @SerializedName("presentation_definition")
    var presentationDefinition: PresentationDefinition? = PresentationDefinition()
)
