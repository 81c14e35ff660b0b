package com.quanetia.android.lcdkpush.di

import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Singletons of the push client's remote data source, all in the root scope.
 * Without createdAtStart, each single is built lazily on its first lookup and then shared for the
 * container's lifetime.
 */
val remoteDatasourceModule: Module = module(createdAtStart = false) {
  // Bound to the ILog interface, so consumers must request ILog. A request for ALog has no
  // matching definition.
  single(definition = LogDefinition)

  // As a single, one instance is created for the whole Koin application and handed to every
  // consumer. Any state it holds is therefore shared across all of them.
  single(definition = LiveConnectionDataDefinition)

  single(definition = GetSslContextDefinition)

  single(definition = BuildUnifiedTmpProvider)

  single(definition = CreateOkHttpClientDefinition)

  single(definition = CreateWebServiceDefinition)

  // Registered under the qualifier "IODispatcher", so only lookups that pass this exact name
  // resolve it. A plain get<CoroutineDispatcher>() finds no binding here, and renaming it requires
  // the same change in ProcessResponseDefinition.
  single(named(KoinNamedIODispatcher), definition = IoDispatcherProvider)

  single(definition = ProcessingHeartBitProvider)

  single(definition = ProcessingResponseToServerProvider)

  single(definition = ToPushDateDefinition)

  single(definition = SingleResponseValidDefinition)

  single(definition = WaitResponseDefinition)

  single(definition = ParseVersionNumberDefinition)

  single(definition = UnifiedTmpToAidlEntityDefinition)

  single(definition = GetDeviceInfoDefinition)

  single(definition = ParseEntitiesListDefinition)

  single(definition = GetHttpResponseDateDefinition)

  single(definition = ProcessResponseDefinition)

  single(definition = PostIclockCdataDefinition)

  single(definition = PostEmployeeDefinition)

  single(definition = PostBioPhotoDefinition)

  single(definition = PostAttRecordDefinition)

  single(definition = PostIclockDevicecmdDefinition)

  single(definition = GetRequestInfoDefinition)

  single(definition = GetRequestDefinition)

  single(definition = PostIclockCdataOptionsSyncsDefinition)

  single(definition = ParseTimeZoneDefinition)

  single(definition = InitializeInformationExchangeDefinition)

  single(definition = ParseMultiBioDefinition)

  single(definition = ParseInitializeInformationExchangeDefinition)

  // The argument is resolved by its parameter type only when this definition is first requested.
  // If no loaded module provides that type, the failure happens at that first request, not when
  // the module is loaded.
  single(definition = PushPreferencesDefinition)

  // Like PushPreferences, the dependency is resolved by type on first use, and this instance is
  // built once.
  single(definition = StampSourceDefinition)

  single(definition = ParseSetOptionCommandDefinition)

  single(definition = ResponseToServerDefinition)

  single(definition = ResponseInfoToServerProvider)

  single(definition = PostTableProvider)

  single(definition = PostAttPhotoProvider)

  single(definition = PostUserInfoProvider)

  single(definition = PostUserPicProvider)

  single(definition = PostFingerTmpProvider)

  single(definition = PostFaceTmpProvider)

  single(definition = PostUnifiedTemplatesProvider)

  single(definition = GetUsersByWindowSizeProvider)

  single(definition = GetUserPhotosByWindowSizeProvider)

  single(definition = GetFingerprintsByWindowSizeProvider)

  single(definition = GetBiophosByWindowSizeProvider)

  single(definition = GetUnifiedTemplatesByWindowSizeProvider)

  single(definition = GetPalmsByWindowSizeProvider)

  single(definition = GetFacesByWindowSizeDefinition)

  single(definition = GetMessagesByWindowSizeDefinition)

  single(definition = GetUserMessagesByWindowSizeDefinition)

  single(definition = GetWorkcodesByWindowSizeDefinition)

  single(definition = GetBiometricAlgorithmsDefinition)

  single(definition = BussinesSendOptionsDefinition)

  single(definition = BussinesResponseInfoToServerDefinition)

  single(definition = BussinessProcessCommandsDefinition)

  single(definition = BussinesInitializeInformationExchangeDefinition)

  single(definition = BussinessGetRequestDefinition)

  single(definition = BussinessHearbitDefinition)

  single(definition = LcdkPushManagerProvider)
}
