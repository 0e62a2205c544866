// Stand-in for CameraX's CameraSelector: which lens a use case asks for (no lens exists here).
package androidx.camera.core;

public final class CameraSelector {
    public static final int LENS_FACING_FRONT = 0;

    CameraSelector() {}

    public static final class Builder {
        /**
         * Ignores lensFacing; CameraX filters cameras by it.
         */
        public Builder requireLensFacing(int lensFacing) {
            return this;
        }

        public CameraSelector build() {
            return new CameraSelector();
        }
    }
}
