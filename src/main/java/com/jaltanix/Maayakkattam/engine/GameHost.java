/*
 * Declares what a screen can ask of its host: switch screens directly, after an ad, or after an
 * outside store, rating or share action that is given the screen to show next; plus easing curves,
 * input, graphics, sound loading and quitting.
 */
package com.jaltanix.Maayakkattam.engine;

public abstract interface GameHost
{
    public abstract void showScreenWithAd(Screen screen);

    public abstract void openStoreListing(String appName, Screen nextScreen);

    public abstract com.daimajia.easing.BaseEasingMethod getSineEasing();

    public abstract void setScreen(Screen screen);

    public abstract com.daimajia.easing.BaseEasingMethod getLinearEasing();

    public abstract void rateApp(Screen nextScreen);

    public abstract Input getInput();

    public abstract void shareScreenshot(Screen nextScreen);

    public abstract Graphics getGraphics();

    public abstract SoundLoader getSounds();

    public abstract void quit();
}
