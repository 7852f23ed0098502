/*
 * Keeps search words in the "history" table of history.db. getDaoUtils returns one instance per
 * application context, and loadAll, insert and deleteAll all reach the database through its
 * HistoryHelper. Rows come back in insertion order via the autoincrement id, and a repeated word
 * is stored as another row.
 */
package com.example.bjchaoyang.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.bjchaoyang.GsonBean.HistoryBean;
import com.example.bjchaoyang.MyApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Search history (table history) in SQLite.
 */
public class DaoUtils {

    /**
     * The cached instance, replaced whenever the application context changes.
     */
    private static DaoUtils daoUtils;

    private final Context appContext;
    private final HistoryHelper helper;

    private DaoUtils(Context appContext) {
        this.appContext = appContext;
        this.helper = new HistoryHelper(appContext);
    }

    /**
     * Bound to the current application context (a new Application gets a new instance).
     */
    public static synchronized DaoUtils getDaoUtils() {
        Context app = MyApp.context.getApplicationContext();
        // Compared by identity, so a different Application object builds a new helper.
        if (daoUtils == null || daoUtils.appContext != app) {
            daoUtils = new DaoUtils(app);
        }
        return daoUtils;
    }

    /**
     * All saved words, oldest first.
     */
    public List<HistoryBean> loadAll() {
        List<HistoryBean> list = new ArrayList<>();
        // Only the name column is read, ordered by id; inserting "a" then "b" yields [a, b].
        Cursor cursor = helper.getReadableDatabase().query("history", new String[]{"name"},
                null, null, null, null, "id ASC");
        try {
            while (cursor.moveToNext()) {
                list.add(new HistoryBean(cursor.getString(0)));
            }
        } finally {
            // The cursor is closed even if building a HistoryBean throws.
            cursor.close();
        }
        return list;
    }

    public void insert(String name) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        helper.getWritableDatabase().insert("history", null, values);
    }

    /**
     * Deletes every saved word.
     */
    public void deleteAll() {
        // Null where arguments delete every row; AUTOINCREMENT keeps new ids above the old ones.
        helper.getWritableDatabase().delete("history", null, null);
    }

    private static class HistoryHelper extends SQLiteOpenHelper {

        HistoryHelper(Context context) {
            // Version 1; onCreate runs only when history.db does not yet exist.
            super(context, "history.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE history(id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
