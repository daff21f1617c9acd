package com.jaltanix.Maayakkattam.engine;

/**
 * The implementing class decides what values flt accepts.
 */
public abstract interface Sound
{
    public abstract void play(float flt);
}
