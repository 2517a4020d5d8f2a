package com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.remote;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Forwards its launching intent, extras included, to CoreRemoteActivity, then closes.
 */
public class RemoteActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        intent.setClass(this, CoreRemoteActivity.class);
        // Keeps just this one bit of the incoming flags.
        intent.setFlags(intent.getFlags() & 268435456);
        startActivity(intent);
        finish();
    }
}
