/*
 * Shows the activity_main layout; the push manager is injected lazily from the Koin graph that App
 * starts, so it resolves on first access.
 */
package com.quanetia.android.lcdkpushservice

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.quanetia.android.lcdkpush.LcdkPushManager

import org.koin.android.ext.android.inject

class MainActivity : AppCompatActivity() {

    private val pushManager : LcdkPushManager by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }
}
