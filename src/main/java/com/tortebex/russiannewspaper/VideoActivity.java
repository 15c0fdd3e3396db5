/*
 * Shows the videos tab: a list of YouTube playlist groups, where tapping a group fetches that
 * playlist's Atom feed and shows up to 15 videos as slides in a popup dialog. A group click runs
 * popupYou. On the UI thread it shows the dialog with a loading GIF. A worker then parses the feed
 * into three parallel lists, and back on the UI thread the lists become slides, a banner ad is
 * loaded and the GIF is removed. Tapping a slide opens YouTubePlayerActivity for that video, and
 * choosing the home tab or pressing back opens CursorDSLV and finishes this activity. All
 * analytics events go through the shared mTracker.
 */
package com.tortebex.russiannewspaper;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.youtube.player.YouTubePlayer;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.AnimateGifMode;
import com.thefinestartist.ytpa.YouTubePlayerActivity;
import com.thefinestartist.ytpa.enums.Orientation;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

//VİDEO SAYFASI
public class VideoActivity extends AppCompatActivity{
    /**
     * Used by popupYou's field initialiser to build its ImageView when a task object is created.
     */
    Context context=this;
    GoogleAnalytics analytics;
    /**
     * Set in onCreate before the first setAnalytics call, which needs it to be non-null.
     */
    private Tracker mTracker;
    TabLayout tabLayout;
    ViewPager viewPager;
    /**
     * Null until the first popup opens; after that it holds the most recent popup's slider, which
     * onResume restarts and onStop pauses.
     */
    SliderLayout mDemoSlider;
    private ExpandListAdapter ExpAdapter;
    private ArrayList<Group> ExpListItems;
    private ExpandableListView ExpandList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        //NETWORK ON MAİN THREAD HATASI İÇİN
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        //NETWORK ON MAİN THREAD HATASI İÇİN
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //ANALYTICS
        analytics = GoogleAnalytics.getInstance(this);
        mTracker = analytics.newTracker("UA-00000000-0");
        // Logs one screen-entry event each time the activity is created.
        setAnalytics("SekmeVideo","SekmeVideo","");
        //GOOGLE ANALYTICS
        //DEFAULT TOOLBAR
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        try {
            // getSupportActionBar can return null; the resulting NullPointerException is printed
            // and the title setting is skipped.
            getSupportActionBar().setDisplayShowTitleEnabled(true);
        }
        catch (NullPointerException e){
            e.printStackTrace();
        }
        //DEFAULT TOOLBAR
        // DEFAULT ADLARIN OLDUĞU TAB LAYOUT
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.container);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.homeTab));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.videosTab));
        // The videos tab is selected before the listener is attached, so this first selection does
        // not trigger any navigation.
        TabLayout.Tab tab = tabLayout.getTabAt(1);
        try{
            tab.select();
        }
        catch (NullPointerException e){
            e.printStackTrace();}
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                // Position 0 is the home tab. CLEAR_TOP reuses a CursorDSLV already in the task
                // and removes the activities above it, and then this activity finishes.
                if(tab.getPosition()==0) {
                    Intent intent = new Intent(VideoActivity.this, CursorDSLV.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}
            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });
        //DEFAULT ADLARIN OLDUĞU TAB LAYOUT
        //Grup tıklanması
        //VİDEO MENÜSÜ===============
        ExpandList = (ExpandableListView)findViewById(R.id.expandableListView);
        // The order of the groups built here is the order shown in the list.
        ExpListItems = SetStandardGroups();
        ExpAdapter = new ExpandListAdapter(VideoActivity.this, ExpListItems);
        ExpandList.setAdapter(ExpAdapter);
        ExpandList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // The feed URL is taken from the text of the clicked row's rssLink view, not from
                // ExpListItems.
                TextView rssLink = v.findViewById(R.id.rssLink);
                new popupYou().execute(rssLink.getText().toString());
                // Returning true consumes the click, so the group never expands; each tap starts a
                // new popupYou task with its own dialog.
                return true;
            }
        });
        //VİDEO MENÜSÜ===============
    }
    //ÖRNEK YOUTUBE VERİMİZ
    public ArrayList<Group> SetStandardGroups()
        {
        // Each group carries a display name, an image URL and a YouTube playlist feed URL, built
        // by youTube.
        ArrayList<Group> list = new ArrayList<>();
        list.add(youTube("Новости","http://static.bbci.co.uk/tviplayer/1.114.0/img/emp/bbc_news24_640.jpg","https://www.youtube.com/feeds/videos.xml?playlist_id=PL3ZQ5CpNulQkRwPTcR7hYosBYLhjLQk9h"));
        list.add(youTube("Video1","",""));
        list.add(youTube("спорт","http://www.topdrawersoccer.com/the91stminute/wp-content/uploads/2013/08/soccer_field-wallpaper-1280x800.jpg","https://www.youtube.com/feeds/videos.xml?playlist_id=PL4Yp_5ExVAU3ielii5p56JYladaORKMmk"));
        list.add(youTube("журнал","http://media.gettyimages.com/videos/disco-countdown-with-stars-background-video-video-id458529094?s=640x640","https://www.youtube.com/feeds/videos.xml?playlist_id=PLivYonEKHnxyA-JhNbp5UJ6XcdNRQf3qS"));
        list.add(youTube("Video2","",""));
        list.add(youTube("технология","https://d2v9y0dukr6mq2.cloudfront.net/video/thumbnail/YqGSkmb/blue-abstract-futuristic-technology-background_epgwz-5yg__M0000.jpg","https://www.youtube.com/feeds/videos.xml?playlist_id=PLZ3fbv488-iVInGyNIUccbpmC-ZaYF1_H"));
        return list;

        }
    public Group youTube(String groupName,String link,String rssUrl){
        // Copies the three strings into a new Group without checking them.
        Group group = new Group();
        group.setName(groupName);
        group.setImage(link);
        group.setRssLink(rssUrl);
        return group;
    }
    //YOUTUBE VERİMİZ
    //GERİ TUŞUNUN AYARLANMASI
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            // While the videos tab is current, selecting the home tab fires onTabSelected, which
            // starts CursorDSLV and finishes this activity. onBackPressed then runs as well, and
            // returning true stops any further handling of the key.
            TabLayout.Tab tab = tabLayout.getTabAt(0);
            try{tab.select();}
            catch (NullPointerException e){e.printStackTrace();}
            onBackPressed();
            return true ;
        }
        return super.onKeyDown(keyCode, event);
    }
    //GERİ TUŞUNUN AYARLANMASI
    @Override
    protected void onResume() {
        super.onResume();
        // Still null if no popup has been opened yet.
        if (mDemoSlider != null) {
            mDemoSlider.startAutoCycle();
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        if (mDemoSlider != null) {
            mDemoSlider.stopAutoCycle();
        }
    }
    //ANALYTICS OLAY GÖNDERME
    public void setAnalytics(String category, String action, String label){
        // Advertising ID collection is switched on before every event, not just once.
        mTracker.enableAdvertisingIdCollection(true);
        mTracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build());
    }
    //SLİDER SLİDE OLAY
    public TextSliderView addSlide(final String aciklamax,final String linkx,String resimUrl){
        // The description gets a trailing newline. The click listener captures aciklamax and
        // linkx, so clearing popupYou's lists later does not change this slide.
        final TextSliderView textSliderView = new TextSliderView(this);
        textSliderView
                .description(aciklamax+"\n")
                .image(resimUrl)
                .setScaleType(BaseSliderView.ScaleType.Fit)
                .setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                    @Override
                    public void onSliderClick(BaseSliderView slider) {
                        try {
                            // Logs the video title as the action and the video id as the label,
                            // then opens the player for that id in landscape only.
                            setAnalytics("SekmeVideo", aciklamax, linkx);
                            Intent intent = new Intent(VideoActivity.this, YouTubePlayerActivity.class);
                            intent.putExtra("video_id", linkx);
                            intent.putExtra("player_style", YouTubePlayer.PlayerStyle.DEFAULT);
                            intent.putExtra("orientation", Orientation.ONLY_LANDSCAPE);
                            intent.putExtra("show_audio_ui", true);
                            intent.putExtra("handle_error", false);
                            intent.putExtra("anim_enter", android.R.anim.slide_out_right);
                            intent.putExtra("anim_exit", android.R.anim.slide_in_left);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent); }
                        catch (NullPointerException|IllegalStateException e){
                            e.printStackTrace();}
                    }
                });
        return textSliderView;
    }
    //ÖZEL DIALOGSETTİNG
    public Dialog dialogSettings(int LayoutId){
        // The window settings come first because requestWindowFeature must run before
        // setContentView. If there is no window, only the content and the cancelable flag are set.
        Dialog dialog = new Dialog(this);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.windowAnimations = R.style.DialogAnimation;
            window.setBackgroundDrawableResource(android.R.color.transparent);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        dialog.setContentView(LayoutId);
        // The back key can close the dialog; popupYou's dismiss listener then stops that slider.
        dialog.setCancelable(true);
        return dialog;
    }
    //POPUP İŞLEMLERİ
    public class popupYou extends AsyncTask<String,String,String>{
        Dialog dialog;
        SliderLayout mDemoSlider;
        // Each popup keeps its own lists, so a second popup cannot overwrite the first one's slides.
        ArrayList<String> sliderAciklama,sliderImage,sliderLink;
        /**
         * Created with the activity context when the task object is built; it shows the loading
         * GIF until onPostExecute removes it.
         */
        ImageView imgView =new ImageView(context);
        @Override
        protected void onPreExecute() {
            dialog = dialogSettings(R.layout.popup_slider);
            // Looked up in this dialog's own content, so each popup has its own slider.
            mDemoSlider = dialog.findViewById(R.id.slider);
            // The activity pauses and resumes this slider's auto-cycling when it stops and resumes.
            VideoActivity.this.mDemoSlider = mDemoSlider;
            // Fixed size of 640x360 pixels for the loading image.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(640,360);
            imgView.setLayoutParams(params);
            mDemoSlider.setBackgroundColor(Color.WHITE);
            mDemoSlider.addView(imgView);
            // A BadTokenException, raised when the activity's window is no longer valid, is
            // printed and the task carries on without a visible dialog.
            try{
                dialog.show();
            }
            catch (android.view.WindowManager.BadTokenException e){
                e.printStackTrace();
            }
            // Plays the animated GIF from the app's assets in the placeholder view.
            Ion.with(imgView).animateGif(AnimateGifMode.ANIMATE).load("file:///android_asset/google.gif");
            super.onPreExecute();
        }
        @Override
        protected String doInBackground(String... params) {
            // Filled here on the worker thread; onPostExecute reads them once this method returns.
            sliderAciklama = new ArrayList<>();
            sliderImage = new ArrayList<>();
            sliderLink = new ArrayList<>();
            try {
                URL url = new URL(params[0]);
                DocumentBuilderFactory dFactory = DocumentBuilderFactory
                        .newInstance();
                DocumentBuilder dBuilder = dFactory.newDocumentBuilder();
                InputStream stream = url.openStream();
                Document document;
                try { document = dBuilder.parse(new InputSource(stream)); }
                finally { stream.close(); }
                document.getDocumentElement().normalize();
                // Each Atom entry gives one slide: the text of its yt:videoId element is the video
                // id, and the text of its first title element is the caption.
                NodeList nodeListCountry = document.getElementsByTagName("entry");
                int i =0;
                // Reads at most the first 15 entries. If there are fewer, item(i) returns null,
                // the next call on it throws, and the catch below keeps what was read; for
                // example, 9 entries give 9 items in each list.
                while (i < 15) {
                    Node node = nodeListCountry.item(i);
                    Element elementMain = (Element) node;
                    NodeList nodeListText = elementMain.getElementsByTagName("yt:videoId");
                    Element link = (Element) nodeListText.item(0);
                    NodeList nodeListText2 = elementMain.getElementsByTagName("title");
                    Element title = (Element) nodeListText2.item(0);
                    String linkx = link.getChildNodes().item(0).getNodeValue();
                    String aciklamax = title.getChildNodes().item(0).getNodeValue() ;
                    // The thumbnail address is built by placing the video id into a fixed image
                    // path.
                    String imageLink="https://i2.ytimg.com/vi/"+linkx+"/hqdefault.jpg";
                    sliderAciklama.add(aciklamax);
                    sliderImage.add(imageLink);
                    sliderLink.add(linkx);
                 i++;
                }
            }
            catch (Exception e) {
                // Any failure, such as a malformed URL or a parse error, is only printed; the
                // lists then hold whatever entries were added before it, possibly none.
                e.printStackTrace();
            }
            // The result is unused, because onPostExecute reads the list fields.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // Removes any existing slides before the new ones are added.
            mDemoSlider.removeAllSliders();
            int i =0;
            // Tries 15 indices. Each missing index throws IndexOutOfBoundsException, which is
            // printed and skipped, so the number of slides equals the number of entries parsed.
            while (i<15){
            try {
                mDemoSlider.addSlider(addSlide(sliderAciklama.get(i), sliderLink.get(i), sliderImage.get(i)));
            }
            catch (IndexOutOfBoundsException e){
                e.printStackTrace();
            }
                i++;
            }
            mDemoSlider.startAutoCycle();
            mDemoSlider.movePrevPosition();
            // The loading GIF is taken out now that the slides are in place.
            mDemoSlider.removeView(imgView);
            // Stops this slider's auto-cycling when its dialog is closed.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    mDemoSlider.stopAutoCycle();
                }
            });
            mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Accordion);
            mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
            mDemoSlider.setCustomAnimation(new DescriptionAnimation());
            // Sets the auto-cycle interval to 4000 ms.
            mDemoSlider.setDuration(4000);
            // The lists can be cleared here because each slide has already captured its own
            // caption and video id.
            sliderAciklama.clear();
            sliderLink.clear();
            sliderImage.clear();
            AdRequest adRequest = new AdRequest.Builder()
                     .addTestDevice("52B1234DD9300FCBEA56D91B6042536A")
                      .build();
            // The banner is looked up in the dialog's layout, and the ad is requested only if it
            // is found.
            AdView mAdView = dialog.findViewById(R.id.reklam);
            if(mAdView!=null){
                mAdView.loadAd(adRequest);
                    }

            mAdView.setAdListener(

                    new AdListener() {

                        @Override

                        public void onAdFailedToLoad(int errorCode) {

                            super.onAdFailedToLoad(errorCode);

                        }

                        @Override

                        public void onAdOpened() {
                            // An opened ad is logged as an analytics event through the activity's
                            // tracker.
                            setAnalytics("Adsense Tık", "VideoSekmePopup", "");
                            super.onAdOpened();

                        }
                    });
        }
    }
    //POPUP İŞLEMLERİ
}
//VİDEO SAYFASI
