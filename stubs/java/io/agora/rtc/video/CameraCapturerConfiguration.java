// Stand-in for Agora RTC's CameraCapturerConfiguration: holds the settings; no camera is opened.
package io.agora.rtc.video;

public class CameraCapturerConfiguration {
    public enum CAPTURER_OUTPUT_PREFERENCE { CAPTURER_OUTPUT_PREFERENCE_AUTO }

    public enum CAMERA_DIRECTION { CAMERA_REAR, CAMERA_FRONT }

    public CAPTURER_OUTPUT_PREFERENCE preference;
    public CAMERA_DIRECTION cameraDirection;

    public CameraCapturerConfiguration(CAPTURER_OUTPUT_PREFERENCE preference, CAMERA_DIRECTION cameraDirection) {
        this.preference = preference;
        this.cameraDirection = cameraDirection;
    }
}
