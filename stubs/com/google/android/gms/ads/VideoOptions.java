// Stand-in for Google Mobile Ads (com.google.android.gms.ads): only the members this app calls; every load ends with "no fill".
package com.google.android.gms.ads;

public final class VideoOptions {
    private VideoOptions() {
    }

    public static final class Builder {
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
