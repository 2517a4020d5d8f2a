package com.dordelix.Smart.TVRemote.smart_tv_utils

import com.dordelix.Smart.TVRemote.smart_tv_models.app_AllMessagesModels

/** Result of RecentsActivity's background load of the recent remotes. */
interface OnCallListener {
    fun onCallCompleted(remotes: ArrayList<app_AllMessagesModels>)
    fun onCallError(error: String)
}
