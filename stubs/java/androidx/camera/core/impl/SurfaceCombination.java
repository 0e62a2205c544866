// Stand-in for CameraX's internal SurfaceCombination: a list of surface configs (nothing reads it).
package androidx.camera.core.impl;

public final class SurfaceCombination {
    /**
     * Stores nothing, unlike CameraX; still returns true.
     */
    public boolean addSurfaceConfig(SurfaceConfig config) {
        return true;
    }
}
