package com.jaltanix.Maayakkattam;

import com.jaltanix.Maayakkattam.engine.GameHost;
import com.jaltanix.Maayakkattam.engine.Graphics;
import com.jaltanix.Maayakkattam.engine.Input;
import com.jaltanix.Maayakkattam.engine.Screen;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Category menu with five buttons, each opening a LevelSelectScene with its own level file.
 */
public class LevelSelectScene2 extends Screen{
	
	StatefulSprite exitButton; 
	ToggleButton levelButton1;    
	ToggleButton levelButton2;
	ToggleButton levelButton3;
	ToggleButton levelButton4;
	ToggleButton levelButton5;
	public float elapsed = 0;
	private ArrayList<Ball> particles;
	public static Graphics screenGraphics;
	 
	
	public LevelSelectScene2(GameHost game) {
		super(game);
		
		screenGraphics= game.getGraphics();
		exitButton = new StatefulSprite( SpriteTable.backButton, SpriteTable.backButtonPressed, 20,1170,80,80,false);
		// The first button always gets 0 as its last argument.
		levelButton1 = new ToggleButton( SpriteTable.stageOne, SpriteTable.stageOneAlt, 60,370, 500, 100,0);
		
		// Each later button's last argument depends on the previous category. It is 0 once that
		// category's level is at least 20, otherwise 1.
		if(Settings2.category1Level>=20)
		levelButton2= new ToggleButton( SpriteTable.stageTwo, SpriteTable.stageTwoAlt, 60,470, 500, 100,0);
		else
		levelButton2= new ToggleButton( SpriteTable.stageTwo, SpriteTable.stageTwoAlt, 60,470, 500, 100,1);
		
		if(Settings2.category2Level>=20)
		levelButton3= new ToggleButton( SpriteTable.stageThree, SpriteTable.stageThreeAlt, 60,570, 500, 100,0);
		else
		levelButton3= new ToggleButton( SpriteTable.stageThree, SpriteTable.stageThreeAlt, 60,570, 500, 100,1);
		
		if(Settings2.category3Level>=20)
		levelButton4= new ToggleButton( SpriteTable.stageFour, SpriteTable.stageFourAlt, 60,670, 500, 100,0);
		else
		levelButton4= new ToggleButton( SpriteTable.stageFour, SpriteTable.stageFourAlt, 60,670, 500, 100,1);	
		
		if(Settings2.category4Level>=20)
		levelButton5= new ToggleButton( SpriteTable.stageFive, SpriteTable.stageFiveAlt, 60,770, 500, 100,0);
		else
		levelButton5= new ToggleButton( SpriteTable.stageFive, SpriteTable.stageFiveAlt, 60,770, 500, 100,1);
		
		spawnParticles();
	}
	private void spawnParticles()
	{
		particles=new ArrayList<Ball>();
		 Random rand = new Random();
		 
		 for(int i=0; i<30; i++ )
		 {
			 // Random start positions with x in 0..709 and y in 0..1259.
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
				
				
				if(levelButton1.handleTouch(event)==ToggleButton.RESULT_SWITCH){
					 if(Settings2.soundEnabled)
			    		SpriteTable.thudSound.play(1f);
			    	// levelSelect (1 to 5) matches the number in the file name "levelstextN.txt"
			    	// passed on the next line.
			    	Settings2.levelSelect = 1;
					game.setScreen(new LevelSelectScene(game, "levelstext1.txt"));
					
				}
				if(levelButton2.handleTouch(event)==ToggleButton.RESULT_SWITCH){
					 if(Settings2.soundEnabled)
			    		SpriteTable.thudSound.play(1f);
			    	Settings2.levelSelect = 2;
					game.setScreen(new LevelSelectScene(game,"levelstext2.txt"));
				}
				if(levelButton3.handleTouch(event)==ToggleButton.RESULT_SWITCH){
					 if(Settings2.soundEnabled)
			    		SpriteTable.thudSound.play(1f);
			    	Settings2.levelSelect = 3;
					game.setScreen(new LevelSelectScene(game,"levelstext3.txt"));
				}
				if(levelButton4.handleTouch(event)==ToggleButton.RESULT_SWITCH){
					 if(Settings2.soundEnabled)
			    		SpriteTable.thudSound.play(1f);
			    	Settings2.levelSelect = 4;
					game.setScreen(new LevelSelectScene(game,"levelstext4.txt"));
				}
				if(levelButton5.handleTouch(event)==ToggleButton.RESULT_SWITCH){
					 if(Settings2.soundEnabled)
			    		SpriteTable.thudSound.play(1f);
			    	Settings2.levelSelect = 5;
					game.setScreen(new LevelSelectScene(game,"levelstext5.txt"));
				}
				levelButton3.handleTouch(event);
				levelButton4.handleTouch(event);
				levelButton5.handleTouch(event);
				
				
				if(exitButton.hitTest(event)== StatefulSprite.RESULT_ACTIVE_HIT)
				{
					game.setScreen(new MainMenuScene(game));
				}
				
				
			}
			
		}
		// Particles update every frame, even with no touch input.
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
		levelButton1.draw(g);
		levelButton2.draw(g);
		levelButton3.draw(g);
		levelButton4.draw(g);
		levelButton5.draw(g);
		exitButton.draw(g,deltaTime);
		// Level numbers sit 30 px below each button's top, so 370 becomes 400, and so on down to
		// 800.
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
