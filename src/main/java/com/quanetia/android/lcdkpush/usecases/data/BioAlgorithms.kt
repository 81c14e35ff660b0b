/*
 * Mutable holder for finger, face and palm algorithm names and validity.
 */
package com.quanetia.android.lcdkpush.usecases.data

data class BioAlgorithms (
    var fingerAlgo : String,
    var faceAlgo : String,
    var palmAlgo : String,
    var valid : Boolean
)
