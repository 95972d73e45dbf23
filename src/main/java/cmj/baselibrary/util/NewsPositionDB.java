/*
 * Stores how far each news item was scrolled, in a SQLite table keyed by news id. The static
 * methods share one helper created lazily in db(), so callers never build it themselves. Each
 * write replaces any earlier row for the same id.
 */
package cmj.baselibrary.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.NewsReadPosition;

/**
 * 新闻阅读位置: one row per news, kept in a SQLite table.
 */
public class NewsPositionDB extends SQLiteOpenHelper {
    private static NewsPositionDB instance;
    private final Context app;

    private NewsPositionDB(Context context) {
        super(context, "news_position.db", null, 1);
        app = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // newsid is the primary key, which keeps one row per news item and lets CONFLICT_REPLACE
        // act as an update.
        db.execSQL("CREATE TABLE position (newsid TEXT PRIMARY KEY, scrolly INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * synchronized so concurrent first calls create a single helper. The helper is rebuilt if the
     * application instance differs from the one it was created with.
     */
    private static synchronized SQLiteDatabase db() {
        if (instance == null || instance.app != BaseApplication.getInstance())
            instance = new NewsPositionDB(BaseApplication.getInstance());
        return instance.getWritableDatabase();
    }

    public static void insertOrUpdate(NewsReadPosition position) {
        ContentValues values = new ContentValues();
        values.put("newsid", position.getNewsid());
        values.put("scrolly", position.getScrollY());
        // Saving the same id twice replaces the old row, so only the latest scroll position is
        // kept.
        db().insertWithOnConflict("position", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public static void del(String newsid) {
        db().delete("position", "newsid = ?", new String[]{newsid});
    }

    /** The saved position of the news, or null. */
    public static NewsReadPosition qr(String newsid) {
        try (Cursor cursor = db().rawQuery("SELECT scrolly FROM position WHERE newsid = ?", new String[]{newsid})) {
            // At most one row can match because newsid is the primary key; no match returns null.
            return cursor.moveToFirst() ? new NewsReadPosition(cursor.getInt(0), newsid) : null;
        }
    }
}
