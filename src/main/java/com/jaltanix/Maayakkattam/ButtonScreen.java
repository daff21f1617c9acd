/*
 * Shows a promotion screen with a banner image from the PromoLoader and a store button, both
 * sending the player to the store listing for the promo's package. The constructor turns the promo
 * banner into a sprite, centres it and builds the two buttons. Each update hands touch events to
 * the first button that contains them, and render draws the background with the buttons over it.
 */
package com.jaltanix.Maayakkattam;

import com.jaltanix.Maayakkattam.ads.PromoLoader;
import com.jaltanix.Maayakkattam.engine.GameHost;
import com.jaltanix.Maayakkattam.engine.Graphics;
import com.jaltanix.Maayakkattam.engine.Graphics.PixelFormat;
import com.jaltanix.Maayakkattam.engine.Input.TouchEvent;
import com.jaltanix.Maayakkattam.engine.Screen;
import com.jaltanix.Maayakkattam.engine.Sprite;

import java.util.ArrayList;
import java.util.List;

public class ButtonScreen extends Screen {

    private ArrayList<Button> buttons;
    private Sprite banner;

    private PromoLoader promo;
    private int centerX = 0;

    public ButtonScreen(GameHost game, PromoLoader promo) {
        super(game);

        this.promo = promo;
        // The banner sprite must exist before centerX is computed and before createButtons,
        // because both read it.
        banner = game.getGraphics().newSprite(this.promo.getBanner(), PixelFormat.ARGB4444);
        // Centres on a 720-pixel width with integer division: a 520-pixel banner gives (720 - 520)
        // / 2 = 100, and a banner wider than 720 gives a negative x.
        centerX = (720 - banner.getWidth()) / 2;
        createButtons();
    }

    @Override
    public void pause() {

    }

    /**
     * Rebuilds the list on every call, and both buttons run the same action.
     */
    private void createButtons() {
        buttons = new ArrayList<Button>();

        buttons.add(new Button(SpriteTable.googlePlay, null, 200, 1180, new TouchListener() {
            @Override
            public void onTouch(TouchEvent event) {

                // Passes the promo's package name together with a freshly built MainMenuScene on
                // each tap.
                game.openStoreListing(promo.getPackageName(), new MainMenuScene(game));

            }

        }, true, 4, game.getSineEasing()));

        buttons.add(new Button(banner, null, centerX, 220, new TouchListener() {
            @Override
            public void onTouch(TouchEvent event) {

                game.openStoreListing(promo.getPackageName(), new MainMenuScene(game));

            }

        }, false, 4, game.getSineEasing()));

    }

    @Override
    public void update(float deltaTime) {
        List<TouchEvent> events = game.getInput().getTouchEvents();
        int l = events.size();
        for (int i = 0; i < l; i++) {

            TouchEvent event = events.get(i);
            for (int j = 0; j < buttons.size(); j++) {
                Button button = buttons.get(j);
                // The first button in list order that contains the release takes it. The break
                // keeps overlapping later buttons from firing as well.
                if (event.type == 1 && button.contains(event)) {
                    button.fire(event);
                    break;
                }
            }
        }

    }

    @Override
    public void resume() {

    }

    @Override
    public void render(float deltaTime) {
        Graphics graphics = game.getGraphics();
        // The background is drawn first so the buttons land on top; buttons then draw in list
        // order, so the banner is drawn after the store button.
        graphics.drawSprite(SpriteTable.promoBg, 0, 0);
        for (int i = 0; i < buttons.size(); i++) {
            Button btn = buttons.get(i);
            btn.draw(graphics, deltaTime);

        }

    }

    @Override
    public void dispose() {

    }

}
