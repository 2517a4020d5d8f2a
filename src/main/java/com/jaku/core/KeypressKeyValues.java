/*
 * Names each ECP key the app can send. The text sent is the constant's value, not its Java name:
 * VOLUME_MUTE is sent as "VolumeMute".
 */
package com.jaku.core;

/** The key names of Roku's External Control Protocol, as sent in POST /keypress/&lt;key&gt;. */
public enum KeypressKeyValues {
    HOME("Home"),
    REV("Rev"),
    FWD("Fwd"),
    PLAY("Play"),
    SELECT("Select"),
    LEFT("Left"),
    RIGHT("Right"),
    DOWN("Down"),
    UP("Up"),
    BACK("Back"),
    INSTANT_REPLAY("InstantReplay"),
    INFO("Info"),
    BACKSPACE("Backspace"),
    SEARCH("Search"),
    ENTER("Enter"),
    VOLUME_DOWN("VolumeDown"),
    VOLUME_MUTE("VolumeMute"),
    VOLUME_UP("VolumeUp"),
    POWER_OFF("PowerOff"),
    CHANNEL_UP("ChannelUp"),
    CHANNEL_DOWN("ChannelDown"),
    INPUT_TUNER("InputTuner"),
    INPUT_HDMI1("InputHDMI1"),
    INPUT_HDMI2("InputHDMI2"),
    INPUT_HDMI3("InputHDMI3"),
    INPUT_AV1("InputAV1");

    private final String value;

    KeypressKeyValues(String value) {
        this.value = value;
    }

    /**
     * Returns the exact key text that goes into the keypress path; RemoteFragment passes this, not
     * name(), to the request.
     */
    public String getValue() {
        return value;
    }
}
