/*
 * Level-complete screen that draws a background, a next button, three star particles and the
 * finished level's rows. The mix of stars is fixed by elapsed, the time passed in at construction,
 * compared with thresholds that move up one second per category. Releasing on the next button
 * raises the category's stored unlocked level and saves settings. It then opens the next level
 * through showScreenWithAd, moving on to the following category when no text exists for that
 * level.
 */
package com.jaltanix.Maayakkattam;

import android.util.Log;

import com.jaltanix.Maayakkattam.engine.GameHost;
import com.jaltanix.Maayakkattam.engine.Graphics;
import com.jaltanix.Maayakkattam.engine.Input;
import com.jaltanix.Maayakkattam.engine.Screen;

import java.util.ArrayList;
import java.util.List;

public class GameScene extends Screen{

	StatefulSprite nextButton;
	/**
	 * These lists match: index i in each has the same star placement, so render can swap single
	 * stars between the normal and the alternate sprite.
	 */
	private ArrayList<Particle> animations;
	private ArrayList<Particle> alternateAnimations;
	ArrayList<ItemRow> actors;
	float elapsed;
	
	/**
	 * elapsed is never changed after this, so the star arrangement stays the same for the life of
	 * the scene.
	 */
	public GameScene(GameHost game,ArrayList<ItemRow> actors,float elapsed) {
		super(game);

		nextButton = new StatefulSprite(SpriteTable.nextButtonSprite,SpriteTable.nextButtonPressedSprite, 390,1170,400,80, false);
	    animations = new ArrayList<Particle>();
	    alternateAnimations = new ArrayList<Particle>();
		animations.add(new Particle(170,140,SpriteTable.starSprite,3,105));
		animations.add(new Particle(300,100,SpriteTable.centerStarSprite,3,108));
		animations.add(new Particle(450,140,SpriteTable.starSprite,3,107));
		alternateAnimations.add(new Particle(170,140,SpriteTable.starAltSprite,3,105));
	    alternateAnimations.add(new Particle(300,100,SpriteTable.centerStarAltSprite,3,108));
	    alternateAnimations.add(new Particle(450,140,SpriteTable.starAltSprite,3,107));
		for(ItemRow a : actors) a.relayout();
		this.actors = actors;
		this.elapsed = elapsed;
		if (Settings2.soundEnabled)
		SpriteTable.levelCompleteSound.play(1.0f);
	}

	@Override
	public void pause() {

	}

	@Override
	public void update( float deltaTime ) {
		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
			
		if(touchEvents.size() > 0){
			for(int i = 0; i < touchEvents.size() ;i++){
				Input.TouchEvent event = touchEvents.get(i);
				int result=nextButton.hitTest(event);
				// RESULT_ACTIVE_HIT comes only from a release inside the button's rectangle.
				if(result == StatefulSprite.RESULT_ACTIVE_HIT){
					if (Settings2.soundEnabled)
					SpriteTable.clickSound.play(1.0f);
					// The level is advanced first, and the unlock value is one above it. Finishing
					// with selectedLevel 3 makes it 4 and raises the category's record to 5 if it
					// was lower.
					LevelSelectScene.selectedLevel++;
					if(Settings2.levelSelect==1){
						if(LevelSelectScene.selectedLevel+1 >Settings2.category1Level)
							Settings2.category1Level = LevelSelectScene.selectedLevel+1;
					}
					else if(Settings2.levelSelect==2){
						if(LevelSelectScene.selectedLevel+1 >Settings2.category2Level)
							Settings2.category2Level = LevelSelectScene.selectedLevel+1;
					}
					else if(Settings2.levelSelect==3){
						if(LevelSelectScene.selectedLevel+1 >Settings2.category3Level)
							Settings2.category3Level = LevelSelectScene.selectedLevel+1;
					}
					else if(Settings2.levelSelect==4){
						if(LevelSelectScene.selectedLevel+1 >Settings2.category4Level)
							Settings2.category4Level = LevelSelectScene.selectedLevel+1;
					}
					else if(Settings2.levelSelect==5){
						if(LevelSelectScene.selectedLevel+1 >Settings2.category5Level)
							Settings2.category5Level = LevelSelectScene.selectedLevel+1;
					}
					Settings2.savePreferences();
					// Level texts are keyed by the level number as a string, and a missing key
					// means the category has no next level.
					if(LevelSelectScene.levelTexts.containsKey(""+LevelSelectScene.selectedLevel)){
						GameplayScreen gameplayScreen = new GameplayScreen(game,LevelSelectScene.levelTexts.get(""+LevelSelectScene.selectedLevel));
						game.showScreenWithAd(gameplayScreen);
					}else{
						// last level of this category: move on to the next category
						Settings2.levelSelect++;
						// Categories cycle from 1 to 5, wrapping from 5 back to 1.
						if(Settings2.levelSelect>5) Settings2.levelSelect = 1;
						Settings2.savePreferences();
						// Texts are reloaded for the new category before its level 0 is opened.
						LevelSelectScene.loadLevelTexts();
						LevelSelectScene.selectedLevel = 0;
						GameplayScreen gameplayScreen = new GameplayScreen(game,LevelSelectScene.levelTexts.get(""+LevelSelectScene.selectedLevel));
						game.showScreenWithAd(gameplayScreen);} 
				}	
			}			
		}
		// Rows keep updating every frame, whatever the touch handling did.
		for(int b = 0; b < actors.size();b++){
			ItemRow actor=actors.get(b);
			actor.update(deltaTime);
		}
	}

