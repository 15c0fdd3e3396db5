/*
 * Shows the home screen: a toolbar, two tabs and a list of sites read from the database through
 * one cursor. Selecting the second tab starts the videos screen. Tapping a row moves that same
 * cursor to the row and passes its address and name to the web page screen. The database
 * connection and the cursor are opened in onCreate, stay open while the activity lives, and are
 * closed in onDestroy.
 */
package com.tortebex.russiannewspaper;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SimpleCursorAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

//ANASAYFA: HABER SİTELERİ LİSTESİ
public class CursorDSLV extends AppCompatActivity {
    /**
     * Opened in onCreate and closed in onDestroy, after the cursor it produced.
     */
    DatabaseAdapter databaseAdapter;
    /**
     * Backs the list adapter and is also read directly by the click listener, so both share its
     * row position.
     */
    Cursor cursor;
    TabLayout tabLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cursor_dslv);
        //DEFAULT TOOLBAR
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        //DEFAULT TOOLBAR
        // DEFAULT ADLARIN OLDUĞU TAB LAYOUT
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.homeTab));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.videosTab));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The home list stays under the videos screen, whose CLEAR_TOP comes back to it.
                if (tab.getPosition() == 1) {
                    startActivity(new Intent(CursorDSLV.this, VideoActivity.class));
                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}
            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });
        //DEFAULT ADLARIN OLDUĞU TAB LAYOUT
        //SİTE LİSTESİ
        databaseAdapter = DatabaseAdapter.getInstance(this).openConnection();
        cursor = databaseAdapter.getAllItemRecords();
        ListView list = (ListView) findViewById(R.id.list);
        // Flags 0 means the adapter registers no content observer, so the list shows the rows as
        // they were when this cursor was made.
        list.setAdapter(new SimpleCursorAdapter(this, android.R.layout.simple_list_item_1, cursor,
                new String[] { DatabaseAdapter.ITEM_NAME }, new int[] { android.R.id.text1 }, 0));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions match cursor rows, so this picks the tapped site; without the
                // move, the cursor would sit wherever the adapter last left it.
                cursor.moveToPosition(position);
                Intent yeniSayfa = new Intent(CursorDSLV.this, websayfa.class);
                Bundle bundle = new Bundle();
                // The keys "adres" and "siteadi" must match the ones websayfa reads from its
                // intent.
                bundle.putString("adres", cursor.getString(cursor.getColumnIndex(DatabaseAdapter.ITEM_DETAILS)));
                bundle.putString("siteadi", cursor.getString(cursor.getColumnIndex(DatabaseAdapter.ITEM_NAME)));
                yeniSayfa.putExtras(bundle);
                startActivity(yeniSayfa);
            }
        });
        //SİTE LİSTESİ
    }
    @Override
    protected void onDestroy() {
        // The cursor is closed before the connection, so nothing is left reading a closed
        // database.
        cursor.close();
        databaseAdapter.closeConnection();
        super.onDestroy();
    }
}
//ANASAYFA: HABER SİTELERİ LİSTESİ
