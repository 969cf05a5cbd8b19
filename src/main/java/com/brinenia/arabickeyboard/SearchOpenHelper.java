package com.brinenia.arabickeyboard;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the word list at an absolute path. The database arrives ready-made from the assets
 * (BrineNiaKeyboard copies it on first run), so no table is created here.
 */
public class SearchOpenHelper extends SQLiteOpenHelper {

    private static final int VERSION = 1;

    public SearchOpenHelper(Context context, String path) {
        super(context, path, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
