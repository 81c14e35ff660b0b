/*
 * Immutable holder pairing version and feature-flag strings with four Long counts: users,
 * transactions, fingerprints and faces. As a data class it gets value-based equals, hashCode, copy
 * and componentN functions.
 */
package com.quanetia.android.lcdkpush.domain.push

/**
 * Only the four counts are Long; multiBioDataCount and every other field are String and must be
 * parsed to compare as numbers.
 */
data class PushInfoResponse(
    val firmwareVersion: String,
    val fingerprintVersion: String,
    val userCount: Long,
    val transactionCount: Long,
    val fingerprintCount: Long,
    val faceCount: Long,
    val fingerprintVersionAlgorihm: String,
    val faceVersion: String,
    val fingerFunctionOn: String,
    val faceFunctionOn: String,
    val userPicURLFunOn: String,
    val visiblelightFunction: String,
    val photoFunction: String,
    val pushVersion: String,
    val multiBioDataSupport: String,
    val multiBioPhotoSupport: String,
    val multiBioDataCount: String,
    val multiBioVersion: String,
)
