/*
 * Holds the settings returned when a push session starts: per-data stamps, delays, time zone,
 * realtime mode and multi-bio options. Several fields are private and are read only through the
 * derived isRealTime and isValidResponse flags and through toString. toString prints one key=value
 * line per scalar field.
 */
package com.quanetia.android.lcdkpush.domain.push

data class ResponseInit(
    private val getOptionFrom: String,
    val attlogStamp: String,
    val operlogStamp: String,
    val attphotoStamp: String,
    val biodataStamp: String,
    val idCardStamp: String,
    private val errorDelay: Int,
    val delay: Int,
    private val transTimes: String?,
    private val transInterval: String?,
    private val transFlag: String,
    val timeZone: Int,
    private val realtime: Int,
    private val encrypt: String,
    private val serverVer: String,
    private val pushProtVer: String,
    private val pushOptionsFlag: String,
    private val pushOptions: String,
    val mbioData: MultiBio,
    val mbioPhoto: MultiBio,
) {
    /**
     * True only when realtime is exactly 1; 0, 2 or any other number gives false.
     */
    val isRealTime: Boolean
        get() = realtime == 1

    /**
     * The response counts as invalid only when getOptionFrom is exactly "?"; any other text counts
     * as valid.
     */
    val isValidResponse: Boolean
        get() = getOptionFrom != "?"

    /**
     * Null transTimes or transInterval print as nothing after the equals sign; the text ends with
     * a newline and leaves out mbioData and mbioPhoto.
     */
    override fun toString(): String {
        return "GET OPTION FROM: $getOptionFrom" +
            "\nATTLOGStamp=$attlogStamp" +
            "\nOPERLOGStamp=$operlogStamp" +
            "\nATTPHOTOStamp=$attphotoStamp" +
            "\nBIODATAStamp=$biodataStamp" +
            "\nIDCARDStamp=$idCardStamp" +
            "\nErrorDelay=$errorDelay" +
            "\nDelay=$delay" +
            "\nTransTimes=${transTimes ?: ""}" +
            "\nTransInterval=${transInterval ?: ""}" +
            "\nTransFlag=$transFlag" +
            "\nTimeZone=$timeZone" +
            "\nRealtime=$realtime" +
            "\nEncrypt=$encrypt" +
            "\nServerVer=$serverVer" +
            "\nPushProtVer=$pushProtVer" +
            "\nPushOptionsFlag=$pushOptionsFlag" +
            "\nPushOptions=$pushOptions" +
            "\n"
    }
}
