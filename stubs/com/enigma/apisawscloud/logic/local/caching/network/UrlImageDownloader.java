/*
 * Stand-in for the maker's cloud library (not served): the network image loader that the user
 * list creates; the list loads its images with Glide, so only its construction is used.
 */
package com.enigma.apisawscloud.logic.local.caching.network;

import android.content.Context;

public class UrlImageDownloader {
    private final Context context;

    public UrlImageDownloader(Context context) {
        this.context = context;
    }
}
