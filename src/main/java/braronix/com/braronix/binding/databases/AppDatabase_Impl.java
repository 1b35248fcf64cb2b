/*
 * Implements AppDatabase for Room. It builds the SQLite open helper whose callbacks create, check
 * and drop the homepage table. It tracks writes to that table so observing queries run again, and
 * it lazily creates a single HomepageDao_Impl. On open, Room compares the stored identity hash
 * with the one passed to RoomOpenHelper, and onValidateSchema checks the table itself, so a schema
 * that does not match is reported rather than used.
 */
package braronix.com.braronix.binding.databases;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room.databaseBuilder looks this class up by name (AppDatabase + "_Impl"). Schema version 1: the
 * single homepage table that HomepageDao_Impl reads and writes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile so that a DAO published under the lock in homepageDao is seen fully built by threads
  // that read it without locking.
  private volatile HomepageDao _homepageDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Delegate(1) carries the schema version; RoomOpenHelper calls the methods below when the
    // database is created, migrated and opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // id is the autoincrement primary key, so a REPLACE insert from HomepageDao overwrites the
        // row with the same id; every other column is nullable.
        db.execSQL("CREATE TABLE IF NOT EXISTS `homepage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `status` TEXT, `shareUrl` TEXT, `total` INTEGER, `cartCount` TEXT)");
        // The master table keeps the schema identity hash, so a later open can tell whether the
        // schema on disk matches this code.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Written once at creation; RoomOpenHelper reads this value back on open and compares it
        // with the hash passed to its constructor.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8471550b94323270448908b8ea03e340')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Runs on destructive migration: the table is dropped, and each registered callback is
        // told before the tables are created again.
        db.execSQL("DROP TABLE IF EXISTS `homepage`");
        // mCallbacks is copied into a local before the null check, so the loop walks the same list
        // it tested; onCreate and onOpen follow the same pattern.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is set and the invalidation tracker is wired before user callbacks run, so a
        // callback that queries already has a working database and change tracking.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Any FTS sync triggers are dropped before a migration runs, so they cannot fire against
        // tables while those tables are being changed.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Builds the expected homepage table from the entity: five columns, id not null at primary
        // key position 1, the rest nullable with no defaults, and no foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsHomepage = new HashMap<String, TableInfo.Column>(5);
        _columnsHomepage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomepage.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomepage.put("shareUrl", new TableInfo.Column("shareUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomepage.put("total", new TableInfo.Column("total", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomepage.put("cartCount", new TableInfo.Column("cartCount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomepage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHomepage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomepage = new TableInfo("homepage", _columnsHomepage, _foreignKeysHomepage, _indicesHomepage);
        // Reads the real table from SQLite; any difference in columns, types, nullability or keys
        // fails the check. The message lists Expected and Found, and Room then refuses to open the
        // database.
        final TableInfo _existingHomepage = TableInfo.read(db, "homepage");
        if (!_infoHomepage.equals(_existingHomepage)) {
          return new RoomOpenHelper.ValidationResult(false, "homepage(braronix.com.braronix.binding.models.homepage.HomepageResponseModel).\n"
                  + " Expected:\n" + _infoHomepage + "\n"
                  + " Found:\n" + _existingHomepage);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8471550b94323270448908b8ea03e340", "8471550b94323270448908b8ea03e340");
    // The file name and the open helper factory come from the builder's configuration, so the
    // app-database name set in AppDatabase reaches SQLite here.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only homepage is tracked, with no shadow tables or views; a write to it notifies observers,
    // such as the LiveData from getHomepageData, so that query runs again.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "homepage");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the delete, the checkpoint and VACUUM all block
    // on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `homepage`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, so it happens even when the delete fails. The WAL checkpoint pushes the
      // deletion into the main file, then VACUUM shrinks that file, but only if no outer
      // transaction is still open, since SQLite rejects VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // HomepageDao_Impl uses no type converters.
    _typeConvertersMap.put(HomepageDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations or specs are declared, so both collections are empty and Room has no
    // automatic path from version 1.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public HomepageDao homepageDao() {
    // Double-checked locking: once the DAO is set, the volatile read skips the lock; the check
    // inside the lock keeps two threads from each creating a DAO.
    if (_homepageDao != null) {
      return _homepageDao;
    } else {
      synchronized(this) {
        if(_homepageDao == null) {
          _homepageDao = new HomepageDao_Impl(this);
        }
        return _homepageDao;
      }
    }
  }
}
