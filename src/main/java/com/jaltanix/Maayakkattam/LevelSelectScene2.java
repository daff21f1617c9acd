/*
 * Shows the five category buttons over a field of drifting particles and routes taps to the level
 * list of the chosen category. The constructor builds buttons 2 to 5 locked or unlocked from the
 * stored levels, then spawns 30 particles. Each update passes every touch event to the buttons. A
 * switch result plays a sound when sound is enabled, stores the category number in
 * Settings2.levelSelect and replaces this screen with a LevelSelectScene that reads that
 * category's text file; the back button returns to the main menu. Particles are updated once per
 * frame, after touch handling.
 */
package com.jaltanix.Maayakkattam;

import com.jaltanix.Maayakkattam.engine.GameHost;
import com.jaltanix.Maayakkattam.engine.Graphics;
import com.jaltanix.Maayakkattam.engine.Input;
import com.jaltanix.Maayakkattam.engine.Screen;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class LevelSelectScene2 extends Screen{
	
	StatefulSprite exitButton; 
	/**
	 * Category buttons 1 to 5 are each 500 by 100 and stacked 100 apart, from y 370 to y 770.
	 */
	ToggleButton categoryButton1;    
	ToggleButton categoryButton2;
	ToggleButton categoryButton3;
	ToggleButton categoryButton4;
	ToggleButton categoryButton5;
	public float elapsed = 0;
	private ArrayList<Ball> particles;
	/**
	 * Static, so each new instance overwrites the value set by an earlier one.
	 */
	public static Graphics screenGraphics;
	 
	
	public LevelSelectScene2(GameHost game) {
		super(game);
		
		screenGraphics= game.getGraphics();
		exitButton = new StatefulSprite( SpriteTable.backButton, SpriteTable.backButtonPressed, 20,1170,80,80,false);
		// The first category is always unlocked.
		categoryButton1 = new ToggleButton( SpriteTable.stageOne, SpriteTable.stageOneAlt, 60,370, 500, 100,ToggleButton.MODE_UNLOCKED);
		
		// Each later category is unlocked once the previous category's level is at least 20, and
		// locked before that.
		if(Settings2.category1Level>=20)
		categoryButton2= new ToggleButton( SpriteTable.stageTwo, SpriteTable.stageTwoAlt, 60,470, 500, 100,ToggleButton.MODE_UNLOCKED);
		else
		categoryButton2= new ToggleButton( SpriteTable.stageTwo, SpriteTable.stageTwoAlt, 60,470, 500, 100,ToggleButton.MODE_LOCKED);
		
		if(Settings2.category2Level>=20)
		categoryButton3= new ToggleButton( SpriteTable.stageThree, SpriteTable.stageThreeAlt, 60,570, 500, 100,ToggleButton.MODE_UNLOCKED);
		else
		categoryButton3= new ToggleButton( SpriteTable.stageThree, SpriteTable.stageThreeAlt, 60,570, 500, 100,ToggleButton.MODE_LOCKED);
		
		if(Settings2.category3Level>=20)
		categoryButton4= new ToggleButton( SpriteTable.stageFour, SpriteTable.stageFourAlt, 60,670, 500, 100,ToggleButton.MODE_UNLOCKED);
		else
		categoryButton4= new ToggleButton( SpriteTable.stageFour, SpriteTable.stageFourAlt, 60,670, 500, 100,ToggleButton.MODE_LOCKED);	
		
		if(Settings2.category4Level>=20)
		categoryButton5= new ToggleButton( SpriteTable.stageFive, SpriteTable.stageFiveAlt, 60,770, 500, 100,ToggleButton.MODE_UNLOCKED);
		else
		categoryButton5= new ToggleButton( SpriteTable.stageFive, SpriteTable.stageFiveAlt, 60,770, 500, 100,ToggleButton.MODE_LOCKED);
		
		spawnParticles();
	}
	private void spawnParticles()
	{
		particles=new ArrayList<Ball>();
		 Random rand = new Random();
		 
		 // Each particle starts at a random x in 0 to 709 and a random y in 0 to 1259.
		 for(int i=0; i<30; i++ )
		 {
			 Ball s = new Ball(rand.nextInt(710),rand.nextInt(1260));
			 particles.add(s);
		 }
	}

	@Override
	public void pause() {
	}

	@Override
	public void update(float deltaTime) {
		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
		if(touchEvents.size()>0){
			for(int i=0; i < touchEvents.size(); i++)
			{
				Input.TouchEvent event = touchEvents.get(i);
				
				
				// Buttons are tested in order 1 to 5 for each event. Each switch result calls
				// setScreen with a new LevelSelectScene whose file name ends in the category
				// number; for example, button 3 sets levelSelect to 3 and opens levelstext3.txt.
				if(categoryButton1.handleTouch(event)==ToggleButton.RESULT_SWITCH){
					 if(Settings2.soundEnabled)
			    		SpriteTable.thudSound.play(1f);
			    	Settings2.levelSelect = 1;
					game.setScreen(new LevelSelectScene(game, "levelstext1.txt"));
					
				}
				if(categoryButton2.handleTouch(event)==ToggleButton.RESULT_SWITCH){
					 if(Settings2.soundEnabled)
			    		SpriteTable.thudSound.play(1f);
			    	Settings2.levelSelect = 2;
					game.setScreen(new LevelSelectScene(game,"levelstext2.txt"));
				}
				if(categoryButton3.handleTouch(event)==ToggleButton.RESULT_SWITCH){
					 if(Settings2.soundEnabled)
			    		SpriteTable.thudSound.play(1f);
			    	Settings2.levelSelect = 3;
					game.setScreen(new LevelSelectScene(game,"levelstext3.txt"));
				}
				if(categoryButton4.handleTouch(event)==ToggleButton.RESULT_SWITCH){
					 if(Settings2.soundEnabled)
			    		SpriteTable.thudSound.play(1f);
			    	Settings2.levelSelect = 4;
					game.setScreen(new LevelSelectScene(game,"levelstext4.txt"));
				}
				if(categoryButton5.handleTouch(event)==ToggleButton.RESULT_SWITCH){
					 if(Settings2.soundEnabled)
			    		SpriteTable.thudSound.play(1f);
			    	Settings2.levelSelect = 5;
					game.setScreen(new LevelSelectScene(game,"levelstext5.txt"));
				}
				categoryButton3.handleTouch(event);
				categoryButton4.handleTouch(event);
				categoryButton5.handleTouch(event);
				
				
				// The back button navigates only on RESULT_ACTIVE_HIT and plays no sound, unlike
				// the category buttons.
				if(exitButton.hitTest(event)== StatefulSprite.RESULT_ACTIVE_HIT)
				{
					game.setScreen(new MainMenuScene(game));
				}
				
				
			}
			
		}
		// Particles move even on frames with no touch events.
		for(Ball s:particles)
		 {
			 s.update(deltaTime);
		 }
	}

	@Override
	public void resume() {
	}

	@Override
	public void render(float deltaTime) {
		Graphics g = game.getGraphics();
		// Draw order matters: background first, then particles, then catLevel on top of them, then
		// the buttons.
		g.drawSprite(SpriteTable.stageScreen,0,0);
		for(Ball s:particles)
		{
			s.draw(g);
		}
		g.drawSprite(SpriteTable.catLevel,0,0);
		categoryButton1.draw(g);
		categoryButton2.draw(g);
		categoryButton3.draw(g);
		categoryButton4.draw(g);
		categoryButton5.draw(g);
		exitButton.draw(g,deltaTime);
		// Each category's stored level is drawn at x 500, 30 below the top of its button; category
		// 1 gives 370 + 30 = 400.
		g.drawString(g, ""+Settings2.category1Level, 500, 400, 50, 50);
		g.drawString(g, ""+Settings2.category2Level, 500, 500, 50, 50);
		g.drawString(g, ""+Settings2.category3Level, 500, 600, 50, 50);
		g.drawString(g, ""+Settings2.category4Level, 500, 700, 50, 50);
		g.drawString(g, ""+Settings2.category5Level, 500, 800, 50, 50);
		
	}

	@Override
	public void dispose() {
	}

}
