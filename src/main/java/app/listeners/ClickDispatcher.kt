/*
 * Routes a click from any of six screens to the handler for that screen. The creator chooses kind
 * and passes the two objects that handler needs as first and second. At click time onClick casts
 * both objects back to their concrete types and forwards them with the clicked view, so one
 * listener class serves several adapters, fragments and dialogs.
 */
package app.listeners

import android.app.AlertDialog
import android.view.View
import android.widget.EditText
import com.jaku.core.KeypressKeyValues
import com.dordelix.Smart.TVRemote.filmstrip.SampleAdapter
import com.dordelix.Smart.TVRemote.smart_tv_adapters.RecentRemotesAdapter
import com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.support.remote.widget.DeviceListFragment
import com.dordelix.Smart.TVRemote.wseemann.media.romote.adapter.DeviceAdapter
import com.dordelix.Smart.TVRemote.wseemann.media.romote.fragment.RemoteFragment
import com.dordelix.Smart.TVRemote.wseemann.media.romote.fragment.SearchDialog
import com.dordelix.Smart.TVRemote.wseemann.media.romote.model.ThemeDevice

/** Shared click listener; kind selects which handler gets the two captured references and the clicked view. */
class ClickDispatcher(val first: Any?, val second: Any?, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Any kind other than 1 to 5, including 0 or a negative value, falls to the search dialog
        // branch. If first and second do not match the chosen branch, the cast throws
        // ClassCastException on the click rather than at construction.
        when (kind) {
            1 -> {
                val adapter = first as SampleAdapter
                val myViewHolder = second as SampleAdapter.MyViewHolder
                SampleAdapter.MyViewHolder.onItemClick(adapter, myViewHolder, v)
            }
            2 -> {
                val holder = first as RecentRemotesAdapter.ViewHolder
                val itemView = second as View
                RecentRemotesAdapter.ViewHolder.dispatchItemClick(holder, itemView, v)
            }
            3 -> {
                val fragment = first as DeviceListFragment
                val dialog = second as AlertDialog
                // Unlike the other branches, this one calls an instance method on the fragment
                // instead of a static helper.
                fragment.onFixIssueConfirmed(dialog, v)
            }
            4 -> {
                val adapter = first as DeviceAdapter
                val theme = second as ThemeDevice
                DeviceAdapter.onRenameClick(adapter, theme, v)
            }
            5 -> {
                val fragment = first as RemoteFragment
                val keyValue = second as KeypressKeyValues
                RemoteFragment.onKeypressClick(fragment, keyValue, v)
            }
            else -> {
                val ipAddressEditText = first as EditText
                val dialog = second as SearchDialog
                SearchDialog.searchAndDismiss(ipAddressEditText, dialog, v)
            }
        }
    }
}
