/*
 * Dispatches a click on a Reliance_STB remote button to the static Reliance_STB handler for that
 * button, selected by the index stored at construction. A screen builds one listener per button
 * with the device and a number, and onClick forwards the device and the clicked view. Its
 * numbering matches MysteryTvClickListener and RubinClickListener case for case by handler name.
 * Digits 0 and 9 go through RelianceStbAltClickListener.
 */
package app.clicks2;

import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.Reliance_STB;

public final class RelianceStbClickListener implements View.OnClickListener {
    /**
     * Which button this listener stands for; it is final, so rebinding a button means creating a
     * new listener.
     */
    public final int index;
    /**
     * Receives every handler call as its first argument.
     */
    public final Reliance_STB device;

    @Override
    public final void onClick(View view) {
        int i = this.index;
        Reliance_STB device = this.device;
        // Indexes 0 to 21 cover power, menu navigation, mute, AV, index, channel list, the four
        // colour keys, the main activity, apps, dialpad toggle, channel up and down, volume and
        // menu. Indexes 22 to 28 are channels 1 to 7, so index 22 calls onChannel1Click.
        switch (i) {
            case 0:
                Reliance_STB.onPowerClick(device, view);
                break;
            case 1:
                Reliance_STB.onMenuUpClick(device, view);
                break;
            case 2:
                Reliance_STB.onMenuDownClick(device, view);
                break;
            case 3:
                Reliance_STB.onMenuOkClick(device, view);
                break;
            case 4:
                Reliance_STB.onMuteClick(device, view);
                break;
            case 5:
                Reliance_STB.onButtonAvClick(device, view);
                break;
            case 6:
                Reliance_STB.onIndexClick(device, view);
                break;
            case 7:
                Reliance_STB.onChannelListClick(device, view);
                break;
            case 8:
                Reliance_STB.onGreenClick(device, view);
                break;
            case 9:
                Reliance_STB.onRedClick(device, view);
                break;
            case 10:
                Reliance_STB.onYellowClick(device, view);
                break;
            // Index 11 sits between the yellow and blue keys, so the colour keys are not numbered
            // in a row: 8 green, 9 red, 10 yellow, 12 blue.
            case 11:
                Reliance_STB.openMainActivity(device, view);
                break;
            case 12:
                Reliance_STB.onBlueClick(device, view);
                break;
            case 13:
                Reliance_STB.onAppsClick(device, view);
                break;
            case 14:
                Reliance_STB.onDialpadToggleClick(device, view);
                break;
            case 15:
                Reliance_STB.onChannelUpClick(device, view);
                break;
            case 16:
                Reliance_STB.onChannelDownClick(device, view);
                break;
            case 17:
                Reliance_STB.onVolumeUpClick(device, view);
                break;
            case 18:
                Reliance_STB.onVolumeDownClick(device, view);
                break;
            case 19:
                Reliance_STB.onMenuClick(device, view);
                break;
            case 20:
                Reliance_STB.onMenuLeftClick(device, view);
                break;
            case 21:
                Reliance_STB.onMenuRightClick(device, view);
                break;
            case 22:
                Reliance_STB.onChannel1Click(device, view);
                break;
            case 23:
                Reliance_STB.onChannel2Click(device, view);
                break;
            case 24:
                Reliance_STB.onChannel3Click(device, view);
                break;
            case 25:
                Reliance_STB.onChannel4Click(device, view);
                break;
            case 26:
                Reliance_STB.onChannel5Click(device, view);
                break;
            case 27:
                Reliance_STB.onChannel6Click(device, view);
                break;
            case 28:
                Reliance_STB.onChannel7Click(device, view);
                break;
            // Catches 29 and any value outside 0 to 28, so an unexpected index sends channel 8.
            default:
                Reliance_STB.onChannel8Click(device, view);
                break;
        }
    }

    public RelianceStbClickListener(Reliance_STB reliance_STB, int i) {
        this.index = i;
        this.device = reliance_STB;
    }
}
