package com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.remote;

import android.content.res.Resources;
import android.os.Handler;

import com.dordelix.Smart.TVRemote.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Loads the license text from the app resources. If successful, the text is sent via a message
 * with what=0. For failures, what=1 is used.
 */
class LicenseFileLoader implements Runnable {

  private final Handler mHandler;
  private final Resources mResources;

  /** Requires a {@link Handler} to send a message to once the file is loaded. */
  public LicenseFileLoader(Handler handler, Resources resources) {
    mHandler = handler;
    mResources = resources;
  }

  /**
   * Reads the whole raw resource with the platform default charset. On IOException, whatever text
   * was read so far is still sent, with what=1.
   */
  @Override
  public void run() {
    boolean success = false;
    StringBuilder licenseText = new StringBuilder();

    try {
      InputStream is = mResources.openRawResource(R.raw.license);
      InputStreamReader reader = new InputStreamReader(is);

      char[] buffer = new char[1024];
      int read;
      // read() returns -1 at the end of the stream. Only the returned count of chars is appended.
      while ((read = reader.read(buffer)) >= 0) {
        licenseText.append(buffer, 0, read);
      }
      reader.close();
      is.close();

      success = true;
    } catch (IOException ignored) {
    }

    int what = !success ? 1 : 0;
    mHandler.sendMessage(mHandler.obtainMessage(what, licenseText.toString()));
  }
}
