/*
 * Keeps a local SQLite table of named links with a display position, an image name and an integer
 * flag, seeded with a fixed list when the database is first created. Callers get the one shared
 * instance through getInstance, then call openConnection to set mDb before using any query,
 * insert, update or delete method, since all of them go through that handle. Rows are addressed
 * either by _id or by item_name, and every read returns all seven columns ordered by item_position
 * ascending. closeConnection closes the helper and the handle and clears both, so the next
 * getInstance builds a new helper. A raised schema version drops the table and reseeds it.
 */
package com.tortebex.russiannewspaper;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

/**
 * Extends SQLiteOpenHelper so the platform calls onCreate when the database file does not exist
 * and onUpgrade when SCHEMA_VERSION is above the stored version, both during the first
 * getWritableDatabase call.
 */
public class DatabaseAdapter extends SQLiteOpenHelper {
	/**
	 * File name of the database; changing it makes the helper start a separate, freshly seeded
	 * file.
	 */
	private static final String DATABASE_NAME = "notes";
	/**
	 * Appended after ITEM_POSITION in every read, so lower positions come first; rows with equal
	 * positions, such as several inserted with 0, have no defined order among themselves.
	 */
	private final String sort_order = "ASC";
	/**
	 * Writable handle set by openConnection and cleared by closeConnection; every data method
	 * dereferences it, so openConnection must run first.
	 */
	private SQLiteDatabase mDb;
	/**
	 * Shared instance created lazily by getInstance and reset to null by closeConnection.
	 */
	private static DatabaseAdapter sSingleton = null;  
	/**
	 * Raising this number makes the next open call onUpgrade, which drops the table and reseeds
	 * it, discarding rows added or edited by users.
	 */
	private static final int SCHEMA_VERSION = 59;

	  public static final String ITEM_TABLE = "item_table";

	  public static final String ITEM_KEY_ROWID = "_id"; // for List Adapters.
	  /**
	   * Integer flag column; getGazete returns only rows where it is non-zero, while seeded rows
	   * leave it NULL.
	   */
	  public static final String GAZETE = "gazete";
	  public static final String ITEM_NAME = "item_name";
	  /**
	   * Holds the link: the seeded address for each row, or the value written by changeLink or the
	   * insert methods.
	   */
	  public static final String ITEM_DETAILS = "item_details";
	  /**
	   * Read by every query but never written by any method in this class.
	   */
	  public static final String ITEM_IMAGE_PATH = "item_image_path";
	  public static final String ITEM_IMAGE_NAME = "item_image_name";
	  /**
	   * Sort key for every read; seeded rows use values from 1 to 54 and insertNewItemRecord
	   * places new rows after the current maximum.
	   */
	  public static final String ITEM_POSITION = "item_position";
	
	/**
	 * Schema of the only table; item_name has no UNIQUE constraint, so the name-based methods can
	 * match several rows at once.
	 */
	private static final String DATABASE_CREATE_ITEMS = "CREATE TABLE "
	      + ITEM_TABLE + " (" + ITEM_KEY_ROWID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + 
	      ITEM_NAME + " TEXT, " + ITEM_DETAILS + " TEXT, " + ITEM_IMAGE_NAME +" TEXT, " + ITEM_IMAGE_PATH + " TEXT, "+
	      ITEM_POSITION + " INTEGER, " + GAZETE+ " INTEGER);";

	/**
	 * Private so that instances come only through getInstance; the null factory selects the
	 * default cursor type.
	 */
	private DatabaseAdapter(Context ctxt) {
	    super(ctxt, DATABASE_NAME, null, SCHEMA_VERSION);
	  }
	  
	  /**
	   * Synchronized so two threads cannot both see null and build separate helpers; the Context
	   * from the first call is the one kept, and later arguments are ignored until closeConnection
	   * clears the instance.
	   */
	  synchronized static DatabaseAdapter getInstance(Context ctxt) {
	    if (sSingleton == null) {
	      sSingleton = new DatabaseAdapter(ctxt);
	    }

	    return sSingleton;
	  }
	  
	  /**
	   * Opens the writable database once and caches it in mDb, so repeated calls reuse the same
	   * handle; returning the adapter lets it be chained after getInstance. The first open may run
	   * onCreate or onUpgrade.
	   */
	  public DatabaseAdapter openConnection() throws SQLException {
		    if (mDb==null)
		      mDb = sSingleton.getWritableDatabase();

		    return this;
		  }
	
