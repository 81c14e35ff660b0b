/*
 * Reads the fingerprint, face and palm algorithm versions from an ICallbackStatus and caches them
 * in a companion object that every instance shares. Each call queries the callback again until one
 * call sees at least one version other than the default. While valid stays true, later calls
 * return the cached object without asking the callback. Callers get the shared object itself, not
 * a copy.
 */
package com.quanetia.android.lcdkpush.usecases.utils

import com.quanetia.android.lcdkpush.usecases.data.BioAlgorithms
import com.quanetia.android.lcdkpushaidl.ICallbackStatus

class GetBiometricAlgorithms {
    companion object {
        /**
         * Starts invalid with all default versions; defaultSoftwareVersion is a const and is
         * inlined, so declaring it below this line is fine.
         */
        var lastBioAlgorithms = BioAlgorithms(defaultSoftwareVersion, defaultSoftwareVersion, defaultSoftwareVersion, false)
        private const val defaultSoftwareVersion = "0.0.0.0"
    }

    operator fun invoke(callBack: ICallbackStatus?): BioAlgorithms {
        println("getBiometricAlgorithms invoke init ${callBack == null}")
        if (!lastBioAlgorithms.valid) {
            val fingers = callBack?.fingerprintVersionAlgorihm ?: defaultSoftwareVersion
            val faces = callBack?.faceVersionAlgorihm ?: defaultSoftwareVersion
            val palms = callBack?.palmVersionAlgorihm ?: defaultSoftwareVersion
            println("getBiometricAlgorithms invoke finger $fingers face $faces")
            // A null callback yields all defaults, so the cache stays invalid and the next call
            // tries again.
            if (fingers != defaultSoftwareVersion || faces != defaultSoftwareVersion || palms != defaultSoftwareVersion ) {
                lastBioAlgorithms.fingerAlgo = fingers
                lastBioAlgorithms.faceAlgo = faces
                lastBioAlgorithms.palmAlgo = palms
                lastBioAlgorithms.valid = true
            }
        }
        println("getBiometricAlgorithms invoke ${lastBioAlgorithms.faceAlgo}")
        return lastBioAlgorithms
    }
}
