/*
 * Starts Koin when the application is created, before the framework's onCreate runs. It joins
 * remoteDatasourceModule with app singletons so that later injections, such as the activity's push
 * manager, can resolve.
 */
package com.quanetia.android.lcdkpushservice

import android.app.Application

import com.quanetia.android.lcdkpush.di.remoteDatasourceModule
import com.quanetia.android.lcdkpush.domain.push.IPushListener
import com.lorvator.usecases.notification.CreateNotification

import org.koin.android.ext.koin.androidContext
import org.koin.core.component.KoinComponent
import org.koin.core.context.startKoin
import org.koin.dsl.module

class App : Application(), KoinComponent {

    override fun onCreate() {
        systemInitializations()
        super.onCreate()
    }

    private fun systemInitializations() {
        startKoin {
            androidContext(applicationContext)
            modules(
                remoteDatasourceModule + module {
                    single { Trying(get()) }
                    single { CreateNotification(get()) }
                    // The cast registers this under IPushListener, so lookups by that interface
                    // get this single instance; both of its constructor arguments come from the
                    // same graph.
                    single { PushServiceListener(get(), get()) as IPushListener }
                }
            )
        }
    }
}
