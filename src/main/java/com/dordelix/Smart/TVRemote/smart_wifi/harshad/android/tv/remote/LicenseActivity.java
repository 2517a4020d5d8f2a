/*
 * Shows the license text in a dialog. onCreate hides the activity, shows a spinner and starts a
 * LicenseFileLoader thread, which posts back what=0 with the text or another value on failure. On
 * success the text goes into a WebView inside an AlertDialog, and the spinner gives way to that
 * dialog only once the page has finished loading. On failure a toast appears and the activity
 * finishes, and dismissing the text dialog also finishes it.
 */
package com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.remote;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.dordelix.Smart.TVRemote.R;

public class LicenseActivity extends Activity {

  private Handler mHandler = null;
  public ProgressDialog mSpinnerDlg = null;
  public AlertDialog mTextDlg = null;
  private WebView mWebView = null;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The activity itself stays invisible; only its dialogs are seen.
    setVisible(false);

    mWebView = new WebView(getApplicationContext());

    // Created on the main thread in onCreate, so the loader thread's message is handled on the UI
    // thread, where dialogs and the WebView may be touched.
    mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
          super.handleMessage(msg);
          if (msg.what == 0) {
            showPageOfText((String) msg.obj);
          } else {
            showErrorAndFinish();
          }
        }
    };

    // Indeterminate and not cancelable, so the user waits until the loader reports back.
    ProgressDialog dlg = ProgressDialog.show(
        this, getText(R.string.open_source_licenses), getText(R.string.loading), true, false);
    dlg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    mSpinnerDlg = dlg;

    new Thread(new LicenseFileLoader(mHandler, getResources())).start();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Either field may already be null once its dialog has been shown or dismissed, hence the
    // checks.
    if (mTextDlg != null) {
      mTextDlg.dismiss();
    }
    if (mSpinnerDlg != null) {
      mSpinnerDlg.dismiss();
    }
  }

  public void showErrorAndFinish() {
    mSpinnerDlg.dismiss();
    mSpinnerDlg = null;
    Toast.makeText(this, R.string.license_activity_unavailable, Toast.LENGTH_LONG).show();
    finish();
  }

  public void showPageOfText(String licenseText) {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setCancelable(true)
        .setView(mWebView)
        .setTitle(R.string.open_source_licenses);

    mTextDlg = builder.create();
    mTextDlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dlg) {
          finish();
        }
    });

    mWebView.loadDataWithBaseURL(null, licenseText, "text/html", "utf-8", null);
    mWebView.setWebViewClient(new WebViewClient() {
      @Override
      public void onPageFinished(WebView view, String url) {
        // This guard lets the swap run only once; later page-finished callbacks find both fields
        // cleared and do nothing.
        if (mSpinnerDlg == null || mTextDlg == null) {
          return;
        }
        mSpinnerDlg.dismiss();
        mTextDlg.show();
        mSpinnerDlg = null;
        mTextDlg = null;
      }
    });
    // The WebView now lives only in the dialog, so showPageOfText can run only once per activity.
    mWebView = null;
  }
}
