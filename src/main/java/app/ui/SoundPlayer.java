/*
 * Loads one raw sound into a SoundPool under keys 1 and 2, then plays it scaled to the current
 * music stream volume.
 */
package app.ui;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.hello.commonlib.R;

import java.util.HashMap;

public class SoundPlayer {

    public SoundPool soundPool;
    public HashMap<Integer, Integer> soundIds;
    public Context context ;

    public SoundPlayer(Context context){
        this.context = context ;
        // The pool plays at most one stream at a time, so a new play can stop a sound that is
        // already playing.
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        soundIds= new HashMap<>();
        // Both keys load the same resource, so keys 1 and 2 sound the same. With any other key,
        // get returns null and unboxing it throws.
        soundIds.put(1, soundPool.load(context, R.raw.start_30, 1));
        soundIds.put(2, soundPool.load(context, R.raw.start_30, 1));
    }

    public void playSound(int sound ,int loop) {

        AudioManager mgr = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
        float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The volume is the stream's fraction of its maximum; for example, 5 of 15 gives about
        // 0.33 for both channels.
        float volume = streamVolumeCurrent / streamVolumeMax ;
        // loop goes straight to SoundPool, where 0 plays once and -1 repeats until stopped.
        soundPool.play(soundIds.get(sound), volume, volume, 1, loop, 1F);
    }
}
