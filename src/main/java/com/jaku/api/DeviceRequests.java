package com.jaku.api;

import com.jaku.core.JakuRequest;
import com.jaku.model.Device;
import com.jaku.parser.DeviceDiscoveryParser;
import com.jaku.request.DiscoveryRequest;

import java.io.IOException;
import java.util.List;

/**
 * This handles the requests API used by Jaku
 */
public abstract class DeviceRequests {

    /**
     * Discover the devices on your network and return them. This will send SSDP M-Search queries. Phone
     * needs to be connected to the local network with a private IP address
     *
     * @return list of devices discovered
     * @throws IOException
     */
    public static final List<Device> discoverDevices() throws IOException {
        DiscoveryRequest request = new DiscoveryRequest("http://239.255.255.250:1900");

        return new JakuRequest<List<Device>>(request, new DeviceDiscoveryParser()).send()
                .getResponseData();
    }


}
