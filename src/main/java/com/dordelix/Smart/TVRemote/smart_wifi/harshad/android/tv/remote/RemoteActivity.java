/*
 * Trampoline activity that forwards its launching intent, with extras and data, to
 * CoreRemoteActivity and then closes itself.
 */
package com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.remote;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class RemoteActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        intent.setClass(this, CoreRemoteActivity.class);
        // Keeps only FLAG_ACTIVITY_NEW_TASK of the incoming flags.
        intent.setFlags(intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // Finishing right away keeps this trampoline off the back stack.
        finish();
    }
}
