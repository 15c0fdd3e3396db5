// Stand-in for Google Mobile Ads' banner view, an ad service that can't be had here: a plain view that
// shows a placeholder once an ad is loaded; a tap on it opens the ad, as a user would.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class AdView extends TextView {
    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.rgb(255, 224, 178));
        setTextColor(Color.rgb(62, 39, 35));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adListener != null) {
                    adListener.onAdOpened();
                }
            }
        });
    }

    /**
     * Loading never fails here, so onAdFailedToLoad is never called, unlike a real banner.
     */
    public void loadAd(AdRequest request) {
        setText("Ad");
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }
}
