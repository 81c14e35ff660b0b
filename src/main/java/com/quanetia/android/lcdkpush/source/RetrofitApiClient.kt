/*
 * Declares the Retrofit HTTP endpoints for the device push protocol under /iclock, plus one JSON
 * endpoint that posts a presentation request. Retrofit generates the implementation, and each call
 * is a suspend function. Most methods return Response<String> so callers can inspect status codes
 * and raw text bodies without a converter throwing on errors.
 */
package com.quanetia.android.lcdkpush.source

import com.quanetia.android.lcdkpushaidl.PresentationRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface RetrofitApiClient {
    companion object {
        /**
         * This is the protocol version string the device reports to the server.
         */
        val PUSH_PROTOCOL_VERSION = "2.4.1"
    }

    @GET("/iclock/getrequest")
    @Headers("Content-Type: text/plain; charset=utf-8")
    suspend fun getrequest(@Query("SN") serialNumber: String):Response<String>

    /**
     * With encoded = true, Retrofit inserts INFO as given without percent-encoding it, so the
     * caller must pass an already-encoded value.
     */
    @GET("/iclock/getrequest")
    @Headers("Content-Type: text/plain; charset=utf-8")
    suspend fun getrequestInfo(@Query("SN") serialNumber: String, @Query(value = "INFO", encoded = true) info:String):Response<String>

    /**
     * Posts data for one table together with the Stamp query parameter, which lets the server know
     * how far the upload has progressed.
     */
    @Headers("Content-Type: text/plain; charset=utf-8")
    @POST("/iclock/cdata")
    suspend fun postIclockCdataSyncs(@Query("SN") serialNumber: String, @Query("Stamp") stamp: String, @Query("table") table:String, @Body body: String):Response<String>

    /**
     * This variant omits the Stamp parameter and is used for tables that carry no stamp.
     */
    @Headers("Content-Type: text/plain; charset=utf-8")
    @POST("/iclock/cdata")
    suspend fun postIclockCdataOptionsSyncs(@Query("SN") serialNumber: String, @Query("table") table:String, @Body body: String):Response<String>

    @Headers("Content-Type: text/plain; charset=utf-8")
    @POST("/iclock/devicecmd")
    suspend fun postIclockDevicecmd(@Query("SN") serialNumber: String, @Body body:String):Response<String>

    /**
     * The path has no leading slash, so Retrofit resolves it relative to the base URL path, while
     * the paths starting with a slash replace that path.
     */
    @GET("iclock/cdata")
    @Headers("Content-Type: text/plain; charset=utf-8")
    suspend fun init(
        @Query("SN") serialNumber: String,
        @Query("options") options: String,
        @Query("language") language: String,
        @Query("pushver") pushver: String,
        @Query("DeviceType") deviceTyep: String,
        @Query("PushOptionsFlag") pushOptionsFlag: String
    ): Response<String>

    @GET("/iclock/ping")
    @Headers("Content-Type: text/plain; charset=utf-8")
    suspend fun ping(@Query("SN") serialNumber: String):Response<String>

    /**
     * This returns the body as a plain String instead of a Response, so a non-2xx reply throws an
     * HttpException rather than being returned.
     */
    @Headers("Content-Type: application/json", "X-API-KEY:YOUR_API_KEY")
    @POST("/v0/authorization_requests")
    suspend fun getQRCodeInformation(@Body qrCode: PresentationRequest): String
}
