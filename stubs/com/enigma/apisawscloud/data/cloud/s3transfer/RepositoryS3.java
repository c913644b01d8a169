/*
 * Stand-in for the maker's cloud library (not served): instead of an S3 upload it copies the file
 * into a local folder named after the bucket, reporting progress and the outcome on the main thread.
 */
package com.enigma.apisawscloud.data.cloud.s3transfer;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class RepositoryS3 {
    private static RepositoryS3 instance;
    private Context context;

    public static RepositoryS3 getInstance() {
        if (instance == null) {
            instance = new RepositoryS3();
        }
        return instance;
    }

    public void Init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setFileToUpload(final File file, final String bucket, final String key, final onCompleted listener) {
        new AsyncTask<Void, Integer, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                File folder = new File(context.getFilesDir(), bucket);
                folder.mkdirs();
                long total = Math.max(1, file.length());
                long done = 0;
                byte[] buffer = new byte[8192];
                try (InputStream in = new FileInputStream(file);
                     OutputStream out = new FileOutputStream(new File(folder, key))) {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        publishProgress((int) (done * 100 / total));
                    }
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }

            @Override
            protected void onProgressUpdate(Integer... values) {
                listener.onProgress(values[0]);
            }

            @Override
            protected void onPostExecute(Boolean succes) {
                listener.onCompleted(succes);
            }
        }.execute();
    }

    public interface onCompleted {
        void onProgress(int percent);

        void onCompleted(boolean succes);
    }
}
