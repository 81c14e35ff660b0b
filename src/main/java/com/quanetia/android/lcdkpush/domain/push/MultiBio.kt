/*
 * Holds one mutable on/off flag per biometric kind, in the same order as EMultiBio; every flag
 * defaults to true.
 */
package com.quanetia.android.lcdkpush.domain.push

class MultiBio(
    var universal: Boolean = true,
    var fingerprint: Boolean = true,
    var face: Boolean = true,
    var voiceprint: Boolean = true,
    var iris: Boolean = true,
    var retina: Boolean = true,
    var palmprint: Boolean = true,
    var fingerVein: Boolean = true,
    var palmVein: Boolean = true,
    var visibleLightFace: Boolean = true,
)
