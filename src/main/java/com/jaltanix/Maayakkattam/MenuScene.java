/*
 * Title menu with exit and play buttons that bob using the host's sine easing, above a wiggling
 * banner. Each touch event goes to the buttons in list order. The first button that reports a
 * release inside fires, and the rest skip that event.
 */
package com.jaltanix.Maayakkattam;

import com.jaltanix.Maayakkattam.engine.GameHost;
import com.jaltanix.Maayakkattam.engine.Graphics;
import com.jaltanix.Maayakkattam.engine.Input;
import com.jaltanix.Maayakkattam.engine.Screen;

import java.util.ArrayList;
import java.util.List;

public class MenuScene extends Screen{

	private ArrayList<Button> buttons;
	private Wiggler banner;
	
	public MenuScene(GameHost game) {
		super(game);
		createButtons();
	}

	private void createButtons() {
		buttons = new ArrayList<Button>();
		buttons.add(new Button(SpriteTable.exitButtonSprite,null,110,600,
				new TouchListener() {
					
					@Override
					public void onTouch(Input.TouchEvent event) {
						game.quit();
						
					}
				},true, 4, game.getSineEasing()));
		
		buttons.add(new Button(SpriteTable.playButtonSprite,null,380,600,
				new TouchListener() {
					
					@Override
					public void onTouch(Input.TouchEvent event) {
						game.setScreen(new MainMenuScene(game));
					}
				},true, 4, game.getSineEasing()));
		
		
		// The same sprite is used for both states, placed at row 1280 with linear easing.
		banner = new Wiggler(SpriteTable.bannerSprite, SpriteTable.bannerSprite, 0, 1280, true, 4 , game.getLinearEasing());
		
	}

	@Override
	public void pause() {

	}

	@Override
	public void update( float deltaTime ) {
		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
		int len = touchEvents.size();
		for(int i = 0; i < len; i++) {
			Input.TouchEvent event = touchEvents.get(i);
				for(int j = 0; j < buttons.size(); j++){
					Button b = buttons.get(j);
					if(b.handleTouch(event)) {
						b.fire(event);
						break;
					}
				}
			
			
		}
	}

	@Override
	public void resume() {

	}

	@Override
	public void render( float deltaTime ) {
		Graphics g = game.getGraphics();
		// Drawing order sets the layering: background, banner, title, then the buttons on top.
		g.drawSprite(SpriteTable.menuBackgroundSprite, 0, 0);
		banner.draw(g, deltaTime);
		g.drawSprite(SpriteTable.titleSprite,30,250);
		for(int j = 0; j < buttons.size(); j++){
			Button b = buttons.get(j);
			b.draw(g, deltaTime);
		}
	}

	@Override
	public void dispose() {

	}

}
