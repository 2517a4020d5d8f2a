package com.dordelix.Smart.TVRemote.smart_tv_viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.dordelix.Smart.TVRemote.smart_tv_models.app_AllMessagesModels
import com.dordelix.Smart.TVRemote.smartv_db.app_databaseM

/** The recents (remotes opened before) for the screens; every call runs at once on the caller's thread. */
class app_viewModelMaind(application: Application) : AndroidViewModel(application) {
    private val dao = app_databaseM.getInstance(application).appDao()

    fun getRecentRemotes(): LiveData<List<app_AllMessagesModels>> = dao.loadAllUsers()

    /** true when a remote of that name is recorded already. */
    fun isRecorded(name: String): Boolean = dao.findByName(name) != null

    fun insert(model: app_AllMessagesModels) = dao.insertAppsNot(model)

    fun deleteByName(name: String) = dao.deleteFullText(name)
}
