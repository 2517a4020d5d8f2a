/*
 * Shows the subscription layout edge to edge and pads its root view by the system bar insets, so
 * content is not drawn under the status and navigation bars. The companion's static
 * applyWindowInsets forwards to a private helper that applies the padding.
 */
package com.dordelix.Smart.TVRemote.smart_tv_ui

import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.dordelix.Smart.TVRemote.R
import app.workdb.DispatchAdapter

class SubscriptionActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_subscription)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), DispatchAdapter(13))
    }

    companion object {
        @JvmStatic
        fun applyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            return applyInsetsAction(v, insets)
        }

        private fun applyInsetsAction(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Replaces the layout's own padding. For example, a 24 px status bar and a 48 px
            // navigation bar give top padding 24 and bottom padding 48.
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            // The insets are returned unchanged rather than consumed, so child views still receive
            // them.
            return insets
        }
    }
}
