/*
 * Stand-in for the maker's cloud library (not served): the users table, kept in a local SQLite
 * table instead of the cloud one. Items are stored as JSON under their "mail" key; a page is read
 * in mail order after the cursor, filtered by the ConditionData list.
 */
package com.enigma.apisawscloud.logic.local.bbdd;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.amazonaws.services.dynamodbv2.model.AttributeValue;
import com.enigma.apisawscloud.data.cloud.bbdd.AmazonClientManager;
import com.enigma.apisawscloud.data.cloud.bbdd.Model.User;
import com.enigma.apisawscloud.logic.local.ConditionData;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserData {
    public static final String KEY = "mail";
    private static final String TABLE = "users";
    private final Gson gson = new Gson();
    private final SQLiteOpenHelper helper;

    public UserData() {
        Context context = AmazonClientManager.getContext();
        if (context == null) {
            throw new IllegalStateException("AmazonClientManager.initClient was not called");
        }
        helper = new SQLiteOpenHelper(context, "cloud_users.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (mail TEXT PRIMARY KEY, item TEXT NOT NULL)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** Saves the user under its mail; like a cloud save, an existing item is replaced. */
    public void insertUser(User user) {
        if (user.getMail() == null || user.getMail().isEmpty()) {
            throw new IllegalArgumentException("A user needs a mail");
        }
        ContentValues values = new ContentValues();
        values.put("mail", user.getMail());
        values.put("item", gson.toJson(user));
        try {
            helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } finally {
            helper.close();
        }
    }

    public void updateUser(User user) {
        insertUser(user);
    }

    /**
     * Up to limit users after the cursor that meet every condition (null: no filter). The page's
     * lastEvaluatedKey is the last returned mail, or null when no matching user is left.
     */
    public PagedResult getPagedUsers(Map<String, AttributeValue> lastKey, List<ConditionData> conditions, int limit) {
        String after = lastKey != null && lastKey.get(KEY) != null ? lastKey.get(KEY).getS() : "";
        PagedResult result = new PagedResult();
        Cursor cursor = helper.getReadableDatabase().rawQuery(
                "SELECT item FROM " + TABLE + " WHERE mail > ? ORDER BY mail", new String[]{after});
        try {
            while (cursor.moveToNext()) {
                User user = gson.fromJson(cursor.getString(0), User.class);
                if (!matches(user, conditions)) {
                    continue;
                }
                if (result.users.size() == limit) {
                    result.lastEvaluatedKey = new HashMap<>();
                    result.lastEvaluatedKey.put(KEY, new AttributeValue().withS(result.users.get(limit - 1).getMail()));
                    break;
                }
                result.users.add(user);
            }
        } finally {
            cursor.close();
            helper.close();
        }
        return result;
    }

    private boolean matches(User user, List<ConditionData> conditions) {
        if (conditions == null) {
            return true;
        }
        JsonObject item = gson.toJsonTree(user).getAsJsonObject();
        for (ConditionData condition : conditions) {
            JsonElement field = item.get(condition.getKey());
            AttributeValue value = null;
            if (field != null && field.getAsJsonPrimitive().isNumber()) {
                value = new AttributeValue().withN(field.getAsString());
            } else if (field != null) {
                value = new AttributeValue().withS(field.getAsString());
            }
            if (!condition.matches(value)) {
                return false;
            }
        }
        return true;
    }

    public static class PagedResult {
        public List<User> users = new ArrayList<>();
        public Map<String, AttributeValue> lastEvaluatedKey;
    }
}
