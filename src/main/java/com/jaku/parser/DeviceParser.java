/*
 * Turns a device-info reply into a Device by matching each direct child element's name to a field.
 * A root other than device-info is rejected with an IOException.
 */
package com.jaku.parser;

import com.jaku.core.JakuParser;
import com.jaku.model.Device;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.IOException;

/** Reads a device-info reply (&lt;device-info&gt; with one child element per field) into a Device. */
public class DeviceParser implements JakuParser<Device> {

    @Override
    public Device parse(String response) throws IOException {
        Element root = XmlReplies.read(response).getDocumentElement();
        // Rejects an error page or other XML that parses but is not device-info, so it does not
        // become an empty Device.
        if (!"device-info".equals(root.getTagName())) {
            throw new IOException("Not a device-info reply: " + root.getTagName());
        }
        Device device = new Device();
        NodeList children = root.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node node = children.item(i);
            // Skips whitespace text and comments between the field elements.
            if (node.getNodeType() != Node.ELEMENT_NODE) {
                continue;
            }
            // Trimmed, so indented XML does not leave spaces in names or numbers.
            String value = node.getTextContent().trim();
            switch (node.getNodeName()) {
                case "serial-number": device.setSerialNumber(value); break;
                case "device-id": device.setDeviceId(value); break;
                case "vendor-name": device.setVendorName(value); break;
                case "model-name": device.setModelName(value); break;
                case "model-number": device.setModelNumber(value); break;
                case "user-device-name": device.setUserDeviceName(value); break;
                case "friendly-device-name": device.setFriendlyDeviceName(value); break;
                case "software-version": device.setSoftwareVersion(value); break;
                case "network-name": device.setNetworkName(value); break;
                case "power-mode": device.setPowerMode(value); break;
                // Unknown elements are ignored and missing ones leave the field null. If an
                // element repeats, the last one wins.
                default: break;
            }
        }
        return device;
    }
}
