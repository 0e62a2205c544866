// Stand-in for CameraX's internal SurfaceConfig: a surface's type and size class (nothing reads them).
package androidx.camera.core.impl;

public final class SurfaceConfig {
    public enum ConfigType { PRIV, YUV, JPEG, RAW }

    public enum ConfigSize { VGA, PREVIEW, RECORD, MAXIMUM, NOT_SUPPORT }

    private SurfaceConfig() {}

    /**
     * Drops type and size, which CameraX keeps.
     */
    public static SurfaceConfig create(ConfigType type, ConfigSize size) {
        return new SurfaceConfig();
    }
}
