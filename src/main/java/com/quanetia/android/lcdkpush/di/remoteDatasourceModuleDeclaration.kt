/*
 * Koin qualifier name ProcessResponseDefinition uses to resolve its ioDispatcher.
 */
package com.quanetia.android.lcdkpush.di

internal const val KoinNamedIODispatcher = "IODispatcher"
