package com.quanetia.android.lcdkpush

import com.quanetia.android.lcdkpushaidl.BioPhoto
import com.quanetia.android.lcdkpush.domain.push.entities.ComparisonPhoto

internal suspend fun LcdkPushManager.postBioPhotosResp(bioPhotos: Array<BioPhoto>?, manager: LcdkPushManager): Boolean {

    // A null array becomes an empty list. content is already text, so size is its character
    // count.
    val comparisonPhotos : List<ComparisonPhoto> =
        bioPhotos?.map { ComparisonPhoto(
            pin = it.pin,
            fileName = "${it.pin}.jpg",
            type = it.type,
            size = it.content.length.toString(),
            content = it.content
        )
        }?: listOf()

    log.debug(CLASS, "bioPhotos SIZE ${comparisonPhotos.size} - ${comparisonPhotos.firstOrNull()?.pin}" )

    return manager.postBioPhoto(
        manager.serialNumber,
        comparisonPhotos
    )
}
