/*
 * Inserts one WorkTag row per tag for the given work spec; an empty set inserts nothing, and
 * insertInto only delegates.
 */
package app.workdb

import androidx.work.impl.model.WorkTag
import androidx.work.impl.model.WorkTagDao

fun WorkTagDao.insertTags(workSpecId: String, tags: Set<String>) {
    for (tag in tags) {
        insert(WorkTag(tag, workSpecId))
    }
}

fun WorkTagDao.insertInto(workSpecId: String, tags: Set<String>) {
    insertTags(workSpecId, tags)
}
