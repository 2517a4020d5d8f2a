/*
 * Lets SystemIdInfoDao look up or delete rows by a WorkGenerationalId, split into workSpecId and
 * generation; find and delete just delegate to getById and removeById.
 */
package app.workdb

import androidx.work.impl.model.SystemIdInfo
import androidx.work.impl.model.SystemIdInfoDao
import androidx.work.impl.model.WorkGenerationalId

fun SystemIdInfoDao.getById(id: WorkGenerationalId): SystemIdInfo? {
    return getSystemIdInfo(id.workSpecId, id.generation)
}

fun SystemIdInfoDao.removeById(id: WorkGenerationalId) {
    removeSystemIdInfo(id.workSpecId, id.generation)
}

fun SystemIdInfoDao.find(id: WorkGenerationalId): SystemIdInfo? = getById(id)

fun SystemIdInfoDao.delete(id: WorkGenerationalId) = removeById(id)