	@Override
	public void resume() {

	}

	@Override
	public void render( float deltaTime ) {
		Graphics g = game.getGraphics();
		g.drawSprite(SpriteTable.levelCompleteBackgroundSprite,0,0);
		nextButton.draw(g,deltaTime);
		Log.d("time", String.valueOf(elapsed));
		// For category c, all three stars stay normal while elapsed < c + 2. The third switches to
		// its alternate while elapsed is strictly between c + 2 and c + 3, and otherwise the
		// second and third are alternate; exactly c + 2 falls to that last branch. Category 1 with
		// elapsed 3.5 shows normal, normal, alternate, and a levelSelect outside 1 to 5 draws no
		// stars.
		switch(Settings2.levelSelect){
			case 1:
				if(elapsed < 3){
				for (int i=0;i< animations.size();i++) 
				animations.get(i).draw(g,deltaTime);
				}
				else if(elapsed>3 && elapsed < 4){
					animations.get(0).draw(g,deltaTime);
					animations.get(1).draw(g,deltaTime);
					alternateAnimations.get(2).draw(g,deltaTime);
				}
				else
				{
					animations.get(0).draw(g,deltaTime);
					alternateAnimations.get(1).draw(g,deltaTime);
					alternateAnimations.get(2).draw(g,deltaTime);
				}
				break;
			
			case 2:
				if(elapsed < 4){
				for (int i=0;i< animations.size();i++) 
				animations.get(i).draw(g,deltaTime);
				}
				else if(elapsed>4 && elapsed < 5){
					animations.get(0).draw(g,deltaTime);
					animations.get(1).draw(g,deltaTime);
					alternateAnimations.get(2).draw(g,deltaTime);
				}
				else
				{
					animations.get(0).draw(g,deltaTime);
					alternateAnimations.get(1).draw(g,deltaTime);
					alternateAnimations.get(2).draw(g,deltaTime);
				}
		        break;
			case 3:
				if(elapsed < 5){
				for (int i=0;i< animations.size();i++) 
				animations.get(i).draw(g,deltaTime);
				}
				else if(elapsed>5 && elapsed < 6){
					animations.get(0).draw(g,deltaTime);
					animations.get(1).draw(g,deltaTime);
					alternateAnimations.get(2).draw(g,deltaTime);
				}
				else
				{
					animations.get(0).draw(g,deltaTime);
					alternateAnimations.get(1).draw(g,deltaTime);
					alternateAnimations.get(2).draw(g,deltaTime);
				}
		        break;
			case 4:
				if(elapsed < 6){
				for (int i=0;i< animations.size();i++) 
				animations.get(i).draw(g,deltaTime);
				}
				else if(elapsed>6 && elapsed < 7){
					animations.get(0).draw(g,deltaTime);
					animations.get(1).draw(g,deltaTime);
					alternateAnimations.get(2).draw(g,deltaTime);
				}
				else
				{
					animations.get(0).draw(g,deltaTime);
					alternateAnimations.get(1).draw(g,deltaTime);
					alternateAnimations.get(2).draw(g,deltaTime);
				}
		        break;
			case 5:
				if(elapsed < 7){
				for (int i=0;i< animations.size();i++) 
				animations.get(i).draw(g,deltaTime);
				}
				else if(elapsed>7 && elapsed < 8){
					animations.get(0).draw(g,deltaTime);
					animations.get(1).draw(g,deltaTime);
					alternateAnimations.get(2).draw(g,deltaTime);
				}
				else
				{
					animations.get(0).draw(g,deltaTime);
					alternateAnimations.get(1).draw(g,deltaTime);
					alternateAnimations.get(2).draw(g,deltaTime);
				}
		        break;
		}
		// Rows are drawn last so they sit above the stars and the background.
		for(int b = 0; b < actors.size();b++){
			ItemRow actor=actors.get(b);
			actor.drawAnimated(g,deltaTime);
		}		
	}
	
	@Override
	public void dispose() {

	}

}
