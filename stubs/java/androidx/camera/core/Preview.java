// Stand-in for CameraX's Preview use case: takes the surface provider frames would go to; no
// camera device exists here, so no frame is ever sent.
package androidx.camera.core;

public final class Preview extends UseCase {
    Preview() {}

    public interface SurfaceProvider {
    }

    /**
     * Ignored here; CameraX sends preview frames to it.
     */
    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
