/*
 * Callback contract delivering a QR code result string, which may be null.
 */
package com.quanetia.android.lcdkpushservice

interface QRCodeCallback { fun onResult(result: String?) }
