// Stand-in for the ytpa YouTube player screen: the player can't be had here, so this plain activity
// takes the intent and shows the video id it was asked to play.
package com.thefinestartist.ytpa;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class YouTubePlayerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView videoId = new TextView(this);
        videoId.setText(getIntent().getStringExtra("video_id"));
        setContentView(videoId);
    }
}
