/*
 * Base of every game screen, holding its host; the host and the render loop call update, render,
 * pause, resume and dispose.
 */
package com.jaltanix.Maayakkattam.engine;

public abstract class Screen
{
    protected final GameHost game;

    public Screen (GameHost game)
    {
        this.game = game;
    }

    public abstract void update (float deltaTime);

    public abstract void render (float deltaTime);

    public abstract void pause ();

    public abstract void resume ();

    public abstract void dispose ();
}
