/*
 * Keeps favourite songs in a local SQLite table and converts between its rows and Data objects.
 * SQLiteOpenHelper creates the table on first open, and when the version number rises it drops and
 * recreates it, losing all rows. Songs are keyed by the ID column, which hasSong, updateSong and
 * deleteSong match on, while deleteDuplicates groups by video id instead. Each method opens the
 * database itself, so callers need nothing beyond constructing the helper.
 */
package com.fenvidor.punjabihits.classes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fenvidor.punjabihits.model.Data;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {

    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "songsManager";

    // Songs table name
    private static final String TABLE_SONGS = "songs";
    // Songs table column names
    private static final String youtubevideo_ID = "youtubevideo_ID";
    private static final String youtubevideo_videourl = "youtubevideo_videourl";
    private static final String youtubevideo_videoid = "youtubevideo_videoid";
    private static final String youtubevideo_moviename = "youtubevideo_moviename";
    private static final String youtubevideo_name = "youtubevideo_name";
    private static final String youtubevideo_image = "youtubevideo_image";
    private static final String youtubevideo_Thumb = "youtubevideo_Thumb";

    /**
     * Nothing is opened here; SQLiteOpenHelper creates the file and runs onCreate on the first
     * getReadableDatabase or getWritableDatabase call.
     */
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order here fixes the cursor indices 0 to 6 read in getAllSongs; reordering
        // columns breaks that mapping.
        String CREATE_SONGS_TABLE = "CREATE TABLE " + TABLE_SONGS + "("
                + youtubevideo_ID + " INTEGER PRIMARY KEY," + youtubevideo_videourl + " TEXT,"
                + youtubevideo_videoid + " TEXT," + youtubevideo_moviename + " TEXT,"
                + youtubevideo_name + " TEXT,"
                + youtubevideo_image + " BLOB,"
                + youtubevideo_Thumb + " BLOB"+")";

        db.execSQL(CREATE_SONGS_TABLE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SONGS);

        // Create tables again
        onCreate(db);
    }


    // Adding new song
    public void addSong(Data data) {
        // The ID column is the primary key, so SQLite rejects inserting a song whose ID is already
        // stored; insert reports this by returning -1 rather than throwing, and the old row stays.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // These seven values match the table's seven columns; a new Data field needs a column
        // here, in onCreate, in updateSong and in getAllSongs.
        values.put(youtubevideo_ID, data.getYoutubevideo_ID());
        values.put(youtubevideo_videourl, data.getYoutubevideo_videourl());
        values.put(youtubevideo_videoid, data.getYoutubevideo_videoid());
        values.put(youtubevideo_moviename, data.getYoutubevideo_moviename());
        values.put(youtubevideo_name, data.getYoutubevideo_name());
        values.put(youtubevideo_image, data.getYoutubevideo_image());
        values.put(youtubevideo_Thumb, data.getYoutubevideo_Thumb());
        db.insert(TABLE_SONGS, null, values);
        db.close(); // Closing database connection
    }

    // Getting all songs
    public List<Data> getAllSongs() {
        // Returns an empty list, not null, when the table has no rows.
        List<Data> songList = new ArrayList<Data>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_SONGS;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Data song = new Data();
                // Both image columns at indices 5 and 6 are also read with getString.
                song.setYoutubevideo_ID(cursor.getString(0));
                song.setYoutubevideo_videourl(cursor.getString(1));
                song.setYoutubevideo_videoid(cursor.getString(2));
                song.setYoutubevideo_moviename(cursor.getString(3));
                song.setYoutubevideo_name(cursor.getString(4));
                song.setYoutubevideo_image(cursor.getString(5));
                song.setYoutubevideo_Thumb(cursor.getString(6));
                // Adding song to list
                songList.add(song);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // return song list
        return songList;
    }

    // Updating single song
    public int updateSong(Data data) {
        // Matches rows by ID and returns how many were changed, 0 when the song is not stored; the
        // ID column is rewritten with the same value.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(youtubevideo_ID, data.getYoutubevideo_ID());
        values.put(youtubevideo_videourl, data.getYoutubevideo_videourl());
        values.put(youtubevideo_videoid, data.getYoutubevideo_videoid());
        values.put(youtubevideo_moviename, data.getYoutubevideo_moviename());
        values.put(youtubevideo_name, data.getYoutubevideo_name());
        values.put(youtubevideo_image, data.getYoutubevideo_image());
        values.put(youtubevideo_Thumb, data.getYoutubevideo_Thumb());

        // updating row
        return db.update(TABLE_SONGS, values, youtubevideo_ID + " = ?",
                new String[]{String.valueOf(data.getYoutubevideo_ID())});
    }

    // Whether a song with this ID is stored
    public boolean hasSong(Data data) {
        // Any count above zero means stored, so an ID present in several rows still gives true.
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_SONGS + " WHERE " + youtubevideo_ID + " = ?",
                new String[]{String.valueOf(data.getYoutubevideo_ID())});
        boolean stored = cursor.getCount() > 0;
        cursor.close();
        return stored;
    }

    // Deleting single song
    public void deleteSong(Data data) {
        // Removes every row with this ID; deleting a song that is not stored changes nothing.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_SONGS, youtubevideo_ID + " = ?",
                new String[]{String.valueOf(data.getYoutubevideo_ID())});
        db.close();
    }

    // Getting songs count
    public int getSongsCount() {
        // Counts by fetching every row and taking the cursor's row count.
        String countQuery = "SELECT  * FROM " + TABLE_SONGS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        // return count
        return count;
    }

    // Keeps only the row with the lowest ID for each video id
    public void deleteDuplicates() {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        // Example: IDs 3, 5 and 9 sharing one video id plus ID 4 with another leave rows 3 and 4;
        // rows whose video id is NULL form one group of their own.
        sqLiteDatabase.execSQL("delete from " + TABLE_SONGS + " WHERE " + youtubevideo_ID + " NOT IN (SELECT MIN(`" + youtubevideo_ID + "`) FROM (select * from " + TABLE_SONGS + ") AS m2 GROUP BY " + youtubevideo_videoid + ")");
    }
}
