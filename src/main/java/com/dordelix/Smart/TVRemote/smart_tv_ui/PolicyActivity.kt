/*
 * Shows a privacy policy read from the asset privacy_policy.txt and records when the user accepts
 * it. onCreate sets the layout and starts a background thread running loadPolicyText. That
 * runnable reads the file into total and then posts showPolicyText to the main looper, which
 * renders the text as HTML in tv_info. onAcceptClick is a static entry point that forwards to
 * getStartedClicked, which stores the acceptance and opens MainActivity.
 */
package com.dordelix.Smart.TVRemote.smart_tv_ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.view.View
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import app.listeners.ui.GenericClickListener

import com.dordelix.Smart.TVRemote.Constants
import com.dordelix.Smart.TVRemote.R
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

class PolicyActivity : AppCompatActivity() {
    private var tv_Info: TextView? = null
    /**
     * Lines are appended with no separators, so the file's line breaks are lost and any layout
     * comes from HTML tags in the text. The worker thread writes it, and the main thread reads it
     * only after the post.
     */
    private var total = StringBuilder()
    private var scrollEnd: ScrollView? = null
    private var reader: BufferedReader? = null
    private var mSharedDb: app_dbShared? = null
    private var paid: Boolean? = null


    /**
     * Sets both the in-memory flag and the stored preference before opening MainActivity, and
     * finish() keeps this screen out of the back stack.
     */
    fun getStartedClicked() {
        Constants.IS_PRIVACY_POLICY_READ = true
        mSharedDb?.setPrivacyAllow(true)
        val intent = Intent(
            this, MainActivity::class.java
        )
        startActivity(intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mSharedDb = app_dbShared(this)
        paid = mSharedDb!!.getproductBought()
        setContentView(R.layout.privacy_new)
        scrollEnd = findViewById(R.id.scrollEnd)
        tv_Info = findViewById(R.id.tv_info)
        // The file is read off the main thread, and tv_info stays empty until showPolicyText runs.
        Thread(loadPolicyText()).start()
        findViewById<View>(R.id.btn_accept).setOnClickListener(GenericClickListener(this, 0))
    }

    companion object {
        @JvmStatic
        fun onAcceptClick(activity: PolicyActivity, view: View) {
            activity.getStartedClicked()
        }
    }

    private inner class loadPolicyText : Runnable {
        override fun run() {
            try {
                // If opening or reading fails, the stack trace is printed and whatever text was
                // appended so far is still shown, which may be nothing.
                reader = BufferedReader(InputStreamReader(assets.open("privacy_policy.txt")))
                var mLine: String?
                while ((reader!!.readLine().also { mLine = it }) != null) {
                    total.append(mLine)
                }
                reader!!.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // Views may only be changed on the main thread, so the update is posted there. This
            // runs even after a read failure.
            Handler(mainLooper).post(showPolicyText())
        }
    }

    private inner class showPolicyText : Runnable {
        override fun run() {
            // The trim drops leading and trailing characters at or below a space before the text
            // is parsed as HTML.
            tv_Info?.text = Html.fromHtml(total.toString().trim { it <= ' ' })
        }
    }
}
