// Stand-in for RongCloud IM (io.rong.imkit.manager): voice recording settings; recording itself is
// not built.
package io.rong.imkit.manager;

public class AudioRecordManager {
    private static final AudioRecordManager INSTANCE = new AudioRecordManager();
    private int maxVoiceDuration = 60;

    public static AudioRecordManager getInstance() {
        return INSTANCE;
    }

    /** Longest voice message, in seconds. */
    public int getMaxVoiceDuration() {
        return maxVoiceDuration;
    }

    public void setMaxVoiceDuration(int seconds) {
        maxVoiceDuration = seconds;
    }
}
