// Stand-in for the Vertifi RDC SDK: the remote deposit capture database (deposit history, items and
// their check images) on Room, with the tables it keeps.
package com.vertifi.rdcframework.model;

import android.content.Context;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import deposit.DepositDatabaseHolder;

/** The deposit database: DepositHistory, DepositItem and DepositImage, reached through depositDao(). */
public class RDCDatabase extends RoomDatabase {
    private static final String[] TABLES = {"DepositHistory", "DepositItem", "DepositImage"};
    private DepositDatabaseHolder depositDao;

    /** Opens (creating on first use) the database file of the given name. */
    public static RDCDatabase open(Context context, String name) {
        RDCDatabase database = new RDCDatabase();
        database.init(new DatabaseConfiguration(context, name, new FrameworkSQLiteOpenHelperFactory(),
                new MigrationContainer(), null, false, JournalMode.TRUNCATE, ArchTaskExecutor.getIOThreadExecutor(),
                ArchTaskExecutor.getIOThreadExecutor(), false, false, false, null));
        return database;
    }

    public synchronized DepositDatabaseHolder depositDao() {
        if (depositDao == null) {
            depositDao = new DepositDatabaseHolder(this);
        }
        return depositDao;
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        RoomOpenHelper callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            protected void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS DepositHistory (member TEXT NOT NULL, depositId INTEGER NOT NULL, depositStatus TEXT, accountNumber TEXT, releaseTimestamp TEXT, adminReleaseTimestamp TEXT, items INTEGER NOT NULL DEFAULT 1, amount REAL NOT NULL DEFAULT 0, memo TEXT, notes TEXT, PRIMARY KEY(member, depositId))");
                db.execSQL("CREATE TABLE IF NOT EXISTS DepositItem (member TEXT NOT NULL, itemId INTEGER NOT NULL, amount REAL NOT NULL, amountCAR REAL NOT NULL, frontInfo TEXT, backInfo TEXT, widthFront INTEGER NOT NULL, heightFront INTEGER NOT NULL, widthBack INTEGER NOT NULL, heightBack INTEGER NOT NULL, resultsFront TEXT, resultsBack TEXT, PRIMARY KEY(member, itemId))");
                db.execSQL("CREATE TABLE IF NOT EXISTS DepositImage (member TEXT NOT NULL, itemId INTEGER NOT NULL, imageFront BLOB, imageFrontColor BLOB, imageBack BLOB, imageBackColor BLOB, PRIMARY KEY(member, itemId))");
            }

            @Override
            protected void dropAllTables(SupportSQLiteDatabase db) {
                for (String table : TABLES) {
                    db.execSQL("DROP TABLE IF EXISTS " + table);
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            protected void onOpen(SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }
        }, "");
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, TABLES);
    }

    @Override
    public void clearAllTables() {
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        beginTransaction();
        try {
            for (String table : TABLES) {
                db.execSQL("DELETE FROM " + table);
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }
}
