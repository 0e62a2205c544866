// Replacement for AndroidVideoCache (com.danikula.videocache.HttpProxyCacheServer), which is not
// served: a local HTTP proxy on 127.0.0.1 that fetches a URL from its origin once, streams it to
// the client while writing it to a file in the cache folder, and serves later requests (with
// byte ranges) from that file; a fully cached URL is handed out as a file: URL. The cache keeps
// at most maxCacheFilesCount files, dropping the least recently used.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.danikula.videocache.file.FileNameGenerator;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HttpProxyCacheServer {
    private static final String TAG = "HttpProxyCacheServer";
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-");
    private final File cacheRoot;
    private final FileNameGenerator fileNameGenerator;
    private final int maxCacheFilesCount;
    private final ServerSocket serverSocket;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "video-cache-request");
        t.setDaemon(true);
        return t;
    });

    private HttpProxyCacheServer(File cacheRoot, FileNameGenerator fileNameGenerator, int maxCacheFilesCount) {
        this.cacheRoot = cacheRoot;
        this.fileNameGenerator = fileNameGenerator;
        this.maxCacheFilesCount = maxCacheFilesCount;
        cacheRoot.mkdirs();
        try {
            serverSocket = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the cache proxy", e);
        }
        Thread acceptor = new Thread(this::acceptLoop, "video-cache-proxy");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** A file: URL when url is fully cached, else the proxy's address for it. */
    public String getProxyUrl(String url) {
        File file = cacheFile(url);
        if (file.exists()) {
            file.setLastModified(System.currentTimeMillis());
            return Uri.fromFile(file).toString();
        }
        try {
            return "http://127.0.0.1:" + serverSocket.getLocalPort() + "/" + URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean isCached(String url) {
        return cacheFile(url).exists();
    }

    private File cacheFile(String url) {
        return new File(cacheRoot, fileNameGenerator.generate(url));
    }

    private void acceptLoop() {
        while (true) {
            try {
                Socket socket = serverSocket.accept();
                pool.execute(() -> serve(socket));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "ISO-8859-1"));
            String[] request = String.valueOf(in.readLine()).split(" ");
            long offset = 0;
            for (String header; (header = in.readLine()) != null && !header.isEmpty(); ) {
                Matcher m = RANGE.matcher(header);
                if (header.toLowerCase(Locale.US).startsWith("range:") && m.find()) offset = Long.parseLong(m.group(1));
            }
            if (request.length < 2 || request[1].length() < 2) return;
            String url = URLDecoder.decode(request[1].substring(1), "UTF-8");
            File file = cacheFile(url);
            OutputStream out = s.getOutputStream();
            if (!file.exists() && offset == 0) {
                download(url, file, out); // streams to the client while caching
                return;
            }
            // Unlike AndroidVideoCache, which can answer a range far past the cached bytes
            // straight from the origin, this stub makes a range request on an uncached URL wait
            // until the whole file is fetched.
            if (!file.exists()) download(url, file, null); // a range: cache the whole file first
            if (file.exists()) serveFile(file, url, offset, out);
            else out.write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes("ISO-8859-1"));
        } catch (IOException e) {
            Log.w(TAG, "proxy request failed: " + e);
        }
    }

    /** Fetches url into file, copying it with a reply to client (if any) as it comes. */
    private void download(String url, File file, OutputStream client) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        int code = conn.getResponseCode();
        if (code >= 400) {
            if (client != null) client.write(("HTTP/1.1 " + code + " Error\r\nContent-Length: 0\r\nConnection: close\r\n\r\n").getBytes("ISO-8859-1"));
            conn.disconnect();
            return;
        }
        long length = conn.getContentLengthLong();
        File part = File.createTempFile(file.getName(), ".download", cacheRoot);
        long written = 0;
        try (InputStream body = conn.getInputStream(); OutputStream cache = new FileOutputStream(part)) {
            if (client != null) {
                client.write(("HTTP/1.1 200 OK\r\nContent-Type: " + contentType(conn.getContentType(), url) + "\r\n"
                        + (length >= 0 ? "Content-Length: " + length + "\r\n" : "") + "Accept-Ranges: bytes\r\nConnection: close\r\n\r\n").getBytes("ISO-8859-1"));
            }
            byte[] buf = new byte[64 * 1024];
            for (int n; (n = body.read(buf)) != -1; written += n) {
                cache.write(buf, 0, n);
                if (client != null) {
                    try {
                        client.write(buf, 0, n);
                    } catch (IOException gone) {
                        client = null; // the client left: finish caching anyway
                    }
                }
            }
        } finally {
            conn.disconnect();
            if ((length < 0 || written == length) && part.renameTo(file)) trim();
            else part.delete();
        }
    }

    private void serveFile(File file, String url, long offset, OutputStream out) throws IOException {
        file.setLastModified(System.currentTimeMillis());
        long length = file.length();
        offset = Math.min(offset, length);
        String status = offset > 0 ? "206 Partial Content\r\nContent-Range: bytes " + offset + "-" + (length - 1) + "/" + length : "200 OK";
        out.write(("HTTP/1.1 " + status + "\r\nContent-Type: " + contentType(null, url) + "\r\nContent-Length: " + (length - offset)
                + "\r\nAccept-Ranges: bytes\r\nConnection: close\r\n\r\n").getBytes("ISO-8859-1"));
        try (InputStream in = new FileInputStream(file)) {
            in.skip(offset);
            byte[] buf = new byte[64 * 1024];
            for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
        }
        out.flush();
    }

    private static String contentType(String given, String url) {
        String type = given != null ? given : URLConnection.guessContentTypeFromName(Uri.parse(url).getPath());
        return type != null ? type : "application/octet-stream";
    }

    /** Drops the least recently used files beyond maxCacheFilesCount. */
    private synchronized void trim() {
        File[] files = cacheRoot.listFiles(f -> f.isFile() && !f.getName().endsWith(".download"));
        if (files == null || files.length <= maxCacheFilesCount) return;
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (int i = 0; i < files.length - maxCacheFilesCount; i++) files[i].delete();
    }

    public static final class Builder {
        private final File cacheRoot;
        /**
         * No default is set here, unlike AndroidVideoCache, which falls back to an MD5-based name
         * generator. If fileNameGenerator is not called, every cacheFile call throws a
         * NullPointerException.
         */
        private FileNameGenerator fileNameGenerator;
        /**
         * This stub counts files only and sets no limit by default. AndroidVideoCache instead
         * defaults to a total-size limit and also offers maxCacheSize, which this Builder lacks.
         */
        private int maxCacheFilesCount = Integer.MAX_VALUE;

        public Builder(Context context) {
            cacheRoot = new File(context.getCacheDir(), "video-cache");
        }

        public Builder fileNameGenerator(FileNameGenerator fileNameGenerator) {
            this.fileNameGenerator = fileNameGenerator;
            return this;
        }

        public Builder maxCacheFilesCount(int count) {
            maxCacheFilesCount = count;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(cacheRoot, fileNameGenerator, maxCacheFilesCount);
        }
    }
}