		/**
		 * Closes the helper and the handle and nulls both fields, so a later getInstance followed
		 * by openConnection starts over with a new helper.
		 */
		public synchronized void  closeConnection() {
		    if (sSingleton!=null) {
		      sSingleton.close();
		      mDb.close();
		      sSingleton=null;
		      mDb=null;
		    }
		  }

	@Override
	public void onCreate(SQLiteDatabase mDb) {
		try {
			// If any statement throws, setTransactionSuccessful is skipped and endTransaction in
			// the finally block rolls everything back, so a half-seeded table is never committed.
			mDb.beginTransaction();

			mDb.execSQL(DATABASE_CREATE_ITEMS);
			// For item_table
			ContentValues cv_items = new ContentValues();	
			// One ContentValues is reused for every seed row; each row puts the same four keys,
			// overwriting the previous values, so nothing carries over between rows.
			// item_image_path and gazete are never put and stay NULL for all seeded rows.
			cv_items.put(ITEM_NAME, "4PDA");
			cv_items.put(ITEM_DETAILS, "http://www.4pda.ru/");
			cv_items.put(ITEM_POSITION, 1);
			cv_items.put(ITEM_IMAGE_NAME, "pda");
			// ITEM_NAME as the null-column hack only matters for empty values, which never happens
			// here because every row has four keys.
			mDb.insert(ITEM_TABLE, ITEM_NAME, cv_items);
			cv_items.put(ITEM_NAME, "BFM");
			cv_items.put(ITEM_DETAILS, "http://www.bfm.ru");
			cv_items.put(ITEM_POSITION, 2);
			cv_items.put(ITEM_IMAGE_NAME, "bfm");
			mDb.insert(ITEM_TABLE, ITEM_NAME, cv_items);
			cv_items.put(ITEM_NAME, "ComNews");
			cv_items.put(ITEM_DETAILS, "http://www.comnews.ru/");
			cv_items.put(ITEM_POSITION, 3);
			cv_items.put(ITEM_IMAGE_NAME, "comnews");
			mDb.insert(ITEM_TABLE, ITEM_NAME, cv_items);
			cv_items.put(ITEM_NAME, "Geektimes");
			cv_items.put(ITEM_DETAILS, "http://m.geektimes.ru");
			cv_items.put(ITEM_POSITION, 5);
			cv_items.put(ITEM_IMAGE_NAME, "geektimes");
			mDb.insert(ITEM_TABLE, ITEM_NAME, cv_items);
			cv_items.put(ITEM_NAME, "Gismeteo");
			cv_items.put(ITEM_DETAILS, "http://m.gismeteo.ru");
			cv_items.put(ITEM_POSITION, 6);
			cv_items.put(ITEM_IMAGE_NAME, "gismeteo");
			mDb.insert(ITEM_TABLE, ITEM_NAME, cv_items);
			cv_items.put(ITEM_NAME, "Life News");
			cv_items.put(ITEM_DETAILS, "http://www.lifenews.ru");
			cv_items.put(ITEM_POSITION, 8);
			cv_items.put(ITEM_IMAGE_NAME, "lifenews");
			mDb.insert(ITEM_TABLE, ITEM_NAME, cv_items);
			cv_items.put(ITEM_NAME, "Moscow News");
			cv_items.put(ITEM_DETAILS, "http://www.themoscowtimes.com/");
			cv_items.put(ITEM_POSITION, 9);
			cv_items.put(ITEM_IMAGE_NAME, "moscownews");
			mDb.insert(ITEM_TABLE, ITEM_NAME, cv_items);
			cv_items.put(ITEM_NAME, "NEWSru");
			cv_items.put(ITEM_DETAILS, "http://m.newsru.com/");
			cv_items.put(ITEM_POSITION, 10);
			cv_items.put(ITEM_IMAGE_NAME, "newsru");
			mDb.insert(ITEM_TABLE, ITEM_NAME, cv_items);
			cv_items.put(ITEM_NAME, "Rambler");
			cv_items.put(ITEM_DETAILS, "http://m.rns.online/");
			cv_items.put(ITEM_POSITION, 11);
			cv_items.put(ITEM_IMAGE_NAME, "rambler");
			mDb.insert(ITEM_TABLE, ITEM_NAME, cv_items);
			cv_items.put(ITEM_NAME, "Regnum");
			cv_items.put(ITEM_DETAILS, "http://www.regnum.ru");
			cv_items.put(ITEM_POSITION, 12);
			cv_items.put(ITEM_IMAGE_NAME, "regnum");
			mDb.insert(ITEM_TABLE, ITEM_NAME, cv_items);
			cv_items.put(ITEM_NAME, "RP5");
			cv_items.put(ITEM_DETAILS, "http://m.rp5.ru");
			cv_items.put(ITEM_POSITION, 13);
			cv_items.put(ITEM_IMAGE_NAME, "rp");
			mDb.insert(ITEM_TABLE, ITEM_NAME, cv_items);
			cv_items.put(ITEM_NAME, "Russia Today");
			cv_items.put(ITEM_DETAILS, "http://www.rt.com/");
			cv_items.put(ITEM_POSITION, 14);
			cv_items.put(ITEM_IMAGE_NAME, "rt");
			mDb.insert(ITEM_TABLE, ITEM_NAME, cv_items);
			cv_items.put(ITEM_NAME, "Slon");
			cv_items.put(ITEM_DETAILS, "http://slon.ru/");
			cv_items.put(ITEM_POSITION, 15);
			cv_items.put(ITEM_IMAGE_NAME, "slon");
			mDb.insert(ITEM_TABLE, ITEM_NAME, cv_items);
			cv_items.put(ITEM_NAME, "Sports");
			cv_items.put(ITEM_DETAILS, "http://m.sports.ru");
			cv_items.put(ITEM_POSITION, 17);
			cv_items.put(ITEM_IMAGE_NAME, "sports");
			mDb.insert(ITEM_TABLE, ITEM_NAME, cv_items);
			cv_items.put(ITEM_NAME, "Woman");
			cv_items.put(ITEM_DETAILS, "http://m.woman.ru");
			cv_items.put(ITEM_POSITION, 18);
			cv_items.put(ITEM_IMAGE_NAME, "woman");
			mDb.insert(ITEM_TABLE, ITEM_NAME, cv_items);
			cv_items.put(ITEM_NAME, "Yandex");
			cv_items.put(ITEM_DETAILS, "http://m.news.yandex.ru/");
			cv_items.put(ITEM_POSITION, 19);
			cv_items.put(ITEM_IMAGE_NAME, "yandex");
			mDb.insert(ITEM_TABLE, ITEM_NAME, cv_items);
			cv_items.put(ITEM_NAME, "Аргументы и факты");
			cv_items.put(ITEM_DETAILS, "http://www.aif.ru/");
			cv_items.put(ITEM_POSITION, 21);
			cv_items.put(ITEM_IMAGE_NAME, "aif");
			mDb.insert(ITEM_TABLE, ITEM_NAME, cv_items);
			cv_items.put(ITEM_NAME, "ВЗГЛЯД");
			cv_items.put(ITEM_DETAILS, "http://m.vz.ru");
			cv_items.put(ITEM_POSITION, 23);
			cv_items.put(ITEM_IMAGE_NAME, "vz");
			mDb.insert(ITEM_TABLE, ITEM_NAME, cv_items);
			cv_items.put(ITEM_NAME, "Вести");
			cv_items.put(ITEM_DETAILS, "http://www.vesti.ru");
			cv_items.put(ITEM_POSITION, 25);
			cv_items.put(ITEM_IMAGE_NAME, "vesti");
			mDb.insert(ITEM_TABLE, ITEM_NAME, cv_items);
			cv_items.put(ITEM_NAME, "Вокруг света");
			cv_items.put(ITEM_DETAILS, "http://www.vokrugsveta.ru/");
			cv_items.put(ITEM_POSITION, 26);
			cv_items.put(ITEM_IMAGE_NAME, "vakruksveta");
			mDb.insert(ITEM_TABLE, ITEM_NAME, cv_items);
			cv_items.put(ITEM_NAME, "газета.Ru");
			cv_items.put(ITEM_DETAILS, "http://m.gazeta.ru/");
			cv_items.put(ITEM_POSITION, 27);
			cv_items.put(ITEM_IMAGE_NAME, "gazeta");
			mDb.insert(ITEM_TABLE, ITEM_NAME, cv_items);
			cv_items.put(ITEM_NAME, "Деловой петербург");
			cv_items.put(ITEM_DETAILS, "http://m.dp.ru");
			cv_items.put(ITEM_POSITION, 28);
			cv_items.put(ITEM_IMAGE_NAME, "dp");
			mDb.insert(ITEM_TABLE, ITEM_NAME, cv_items);
			cv_items.put(ITEM_NAME, "Игровая площадка");
			cv_items.put(ITEM_DETAILS, "http://www.playground.ru/");
			cv_items.put(ITEM_POSITION, 29);
			cv_items.put(ITEM_IMAGE_NAME, "playground");
			mDb.insert(ITEM_TABLE, ITEM_NAME, cv_items);
			cv_items.put(ITEM_NAME, "Известия");
			cv_items.put(ITEM_DETAILS, "http://www.izvestia.ru");
			cv_items.put(ITEM_POSITION, 30);
			cv_items.put(ITEM_IMAGE_NAME, "izvestia");
			mDb.insert(ITEM_TABLE, ITEM_NAME, cv_items);
			cv_items.put(ITEM_NAME, "ИноСМИ");
			cv_items.put(ITEM_DETAILS, "http://pda.inosmi.ru");
			cv_items.put(ITEM_POSITION, 31);
			cv_items.put(ITEM_IMAGE_NAME, "inosmi");
			mDb.insert(ITEM_TABLE, ITEM_NAME, cv_items);
			cv_items.put(ITEM_NAME, "Интерфакс");
			cv_items.put(ITEM_DETAILS, "http://www.interfax.ru");
			cv_items.put(ITEM_POSITION, 32);
			cv_items.put(ITEM_IMAGE_NAME, "interfax");
			mDb.insert(ITEM_TABLE, ITEM_NAME, cv_items);
			cv_items.put(ITEM_NAME, "КиноПоиск");
			cv_items.put(ITEM_DETAILS, "http://www.kinopoisk.ru");
			cv_items.put(ITEM_POSITION, 33);
			cv_items.put(ITEM_IMAGE_NAME, "kinopoisk");
			mDb.insert(ITEM_TABLE, ITEM_NAME, cv_items);
			cv_items.put(ITEM_NAME, "Коммерсант");
			cv_items.put(ITEM_DETAILS, "http://www.kommersant.ru");
			cv_items.put(ITEM_POSITION, 34);
			cv_items.put(ITEM_IMAGE_NAME, "kommersant");
			mDb.insert(ITEM_TABLE, ITEM_NAME, cv_items);
			cv_items.put(ITEM_NAME, "Компьютерра");
			cv_items.put(ITEM_DETAILS, "http://www.komputerra.ru/");
			cv_items.put(ITEM_POSITION, 35);
			cv_items.put(ITEM_IMAGE_NAME, "komputerra");
			mDb.insert(ITEM_TABLE, ITEM_NAME, cv_items);
			cv_items.put(ITEM_NAME, "Комсомольская правда");
			cv_items.put(ITEM_DETAILS, "http://pda.kp.ru");
			cv_items.put(ITEM_POSITION, 36);
			cv_items.put(ITEM_IMAGE_NAME, "komsomolskaya");
			mDb.insert(ITEM_TABLE, ITEM_NAME, cv_items);
			cv_items.put(ITEM_NAME, "Космополитан");
			cv_items.put(ITEM_DETAILS, "http://www.cosmo.ru");
			cv_items.put(ITEM_POSITION, 37);
			cv_items.put(ITEM_IMAGE_NAME, "cosmopolitan");
			mDb.insert(ITEM_TABLE, ITEM_NAME, cv_items);
			cv_items.put(ITEM_NAME, "Лента");
			cv_items.put(ITEM_DETAILS, "http://m.lenta.ru/");
			cv_items.put(ITEM_POSITION, 38);
			cv_items.put(ITEM_IMAGE_NAME, "lenta");
			mDb.insert(ITEM_TABLE, ITEM_NAME, cv_items);
			cv_items.put(ITEM_NAME, "Правда");
			cv_items.put(ITEM_DETAILS, "http://www.pravda.ru");
			cv_items.put(ITEM_POSITION, 39);
			cv_items.put(ITEM_IMAGE_NAME, "pravda");
			mDb.insert(ITEM_TABLE, ITEM_NAME, cv_items);
			cv_items.put(ITEM_NAME, "Московcкий Комсомолец");
			cv_items.put(ITEM_DETAILS, "http://www.mk.ru");
			cv_items.put(ITEM_POSITION, 41);
			cv_items.put(ITEM_IMAGE_NAME, "komsomolets");
			mDb.insert(ITEM_TABLE, ITEM_NAME, cv_items);
			cv_items.put(ITEM_NAME, "Независимая Газета");
			cv_items.put(ITEM_DETAILS, "http://www.ng.ru");
			cv_items.put(ITEM_POSITION, 42);
			cv_items.put(ITEM_IMAGE_NAME, "nezavisimaya");
			mDb.insert(ITEM_TABLE, ITEM_NAME, cv_items);
			cv_items.put(ITEM_NAME, "Новая Газета");
			cv_items.put(ITEM_DETAILS, "http://www.novayagazeta.ru");
			cv_items.put(ITEM_POSITION, 43);
			cv_items.put(ITEM_IMAGE_NAME, "novayagazeta");
			mDb.insert(ITEM_TABLE, ITEM_NAME, cv_items);
			cv_items.put(ITEM_NAME, "РБК");
			cv_items.put(ITEM_DETAILS, "http://www.rbk.ru/");
			cv_items.put(ITEM_POSITION, 45);
			cv_items.put(ITEM_IMAGE_NAME, "rbk");
			mDb.insert(ITEM_TABLE, ITEM_NAME, cv_items);
			cv_items.put(ITEM_NAME, "РИА Новости");
			cv_items.put(ITEM_DETAILS, "http://m.ria.ru");
			cv_items.put(ITEM_POSITION, 46);
			cv_items.put(ITEM_IMAGE_NAME, "ria");
			mDb.insert(ITEM_TABLE, ITEM_NAME, cv_items);
			cv_items.put(ITEM_NAME, "Российская Газета");
			cv_items.put(ITEM_DETAILS, "http://m.rg.ru");
			cv_items.put(ITEM_POSITION, 47);
			cv_items.put(ITEM_IMAGE_NAME, "rossiyskaya");
			mDb.insert(ITEM_TABLE, ITEM_NAME, cv_items);
			cv_items.put(ITEM_NAME, "Советский спорт");
			cv_items.put(ITEM_DETAILS, "http://m.sovsport.ru/");
			cv_items.put(ITEM_POSITION, 48);
			cv_items.put(ITEM_IMAGE_NAME, "sovsport");
			mDb.insert(ITEM_TABLE, ITEM_NAME, cv_items);
			cv_items.put(ITEM_NAME, "Спорт экспресс");
			cv_items.put(ITEM_DETAILS, "http://m.sport-express.ru");
			cv_items.put(ITEM_POSITION, 49);
			cv_items.put(ITEM_IMAGE_NAME, "sportexpress");
			mDb.insert(ITEM_TABLE, ITEM_NAME, cv_items);
			cv_items.put(ITEM_NAME, "Труд");
			cv_items.put(ITEM_DETAILS, "http://www.trud.ru");
			cv_items.put(ITEM_POSITION, 50);
			cv_items.put(ITEM_IMAGE_NAME, "trud");
			mDb.insert(ITEM_TABLE, ITEM_NAME, cv_items);
			cv_items.put(ITEM_NAME, "Утро");
			cv_items.put(ITEM_DETAILS, "http://m.utro.ru");
			cv_items.put(ITEM_POSITION, 51);
			cv_items.put(ITEM_IMAGE_NAME, "utro");
			mDb.insert(ITEM_TABLE, ITEM_NAME, cv_items);
			cv_items.put(ITEM_NAME, "Фонтанка");
			cv_items.put(ITEM_DETAILS, "http://m.fontanka.ru");
			cv_items.put(ITEM_POSITION, 52);
			cv_items.put(ITEM_IMAGE_NAME, "fontanka");
			mDb.insert(ITEM_TABLE, ITEM_NAME, cv_items);
			cv_items.put(ITEM_NAME, "Чемпионат");
			cv_items.put(ITEM_DETAILS, "http://m.championat.com");
			cv_items.put(ITEM_POSITION, 53);
			cv_items.put(ITEM_IMAGE_NAME, "championat");
			mDb.insert(ITEM_TABLE, ITEM_NAME, cv_items);
			cv_items.put(ITEM_NAME, "Эхо Москвы");
			cv_items.put(ITEM_DETAILS, "http://m.echo.msk.ru");
			cv_items.put(ITEM_POSITION, 54);
			cv_items.put(ITEM_IMAGE_NAME, "ehomoskvy");
			mDb.insert(ITEM_TABLE, ITEM_NAME, cv_items);
			
			// Reached only when the CREATE statement and every insert ran without throwing; insert
			// itself returns -1 instead of throwing on a failed row.
			mDb.setTransactionSuccessful();
		} finally {
			mDb.endTransaction();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase mDb, int oldVersion, int newVersion) {
		// Drops the table whatever the old version was and rebuilds it through onCreate, so
		// positions, edits and added rows are all lost on every upgrade.
		mDb.execSQL("DROP TABLE IF EXISTS " + ITEM_TABLE);
		onCreate(mDb);
	}
	
	/**
	 * Returns every row with all seven columns in position order; the caller owns the cursor and
	 * must close it.
	 */
	public Cursor getAllItemRecords() {
	    return (mDb.query(ITEM_TABLE, new String[] { ITEM_KEY_ROWID,
	        ITEM_NAME, ITEM_DETAILS, ITEM_POSITION, ITEM_IMAGE_NAME, ITEM_IMAGE_PATH, GAZETE }, 
	        null, null, null, null,ITEM_POSITION + " " +  sort_order));
	  }
	/**
	 * Passing the bare column name as the WHERE clause makes SQLite keep rows whose gazete value
	 * is true, meaning non-NULL and non-zero; seeded rows and rows from insertItemRecord hold NULL
	 * there and are left out.
	 */
	public Cursor getGazete(){
		return (mDb.query(ITEM_TABLE, new String[] { ITEM_KEY_ROWID,
				ITEM_NAME, ITEM_DETAILS, ITEM_POSITION, ITEM_IMAGE_NAME, ITEM_IMAGE_PATH, GAZETE }, 
				GAZETE, null, null, null,ITEM_POSITION + " " +  sort_order));
	}
	
	/**
	 * Matches rows whose name equals the given text, bound as a parameter through String.valueOf;
	 * a null argument becomes the literal string "null".
	 */
	public Cursor findlink(CharSequence name) {
		return (mDb.query(ITEM_TABLE, new String[] { ITEM_KEY_ROWID,
				ITEM_NAME, ITEM_DETAILS, ITEM_POSITION, ITEM_IMAGE_NAME, ITEM_IMAGE_PATH, GAZETE }, 
				ITEM_NAME + "=?", new String[] {String.valueOf(name) }, null, null,ITEM_POSITION + " " +  sort_order));
	}
	
	/**
	 * Replaces the link of every row with this exact name; the update count is discarded, so an
	 * unknown name silently changes nothing.
	 */
	public void changeLink(String name, String newLink){
		ContentValues ItemArgs = new ContentValues();
	     ItemArgs.put(ITEM_DETAILS, newLink);
	     final String where = ITEM_NAME + "=?";
	     final String[] whereArgs = new String[] {String
	    		 .valueOf(name)};
	     mDb.update(ITEM_TABLE,ItemArgs, where, whereArgs);

		
	}
	
	/**
	 * Renames every row matching the old name; if newName is already used, the table ends up with
	 * duplicate names that later name lookups return together.
	 */
	public void changeName(String name, String newName){
		ContentValues ItemArgs = new ContentValues();
	     ItemArgs.put(ITEM_NAME, newName);
	     final String where = ITEM_NAME + "=?";
	     final String[] whereArgs = new String[] {String
	    		 .valueOf(name)};
	     mDb.update(ITEM_TABLE,ItemArgs, where, whereArgs);
	}
	
	/**
	 * Sets the flag read by getGazete: a non-zero value includes the row there and 0 excludes it,
	 * for every row with this name.
	 */
	public void changeGazete(String name, int newspaper){
		ContentValues ItemArgs = new ContentValues();
	     ItemArgs.put(GAZETE, newspaper);
	     final String where = ITEM_NAME + "=?";
	     final String[] whereArgs = new String[] {String
	    		 .valueOf(name)};
	     mDb.update(ITEM_TABLE,ItemArgs, where, whereArgs);
	}
	
	public void changeImage(String name){
		// Stores the string returned by soz.changeImageString for the row's current name as its
		// image name, on every row with that name.
		String newImage=soz.changeImageString(name);
		
		ContentValues ItemArgs = new ContentValues();
	     ItemArgs.put(ITEM_IMAGE_NAME, newImage);
	     final String where = ITEM_NAME + "=?";
	     final String[] whereArgs = new String[] {String
    		 .valueOf(name)};
	     mDb.update(ITEM_TABLE,ItemArgs, where, whereArgs);
	     
		
	}
	

	/**
	 * Fetches one row by primary key; the id is a long, so concatenating it yields a plain numeric
	 * comparison, and the distinct flag changes nothing because _id is unique.
	 */
	public Cursor getItemRecord(long rowId) throws SQLException {

	    Cursor itemCursor = mDb.query(true, ITEM_TABLE, new String[] { ITEM_KEY_ROWID,
	        ITEM_NAME, ITEM_DETAILS, ITEM_POSITION, ITEM_IMAGE_NAME, ITEM_IMAGE_PATH, GAZETE }, ITEM_KEY_ROWID + "=" + rowId, null,
	        null, null, null, null);

	    // moveToFirst leaves the cursor on the row when it exists; for an unknown id the cursor is
	    // empty and the move returns false, so callers must check before reading columns.
	    if (itemCursor != null) {
	      itemCursor.moveToFirst();
	    }

	    return itemCursor;

	  }

	/**
	 * Adds a row whose image name is resolved against the app's drawable resources, with position
	 * 0 so it sorts before every seeded row, and with no gazete flag.
	 */
	public long insertItemRecord(String item_name, String item_details, Context context) {
	    ContentValues initialItemValues = new ContentValues();
	    String drawableName =  soz.changeImageString(item_name);
	    // getIdentifier yields 0 when no drawable has the derived name.
	    int drawableId = context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
	    String newsName = "newsdef";
	    
	    // With an id of 0, getResourceName throws NotFoundException, caught below, so newsdef is
	    // kept; otherwise the stored value is the full resource name in package:drawable/entry
	    // form, unlike the bare names stored for seeded rows.
	    try {
	    	newsName = context.getResources().getResourceName(drawableId);
	    } catch (Resources.NotFoundException e) {
		}
	    
	    initialItemValues.put(ITEM_NAME, item_name);
	    initialItemValues.put(ITEM_DETAILS, item_details);
	    initialItemValues.put(ITEM_IMAGE_NAME, newsName);
	    initialItemValues.put(ITEM_POSITION, 0);
	    // Returns the new _id, or -1 if the insert failed.
	    return mDb.insert(ITEM_TABLE, null, initialItemValues);
	  }
	
	/**
	 * Appends a row after the current highest position; with only the seed rows present the
	 * maximum is 54, so the new row gets 55.
	 */
	public long insertNewItemRecord(String item_name, String item_details ,String image, int isNewspaper) {
		
	    int item_Position = getMaxColumnData();
	    ContentValues initialItemValues = new ContentValues();
	   
	    initialItemValues.put(ITEM_NAME, item_name);
	    initialItemValues.put(ITEM_DETAILS, item_details);
	    initialItemValues.put(ITEM_POSITION, item_Position + 1);
	    initialItemValues.put(ITEM_IMAGE_NAME, image);
	    initialItemValues.put(GAZETE, isNewspaper);
	    return mDb.insert(ITEM_TABLE, null, initialItemValues);
	  }
	/**
	 * Deletes by primary key and reports whether any row was removed.
	 */
	public boolean deleteItemRecord(long rowId) {
	    return (mDb.delete(ITEM_TABLE, ITEM_KEY_ROWID + "=" + rowId, null) > 0);
	  }
	
	/**
	 * Deletes every row with this exact name; returns true when at least one was removed.
	 */
	public  boolean	deleteItemRecord(String itemName){
		final String[] whereArgs = new String[] {String
		   		 .valueOf(itemName)};
	    return (mDb.delete(ITEM_TABLE, ITEM_NAME + "=?", whereArgs) > 0);
	}

	/**
	 * Sets the sort key of one row and returns false when no row has that id; other rows are not
	 * shifted, so reordering a list means updating each moved row.
	 */
	public boolean updateItemPosition(long rowId, Integer position) {
	    ContentValues ItemArgs = new ContentValues();
	    ItemArgs.put(ITEM_POSITION, position);

	    return (mDb.update(ITEM_TABLE, ItemArgs, ITEM_KEY_ROWID + "=" + rowId, null) > 0);
	  }
	/**
	 * Runs MAX over the position column as a single-value statement; the long result is cast to
	 * int, and the statement is closed before returning.
	 */
	public int getMaxColumnData() {
		SQLiteStatement stmt = mDb.compileStatement("SELECT MAX("+ ITEM_POSITION + ") FROM "+ ITEM_TABLE);

		int retValue = (int)stmt.simpleQueryForLong();
		stmt.close();

		return retValue;

	}

	
}
