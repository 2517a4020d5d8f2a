package com.jaku.parser;

import com.jaku.core.JakuParser;
import com.jaku.model.Device;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Reads SSDP search replies (HTTP-style headers, one reply per block ending in a blank line) into
 * devices: LOCATION gives the ECP base URL, USN ("uuid:roku:ecp:SERIAL") the serial number. Replies
 * that are not for roku:ecp, and repeated locations, are skipped.
 */
public class DeviceDiscoveryParser implements JakuParser<List<Device>> {

    @Override
    public List<Device> parse(String response) {
        Map<String, Device> byLocation = new LinkedHashMap<>();
        for (String reply : response.split("\r?\n\r?\n")) {
            Map<String, String> headers = new LinkedHashMap<>();
            for (String line : reply.split("\r?\n")) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    headers.put(line.substring(0, colon).trim().toUpperCase(Locale.ROOT), line.substring(colon + 1).trim());
                }
            }
            String location = headers.get("LOCATION");
            String st = headers.get("ST");
            if (location == null || (st != null && !st.equalsIgnoreCase("roku:ecp"))) {
                continue;
            }
            if (!location.endsWith("/")) {
                location = location + "/";
            }
            if (byLocation.containsKey(location)) {
                continue;
            }
            Device device = new Device();
            device.setHost(location);
            String usn = headers.get("USN");
            if (usn != null && usn.lastIndexOf(':') >= 0) {
                device.setSerialNumber(usn.substring(usn.lastIndexOf(':') + 1));
            }
            byLocation.put(location, device);
        }
        return new ArrayList<>(byLocation.values());
    }
}
