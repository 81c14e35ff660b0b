package com.quanetia.android.lcdkpush.di

import com.quanetia.android.lcdk.log.ILog
import com.quanetia.android.lcdkpush.LcdkPushManager
import com.quanetia.android.lcdkpush.protopush.StampSource
import com.quanetia.android.lcdkpush.source.PushPreferences
import com.quanetia.android.lcdkpush.usecases.BuildUnifiedTmp
import com.quanetia.android.lcdkpush.usecases.CreateOkHttpClient
import com.quanetia.android.lcdkpush.usecases.CreateWebService
import com.quanetia.android.lcdkpush.usecases.GetHttpResponseDate
import com.quanetia.android.lcdkpush.usecases.GetSslContext
import com.quanetia.android.lcdkpush.usecases.ProcessingHeartBit
import com.quanetia.android.lcdkpush.usecases.ProcessingResponseToServer
import com.quanetia.android.lcdkpush.usecases.bussines.BussinesInitializeInformationExchange
import com.quanetia.android.lcdkpush.usecases.bussines.BussinesResponseInfoToServer
import com.quanetia.android.lcdkpush.usecases.bussines.BussinesSendOptions
import com.quanetia.android.lcdkpush.usecases.bussines.BussinessGetRequest
import com.quanetia.android.lcdkpush.usecases.bussines.BussinessHearbit
import com.quanetia.android.lcdkpush.usecases.bussines.BussinessProcessCommands
import com.quanetia.android.lcdkpush.usecases.data.LiveConnectionData
import com.quanetia.android.lcdkpush.usecases.parsers.GetDeviceInfo
import com.quanetia.android.lcdkpush.usecases.parsers.ParseEntitiesList
import com.quanetia.android.lcdkpush.usecases.parsers.ParseInitializeInformationExchange
import com.quanetia.android.lcdkpush.usecases.parsers.ParseMultiBio
import com.quanetia.android.lcdkpush.usecases.parsers.ParseSetOptionCommand
import com.quanetia.android.lcdkpush.usecases.parsers.ParseTimeZone
import com.quanetia.android.lcdkpush.usecases.requests.GetRequest
import com.quanetia.android.lcdkpush.usecases.requests.GetRequestInfo
import com.quanetia.android.lcdkpush.usecases.requests.InitializeInformationExchange
import com.quanetia.android.lcdkpush.usecases.requests.PostAttPhoto
import com.quanetia.android.lcdkpush.usecases.requests.PostAttRecord
import com.quanetia.android.lcdkpush.usecases.requests.PostBioPhoto
import com.quanetia.android.lcdkpush.usecases.requests.PostEmployee
import com.quanetia.android.lcdkpush.usecases.requests.PostFaceTmp
import com.quanetia.android.lcdkpush.usecases.requests.PostFingerTmp
import com.quanetia.android.lcdkpush.usecases.requests.PostIclockCdata
import com.quanetia.android.lcdkpush.usecases.requests.PostIclockCdataOptionsSyncs
import com.quanetia.android.lcdkpush.usecases.requests.PostIclockDevicecmd
import com.quanetia.android.lcdkpush.usecases.requests.PostTable
import com.quanetia.android.lcdkpush.usecases.requests.PostUnifiedTemplates
import com.quanetia.android.lcdkpush.usecases.requests.PostUserInfo
import com.quanetia.android.lcdkpush.usecases.requests.PostUserPic
import com.quanetia.android.lcdkpush.usecases.responses.ProcessResponse
import com.quanetia.android.lcdkpush.usecases.responses.ResponseInfoToServer
import com.quanetia.android.lcdkpush.usecases.responses.ResponseToServer
import com.quanetia.android.lcdkpush.usecases.transform.UnifiedTmpToAidlEntity
import com.quanetia.android.lcdkpush.usecases.utils.GetBiometricAlgorithms
import com.quanetia.android.lcdkpush.usecases.utils.SingleResponseValid
import com.quanetia.android.lcdkpush.usecases.utils.ToPushDate
import com.quanetia.android.lcdkpush.usecases.utils.WaitResponse
import com.quanetia.android.lcdkpushaidl.usecases.version.ParseVersionNumber
import com.quanetia.android.lcdkpushaidl.usecases.windowdata.GetBiophosByWindowSize
import com.quanetia.android.lcdkpushaidl.usecases.windowdata.GetFacesByWindowSize
import com.quanetia.android.lcdkpushaidl.usecases.windowdata.GetFingerprintsByWindowSize
import com.quanetia.android.lcdkpushaidl.usecases.windowdata.GetMessagesByWindowSize
import com.quanetia.android.lcdkpushaidl.usecases.windowdata.GetPalmsByWindowSize
import com.quanetia.android.lcdkpushaidl.usecases.windowdata.GetUnifiedTemplatesByWindowSize
import com.quanetia.android.lcdkpushaidl.usecases.windowdata.GetUserMessagesByWindowSize
import com.quanetia.android.lcdkpushaidl.usecases.windowdata.GetUserPhotosByWindowSize
import com.quanetia.android.lcdkpushaidl.usecases.windowdata.GetUsersByWindowSize
import com.quanetia.android.lcdkpushaidl.usecases.windowdata.GetWorkcodesByWindowSize

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import org.koin.core.qualifier.named
import org.koin.dsl.module

