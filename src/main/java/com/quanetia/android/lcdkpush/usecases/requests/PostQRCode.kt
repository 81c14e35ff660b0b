/*
 * Requests QR code information for a presentation request and reports the outcome through a
 * callback instead of a return value.
 */
package com.quanetia.android.lcdkpush.usecases.requests

import android.util.Log
import com.quanetia.android.lcdkpush.usecases.CreateWebService
import com.quanetia.android.lcdkpushaidl.PresentationRequest
import com.quanetia.android.lcdkpushservice.QRCodeCallback

class PostQRCode() {

    suspend fun invoke(createWebService: CreateWebService, qrcode: PresentationRequest,callback:QRCodeCallback) {
        try {
            val webService = createWebService()
            val response = webService.getQRCodeInformation( qrcode)
            callback.onResult(response.toString())
        } catch (e: Exception) {
            // The callback still fires on failure, passing the exception message, which may be
            // null.
            callback.onResult(e.message)
            e.message?.let { Log.e("Exception:", it) }
        }
    }
}
