/*
 * Plain holder of one Roku's data. Every field is null until set. DeviceDiscoveryParser sets only
 * host and, when USN has a colon, serialNumber. DeviceParser sets only the fields whose elements
 * appear in the reply and never the host, which MainFragment copies from discovery.
 */
package com.jaku.model;

import java.io.Serializable;

/**
 * A Roku on the network. host is the ECP base URL ("http://address:8060/"), the other fields come
 * from its device-info.
 */
public class Device implements Serializable {

    /**
     * The ECP base URL that requests are built on; as set by DeviceDiscoveryParser it always ends
     * in "/". ThemeDevice shows it when there is no name, and custom names are keyed by it.
     */
    private String host;
    /**
     * Taken from the text after the last colon of the SSDP USN, or from serial-number in
     * device-info.
     */
    private String serialNumber;
    private String deviceId;
    private String vendorName;
    private String modelName;
    private String modelNumber;
    /**
     * The first of the two device-reported names that ThemeDevice.displayName tries; an empty
     * value is skipped like null.
     */
    private String userDeviceName;
    private String friendlyDeviceName;
    private String softwareVersion;
    private String networkName;
    private String powerMode;

    public String getHost() { return host; }
    public void setHost(String host) { this.host = host; }
    public String getSerialNumber() { return serialNumber; }
    public void setSerialNumber(String serialNumber) { this.serialNumber = serialNumber; }
    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public String getVendorName() { return vendorName; }
    public void setVendorName(String vendorName) { this.vendorName = vendorName; }
    public String getModelName() { return modelName; }
    public void setModelName(String modelName) { this.modelName = modelName; }
    public String getModelNumber() { return modelNumber; }
    public void setModelNumber(String modelNumber) { this.modelNumber = modelNumber; }
    public String getUserDeviceName() { return userDeviceName; }
    public void setUserDeviceName(String userDeviceName) { this.userDeviceName = userDeviceName; }
    public String getFriendlyDeviceName() { return friendlyDeviceName; }
    public void setFriendlyDeviceName(String friendlyDeviceName) { this.friendlyDeviceName = friendlyDeviceName; }
    public String getSoftwareVersion() { return softwareVersion; }
    public void setSoftwareVersion(String softwareVersion) { this.softwareVersion = softwareVersion; }
    public String getNetworkName() { return networkName; }
    public void setNetworkName(String networkName) { this.networkName = networkName; }
    public String getPowerMode() { return powerMode; }
    public void setPowerMode(String powerMode) { this.powerMode = powerMode; }
}
