/*
 * Holds device status values, all as strings, so counts, the IP and algorithm versions are carried
 * without numeric parsing or validation.
 */
package com.quanetia.android.lcdkpush.domain.push

data class RequestInfoParameters(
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
