/*
 * onCreate builds the schema and rows from assets/quotes.sql when the database file is first
 * opened. The queries copy rows into CategoryInfo and QuoteInfo lists and close their cursors
 * before returning. setLiked writes the only change the app makes, the LIKED flag, as 1 or 0. The
 * two quote queries share one column list, so readQuotes can map columns by index.
 */
package com.melsavio.picturequotes.quotescreator.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.melsavio.picturequotes.quotescreator.utility.CategoryInfo;
import com.melsavio.picturequotes.quotescreator.utility.QuoteInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * The quotes database, made once from the SQL statements in assets/quotes.sql: the category
 * table and the quote table with its liked flag.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "quotes.db";
    /**
     * Ends in WHERE, so each caller adds only its condition; readQuotes depends on this column
     * order.
     */
    private static final String QUOTE_COLUMNS = "SELECT QUOTE_ID, QUOTE_TEXT, LIKED FROM quote WHERE ";
    private final Context context;

    public DatabaseHelper(Context context) {
        // Version 1 with an empty onUpgrade: a database that already exists is never rebuilt from
        // a changed quotes.sql.
        super(context, DATABASE_NAME, null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try (Scanner sql = new Scanner(context.getAssets().open("quotes.sql"), "UTF-8")) {
            // Each statement ends with a semicolon; the quote texts hold none.
            for (String statement : sql.useDelimiter("\\A").next().split(";")) {
                // Skips blank pieces, such as the text after the last semicolon.
                if (!statement.trim().isEmpty()) {
                    db.execSQL(statement);
                }
            }
        } catch (IOException e) {
            // Rethrown unchecked, so a missing file aborts the creation, and the database is not
            // marked as version 1 for it.
            throw new IllegalStateException("quotes.sql is missing from the assets", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ArrayList<CategoryInfo> getCategories() {
        ArrayList<CategoryInfo> categories = new ArrayList<>();
        // The sequence is stored as text; the CAST sorts numerically, so "10" comes after "9" and
        // not before "2".
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT CATEGORY_ID, CATEGORY_NAME, CATEGORY_DRAWABLE, "
                + "CATEGORY_DISPLAY_SEQ FROM category ORDER BY CAST(CATEGORY_DISPLAY_SEQ AS INTEGER)", null)) {
            while (cursor.moveToNext()) {
                // Columns are read by their position in the SELECT: id, name, drawable, sequence.
                categories.add(new CategoryInfo(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
            }
        }
        return categories;
    }

    /** The quotes of a category that contain searchString; an empty one gives them all. */
    public ArrayList<QuoteInfo> getQuotes(String categoryId, String searchString) {
        // The search is wrapped in %: "love" becomes "%love%", and "" becomes "%%", which matches
        // every quote. SQLite's LIKE ignores case for ASCII letters.
        return readQuotes(QUOTE_COLUMNS + "CATEGORY_ID = ? AND QUOTE_TEXT LIKE ? ORDER BY QUOTE_ID",
                categoryId, "%" + searchString + "%");
    }

    public ArrayList<QuoteInfo> getLikedQuotes() {
        return readQuotes(QUOTE_COLUMNS + "LIKED = ? ORDER BY QUOTE_ID", "1");
    }

    /**
     * Writes 1 or 0, matching the == 1 test that readQuotes uses when it reads the flag back.
     */
    public void setLiked(long quoteId, boolean liked) {
        ContentValues values = new ContentValues();
        values.put("LIKED", liked ? 1 : 0);
        // An id with no matching row updates nothing and raises no error.
        getWritableDatabase().update("quote", values, "QUOTE_ID = ?", new String[]{String.valueOf(quoteId)});
    }

    /**
     * args are bound to the ? marks in order; the cursor is closed before the list returns.
     */
    private ArrayList<QuoteInfo> readQuotes(String sql, String... args) {
        ArrayList<QuoteInfo> quotes = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                quotes.add(new QuoteInfo(cursor.getLong(0), cursor.getString(1), cursor.getInt(2) == 1));
            }
        }
        return quotes;
    }
}
