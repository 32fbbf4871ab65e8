// Stand-in for the game's event bridge (com.ssd.events): the scene changes that googleSDK answers.
package com.ssd.events;

public interface UnityAppListener {
    void onNewScene();
    void onPauseScene();
    void onResumeScene();
    void onApplicationInactive();
}
