/*
 * Provides a slider page that holds a native express ad instead of an image. getView inflates the
 * reklam layout, requests an ad into its adView and logs an analytics event when the ad is opened.
 * Each call inflates a new view and sends a new ad request.
 */
package com.tortebex.russiannewspaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

//ADSENSE REKLAMLARINDA KULLANILAN FONKSİYON
public class reklam extends BaseSliderView {
    /**
     * Kept for inflating the layout and for creating the tracker inside the ad listener.
     */
    Context context;
    public reklam(Context context) {
            super(context);
            this.context=context;
        }
    private Tracker mTracker;
    GoogleAnalytics analytics;
    @Override
    public View getView() {
        View v = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.reklam,null);
        // If the layout has no adView, the NullPointerException is printed and the view is
        // returned without an ad.
        try {
            NativeExpressAdView mAdView = v.findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("52B1234DD9300FCBEA56D91B6042536A")
                    .build();
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(
                    new AdListener() {
                        @Override
                        public void onAdOpened() {
                            // The tracker is fetched and created only when an ad is opened, not
                            // when the view is built.
                            analytics = GoogleAnalytics.getInstance(context);
                            mTracker = analytics.newTracker("UA-00000000-0");
                            mTracker.enableAdvertisingIdCollection(true);
                            mTracker.send(new HitBuilders.EventBuilder().setCategory("Adsense Tık").setAction("Slider Anasayfa").build());
                            super.onAdOpened();
                        }
                    });
        }
        catch (NullPointerException e){
            e.printStackTrace();
        }
        return v;
    }
}
//ADSENSE REKLAMLARINDA KULLANILAN FONKSİYON
