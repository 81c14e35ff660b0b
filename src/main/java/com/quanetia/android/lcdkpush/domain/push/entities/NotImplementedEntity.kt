/*
 * Entity named ENAME whose onSetParam ignores every key and value.
 */
package com.quanetia.android.lcdkpush.domain.push.entities

data class NotImplementedEntity(val text:String = "") : Entity(ENAME) { override fun onSetParam(key: String, value: String) { }; companion object {
    val ENAME = "ENTITY_NOT_IMPLEMENTED" } }
