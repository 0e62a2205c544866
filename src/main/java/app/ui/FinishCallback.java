/*
 * Single-method callback for telling a caller that some work has finished.
 */
package app.ui;

public interface FinishCallback {
    void onFinished() ;
}
