/*
 * Opens the app's SQLite database through one lazily created SQLiteOpenHelper. It defines a single
 * api_cache table keyed by url, holding the response text and a saved_at integer. getDatabase gets
 * the Application from AppContext so it can build the helper on first use, then returns a writable
 * handle. Creation, upgrade and reset all use the same drop-and-create steps.
 */
package braronix.com.braronix.network.latest.db;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import braronix.com.braronix.network.latest.AppContext;

public class DatabaseHelper extends SQLiteOpenHelper {
	public static final String DATABASE_NAME = "braronix.db";
	public static final int DATABASE_VERSION = 1;
	public static final String TABLE_CACHE = "api_cache";

	private static DatabaseHelper INSTANCE = null;

	public static DatabaseHelper getIntance(Application context) {
		if (INSTANCE == null) {
			INSTANCE = new DatabaseHelper(context);
		}
		return INSTANCE;
	}

	/**
	 * Callers need no context of their own; the handle comes from the shared INSTANCE.
	 */
	public static SQLiteDatabase getDatabase() {
		getIntance(AppContext.getInstance().getContext());
		return INSTANCE.getWritableDatabase();
	}

	private DatabaseHelper(Application context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		synchronized (getClass()) {
			createTables(db);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// A version change drops all cached rows rather than migrating them, so raising
		// DATABASE_VERSION empties the cache.
		dropTables(db);
		createTables(db);
	}

	public void resetAllTables(SQLiteDatabase db) {
		dropTables(db);
		createTables(db);
	}

	private void createTables(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_CACHE + " (url TEXT PRIMARY KEY, response TEXT, saved_at INTEGER)");
	}

	private void dropTables(SQLiteDatabase db) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_CACHE);
	}
}
