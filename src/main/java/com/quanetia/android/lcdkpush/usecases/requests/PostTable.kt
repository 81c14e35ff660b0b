/*
 * Sends a list of entities as one table upload: ParseEntitiesList turns them into a single text
 * body, the newest timestamp stamps the upload, and PostIclockCdata does the request, reduced to a
 * Boolean.
 */
package com.quanetia.android.lcdkpush.usecases.requests

import com.quanetia.android.lcdk.log.ILog
import com.quanetia.android.lcdkpush.domain.push.entities.Entity
import com.quanetia.android.lcdkpush.protopush.PushResponse
import com.quanetia.android.lcdkpush.usecases.parsers.ParseEntitiesList
import java.util.Date

class PostTable (
    private val postIclockCdata: PostIclockCdata,
    private val parseEntitiesList: ParseEntitiesList,
    private val log: ILog
)
{
    private val CLASS: Class<*> = this::class.java

    suspend operator fun invoke(table:String,sn:String, entities:List<Entity>):Boolean {
        return try {
            val dataList:String = parseEntitiesList(entities)

            // Latest timestamp among the entities; an empty list throws and yields false
            val ts:Long = (entities.maxBy { it.ts ?: 0L }.ts ?: Date().time)

            val response: PushResponse =  postIclockCdata( sn,ts.toString(), table,dataList)

            log.debug(CLASS,"PostOperlog response " + response)
            // Success means the reply body contains OK anywhere in it.
            if(response.body.contains("OK")){
                true
            }else{
                log.warn(CLASS,"PostOperlog fails: ${response.body}")
                false
            }
        } catch (e: Exception) {
            // Parse and request errors both return false, with no log entry.
            false
        }
    }
}
