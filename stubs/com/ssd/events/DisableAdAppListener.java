// Stand-in for the game's event bridge (com.ssd.events): the "no ads" calls that googleSDK answers.
package com.ssd.events;

public interface DisableAdAppListener {
    boolean isAdDisabled();
    void disableAd(DisableAdListener disableAdListener);
}
