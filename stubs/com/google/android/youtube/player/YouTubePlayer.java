// Stand-in for the YouTube player API, which no registry here serves: the player styles it names.
package com.google.android.youtube.player;

public interface YouTubePlayer {
    enum PlayerStyle { DEFAULT }
}
