/*
 * Shows an alert dialog with an IP address field and cancel and connect buttons, whose clicks are
 * handled by FragmentClickListener and ClickDispatcher. The listener lives in the companion, so
 * every instance shares one static reference. newInstance casts the activity to
 * SearchDialogListener, throwing if it does not implement it. onAttach sets the listener and
 * onDetach clears it. searchAndDismiss sends the typed text to the current listener, if any, and
 * then closes the dialog.
 */
package com.dordelix.Smart.TVRemote.wseemann.media.romote.fragment

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText

import androidx.fragment.app.DialogFragment

import com.dordelix.Smart.TVRemote.R
import app.listeners.ClickDispatcher
import app.ui.FragmentClickListener

class SearchDialog : DialogFragment() {

    interface SearchDialogListener {
        fun onSearch(ipAddress: String?)
    }

    companion object {
        private var listener: SearchDialogListener? = null

        fun newInstance(activity: Activity): SearchDialog {
            setListener(activity as SearchDialogListener)
            return SearchDialog()
        }

        fun setListener(listener: SearchDialogListener?) {
            this.listener = listener
        }

        @JvmStatic
        fun dismissDialog(dialog: SearchDialog, view: View) {
            dialog.dismiss()
        }

        @JvmStatic
        fun searchAndDismiss(ipAddressEditText: EditText, dialog: SearchDialog, view: View) {
            listener?.onSearch(ipAddressEditText.text.toString())
            dialog.dismiss()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SearchDialogListener) {
            setListener(context)
        }
    }

    override fun onDetach() {
        // This is an identity check, so the listener is cleared only when it is this fragment's
        // own activity; a listener set for a different host is kept.
        if (listener === activity) {
            setListener(null)
        }
        super.onDetach()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)

        // activity!! throws if the dialog is built while the fragment is not attached.
        val builder = AlertDialog.Builder(activity!!)
        val inflater = activity!!.layoutInflater

        // Inflated with a null parent because the AlertDialog becomes the view's container through
        // setView.
        val view = inflater.inflate(R.layout.dialog_fragment_search, null)

        val ipAddressEditText = view.findViewById<EditText>(R.id.ip_address_text)
        val cancelButton = view.findViewById<Button>(R.id.cancel_button)
        val connectButton = view.findViewById<Button>(R.id.connect_button)

        cancelButton.setOnClickListener(FragmentClickListener(3, this))

        connectButton.setOnClickListener(ClickDispatcher(ipAddressEditText, this, 6))

        builder.setView(view)
        builder.setTitle(getString(R.string.action_search))

        return builder.create()
    }
}