// Singletons of the push client's remote data source, all in the root scope
val remoteDatasourceModule = module {
  // Bound to the ILog interface, so consumers must request ILog. A request for ILogImpl has no
  // matching definition.
  single<ILog> { ILogImpl() }

  // As a single, one instance is created for the whole Koin application and handed to every
  // consumer. Any state it holds is therefore shared across all of them.
  single { LiveConnectionData() }

  single { GetSslContext() }

  single { BuildUnifiedTmp() }

  single { CreateOkHttpClient() }

  single { CreateWebService() }

  // Registered under the qualifier "IODispatcher", so only lookups that pass this exact name
  // resolve it. A plain get<CoroutineDispatcher>() finds no binding here, and renaming it requires
  // the same change in the manager definition below.
  single<CoroutineDispatcher>(named("IODispatcher")) { Dispatchers.IO }

  single { ProcessingHeartBit() }

  single { ProcessingResponseToServer() }

  single { ToPushDate() }

  single { SingleResponseValid() }

  single { WaitResponse() }

  single { ParseVersionNumber() }

  single { UnifiedTmpToAidlEntity() }

  single { GetDeviceInfo() }

  single { ParseEntitiesList() }

  single { GetHttpResponseDate() }

  single { ProcessResponse() }

  single { PostIclockCdata() }

  single { PostEmployee() }

  single { PostBioPhoto() }

  single { PostAttRecord() }

  single { PostIclockDevicecmd() }

  single { GetRequestInfo() }

  single { GetRequest() }

  single { PostIclockCdataOptionsSyncs() }

  single { ParseTimeZone() }

  single { InitializeInformationExchange() }

  single { ParseMultiBio() }

  single { ParseInitializeInformationExchange() }

  // The argument is resolved by its parameter type only when this definition is first requested.
  // If no loaded module provides that type, the failure happens at that first request, not when
  // the module is loaded.
  single { PushPreferences(get()) }

  // Like PushPreferences, the dependency is resolved by type on first use, and this instance is
  // built once.
  single { StampSource(get()) }

  single { ParseSetOptionCommand() }

  single { ResponseToServer() }

  single { ResponseInfoToServer() }

  single { PostTable() }

  single { PostAttPhoto() }

  single { PostUserInfo() }

  single { PostUserPic() }

  single { PostFingerTmp() }

  single { PostFaceTmp() }

  single { PostUnifiedTemplates() }

  // The constructor argument is resolved by type on first use. This is the only window-size reader
  // here that takes an injected dependency.
  single { GetUsersByWindowSize(get()) }

  single { GetUserPhotosByWindowSize() }

  single { GetFingerprintsByWindowSize() }

  single { GetBiophosByWindowSize() }

  single { GetUnifiedTemplatesByWindowSize() }

  single { GetPalmsByWindowSize() }

  single { GetFacesByWindowSize() }

  single { GetMessagesByWindowSize() }

  single { GetUserMessagesByWindowSize() }

  single { GetWorkcodesByWindowSize() }

  single { GetBiometricAlgorithms() }

  single { BussinesSendOptions() }

  single { BussinesResponseInfoToServer() }

  single { BussinessProcessCommands() }

  single { BussinesInitializeInformationExchange() }

  single { BussinessGetRequest() }

  single { BussinessHearbit() }

  single {
    // The first three arguments are resolved by their parameter types. The fourth must use the
    // qualifier, because the dispatcher is bound only under that name. Since the manager is a
    // single, every consumer shares one manager and one dispatcher reference.
    LcdkPushManager(get(), get(), get(), get(named("IODispatcher")))
  }
}
