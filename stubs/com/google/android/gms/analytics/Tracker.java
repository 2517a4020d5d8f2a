// Stand-in for Google Analytics (com.google.android.gms.analytics, not served): the type CoreRemoteActivity names; it builds none.
package com.google.android.gms.analytics;

public class Tracker {
}
