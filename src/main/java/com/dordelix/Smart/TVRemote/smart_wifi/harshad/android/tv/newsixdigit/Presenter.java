package com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.newsixdigit;

/**
 * What PairingManager reports to the screen (or service) that drives it. Every call arrives on the
 * main thread.
 */
public interface Presenter {

    /** A pairing or connection attempt has begun. */
    void operationStarted();

    /** The TV now shows its 6-character code; the code goes back through PairingManager.finishPairing. */
    void PairingMangerSetupFinished();

    /** The TV accepted the code; ip is the address that now counts as paired. */
    void pairingFinished(String ip);

    /** The remote channel is configured and takes key presses. */
    void ATVRemoteFinished(ATVRemote remote);
}
