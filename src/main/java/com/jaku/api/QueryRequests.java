package com.jaku.api;

import com.jaku.core.JakuRequest;
import com.jaku.model.Channel;
import com.jaku.model.Device;
import com.jaku.parser.AppsParser;
import com.jaku.parser.DeviceParser;
import com.jaku.request.QueryAppsRequest;
import com.jaku.request.QueryDeviceInfoRequest;

import java.io.IOException;
import java.util.List;

/**
 * This handles the request API used by Jaku
 */
public abstract class QueryRequests {

    /**
     * Queries a specific device from the network and returns its information.
     *
     * @param requestURL
     * @return device details
     * @throws IOException
     */
    public static final Device queryDeviceInfo(String requestURL) throws IOException {
        // requestURL is passed through unchanged, and any IOException from sending the request
        // reaches the caller.
        QueryDeviceInfoRequest request = new QueryDeviceInfoRequest(requestURL);

        // DeviceParser turns the single response into one Device.
        return new JakuRequest<Device>(request, new DeviceParser()).send()
                .getResponseData();
    }

    /**
     * Queries a specific device from the network and returns the apps it contains.
     *
     * @param requestURL
     * @return list of apps
     * @throws IOException
     */
    public static final List<Channel> queryAppsRequest(String requestURL) throws IOException {
        // This follows the same pattern as queryDeviceInfo, but AppsParser turns the response into
        // a list of channels.
        QueryAppsRequest request = new QueryAppsRequest(requestURL);

        return new JakuRequest<List<Channel>>(request, new AppsParser()).send()
                .getResponseData();
    }
}
