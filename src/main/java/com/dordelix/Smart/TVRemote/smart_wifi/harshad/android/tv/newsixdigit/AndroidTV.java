package com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.newsixdigit;

/** One Android TV found on the network: the name it announces and its address. */
public class AndroidTV {
    private final String mName;
    private final String mIp;

    public AndroidTV(String name, String ip) {
        mName = name;
        mIp = ip;
    }

    public String getName() {
        return mName;
    }

    public String getIp() {
        return mIp;
    }
}
