// Stand-in for RongCloud IM (io.rong.imkit.picture.config): what the picture picker offers.
package io.rong.imkit.picture.config;

public class PictureMimeType {
    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }
}
