/*
 * Keeps push settings and sync stamps in encrypted shared preferences, with each property reading
 * and writing storage directly and caching nothing. Getters return a fixed default when a key was
 * never written, and setters commit asynchronously through apply(). StampSource and the other push
 * code share stamp state only through these properties.
 */
package com.quanetia.android.lcdkpush.source

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.quanetia.android.lcdkpush.domain.push.enums.EStamps

class PushPreferences(private val context: Context) {

    /**
     * The Jetpack Security library encrypts both preference names (AES256-SIV, so the same name
     * always maps to the same stored key) and values (AES256-GCM). The master key lives in the
     * Android Keystore, and building it here can throw if the keystore is unavailable.
     */
    private val cryptPreferences: SharedPreferences = EncryptedSharedPreferences.create(
        context,
        "secure_prefs",
        MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build(),
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )

    /**
     * Each stamp is stored under its EStamps value as the key and reads as 0 until set, so a fresh
     * install or a reset requests data from the start.
     */
    var stampOperLog
        get() = cryptPreferences.getLong(EStamps.OPERLOG.value, 0)
        set(value) = cryptPreferences.edit().putLong(EStamps.OPERLOG.value, value).apply()

    var stampAttLog
        get() = cryptPreferences.getLong(EStamps.ATTLOG.value, 0)
        set(value) = cryptPreferences.edit().putLong(EStamps.ATTLOG.value, value).apply()

    var stampAttPhoto
        get() = cryptPreferences.getLong(EStamps.ATTPHOTO.value, 0)
        set(value) = cryptPreferences.edit().putLong(EStamps.ATTPHOTO.value, value).apply()

    var stampBiodata
        get() = cryptPreferences.getLong(EStamps.BIODATA.value, 0)
        set(value) = cryptPreferences.edit().putLong(EStamps.BIODATA.value, value).apply()

    /**
     * This is the heartbeat delay, which falls back to DEFAULT_DEALY (30) when unset.
     */
    var delay
        get() = cryptPreferences.getInt(DELAY, DEFAULT_DEALY)
        set(value) = cryptPreferences.edit().putInt(DELAY, value).apply()

    /**
     * getString is declared nullable, so the elvis operator keeps the property non-null and
     * returns DEFAULT_HOST if nothing is stored.
     */
    var host
        get() = cryptPreferences.getString(HOST, DEFAULT_HOST) ?: DEFAULT_HOST
        set(value) = cryptPreferences.edit().putString(HOST, value).apply()

    var port
        get() = cryptPreferences.getInt(PORT, DEFAULT_PORT)
        set(value) = cryptPreferences.edit().putInt(PORT, value).apply()

    /**
     * Reads as false until set, so the connection is plain HTTP by default.
     */
    var https
        get() = cryptPreferences.getBoolean(HTTPS, DEFAULT_HTTPS)
        set(value) = cryptPreferences.edit().putBoolean(HTTPS, value).apply()

    /**
     * Reads as true until set.
     */
    var isBiophotoSupported
        get() = cryptPreferences.getBoolean(IS_BIOPHOTO_SUPPORTED, DEFAULT_IS_BIOPHOTO_SUPPORTED)
        set(value) = cryptPreferences.edit().putBoolean(IS_BIOPHOTO_SUPPORTED, value).apply()

    companion object {
        private const val DEFAULT_HTTPS = false

        private const val DELAY = "heartbit_delay"
        private const val DEFAULT_DEALY = 30

        private const val SERIAL_NUMBER = "serial_number"
        private const val DEFAULT_SERIAL_NUMBER = "1234567890"

        private const val HOST = "HOST"
        private const val DEFAULT_HOST = "127.0.0.1"

        private const val PORT = "port"
        private const val DEFAULT_PORT = 8080

        private const val HTTPS = "https"

        private const val IS_BIOPHOTO_SUPPORTED = "is_biophoto_supported"
        private const val DEFAULT_IS_BIOPHOTO_SUPPORTED = true
    }
}
