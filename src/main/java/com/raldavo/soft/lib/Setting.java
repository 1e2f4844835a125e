/*
 * Loads a JSON settings document and hands it, parsed into Settings, to a Callback. It also offers
 * screen, permission, download-and-unzip and ad helpers used by the activities. get either starts
 * the background Download, or reads the copy that set saved in app-private storage. Download
 * fetches the file from a URL built from string resources, saves it through set and then calls
 * back. The static update flag, shared by all instances, picks the branch, and the constructor
 * must run first because it fills the static file name every path reads.
 */
package com.raldavo.soft.lib;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Window;
import android.view.WindowManager;

import com.appodeal.ads.Appodeal;
import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class Setting{

    /**
     * Static, so each new Setting overwrites it for every instance; it names both the remote file
     * and the private cache file.
     */
    private static String json_name;
    /**
     * True makes get download; once set saves a copy it stays false for the rest of the process,
     * so later get calls from any activity read the cache instead.
     */
    private static Boolean update = true;
    /**
     * Read by initAppodeal at call time; SplashActivity.startMain assigns true.
     */
    public static Boolean GDPR = true;
    private Activity activity;

    Setting(Activity activity){
        this.activity = activity;
        json_name = activity.getResources().getString(R.string.json_file_name);
    }

    /**
     * With update false the cache is read on the calling thread and the callback runs before get
     * returns; if the file is missing or the JSON fails to parse, the exception is swallowed and
     * the callback is never called.
     */
    public void get(final Callback callback){
        if(update){
                new Download(callback).execute();
        }else{
            try{
                BufferedReader buf = new BufferedReader(new InputStreamReader(activity.openFileInput(json_name)));
                String l;
                StringBuilder content = new StringBuilder();
                // readLine drops line breaks, so the saved text is rejoined without them before
                // parsing.
                while ((l=buf.readLine())!=null){ content.append(l);}
                buf.close();
                callback.onComplete(new Gson().fromJson(content.toString(), Settings.class), activity);
            }catch (Exception ignored){
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class Download extends AsyncTask<String, String, String>
    {
        private final Callback callback;
        Download(Callback callback){
            this.callback = callback;
        }

        @Override
        protected String doInBackground(String... strings) {
            String data;
            try {
                // The address is the server string, the app id string and the file name joined by
                // slashes.
                URL url = new URL(activity.getResources().getString(R.string.server)+"/"+activity.getResources().getString(R.string.id_app)+"/"+json_name);
                BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()));
                StringBuilder content = new StringBuilder();
                char[] buffer = new char[1024];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    content.append(buffer, 0, count);
                }
                in.close();
                data =  content.toString();
            } catch (Exception e) {
                // Any failure, such as a bad URL or no network, yields null, which onPostExecute
                // treats as offline.
                data = null;
            }
            return data;
        }

        @Override
        protected void onPostExecute(String result)
        {
            // On success the text is saved before parsing, so update is already false when the
            // callback runs.
            if(result != null){
                set(result);
                callback.onComplete(new Gson().fromJson(result, Settings.class), activity);
            }else{
                // Offline: the saved copy is read, and the next get tries the server again.
                update = false;
                // With update now false this call takes the cache branch synchronously, so the
                // reset below happens only after the callback has run or, with no saved copy, was
                // silently skipped.
                Setting.this.get(callback);
                update = true;
            }
        }
    }

    /**
     * Overwrites the cache file; update is cleared only after write and close both succeed, and a
     * failure leaves it true so the next get downloads again.
     */
    private void set(String json){
        try {
            FileOutputStream fileout = activity.openFileOutput(json_name, Context.MODE_PRIVATE);
            fileout.write(json.getBytes());
            fileout.close();
            update = false;
        }catch (Exception ignored){}
    }

    /**
     * Requests a title-less window, so it has to run before setContentView, as both activities do.
     */
    public void fullWindow(){
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Asks for storage write access only when not yet granted; the answer arrives later through
     * the activity's permission callback with request code 1.
     */
    public void checkPermissions(){
        if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
        }
    }

    /**
     * Downloads the URL into a temp file on a background thread, then unzips it into
     * m_zip_output_location on the UI thread and deletes the temp file; failures are only printed.
     */
    @SuppressLint("StaticFieldLeak")
    public void downloadUnzipFile(String m_url, final String m_zip_output_location){
        new AsyncTask<String, Integer, File>() {
            private Exception m_error = null;

            @Override
            protected File doInBackground(String... params) {
                try {
                    // Open a connection
                    URL url = new URL(params[0]);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.connect();

                    // Will save the zip in a temp file and return it
                    File result = File.createTempFile("temp", "download");
                    FileOutputStream fos = new FileOutputStream(result);

                    // Download the file and report progress
                    InputStream is = connection.getInputStream();
                    // getContentLength gives -1 when the server sends no length, so the total
                    // passed with each progress update may be -1.
                    int m_file_size = connection.getContentLength();
                    byte[] buffer = new byte[1024];
                    int len = 0;
                    int count = 0;
                    while ((count = is.read(buffer)) > 0) {
                        fos.write(buffer, 0, count );
                        len += count;
                        publishProgress(len, m_file_size);
                    }
                    fos.close();
                    is.close();

                    return result;
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    m_error = e;
                } catch (IOException e) {
                    e.printStackTrace();
                    m_error = e;
                }
                // Reached only after a caught exception, with m_error set, so onPostExecute does
                // not get a null file without an error.
                return null;
            }

            @Override
            protected void onPostExecute(File result) {
                // Check for errors
                if (m_error != null) {
                    m_error.printStackTrace();
                    return;
                }

                // unzip the loaded resource if we completed successfully
                try {
                    // Runs on the UI thread; an IOException stops extraction midway, leaving files
                    // already written, and the temp file is still deleted below.
                    unzip(result, new File(m_zip_output_location));
                } catch (IOException e) {
                    e.printStackTrace();
                }

                //remove the temporary file
                result.delete();
            }

            void unzip (File file, File outputDir) throws IOException {

                ZipInputStream zin = new ZipInputStream(new BufferedInputStream(new FileInputStream(file)));
                try {
                    byte[] buffer = new byte[8192];
                    while (true) {
                        ZipEntry zipEntry = zin.getNextEntry();
                        if (zipEntry == null)
                            break;
                        File destinationFilePath = new File(outputDir, zipEntry.getName());
                        // Canonical paths resolve .. segments: with outputDir /data/out, entry
                        // ../x becomes /data/x and is rejected; the added separator also rejects a
                        // sibling such as /data/out2.
                        if (!destinationFilePath.getCanonicalPath().startsWith(outputDir.getCanonicalPath() + File.separator))
                            throw new FileNotFoundException("Entry outside the output folder: " + zipEntry.getName());
                        // A directory entry creates itself; a file entry needs its parent, since
                        // entries may arrive before or without their folder.
                        File directory = zipEntry.isDirectory() ? destinationFilePath : destinationFilePath.getParentFile();
                        if (!directory.isDirectory() && !directory.mkdirs())
                            throw new FileNotFoundException("Failed to ensure directory: " + directory.getAbsolutePath());
                        if (zipEntry.isDirectory())
                            continue;
                        FileOutputStream fos = new FileOutputStream(destinationFilePath);
                        try {
                            // zin.read returns -1 at the end of the current entry, not of the
                            // archive.
                            for (int count; (count = zin.read(buffer)) != -1; ) {
                                fos.write(buffer, 0, count);
                            }
                        } finally {
                            fos.close();
                        }
                    }
                } finally {
                    zin.close();
                }
            }

        }.execute(m_url);
    }

    public void initAppodeal(String id){
        Appodeal.initialize(activity, id, 647, GDPR);
    }

    /**
     * onComplete receives the parsed settings and the activity as the context; on the download
     * path it runs on the UI thread.
     */
    interface Callback{
        void onComplete(Settings settings, Context context);
    }

}
