/*
 * Looks up three linear-layout rows by ID under a relative-layout root and holds them in one
 * object, so a screen can reach its email, rate and share rows without repeated lookups. bind is
 * the only way to build it, and it stops with an exception as soon as any row is absent.
 */
package com.dordelix.Smart.TVRemote.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.dordelix.Smart.TVRemote.R;

public final class ShareScreenTwoBinding {
    private final RelativeLayout rootView;
    public final LinearLayout llEmail;
    public final LinearLayout llRateUs;
    public final LinearLayout llShareUs;

    private ShareScreenTwoBinding(RelativeLayout rootView, LinearLayout llEmail, LinearLayout llRateUs, LinearLayout llShareUs) {
        this.rootView = rootView;
        this.llEmail = llEmail;
        this.llRateUs = llRateUs;
        this.llShareUs = llShareUs;
    }

    public static ShareScreenTwoBinding bind(View rootView) {
        // id always holds the ID being looked up at that moment, so the exception names the first
        // missing row; with ll_email found but ll_rate_us absent, the message names ll_rate_us.
        int id = R.id.ll_email;
        LinearLayout llEmail = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_email);
        if (llEmail != null) {
            id = R.id.ll_rate_us;
            LinearLayout llRateUs = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_rate_us);
            if (llRateUs != null) {
                id = R.id.ll_share_us;
                LinearLayout llShareUs = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_share_us);
                if (llShareUs != null) {
                    return new ShareScreenTwoBinding((RelativeLayout) rootView, llEmail, llRateUs, llShareUs);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
