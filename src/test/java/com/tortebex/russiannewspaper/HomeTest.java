/*
 * Drives the home activity through Robolectric. Checks its tabs, and the count and order of its
 * site rows. Checks that a row tap starts the page screen with that row's address and name, and
 * that the videos tab starts VideoActivity without finishing home. Also checks that the page
 * screen loads and titles what its intent carries. One controller is set up per test and destroyed
 * afterwards, so onDestroy closes the cursor and connection before the next test.
 */
package com.tortebex.russiannewspaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The home list of news sites and the page screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * setup runs create, start and resume, so the views and list exist.
     */
    private final ActivityController<CursorDSLV> controller = Robolectric.buildActivity(CursorDSLV.class).setup();
    private final CursorDSLV home = controller.get();

    @After
    public void destroy() {
        // Without this, the database stays open into the next test.
        controller.destroy();
    }

    @Test
    public void listsSitesInPositionOrderAndOpensTheTappedOne() {
        TabLayout tabs = (TabLayout) home.findViewById(R.id.tabs);
        assertEquals(0, tabs.getSelectedTabPosition());
        assertEquals("Видео", tabs.getTabAt(1).getText());
        ListView list = (ListView) home.findViewById(R.id.list);
        assertEquals(46, list.getAdapter().getCount());
        // Index 1 is the name column in the cursor from getAllItemRecords; this depends on that
        // column order.
        assertEquals("4PDA", ((Cursor) list.getAdapter().getItem(0)).getString(1));
        assertEquals("BFM", ((Cursor) list.getAdapter().getItem(1)).getString(1));
        assertEquals("Эхо Москвы", ((Cursor) list.getAdapter().getItem(45)).getString(1));

        // Position 3 is the fourth seeded site, Geektimes, so the listener moves the cursor there
        // and reads its link.
        list.performItemClick(null, 3, list.getAdapter().getItemId(3));
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(websayfa.class.getName(), page.getComponent().getClassName());
        assertEquals("http://m.geektimes.ru", page.getStringExtra("adres"));
        assertEquals("Geektimes", page.getStringExtra("siteadi"));
    }

    @Test
    public void videosTabOpensTheVideosScreenAndKeepsTheHome() {
        ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(1).select();
        assertEquals(VideoActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The home activity stays alive under the screen it started.
        assertTrue(!home.isFinishing());
    }

    @Test
    public void pageShowsTheAddressTitledWithTheSiteName() {
        // Carries the same two extras that a home row tap sends.
        Intent intent = new Intent().putExtra("adres", "http://www.rbk.ru/").putExtra("siteadi", "РБК");
        websayfa page = Robolectric.buildActivity(websayfa.class, intent).setup().get();
        assertEquals("http://www.rbk.ru/", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("РБК", ((Toolbar) page.findViewById(R.id.toolbar)).getTitle());
    }
}
