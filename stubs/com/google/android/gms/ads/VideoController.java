// Stand-in for Google Mobile Ads (com.google.android.gms.ads): only the members this app calls; every load ends with "no fill".
package com.google.android.gms.ads;

public final class VideoController {
    private VideoLifecycleCallbacks videoLifecycleCallbacks;

    public boolean hasVideoContent() {
        return false;
    }

    public VideoLifecycleCallbacks getVideoLifecycleCallbacks() {
        return videoLifecycleCallbacks;
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        this.videoLifecycleCallbacks = callbacks;
    }

    /** The app subclasses it without overriding anything. */
    public abstract static class VideoLifecycleCallbacks {
    }
}
