// Stand-in for the game's event bridge (com.ssd.events): handed to setInterstitialListener; nothing
// calls it.
package com.ssd.events;

public interface InterstitialListener {
}
