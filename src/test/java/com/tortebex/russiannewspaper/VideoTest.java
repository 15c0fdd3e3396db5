/*
 * Tests the videos screen under Robolectric: its tabs and six playlist groups, and how the home
 * tab and back key return to the home list. It also covers the playlist popup that popupYou builds
 * from a feed, a slide tap starting the player and logging a hit, and the ad slide. AsyncTasks run
 * in place while the main looper is idled by hand, so posted results wait until a test idles it.
 * The popup's loading GIF is awaited with real sleeps, because Ion decodes it off the test thread.
 */
package com.tortebex.russiannewspaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.slider.library.SliderAdapter;
import com.daimajia.slider.library.SliderLayout;
import com.google.android.gms.ads.AdView;
import com.thefinestartist.ytpa.YouTubePlayerActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

/** The videos screen, its playlist popup, playing a video and the ad slide. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    /**
     * Holds the feed file for one test and is removed afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Field initialisers, including videos below, run before this method, so only tasks started
     * inside the tests use the in-place executor.
     */
    @Before
    public void runTasksInPlace() {
        // The feed is read at once, so that its result waits on the main looper as on a device.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * setup runs create, start and resume, so the list and tabs are ready.
     */
    private final VideoActivity videos = Robolectric.buildActivity(VideoActivity.class).setup().get();

    /**
     * Asks the adapter directly with no recycled view, so a fresh row is inflated rather than
     * taken from the list on screen.
     */
    private View groupRow(int position) {
        ExpandableListView list = (ExpandableListView) videos.findViewById(R.id.expandableListView);
        return list.getExpandableListAdapter().getGroupView(position, false, null, list);
    }

    private VideoActivity.popupYou popup(String feed) throws Exception {
        // popupYou is an inner class, so it is created through the activity instance.
        VideoActivity.popupYou popup = videos.new popupYou();
        popup.execute(feed);
        // Checked before any idle, so the loading image is already inside the slider when execute
        // returns.
        assertSame(popup.mDemoSlider, popup.imgView.getParent());
        // Ion starts an image load when its drawable is first drawn.
        popup.imgView.getDrawable().draw(new Canvas(Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)));
        Object gif = null;
        // Polls up to 500 times, 10 ms apart (about 5 s), idling the main looper each time so
        // Ion's callbacks run, until the drawable reports its bitmap info.
        for (int i = 0; i < 500 && gif == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            gif = ReflectionHelpers.callInstanceMethod(popup.imgView.getDrawable(), "getBitmapInfo");
        }
        // A decoder being set shows the loading image was decoded as a GIF.
        assertNotNull("the loading GIF was decoded", ReflectionHelpers.getField(gif, "gifDecoder"));
        // One more idle lets any result still queued on the main looper run before the popup is
        // returned.
        shadowOf(Looper.getMainLooper()).idle();
        return popup;
    }

    private static SliderAdapter slides(SliderLayout slider) {
        // The slider's underlying adapter is read through reflection.
        return ReflectionHelpers.callInstanceMethod(slider, "getRealAdapter");
    }

    @Test
    public void showsTheSixPlaylistGroupsUnderTheVideosTab() {
        TabLayout tabs = (TabLayout) videos.findViewById(R.id.tabs);
        // On this screen, the videos tab at index 1 starts out selected.
        assertEquals(1, tabs.getSelectedTabPosition());
        assertEquals("Главная", tabs.getTabAt(0).getText());
        ExpandableListView list = (ExpandableListView) videos.findViewById(R.id.expandableListView);
        assertEquals(6, list.getExpandableListAdapter().getGroupCount());
        // Group 2, the third row, is the sports playlist.
        View row = groupRow(2);
        assertEquals("спорт", ((TextView) row.findViewById(R.id.groupName)).getText());
        assertEquals("https://www.youtube.com/feeds/videos.xml?playlist_id=PL4Yp_5ExVAU3ielii5p56JYladaORKMmk",
                ((TextView) row.findViewById(R.id.rssLink)).getText().toString());
        // The placeholder gives the row a drawable before any load completes.
        assertNotNull(((ImageView) row.findViewById(R.id.groupImage)).getDrawable());
    }

    @Test
    public void homeTabAndBackOpenTheHomeList() {
        ((TabLayout) videos.findViewById(R.id.tabs)).getTabAt(0).select();
        Intent home = shadowOf(videos).getNextStartedActivity();
        assertEquals(CursorDSLV.class.getName(), home.getComponent().getClassName());
        // The videos screen also finishes itself after starting home.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(videos.isFinishing());

        // A second activity is used, since the first is already finishing.
        VideoActivity other = Robolectric.buildActivity(VideoActivity.class).setup().get();
        // The back key also starts the home list and finishes this screen.
        other.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(CursorDSLV.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
        assertTrue(other.isFinishing());
    }

    @Test
    public void popupShowsOneSlidePerFeedEntryAndPlaysTheTappedOne() throws Exception {
        StringBuilder feed = new StringBuilder("<feed xmlns:yt=\"http://www.youtube.com/xml/schemas/2015\"><title>Playlist</title>");
        // 17 entries are written, but only the first 15 become slides.
        for (int i = 0; i < 17; i++) {
            feed.append("<entry><yt:videoId>vid").append(i).append("</yt:videoId><title>Видео ").append(i).append("</title></entry>");
        }
        File file = folder.newFile("feed.xml");
        Files.write(file.toPath(), feed.append("</feed>").toString().getBytes(StandardCharsets.UTF_8));

        // A file URI serves as the feed address, so reading it needs no network.
        VideoActivity.popupYou popup = popup(file.toURI().toString());
        assertTrue(popup.dialog.isShowing());
        SliderAdapter slides = slides(popup.mDemoSlider);
        assertEquals(15, slides.getCount());
        // A slide's description is the entry title followed by a newline.
        assertEquals("Видео 0\n", slides.getSliderView(0).getDescription());
        // The slide image URL is built from the video id; vid14 is the fifteenth and last slide.
        assertEquals("https://i2.ytimg.com/vi/vid14/hqdefault.jpg", slides.getSliderView(14).getUrl());
        // The popup's banner shows text once its ad has been loaded.
        assertEquals("Ad", ((AdView) popup.dialog.findViewById(R.id.reklam)).getText());

        // Cleared so the first Tracker entry is the hit from this tap.
        ShadowLog.clear();
        slides.getSliderView(1).getView().performClick();
        Intent player = shadowOf(videos).getNextStartedActivity();
        assertEquals(YouTubePlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("vid1", player.getStringExtra("video_id"));
        // handle_error is sent as false, so the default of true would fail here.
        assertFalse(player.getBooleanExtra("handle_error", true));
        String hit = ShadowLog.getLogsForTag("Tracker").get(0).msg;
        // The hit carries category SekmeVideo, the entry title as action and the video id as
        // label.
        assertTrue(hit, hit.contains("&ec=SekmeVideo, &ea=Видео 1, &el=vid1"));

        ShadowLog.clear();
        // Opening the popup's ad logs a hit whose action names the popup.
        popup.dialog.findViewById(R.id.reklam).performClick();
        assertTrue(ShadowLog.getLogsForTag("Tracker").get(0).msg.contains("&ec=Adsense Tık, &ea=VideoSekmePopup"));
    }

    @Test
    public void groupWithoutFeedGivesAnEmptySlider() {
        ExpandableListView list = (ExpandableListView) videos.findViewById(R.id.expandableListView);
        // Group 1 is clicked as a group row, starting a popup for a group with no feed.
        list.performItemClick(groupRow(1), 1, 1);
        // Idling runs the task's posted result, which shows the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // With no feed entries the slider has no slides.
        assertEquals(0, slides((SliderLayout) dialog.findViewById(R.id.slider)).getCount());
    }

    @Test
    public void adSlideLoadsItsAdAndCountsItsOpening() {
        // The slide view is built with its own ad view, which is loaded at once.
        View slide = new reklam(videos).getView();
        AdView ad = (AdView) slide.findViewById(R.id.adView);
        assertEquals("Ad", ad.getText());
        ShadowLog.clear();
        ad.performClick();
        // This action differs from the popup's, so hits from the two ads can be told apart.
        assertTrue(ShadowLog.getLogsForTag("Tracker").get(0).msg.contains("&ec=Adsense Tık, &ea=Slider Anasayfa"));
    }
}
