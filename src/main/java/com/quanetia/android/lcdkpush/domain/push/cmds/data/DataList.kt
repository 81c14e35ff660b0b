/*
 * Groups entity lists by sub-action key in a map, creating each EntityDataList on the first put so
 * callers can add entries without checking first.
 */
package com.quanetia.android.lcdkpush.domain.push.cmds.data

import com.quanetia.android.lcdkpush.domain.push.entities.Entity
import com.quanetia.android.lcdkpush.domain.push.entities.EntityDataList

class DataList {

    private val map: MutableMap<String, EntityDataList> = mutableMapOf()

    fun size(): Int {
        return map.size
    }

    fun containsKey(action: String): Boolean {
        return map.containsKey(action)
    }

    operator fun get(action: String): EntityDataList? {
        return map[action]
    }

    /**
     * Creates the list for subAction on first use, then passes nameEntity and the pair to
     * EntityDataList.put, which decides how duplicates are handled.
     */
    fun put(
        subAction: String,
        nameEntity: String,
        entity: Pair<String, Entity>
    ) {
        if (!map.containsKey(subAction)) {
            map[subAction] = EntityDataList()
        }
        map[subAction]!!.put(nameEntity, entity)
    }

    fun clear() {
        map.clear()
    }
}
