/*
 * Downloads a URL into a file on a new background thread. The body is streamed into a sibling
 * ".temp" file, which is renamed to the target only after the whole body has been read. Progress,
 * success, failure and finish are reported through IDownload callbacks, all called on the download
 * thread, and download returns as soon as the thread is started. DefDownload lets callers
 * implement only the success callback.
 */
package com.normedex.sdk.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

/**
 * 文件下载类
 * 
 */
public class FileDownloader {

    /**
     * The callbacks run on the download thread, not the caller's. downloadFinished follows a
     * success and every caught IOException, so it can serve for cleanup.
     */
    public interface IDownload {
        public void downloadSuced(File des);

        /**
         * Receives a percentage of the reported content length, called only when the server
         * reports a positive length.
         */
        public void downloadProgress(int i);

        public void downloadFinished();

        public void downloadFaild(Exception e, String info);
    }

    /**
     * Gives empty defaults for progress, finish and failure, so a subclass must supply only
     * downloadSuced.
     */
    public static abstract class DefDownload implements IDownload {
        @Override
        public abstract void downloadSuced(File des);

        @Override
        public void downloadProgress(int i) {
        }

        @Override
        public void downloadFinished() {
        }

        @Override
        public void downloadFaild(Exception e, String info) {
        }
    }

    /**
     * desFile is dereferenced on the new thread, so it must be non-null. lsn may be null, and then
     * no callbacks are made.
     */
    public static void download(final String url, final File desFile, final IDownload lsn) {
        Thread thread = new Thread() {

            @Override
            public void run() {
                // For example, /a/b.zip streams into /a/b.zip.temp, so a partial download never
                // sits at the target path. FileOutputStream overwrites any existing temp file.
                File out = new File(desFile.getAbsoluteFile() + ".temp");
                InputStream input = null;
                FileOutputStream output = null;

                try {
                    URL zipUrl = new URL(url);
                    URLConnection uc = zipUrl.openConnection();
                    input = uc.getInputStream();
                    // Returns -1 when the length is unknown, which turns off the progress reports.
                    int zipSize = uc.getContentLength();
                    System.out.println(">>>文件大小：" + zipSize);
                    int size = 0;
                    int total = 0;
                    byte[] buffer = new byte[2 * 1024];
                    output = new FileOutputStream(out);
                    // Reads up to 2048 bytes per call until the stream reports end-of-stream.
                    while ((size = input.read(buffer)) != -1) {
                        output.write(buffer, 0, size);
                        total += size;
                        if (lsn != null && zipSize > 0) {
                            // The percentage is bytes so far over the reported content length, so
                            // 1024 of 4096 bytes reports 25. With no length reported, none is given.
                            lsn.downloadProgress((int) Math.round(total * 100.0 / zipSize));
                        }
                    }
                    // Success is reported only after the rename. A failed rename is thrown as an
                    // IOException and reported through the general read-failure branch.
                    if (!out.renameTo(desFile)) {
                        throw new IOException("rename failed: " + out + " -> " + desFile);
                    }
                    if (lsn != null) {
                        lsn.downloadSuced(desFile);
                        lsn.downloadFinished();
                    }

                } catch (MalformedURLException e) {
                    // MalformedURLException and ConnectException are subclasses of IOException, so
                    // these catches must come before the general one, or the compiler rejects
                    // them.
                    e.printStackTrace();
                    if (lsn != null) {
                        lsn.downloadFaild(e, "请求的URL地址失效");
                        lsn.downloadFinished();
                    }
                } catch (ConnectException e) {
                    e.printStackTrace();
                    if (lsn != null) {
                        lsn.downloadFaild(e, "连接服务器失败");
                        lsn.downloadFinished();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (lsn != null) {
                        lsn.downloadFaild(e, "读取失败");
                        lsn.downloadFinished();
                    }
                } finally {
                    // Each close sits in its own try, so an error on one, including a stream that
                    // was never opened, does not skip the other.
                    try {
                        output.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        input.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        };
        // The caller gets no handle to the thread, so results arrive only through lsn.
        thread.start();
    }
}
