/*
 * Shows the license text inside the fragment's own layout. The WebView stays invisible behind a
 * progress bar while a LicenseFileLoader thread reads the text. The handler then either reveals
 * the WebView with the text or shows a toast. On failure nothing is closed and the progress bar
 * stays visible.
 */
package com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.remote;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.dordelix.Smart.TVRemote.R;

public class LicenseFragment extends Fragment {

  private Handler mHandler = null;
  private WebView mWebView = null;
  private ProgressBar mProgressBar = null;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_license, container, false);

    mWebView = v.findViewById(R.id.license);
    //hide webView initially before the content is loaded
    mWebView.setVisibility(View.INVISIBLE);
    mProgressBar = v.findViewById(R.id.license_progress);
    mProgressBar.setVisibility(View.VISIBLE);

    // Created while the view is built on the UI thread, so the loader's message is handled there
    // and may touch the views.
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

    // A fresh loader thread starts each time the view is created.
    new Thread(new LicenseFileLoader(mHandler, getResources())).start();

    return v;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  /**
   * Only a toast is shown; the fragment and its spinning progress bar remain.
   */
  public void showErrorAndFinish() {
    Toast.makeText(getActivity(), R.string.license_activity_unavailable, Toast.LENGTH_LONG).show();
  }

  public void showPageOfText(String licenseText) {
    // Swap the progress bar for the WebView; GONE also frees the bar's layout space.
    mWebView.setVisibility(View.VISIBLE);
    mProgressBar.setVisibility(View.GONE);

    mWebView.loadDataWithBaseURL(null, licenseText, "text/html", "utf-8", null);
  }
}
