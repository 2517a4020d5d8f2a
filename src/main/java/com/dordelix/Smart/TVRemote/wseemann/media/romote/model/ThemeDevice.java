/*
 * Wraps a Device for the device list and decides its shown name and detail line. Names are looked
 * up each time they are asked for, so a rename shows up once the list redraws.
 */
package com.dordelix.Smart.TVRemote.wseemann.media.romote.model;

import android.content.Context;

import com.dordelix.Smart.TVRemote.wseemann.media.romote.fragment.EditDeviceNameDialog;
import com.jaku.model.Device;

/** A device as the device list shows it: the name the user gave it, else the device's own name. */
public class ThemeDevice {

    private final Device device;

    public ThemeDevice(Device device) {
        this.device = device;
    }

    public Device getDevice() {
        return device;
    }

    public String getName(Context context) {
        return displayName(context, device);
    }

    /**
     * Order of precedence: the user's custom name for this host, then a non-empty
     * user-device-name, then a non-empty friendly-device-name, then the host. For example, with no
     * custom name, user name "" and friendly name "Living Room", the result is "Living Room".
     */
    public static String displayName(Context context, Device device) {
        String custom = EditDeviceNameDialog.getCustomName(context, device.getHost());
        if (custom != null) {
            return custom;
        }
        if (device.getUserDeviceName() != null && !device.getUserDeviceName().isEmpty()) {
            return device.getUserDeviceName();
        }
        if (device.getFriendlyDeviceName() != null && !device.getFriendlyDeviceName().isEmpty()) {
            return device.getFriendlyDeviceName();
        }
        // Reached for devices known only from discovery, whose name fields are all null.
        return device.getHost();
    }

    public String getDetails() {
        String model = device.getModelName() == null ? "Roku" : device.getModelName();
        return model + " · " + device.getHost();
    }
}
