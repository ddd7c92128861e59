/*
 * Builds Room's open helper and invalidation tracker for a database of five tables and hands out
 * one DAO of each kind. When a new file is created, createAllTables makes the tables and stores
 * the identity hash. On every open, onOpen turns on foreign keys and starts the invalidation
 * tracker, and the schema check compares t_data, t_info and t_res against their expected columns
 * and foreign key. clearAllTables empties all five tables in one transaction and then compacts the
 * file. The DAOs take this instance as their database, and each is built once, on first request.
 */
package com.telrifen.cjsbds.repository.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.telrifen.cjsbds.repository.db.dao.DataContentDao;
import com.telrifen.cjsbds.repository.db.dao.DataContentDao_Impl;
import com.telrifen.cjsbds.repository.db.dao.PulseFaceDao;
import com.telrifen.cjsbds.repository.db.dao.PulseFaceDao_Impl;
import com.telrifen.cjsbds.repository.db.dao.ResContentDao;
import com.telrifen.cjsbds.repository.db.dao.ResContentDao_Impl;
import com.telrifen.cjsbds.repository.db.dao.ScanDataDao;
import com.telrifen.cjsbds.repository.db.dao.ScanDataDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Room database implementation for "scanner.db" version 4 (t_data, t_info, t_res), in the form
 * Room generates. Older files reach version 4 through the migrations added in DbManager.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field is volatile, so the unsynchronized first read in its getter sees a fully built
  // DAO once another thread has set it.
  private volatile ScanDataDao _scanDataDao;

  private volatile DataContentDao _dataContentDao;

  private volatile ResContentDao _resContentDao;

  private volatile PulseFaceDao _pulseFaceDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The delegate's number is the schema version RoomOpenHelper opens at. A file at a lower
    // version goes through the configured migrations or, where the configuration allows, is
    // dropped and rebuilt with dropAllTables and createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `t_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `img_path` TEXT, `topic` TEXT, `content` TEXT, `time` INTEGER NOT NULL, `pdf_path` TEXT, `excel_path` TEXT, `type` INTEGER NOT NULL, `m_time` INTEGER NOT NULL, `directory_path` TEXT)");
        // ON DELETE CASCADE removes a parent's t_info rows when its t_data row is deleted. SQLite
        // enforces this only while foreign_keys is on, which onOpen sets.
        db.execSQL("CREATE TABLE IF NOT EXISTS `t_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `img_path` TEXT, `content` TEXT, `time` INTEGER NOT NULL, `p_id` INTEGER NOT NULL, FOREIGN KEY(`p_id`) REFERENCES `t_data`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS `t_res` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `md5` TEXT, `type` INTEGER NOT NULL, `content` TEXT)");
        // The pulse_face and rppg_record definitions are kept as constants in PulseFaceDao_Impl
        // and reused here rather than written out a second time.
        db.execSQL(PulseFaceDao_Impl.CREATE_PULSE_FACE);
        db.execSQL(PulseFaceDao_Impl.CREATE_RPPG_RECORD);
        // room_master_table holds the identity hash that RoomOpenHelper reads back on later opens
        // to check that the file matches this schema. Row 42 is the single row it uses.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5b7e0d1c4a3f2e6d9c8b7a6f5e4d3c2b')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `t_data`");
        db.execSQL("DROP TABLE IF EXISTS `t_info`");
        db.execSQL("DROP TABLE IF EXISTS `t_res`");
        db.execSQL("DROP TABLE IF EXISTS `pulse_face`");
        db.execSQL("DROP TABLE IF EXISTS `rppg_record`");
        // After the drops, every registered RoomDatabase.Callback is told of the destructive
        // migration. The null check covers a database built without callbacks.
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
        // mDatabase is set first so the invalidation tracker and the callbacks below see the open
        // connection.
        mDatabase = db;
        // SQLite keeps foreign keys off per connection, so this must run on every open. Without
        // it, the t_info cascade would not fire.
        db.execSQL("PRAGMA foreign_keys = ON");
        // Starts the InvalidationTracker on this connection, so later writes to the tables listed
        // in createInvalidationTracker reach observers.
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
        // Room removes full-text-search sync triggers before migrations run.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Each expected column is given by name, SQL type, not-null flag and primary key position
        // (1 for id, 0 otherwise), with no default. TableInfo.read gathers the same facts from the
        // file, and equals compares the two.
        final HashMap<String, TableInfo.Column> _columnsTData = new HashMap<String, TableInfo.Column>(10);
        _columnsTData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTData.put("img_path", new TableInfo.Column("img_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTData.put("topic", new TableInfo.Column("topic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTData.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTData.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTData.put("pdf_path", new TableInfo.Column("pdf_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTData.put("excel_path", new TableInfo.Column("excel_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTData.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTData.put("m_time", new TableInfo.Column("m_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTData.put("directory_path", new TableInfo.Column("directory_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTData = new TableInfo("t_data", _columnsTData, _foreignKeysTData, _indicesTData);
        final TableInfo _existingTData = TableInfo.read(db, "t_data");
        // The first table that differs ends the check with a message holding both the expected and
        // found descriptions, which RoomOpenHelper raises as an error when opening.
        if (!_infoTData.equals(_existingTData)) {
          return new RoomOpenHelper.ValidationResult(false, "t_data(com.telrifen.cjsbds.repository.db.entity.ScanDataEntity).\n"
                  + " Expected:\n" + _infoTData + "\n"
                  + " Found:\n" + _existingTData);
        }
        final HashMap<String, TableInfo.Column> _columnsTInfo = new HashMap<String, TableInfo.Column>(5);
        _columnsTInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTInfo.put("img_path", new TableInfo.Column("img_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTInfo.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTInfo.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTInfo.put("p_id", new TableInfo.Column("p_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTInfo = new HashSet<TableInfo.ForeignKey>(1);
        // Arguments are the referenced table, the on-delete action, the on-update action, then the
        // child and parent columns. This matches the p_id to t_data.id key in the CREATE
        // statement.
        _foreignKeysTInfo.add(new TableInfo.ForeignKey("t_data", "CASCADE", "NO ACTION", java.util.Arrays.asList("p_id"), java.util.Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTInfo = new TableInfo("t_info", _columnsTInfo, _foreignKeysTInfo, _indicesTInfo);
        final TableInfo _existingTInfo = TableInfo.read(db, "t_info");
        if (!_infoTInfo.equals(_existingTInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "t_info(com.telrifen.cjsbds.repository.db.entity.DataContentEntity).\n"
                  + " Expected:\n" + _infoTInfo + "\n"
                  + " Found:\n" + _existingTInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsTRes = new HashMap<String, TableInfo.Column>(4);
        _columnsTRes.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTRes.put("md5", new TableInfo.Column("md5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTRes.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTRes.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTRes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTRes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTRes = new TableInfo("t_res", _columnsTRes, _foreignKeysTRes, _indicesTRes);
        final TableInfo _existingTRes = TableInfo.read(db, "t_res");
        if (!_infoTRes.equals(_existingTRes)) {
          return new RoomOpenHelper.ValidationResult(false, "t_res(com.telrifen.cjsbds.repository.db.entity.ResContentEntity).\n"
                  + " Expected:\n" + _infoTRes + "\n"
                  + " Found:\n" + _existingTRes);
        }
        // Only t_data, t_info and t_res are compared, and the schema is accepted once all three
        // match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5b7e0d1c4a3f2e6d9c8b7a6f5e4d3c2b", "a1f3c5e7092b4d6f8a0c2e4b6d8f0a1c");
    // The helper comes from whatever factory the configuration carries, using the configured file
    // name and the callback above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables or views are declared, so both maps are empty and the tracker watches
    // just the five named tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observed queries over any of these tables re-run when a write touches them. This is how the
    // flows in PulseFaceDao_Impl see new rows.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "t_data", "t_info", "t_res", "pulse_face", "rppg_record");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, since the deletes and the VACUUM below can block for a long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Defers foreign-key checks until commit, so the order of the deletes below cannot trip a
      // constraint midway. By commit, every table is empty.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `t_data`");
      _db.execSQL("DELETE FROM `t_info`");
      _db.execSQL("DELETE FROM `t_res`");
      _db.execSQL("DELETE FROM `pulse_face`");
      _db.execSQL("DELETE FROM `rppg_record`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs after the transaction ends, whether it committed or not. A full WAL checkpoint
      // writes the log back into the main file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        // VACUUM cannot run inside a transaction, so it runs only when none is open on this
        // connection. It shrinks the file after the deletes.
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ScanDataDao scanDataDao() {
    if (_scanDataDao != null) {
      return _scanDataDao;
    } else {
      // Double-checked locking: a thread that loses the race finds the field already set inside
      // the lock and returns the same instance, so each DAO is built once per database.
      synchronized(this) {
        if(_scanDataDao == null) {
          _scanDataDao = new ScanDataDao_Impl(this);
        }
        return _scanDataDao;
      }
    }
  }

  @Override
  public DataContentDao dataContentDao() {
    if (_dataContentDao != null) {
      return _dataContentDao;
    } else {
      synchronized(this) {
        if(_dataContentDao == null) {
          _dataContentDao = new DataContentDao_Impl(this);
        }
        return _dataContentDao;
      }
    }
  }

  @Override
  public ResContentDao resContentDao() {
    if (_resContentDao != null) {
      return _resContentDao;
    } else {
      synchronized(this) {
        if(_resContentDao == null) {
          _resContentDao = new ResContentDao_Impl(this);
        }
        return _resContentDao;
      }
    }
  }

  @Override
  public PulseFaceDao pulseFaceDao() {
    if (_pulseFaceDao != null) {
      return _pulseFaceDao;
    } else {
      synchronized(this) {
        if(_pulseFaceDao == null) {
          _pulseFaceDao = new PulseFaceDao_Impl(this);
        }
        return _pulseFaceDao;
      }
    }
  }
}
