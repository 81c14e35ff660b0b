/*
 * Numbers each biometric kind from 0 to 9, with Common as 0.
 */
package com.quanetia.android.lcdkpush.domain.push

enum class EMultiBio(val value: Int) {

    Common(0),
    Fingerprint(1),
    Face(2),
    Voiceprint(3),
    Iris(4),
    Retina(5),
    Palmprint(6),
    FingerVein(7),
    PalmVein(8),
    VisibleLightFace(9),
}
