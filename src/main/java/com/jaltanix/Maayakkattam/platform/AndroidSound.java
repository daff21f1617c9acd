package com.jaltanix.Maayakkattam.platform;

import android.media.SoundPool;

import com.jaltanix.Maayakkattam.engine.Sound;

/**
 * A sound loaded into the shared SoundPool; volume is 0 to 1 for both channels.
 */
public class AndroidSound implements Sound
{
    SoundPool soundPool;
    int soundId;

    public AndroidSound (SoundPool soundPool, int soundId)
    {
        this.soundPool = soundPool;
        this.soundId = soundId;
    }

    public void play (float volume)
    {
        soundPool.play(soundId, volume, volume, 0, 0, 1);
    }
}
