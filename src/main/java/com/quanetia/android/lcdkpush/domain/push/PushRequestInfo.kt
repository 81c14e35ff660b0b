/*
 * Immutable request value of nine String fields: firmware and algorithm versions, an ip, and
 * several counts.
 */
package com.quanetia.android.lcdkpush.domain.push

/**
 * Counts are typed String, so numeric checks need explicit parsing.
 */
data class PushRequestInfo(
    val firmwareVersionNumber: String,
    val enrolledUsersCount: String,
    val enrrolledFingerPrintsCount: String,
    val attendanceRecordsCount: String,
    val ip: String,
    val versionFingerprintAlgorithm: String,
    val versionFaceAlgorithm: String,
    val requiredFacesEnrollmentCount: String,
    val enrollmentFacesCount: String,
)
