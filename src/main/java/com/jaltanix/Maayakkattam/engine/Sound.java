package com.jaltanix.Maayakkattam.engine;

/**
 * The implementing class decides what values volume accepts.
 */
public abstract interface Sound
{
    public abstract void play(float volume);
}
