/*
 * Wraps Play Core's AppUpdateManager for one activity. Creating the object registers the install
 * listener and asks for update info at once, and an available flexible update starts the store's
 * flow. Two paths lead to the restart snackbar: the listener, when the download finishes while the
 * app is open, and onResume, when it finished while the activity was away. The owning activity
 * must forward onResume, onActivityResult and onDestroy. onDestroy comes last, so the manager no
 * longer keeps a listener that reaches the activity.
 */
package com.dordelix.Smart.TVRemote.smart_tv_utils

import android.app.Activity
import android.content.IntentSender
import android.util.Log
import android.view.View
import app.listeners.ui.GenericClickListener
import app.update.InAppUpdateCallback
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * Play's flexible in-app update for the hub: asks the store for an update when created, lets it
 * download in the background and offers a restart once it is downloaded.
 */
class InAppUpdate(private val activity: Activity) {

    private val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(activity)

    /**
     * Only the DOWNLOADED state acts; every other install state is ignored.
     */
    private val installListener = InstallStateUpdatedListener { state ->
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            showRestartSnackbar()
        }
    }

    init {
        appUpdateManager.registerListener(installListener)
        // Both conditions must hold. An update that is not available, or one that allows only an
        // immediate update, starts nothing.
        appUpdateManager.appUpdateInfo.addOnSuccessListener(InAppUpdateCallback(0) { info: AppUpdateInfo ->
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
            ) {
                startUpdate(info)
            }
        })
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        // A declined or failed flow is only logged. Nothing starts it again until a new
        // InAppUpdate is created, because only init calls startUpdate.
        if (requestCode == REQUEST_CODE && resultCode != Activity.RESULT_OK) {
            Log.d(TAG, "update flow ended with result $resultCode")
        }
    }

    fun onResume() {
        appUpdateManager.appUpdateInfo.addOnSuccessListener(InAppUpdateCallback(1) { info: AppUpdateInfo ->
            if (info.installStatus() == InstallStatus.DOWNLOADED) {
                showRestartSnackbar()
            }
        })
    }

    fun onDestroy() {
        appUpdateManager.unregisterListener(installListener)
    }

    private fun startUpdate(info: AppUpdateInfo) {
        try {
            appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, activity, REQUEST_CODE)
        } catch (e: IntentSender.SendIntentException) {
            Log.e(TAG, "could not start the update flow", e)
        }
    }

    private fun showRestartSnackbar() {
        // The indefinite snackbar stays on the activity's content view until it is dismissed.
        Snackbar.make(activity.findViewById(android.R.id.content), "An update has been downloaded.", Snackbar.LENGTH_INDEFINITE)
            .setAction("RESTART", GenericClickListener(this, 3))
            .show()
    }

    companion object {
        private const val TAG = "InAppUpdate"
        /**
         * Must match the code startUpdate passes, so that onActivityResult recognises the update
         * flow's answer.
         */
        private const val REQUEST_CODE = 530

        @JvmStatic
        fun handleUpdateInfo(callback: Function1<AppUpdateInfo, Unit>, result: Any?) {
            // Casts the task result and hands it to the callback; a result of another type throws
            // ClassCastException.
            callback(result as AppUpdateInfo)
        }

        @JvmStatic
        fun handleUpdateResult(callback: Function1<AppUpdateInfo, Unit>, result: Any?) {
            callback(result as AppUpdateInfo)
        }

        @JvmStatic
        fun onUpdateClick(update: InAppUpdate, view: View) {
            // completeUpdate installs the downloaded update, which restarts the app.
            update.appUpdateManager.completeUpdate()
        }
    }
}
