// Stand-in for Google Mobile Ads (com.google.android.gms.ads): only the members this app calls; every load ends with "no fill".
package com.google.android.gms.ads;

public interface MediaContent {
    VideoController getVideoController();

    boolean hasVideoContent();
}
