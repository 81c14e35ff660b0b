/*
 * Joins each entity's toString into one string, one per line; an empty list yields an empty
 * string.
 */
package com.quanetia.android.lcdkpush.usecases.parsers

import com.quanetia.android.lcdkpush.domain.push.entities.Entity

class ParseEntitiesList {

    operator fun invoke(list: List<Entity>): String {
        val result = StringBuffer()
        list.forEach { e -> result.append("$e\n") }
        return result.toString()
    }
}
