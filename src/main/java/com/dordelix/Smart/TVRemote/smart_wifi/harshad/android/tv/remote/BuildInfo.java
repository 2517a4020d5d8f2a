package com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.remote;

/** The build a connected TV runs. */
public class BuildInfo {
    public String id;
    public String manufacturer;
    public String model;
    public int sdk;
}
