/*
 * Names cache files for the video cache as the MD5 of the URL up to its '?', written as 32
 * lowercase hex digits, plus the extension of the path's last segment.
 */
package app.chat;

import android.net.Uri;
import android.text.TextUtils;

import com.danikula.videocache.file.FileNameGenerator;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Names a cached video by the MD5 of its URL without the query, so the same clip fetched through
 * differently signed URLs is cached once. The path's extension is kept.
 */
public class CacheKeyGenerator implements FileNameGenerator {

    @Override
    public String generate(String url) {
        Uri uri = Uri.parse(url);
        String path = uri.getPath() == null ? "" : uri.getPath();
        String key = TextUtils.isEmpty(uri.getQuery()) ? url : url.substring(0, url.indexOf('?'));
        int dot = path.lastIndexOf('.');
        // A dot counts only after the last slash, so /a.b/clip has no extension, while
        // /v/clip.mp4?sig=x is keyed on the URL up to clip.mp4 and ends in .mp4.
        String extension = dot >= 0 && dot > path.lastIndexOf('/') ? path.substring(dot) : "";
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest)) + extension;
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
