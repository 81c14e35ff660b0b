/*
 * Builds an ordered list of key/value pairs that describe the device. The pairs come from two
 * sources: the device info returned by an optional push listener, and Android build constants.
 * Both the model and platform names come from one string made of the hardware, build ID and
 * product. A few known combinations of that string are mapped to fixed names. If there is no
 * listener, or it reports no device info, nothing is gathered.
 */
package com.quanetia.android.lcdkpush.usecases.parsers

import android.os.Build
import com.quanetia.android.lcdkpush.domain.push.IPushListener

class GetDeviceInfo {
    /**
     * Generates a raw information list about the device
     */
    operator fun invoke(listener: IPushListener? = null): List<Pair<String, String>> {
        // Stays empty and is returned as is when the listener is null or its onGetDeviceInfo
        // returns null, so callers may get an empty list.
        val result = mutableListOf<Pair<String, String>>()
        listener?.let { l ->
            l.onGetDeviceInfo()?.let { deviceInfo ->
                result.add(Pair("~DeviceName", getDevicename()))
                result.add(Pair("~Platform", getPlatformVersion()))
                result.add(Pair("AndroidVersion", "Android_${Build.VERSION.RELEASE}"))
                result.add(Pair("PushServiceVersion", "QuaneTiaEU_${deviceInfo.pushVersion}"))
                result.add(Pair("~ZKFPVersion", deviceInfo.fingerprintVersion))
                result.add(Pair("FWVersion", deviceInfo.firmwareVersion))
                // Counts are numbers on the device info and are turned into decimal strings, so
                // every pair value is a String.
                result.add(Pair("UserCount", deviceInfo.userCount.toString()))
                result.add(Pair("TransactionCount", deviceInfo.transactionCount.toString()))
                result.add(Pair("FPCount", deviceInfo.fingerprintCount.toString()))
                result.add(Pair("FaceCount", deviceInfo.faceCount.toString()))
                result.add(Pair("FvVersion", deviceInfo.fingerprintVersion))
                result.add(Pair("FaceVersion", deviceInfo.faceVersion))
                result.add(Pair("FingerFunOn", deviceInfo.fingerFunctionOn))
                result.add(Pair("FaceFunOn", deviceInfo.faceFunctionOn))
                result.add(Pair("UserPicURLFunOn", deviceInfo.userPicURLFunOn))
                result.add(Pair("VisilightFun", deviceInfo.visiblelightFunction))
                result.add(Pair("BioPhotoFun", deviceInfo.visiblelightFunction))
                result.add(Pair("BioDataFun", deviceInfo.visiblelightFunction))
                result.add(Pair("PhotoFunOn", deviceInfo.photoFunction))
                result.add(Pair("pushver", deviceInfo.pushVersion))
                result.add(Pair("MultiBioDataSupport", deviceInfo.multiBioDataSupport))
                result.add(Pair("MultiBioPhotoSupport", deviceInfo.multiBioPhotoSupport))
                result.add(Pair("MultiBioDataCount", deviceInfo.multiBioDataCount))
                result.add(Pair("MultiBioVersion", deviceInfo.multiBioVersion))
            }
        }
        return result
    }

    private fun getDevicename() : String {
        // Exact, case-sensitive match on the combined firmware string. For example, hardware
        // "qcom", ID "NMF26F" and product "MultiBio" give "qcom_NMF26F_MultiBio", which maps to
        // "ZPADPLUS_4G". An unknown combination is returned unchanged as the name.
        return when (getFirmwareInfo()) {
            "qcom_PKQ1.181105.001_MultiBio" -> "G4_PRO"
            "sun50iw1p1_MOB30J_MultiBio"    -> "ZPADPLUS"
            "mt6739_O11019_MultiBio"        -> "HORUS_E1"
            "mt6762_QP1A.190711.020_C6_EEA" -> "HORUS_H1"
            "qcom_NMF26F_MultiBio"          -> "ZPADPLUS_4G"
            else -> getFirmwareInfo()
        }
    }

    private fun getPlatformVersion() : String {
        // Uses the same keys as getDevicename, but an unmatched string becomes "UNKNOWN" here
        // instead of passing through.
        return when (getFirmwareInfo()) {
            "qcom_PKQ1.181105.001_MultiBio" -> "ZIM200"
            "sun50iw1p1_MOB30J_MultiBio"    -> "ZSM760"
            "mt6739_O11019_MultiBio"        -> "HORUS_E1"
            "mt6762_QP1A.190711.020_C6_EEA" -> "HORUS_H1"
            "qcom_NMF26F_MultiBio"          -> "ZSM970"
            else -> "UNKNOWN"
        }
    }

    /**
     * Joins Build.HARDWARE, Build.ID and Build.PRODUCT with underscores; both lookups above rely
     * on this exact format.
     */
    private fun getFirmwareInfo(): String = "${Build.HARDWARE}_${Build.ID}_${Build.PRODUCT}"
}
