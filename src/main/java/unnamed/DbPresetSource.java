/*
 * Stores presets in one SQLite table, one row per preset: a name, the band levels joined into a
 * comma-separated string, and a custom flag that is 0 for built-in curves and 1 for added presets.
 * Reads, renames and deletes all work through the _id column that getPresets copies into each
 * EqPreset.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Presets kept in SQLite (the database is closed after each call), filled with a plain set of named curves on first use. Presets the user
 * adds come first, newest first, then the built-in curves.
 */
public class DbPresetSource extends SQLiteOpenHelper implements PresetSource {
    private static final String TABLE = "presets";
    private static final String[] NAMES = {"Normal", "Classical", "Dance", "Folk", "Heavy Metal",
            "Hip Hop", "Jazz", "Pop", "Rock"};
    /**
     * Row i holds the ten levels of NAMES[i]; onCreate pairs the two arrays by index, so both must
     * keep the same length and order.
     */
    private static final int[][] CURVES = {
            {0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
            {500, 300, 200, -100, -200, 0, 200, 300, 400, 400},
            {600, 500, 200, 0, 0, -100, 200, 400, 500, 300},
            {300, 200, 0, 100, 200, 200, 100, 0, 200, 300},
            {400, 300, 100, 0, -100, 300, 400, 500, 400, 300},
            {500, 300, 0, 200, -100, -100, 100, 0, 200, 300},
            {400, 300, 100, 200, -200, -200, 0, 100, 300, 400},
            {-100, 0, 200, 400, 500, 400, 200, 0, -100, -200},
            {500, 400, 300, 100, -100, -100, 100, 300, 400, 500}};

    public DbPresetSource(Context context) {
        // Keeps the application context rather than the one passed, and opens presets.db at schema
        // version 1.
        super(context.getApplicationContext(), "presets.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " name TEXT NOT NULL, levels TEXT NOT NULL, custom INTEGER NOT NULL)");
        // Runs once, when the database file is created; with AUTOINCREMENT the built-ins get
        // ascending ids in NAMES order, which getPresets keeps as their display order.
        for (int i = 0; i < NAMES.length; i++) {
            EqPreset preset = new EqPreset();
            preset.setName(NAMES[i]);
            for (int band = 0; band < CURVES[i].length; band++) {
                preset.setBandLevel(band, CURVES[i][band]);
            }
            db.insert(TABLE, null, toValues(preset, 0));
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private static ContentValues toValues(EqPreset preset, int custom) {
        StringBuilder levels = new StringBuilder();
        // Always writes ten levels whatever the device's band count, so a flat curve becomes
        // "0,0,0,0,0,0,0,0,0,0".
        for (int band = 0; band < 10; band++) {
            levels.append(band == 0 ? "" : ",").append(preset.getBandLevel(band));
        }
        ContentValues values = new ContentValues();
        values.put("name", preset.getName());
        values.put("levels", levels.toString());
        values.put("custom", custom);
        return values;
    }

    @Override
    public List<EqPreset> getPresets() {
        List<EqPreset> presets = new ArrayList<>();
        // The ORDER BY negates custom ids so they sort before built-ins and newest first: custom
        // ids 10 and 12 give keys -10 and -12, so 12 comes first, then 10, then built-ins 1, 2, 3
        // in ascending order.
        try (SQLiteDatabase db = getReadableDatabase();
             Cursor cursor = db.query(TABLE, new String[]{"_id", "name", "levels"},
                null, null, null, null, "CASE WHEN custom = 1 THEN -_id ELSE _id END")) {
            while (cursor.moveToNext()) {
                EqPreset preset = new EqPreset();
                preset.setId(cursor.getInt(0));
                preset.setName(cursor.getString(1));
                // The level strings fill bands from 0 upward; rows written by toValues have ten.
                String[] levels = cursor.getString(2).split(",");
                for (int band = 0; band < levels.length; band++) {
                    preset.setBandLevel(band, Integer.parseInt(levels[band]));
                }
                presets.add(preset);
            }
        }
        return presets;
    }

    @Override
    public int addPreset(EqPreset preset) {
        try (SQLiteDatabase db = getWritableDatabase()) {
            // Returns the new row id, which is -1 if the insert failed; the custom flag of 1 puts
            // the row ahead of the built-ins.
            return (int) db.insert(TABLE, null, toValues(preset, 1));
        }
    }

    @Override
    public int renamePreset(int id, String name) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        try (SQLiteDatabase db = getWritableDatabase()) {
            // Returns the number of rows changed, 0 when no preset has that id.
            return db.update(TABLE, values, "_id = ?", new String[]{String.valueOf(id)});
        }
    }

    @Override
    public int deletePreset(int id) {
        try (SQLiteDatabase db = getWritableDatabase()) {
            // Returns the number of rows removed, 0 for an unknown id.
            return db.delete(TABLE, "_id = ?", new String[]{String.valueOf(id)});
        }
    }
}
