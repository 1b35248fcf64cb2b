/*
 * Stores and reads the homepage response in a Room table named homepage, flattening its nested
 * data and user objects into plain columns. insertAll writes one row with INSERT OR REPLACE inside
 * a transaction, run as a coroutine. getHomepageData returns LiveData that re-runs the SELECT
 * whenever Room reports a change to the homepage table. The column order in the insert and the
 * column names read back must match the table.
 */
package braronix.com.braronix.binding.databases;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import braronix.com.braronix.binding.models.UserDataModel;
import braronix.com.braronix.binding.models.homepage.HomepageDataModel;
import braronix.com.braronix.binding.models.homepage.HomepageResponseModel;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HomepageDao_Impl implements HomepageDao {
  private final RoomDatabase __db;

  // Holds the prepared insert for HomepageResponseModel; bind maps one model onto its five
  // parameters on each insert.
  private final EntityInsertionAdapter<HomepageResponseModel> __insertionAdapterOfHomepageResponseModel;

  public HomepageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHomepageResponseModel = new EntityInsertionAdapter<HomepageResponseModel>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL, so SQLite assigns the key. A non-zero id
        // replaces the row that already has it: id 0 makes a new row, while id 5 overwrites row 5.
        return "INSERT OR REPLACE INTO `homepage` (`id`,`status`,`shareUrl`,`total`,`cartCount`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HomepageResponseModel value) {
        // Bind indexes start at 1 and follow the column order in createQuery above.
        stmt.bindLong(1, value.getId());
        if (value.getStatus() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStatus());
        }
        // The nested data object supplies columns 3 and 4; when it is null both are stored as
        // NULL.
        final HomepageDataModel _tmpData = value.getData();
        if (_tmpData != null) {
          if (_tmpData.getShareUrl() == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, _tmpData.getShareUrl());
          }
          // total is bound even when shareUrl is null, so any non-null data object writes a number
          // into total.
          stmt.bindLong(4, _tmpData.getTotal());
        } else {
          stmt.bindNull(3);
          stmt.bindNull(4);
        }
        // Only cartCount is taken from the user data, and it is stored as text.
        final UserDataModel _tmpUser_data = value.getUserData();
        if (_tmpUser_data != null) {
          if (_tmpUser_data.getCartCount() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpUser_data.getCartCount());
          }
        } else {
          stmt.bindNull(5);
        }
      }
    };
  }

  @Override
  public Object insertAll(final HomepageResponseModel plants,
      Continuation<? super Unit> continuation) {
    // The true flag tells Room the block is transactional; the Callable still opens its own
    // transaction around the insert.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // setTransactionSuccessful must follow the insert; if insert throws, endTransaction in
        // finally runs without it and the write is rolled back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfHomepageResponseModel.insert(plants);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<HomepageResponseModel> getHomepageData() {
    final String _sql = "SELECT * FROM homepage";
    // The query has no arguments, so it acquires zero bind slots; it is kept for the life of the
    // LiveData and released in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false flag means each refresh query runs outside a transaction; observers receive a new
    // result after each write to the homepage table.
    return __db.getInvalidationTracker().createLiveData(new String[]{"homepage"}, false, new Callable<HomepageResponseModel>() {
      @Override
      public HomepageResponseModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "shareUrl");
          final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
          final int _cursorIndexOfCartCount = CursorUtil.getColumnIndexOrThrow(_cursor, "cartCount");
          final HomepageResponseModel _result;
          // Only the first row is read; an empty table gives observers null.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final HomepageDataModel _tmpData;
            // The data object is rebuilt if either column is non-null. For example, shareUrl NULL
            // and total 3 give a data model with a null shareUrl and a total of 3.
            if (_cursor.isNull(_cursorIndexOfShareUrl) && _cursor.isNull(_cursorIndexOfTotal)) {
              _tmpData = null;
            } else {
              final String _tmpShareUrl;
              _tmpShareUrl = _cursor.getString(_cursorIndexOfShareUrl);
              final int _tmpTotal;
              _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
              // The first constructor argument has no column in this table, so it is null on every
              // read.
              _tmpData = new HomepageDataModel(null, _tmpShareUrl,_tmpTotal);
            }
            final UserDataModel _tmpUser_data;
            if (_cursor.isNull(_cursorIndexOfCartCount)) {
              _tmpUser_data = null;
            } else {
              final String _tmpCartCount;
              _tmpCartCount = _cursor.getString(_cursorIndexOfCartCount);
              _tmpUser_data = new UserDataModel(_tmpCartCount);
            }
            _result = new HomepageResponseModel(_tmpId,_tmpStatus,_tmpData,_tmpUser_data);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the query to Room's shared pool once the Callable is garbage collected.
        _statement.release();
      }
    });
  }
}
