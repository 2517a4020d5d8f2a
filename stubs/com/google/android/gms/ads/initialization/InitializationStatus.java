// Stand-in for Google Mobile Ads (com.google.android.gms.ads): only the members this app calls; every load ends with "no fill".
package com.google.android.gms.ads.initialization;

/** What MobileAds.initialize hands its listener; the app reads nothing from it. */
public interface InitializationStatus {
}
