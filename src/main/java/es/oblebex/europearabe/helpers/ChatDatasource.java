/*
 * Keeps chat messages in a local SQLite table, one row per message keyed by the partner's mail,
 * with both partner and sender stored as Gson JSON of User. Each method opens the database, runs
 * one insert, query or update, and closes the helper before returning, so callers create an
 * instance per use and hold nothing open. Row ids grow with each insert, which gives both the
 * order of messages within a chat and the order of conversations.
 */
package es.oblebex.europearabe.helpers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.enigma.apisawscloud.data.cloud.bbdd.Model.User;
import com.google.gson.Gson;

import es.oblebex.europearabe.model.WrapChat;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of every conversation, each kept under the mail of the other user, with its sender
 * and whether it was viewed.
 */
public class ChatDatasource extends SQLiteOpenHelper {
    private static final String TABLE = "messages";
    private final Gson gson = new Gson();

    public ChatDatasource(Context context) {
        super(context, "chat.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // mail groups rows by conversation. partner holds the other user's JSON, so the
        // conversation list can rebuild that user without another lookup. viewed holds 0 or 1.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, mail TEXT NOT NULL,"
                + " partner TEXT NOT NULL, sender TEXT NOT NULL, text TEXT NOT NULL, viewed INTEGER NOT NULL)");
    }

    /**
     * Empty at version 1. Raising the version passed to super without filling this in leaves the
     * old table as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addMessage(User partner, User sender, String text, boolean viewed) {
        ContentValues values = new ContentValues();
        // The conversation key is always the partner's mail, also for messages this user sent, so
        // both directions land in one thread.
        values.put("mail", partner.getMail());
        values.put("partner", gson.toJson(partner));
        values.put("sender", gson.toJson(sender));
        values.put("text", text);
        values.put("viewed", viewed ? 1 : 0);
        getWritableDatabase().insert(TABLE, null, values);
        close();
    }

    /** The conversation with that user, oldest first. */
    public List<WrapChat> getMessages(String mail) {
        List<WrapChat> messages = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT sender, text FROM " + TABLE + " WHERE mail = ? ORDER BY id", new String[]{mail});
        while (cursor.moveToNext()) {
            messages.add(new WrapChat(gson.fromJson(cursor.getString(0), User.class), cursor.getString(1)));
        }
        cursor.close();
        close();
        return messages;
    }

    /** The users one has messages with, the latest conversation first. */
    public List<User> getConversationUsers() {
        List<User> users = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT partner FROM " + TABLE
                + " WHERE id IN (SELECT MAX(id) FROM " + TABLE + " GROUP BY mail) ORDER BY id DESC", null);
        while (cursor.moveToNext()) {
            users.add(gson.fromJson(cursor.getString(0), User.class));
        }
        cursor.close();
        close();
        return users;
    }

    public int getNum_NotViewed(String mail) {
        Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT COUNT(*) FROM " + TABLE + " WHERE mail = ? AND viewed = 0", new String[]{mail});
        // COUNT(*) always yields exactly one row, so moveToFirst needs no check; an unknown mail
        // gives 0.
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        close();
        return count;
    }

    public void setViewed(String mail) {
        ContentValues values = new ContentValues();
        values.put("viewed", 1);
        // Marks every message of that conversation as viewed, sent or received. An unknown mail
        // updates no rows.
        getWritableDatabase().update(TABLE, values, "mail = ?", new String[]{mail});
        close();
    }
}
