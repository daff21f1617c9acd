/*
 * Loads sound effects from the app's assets into one shared SoundPool and wraps each returned
 * sound id in an AndroidSound. The hardware volume keys are pointed at the music stream so they
 * change game volume.
 */
package com.jaltanix.Maayakkattam.platform;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import com.jaltanix.Maayakkattam.engine.Sound;
import com.jaltanix.Maayakkattam.engine.SoundLoader;

import java.io.IOException;

@SuppressWarnings("deprecation")
public class AndroidSoundLoader implements SoundLoader
{
    SoundPool soundPool;
    AssetManager assets;

    public AndroidSoundLoader (Activity activity)
    {

        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        this.assets = activity.getAssets();
        // At most 20 streams from this pool can play at the same time; all of them use the music
        // stream.
        this.soundPool = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
    }

    public Sound loadSound (String fileName)
    {
        try
        {
            AssetFileDescriptor afd = assets.openFd(fileName);
            int soundId = this.soundPool.load(afd, 0);
            afd.close();

            return new AndroidSound(this.soundPool, soundId);
        }

        catch (IOException ex) {
            // An asset that cannot be opened becomes an unchecked exception naming the file, so
            // callers need no try block.
            throw new RuntimeException("Couldn't load sound '" + fileName + "'");
        }
    }
}
