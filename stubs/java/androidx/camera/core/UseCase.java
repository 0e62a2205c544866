// Stand-in for CameraX's UseCase: something bound to a camera. No camera device exists here.
package androidx.camera.core;

public abstract class UseCase {
}
