package com.quanetia.android.lcdkpush.di

import com.quanetia.android.lcdkpushaidl.di.UrlSource
import org.koin.dsl.module

/**
 * As a single, every UrlSource injection shares this host and port.
 */
val urlSourceModule = module {

    // constant server address and port injected with koin
    single { UrlSource("devices.example", 4371) }

}
