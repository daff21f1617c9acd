/*
 * Fetches an image over HTTP on the AsyncTask thread pool, decodes it into a Bitmap, and reports
 * progress, success or failure to the one listener given at construction. A pending-URL set blocks
 * a second download of a URL while one is running. The URL is added in onPreExecute and removed in
 * onPostExecute or onCancelled. When progress is requested, the body is buffered in memory and a
 * percentage is published after each read; otherwise the stream is decoded directly.
 */
package com.jaltanix.Maayakkattam;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

/**
 * A utility that downloads a file from a URL.
 */
public class BitmapDownloader {

    /**
     * Carries a failure to the listener rather than being thrown. The codes set here are 0 for a
     * bad content length, -1 for a wrapped failure and 1 for data that could not be decoded.
     */
    public static final class DownloadException extends Throwable {

        private int errorCode;

        public DownloadException(String detailMessage) { super(detailMessage); }

        /**
         * Copies the cause's message, its own cause and its stack trace, so the wrapper reports
         * like the original failure.
         */
        public DownloadException(Throwable cause) {
            super(cause.getMessage(), cause.getCause());
            setStackTrace(cause.getStackTrace());
        }

        public DownloadException setErrorCode(int errorCode) {
            this.errorCode = errorCode;
            return this;
        }

    }

    public interface DownloadListener {

        void onProgress(int progress);
        void onComplete(Bitmap result);
        void onError(DownloadException exc);

    }

    private DownloadListener listener; /* the listener which should be notified */

    private final String tag = getClass().getSimpleName();
    private Set<String> pendingUrls = new HashSet<>();

    public BitmapDownloader(DownloadListener listener) {
        this.listener = listener;   /* set the listener supplied */
    }

    /**
     * Downloads and decodes a bitmap from this URL.
     *
     * @param url The target URL
     * @param sendIntermediateProgressUpdates Set to true if intermediate progress
     *                                        updates should be sent to the listener
     */
    public void download(final String url, final boolean sendIntermediateProgressUpdates) {
        // onPreExecute runs on the calling thread inside executeOnExecutor, so the URL is already
        // marked when this method returns.
        if (pendingUrls.contains(url)) {
            Log.w(tag, "a download for this url is already running, no further download will be started");
            return;
        }   /* ignore requests for a download that's already pending for this URL */
        AsyncTask<Void, Integer, Bitmap> task = new AsyncTask<Void, Integer, Bitmap>() {
            // Set before each cancel(true) so that onCancelled can hand it to the listener.
            private DownloadException exception;

            @Override
            protected void onPreExecute() {
                pendingUrls.add(url);
                Log.d(tag, "starting download");
            }

            @Override
            protected Bitmap doInBackground(Void... params) {
                HttpURLConnection connection = null;
                InputStream is = null;
                ByteArrayOutputStream os = null;
                Bitmap result;
                try {

                    connection = (HttpURLConnection) (new URL(url)).openConnection();

                    if (sendIntermediateProgressUpdates) {

                        /* compute the total file length */
                        connection.connect();
                        int fileLength = connection.getContentLength();
                        if (fileLength <= 0) {
                            exception = new DownloadException("Invalid content length. The URL is probably not pointing to a file")
                                    .setErrorCode(0);
                            cancel(true);
                        }

                        /* read inputs */
                        is = new BufferedInputStream(connection.getInputStream(), 8192);
                        os = new ByteArrayOutputStream();
                        byte[] data = new byte[8192];
                        int count;
                        long total = 0L;
                        while ((count = is.read(data)) != -1) {
                            total += count;
                            os.write(data, 0, count);
                            // The percent of Content-Length read so far is computed in long, so
                            // 100 * total cannot overflow: 8192 of 20000 bytes gives 40.
                            publishProgress((int) (100L * total / fileLength));

                        }

                        /* decode & return */
                        result = BitmapFactory.decodeByteArray(os.toByteArray(), 0, os.size());

                    } else {

                        /* in case no intermediate updates are necessary, just decode from stream */
                        is = connection.getInputStream();
                        result = BitmapFactory.decodeStream(is);

                    }
                } catch (Throwable thr) {
                    // A failure after an earlier cancel keeps the exception recorded at that point
                    // instead of overwriting it.
                    if (!isCancelled()) {
                        exception = new DownloadException(thr).setErrorCode(-1);
                        cancel(true);
                    }
                    return null;
                } finally {

                    /* clean up resources */
                    try {
                        if (connection != null) connection.disconnect();
                        if (os != null) {
                            os.flush();
                            os.close();
                        }
                        if (is != null) is.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                return result;
            }

            @Override
            protected void onPostExecute(Bitmap result) {
                // A null from the decoder means the bytes were not a bitmap, and this is reported
                // as code 1.
                if (result == null) {
                    Log.e(tag, "factory returned a null result");
                    listener.onError(new DownloadException("downloaded file could not be decoded as bitmap").setErrorCode(1));
                } else {
                    Log.d(tag, "download complete, " + result.getByteCount() + " bytes transferred");
                    listener.onComplete(result);
                }
                // Clearing the URL lets a later call download it again.
                pendingUrls.remove(url);
                System.gc();
            }

            @Override
            protected void onCancelled() {
                pendingUrls.remove(url);
                listener.onError(exception);
            }

            @Override
            protected void onProgressUpdate(Integer... values) {
                listener.onProgress(values[0]);
            }

        };
        // The thread pool lets downloads of different URLs run at the same time instead of one
        // after another.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

}
