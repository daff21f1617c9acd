/*
 * Turns a named sound file into a playable Sound object.
 */
package com.jaltanix.Maayakkattam.engine;

public abstract interface SoundLoader
{
    public abstract Sound loadSound (String fileName);
}
