/*
 * Exercises the store of news sites against Robolectric's database. It covers the 46 seeded rows
 * in position order and the newspaper subset set by changeGazete. It also covers editing by name,
 * inserting first or last, deleting and moving by id or name, and keeping data across a reopen
 * while an upgrade reseeds. Each test opens the shared adapter in a field initialiser and closes
 * it afterwards.
 */
package com.tortebex.russiannewspaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The store of news sources. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseAdapterTest {
    /**
     * JUnit makes a new instance per test, so this runs once before each test.
     */
    private DatabaseAdapter db = DatabaseAdapter.getInstance(RuntimeEnvironment.getApplication()).openConnection();

    @After
    public void close() {
        db.closeConnection();
    }

    /**
     * Drains the cursor from its current position, normally before the first row, then closes it,
     * so each call needs a fresh cursor.
     */
    private static List<String> names(Cursor cursor) {
        List<String> names = new ArrayList<>();
        while (cursor.moveToNext()) {
            names.add(cursor.getString(cursor.getColumnIndex(DatabaseAdapter.ITEM_NAME)));
        }
        cursor.close();
        return names;
    }

    /**
     * Reads only the first row, so extra matches are ignored. The cursor is closed and cannot be
     * reused.
     */
    private static String column(Cursor cursor, String column) {
        cursor.moveToFirst();
        String value = cursor.getString(cursor.getColumnIndex(column));
        cursor.close();
        return value;
    }

    @Test
    public void seedsTheSitesInPositionOrderWithNoNewspapers() {
        List<String> all = names(db.getAllItemRecords());
        assertEquals(46, all.size());
        assertEquals(List.of("4PDA", "BFM", "ComNews", "Geektimes"), all.subList(0, 4));
        assertEquals("Эхо Москвы", all.get(45));
        assertTrue(names(db.getGazete()).isEmpty());
        // The largest position is 54 with only 46 rows, so positions are not simply 1 through 46.
        assertEquals(54, db.getMaxColumnData());
    }

    @Test
    public void findsAndEditsSitesByName() {
        // Flag 1 puts Труд among the newspapers; flag 0 leaves Утро out.
        db.changeGazete("Труд", 1);
        db.changeGazete("Утро", 0);
        assertEquals(List.of("Труд"), names(db.getGazete()));

        db.changeName("Труд", "Foto Maç");
        db.changeLink("Foto Maç", "http://m.trud.ru");
        // The image name is derived from the current name: "Foto Maç" becomes "fotomac".
        db.changeImage("Foto Maç");
        Cursor found = db.findlink("Foto Maç");
        assertEquals(1, found.getCount());
        assertEquals("http://m.trud.ru", column(found, DatabaseAdapter.ITEM_DETAILS));
        assertEquals("fotomac", column(db.findlink("Foto Maç"), DatabaseAdapter.ITEM_IMAGE_NAME));
        // After the rename, the old name matches no row.
        assertEquals(0, db.findlink("Труд").getCount());
        long id = Long.parseLong(column(db.findlink("Slon"), DatabaseAdapter.ITEM_KEY_ROWID));
        assertEquals("http://slon.ru/", column(db.getItemRecord(id), DatabaseAdapter.ITEM_DETAILS));
        // An unknown id gives an empty cursor rather than an exception.
        assertEquals(0, db.getItemRecord(9999).getCount());
    }

    @Test
    public void addsSitesFirstOrLast() {
        // The two plain inserts end up with different image names, checked below.
        db.insertItemRecord("Place holder", "http://a.ru", RuntimeEnvironment.getApplication());
        db.insertItemRecord("Новый", "http://b.ru", RuntimeEnvironment.getApplication());
        // Goes last at the largest position plus one (54 + 1 = 55) and is the only site marked as
        // a newspaper afterwards. 46 + 3 inserts makes 49 rows.
        long last = db.insertNewItemRecord("Last", "http://c.ru", "last", 1);
        assertEquals(55, db.getMaxColumnData());
        List<String> all = names(db.getAllItemRecords());
        assertEquals(49, all.size());
        assertEquals("Last", all.get(48));
        assertEquals("com.tortebex.russiannewspaper:drawable/placeholder",
                column(db.findlink("Place holder"), DatabaseAdapter.ITEM_IMAGE_NAME));
        assertEquals("newsdef", column(db.findlink("Новый"), DatabaseAdapter.ITEM_IMAGE_NAME));
        assertEquals(List.of("Last"), names(db.getGazete()));
        assertEquals("55", column(db.getItemRecord(last), DatabaseAdapter.ITEM_POSITION));
    }

    @Test
    public void deletesAndMovesSites() {
        long id = Long.parseLong(column(db.findlink("BFM"), DatabaseAdapter.ITEM_KEY_ROWID));
        // Position 100 sends BFM to the end (index 45) and raises the largest position to 100.
        assertTrue(db.updateItemPosition(id, 100));
        assertEquals("BFM", names(db.getAllItemRecords()).get(45));
        assertEquals(100, db.getMaxColumnData());
        assertTrue(db.deleteItemRecord(id));
        // A second delete of the same id matches no row and returns false; the same holds by name
        // below.
        assertFalse(db.deleteItemRecord(id));
        assertTrue(db.deleteItemRecord("Slon"));
        assertFalse(db.deleteItemRecord("Slon"));
        // Moving a deleted id updates nothing and returns false.
        assertFalse(db.updateItemPosition(id, 1));
        // 46 rows minus BFM and Slon leaves 44.
        assertEquals(44, db.getAllItemRecords().getCount());
    }

    @Test
    public void keepsChangesAcrossReopeningAndReseedsOnUpgrade() {
        db.deleteItemRecord("Slon");
        db.closeConnection();
        // Closing twice in a row must not throw.
        db.closeConnection();
        db = DatabaseAdapter.getInstance(RuntimeEnvironment.getApplication()).openConnection();
        assertEquals(45, db.getAllItemRecords().getCount());
        // An upgrade reseeds, so the deleted Slon comes back: 45 rows become 46.
        db.onUpgrade(db.getWritableDatabase(), 59, 60);
        assertEquals(46, db.getAllItemRecords().getCount());
    }
}
