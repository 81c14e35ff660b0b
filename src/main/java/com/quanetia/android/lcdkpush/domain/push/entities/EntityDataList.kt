/*
 * Groups entities by name, each name mapping to an insertion-ordered list of (string, Entity)
 * pairs.
 */
package com.quanetia.android.lcdkpush.domain.push.entities

class EntityDataList {
  private val map: MutableMap<String, MutableList<Pair<String, Entity>>> = mutableMapOf()

  fun containsKey(ename: String): Boolean {
    return map.containsKey(ename)
  }

  operator fun get(ename: String): MutableList<Pair<String, Entity>>? {
    return map[ename]
  }

  /**
   * Creates the list on the first put for a name; get returns null for names never put.
   */
  fun put(nameEntity: String, entity: Pair<String, Entity>){
    if (!map.containsKey(nameEntity)){
      map[nameEntity] = mutableListOf()
    }
    map[nameEntity]!!.add(entity)
  }
}
