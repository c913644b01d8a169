/*
 * Stand-in for the maker's cloud library (not served): downloads the bitmap at a URL off the main
 * thread, keeps it in a cache shared by all instances and calls back on the main thread.
 */
package com.enigma.apisawscloud.logic.local.caching;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class ImageDownloader {
    private static final Map<String, Bitmap> cache = new HashMap<>();

    public static synchronized void removeCache(String url) {
        cache.remove(url);
    }

    public void downloagImage(final String url, final onCompletBitmapLisener listener) {
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                synchronized (ImageDownloader.class) {
                    if (cache.containsKey(url)) {
                        return cache.get(url);
                    }
                }
                try (InputStream in = new URL(url).openStream()) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    if (bitmap != null) {
                        synchronized (ImageDownloader.class) {
                            cache.put(url, bitmap);
                        }
                    }
                    return bitmap;
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (bitmap != null) {
                    listener.onSucces(bitmap);
                } else {
                    listener.onError();
                }
            }
        }.execute();
    }

    public interface onCompletBitmapLisener {
        void onSucces(Bitmap bitmap);

        void onError();
    }
}
