package com.tortebex.russiannewspaper;

import android.database.Cursor;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start, not a test: Robolectric, the host here, creates the application and the launcher
 * activity that the manifest names, and this prints what the home screen shows. Run it with
 * mvn -q test -Dtest=AppStart (the default test run leaves it out).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getSimpleName());
        // setup() runs create, start and resume, so the list is filled before it is read.
        CursorDSLV home = Robolectric.buildActivity(CursorDSLV.class).setup().get();
        System.out.println("Toolbar: " + ((Toolbar) home.findViewById(R.id.toolbar)).getTitle());
        TabLayout tabs = (TabLayout) home.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("Tab: " + tabs.getTabAt(i).getText() + (tabs.getTabAt(i).isSelected() ? " (selected)" : ""));
        }
        ListView list = (ListView) home.findViewById(R.id.list);
        System.out.println("Sites: " + list.getAdapter().getCount());
        // At most five sites are printed, however many there are.
        for (int i = 0; i < Math.min(5, list.getAdapter().getCount()); i++) {
            // The adapter's item is its cursor, moved to row i.
            Cursor site = (Cursor) list.getAdapter().getItem(i);
            System.out.println("  " + site.getString(site.getColumnIndex(DatabaseAdapter.ITEM_NAME))
                    + "  " + site.getString(site.getColumnIndex(DatabaseAdapter.ITEM_DETAILS)));
        }
    }
}
