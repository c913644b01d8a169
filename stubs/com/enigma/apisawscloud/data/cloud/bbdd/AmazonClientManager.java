/*
 * Stand-in for the maker's cloud library (not served): instead of a cloud client it keeps the
 * context that the local user table (UserData) opens its database with.
 */
package com.enigma.apisawscloud.data.cloud.bbdd;

import android.content.Context;

public class AmazonClientManager {
    private static Context context;

    public static void initClient(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
