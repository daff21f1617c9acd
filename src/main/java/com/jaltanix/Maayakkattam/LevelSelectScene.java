package com.jaltanix.Maayakkattam;

import android.content.res.AssetManager;
import android.util.Log;

import com.jaltanix.Maayakkattam.engine.GameHost;
import com.jaltanix.Maayakkattam.engine.Graphics;
import com.jaltanix.Maayakkattam.engine.Input.TouchEvent;
import com.jaltanix.Maayakkattam.engine.Screen;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Random;

/**
 * A paged grid of level buttons, 24 per page and 4 per row, built from a text asset with one line
 * per level.
 */
public class LevelSelectScene extends Screen {

	public static Graphics painter;
	
	/**
	 * Keys are zero-based level indices as strings. The constructor and loadLevelTexts both
	 * replace it, so it holds only the current file's levels.
	 */
	public static Hashtable<String, String> levelTexts = new Hashtable<String, String>();
	
	public float alpha = 0f;
	public static int selectedLevel = 0;
	
	
	public static String textFile = ""; // Name of the file containing level text
	
	private int touchStartX;
	private int touchStartY;	
	
	private static int swipeDirection;
	private static int SWIPE_NEXT = 99;
	private static int SWIPE_PREV = 98;
	
	public static int pageLoaded = 0;
	
	public static int pageIndex = 0;
	public int levelCount = 0; // Number of levels within level select mode
	private int unlockedLevels = 1; // Number of levels unlocked
	public int totalPages = 0; // Total number of pages
	public int unlockedPages = 0; // Number of unlocked  pages
	
	private ArrayList<Ball> particles;
	
	LevelButton selectedButton;
	ArrayList<LevelButton> levelButtons;
	
	StatefulSprite backButton;

	public LevelSelectScene(GameHost host, String textsFile) 
	{
		super(host);
		painter = host.getGraphics();
		
		this.textFile = textsFile;
		
		levelButtons = new ArrayList<LevelButton>();
		
		backButton = new StatefulSprite(SpriteTable.backButton, SpriteTable.backButtonPressed, 10, 40, 80, 80, false);
		
		final int btnWidth = 150;
		final int btnHeight = 140;
		int btnX = 50; // X coordinate
		int btnY = 170;
		
		// Determine total unlocked levels
		if(Settings2.levelSelect == 1)
		{
			// The stored category level + 1 is the count of unlocked levels. An unknown
			// levelSelect leaves it at 1.
			unlockedLevels = Settings2.category1Level + 1;			
		}
		else if(Settings2.levelSelect == 2)
		{
			unlockedLevels = Settings2.category2Level + 1;
		}
		else if(Settings2.levelSelect == 3)
		{
			unlockedLevels = Settings2.category3Level + 1;
		}
		else if(Settings2.levelSelect == 4)
		{
			unlockedLevels = Settings2.category4Level + 1;
		}
		else if(Settings2.levelSelect == 5)
		{
			unlockedLevels = Settings2.category5Level + 1;
		}

			
		
        levelTexts = new Hashtable<String, String>();
        BufferedReader br = null;
        AssetManager assetManager = Settings2.context.getAssets();
        
        String line;
        
        try
        {
           
        	 br = new BufferedReader( new InputStreamReader( assetManager.open(this.textFile)));

            while ((line = br.readLine()) != null) 
            {
                // process the line.
                levelTexts.put("" + levelCount, line);
                levelCount++;
                
                Log.d("Text", line);
            }
        }
        catch(IOException e)
        {
        	// On a read failure, levelCount keeps the number of lines read so far, and the grid
        	// shows only those levels.
        	e.printStackTrace();
        }
        finally
        {
        	try { if(br != null) br.close(); } catch(IOException e) { }
        }
        
        // Calculate Total pages
     	totalPages = ((levelCount - 1)/24) + 1;
         
        // Calculate Unlocked pages
        // Unlocked pages are dependent on the unlocked levels
        // Max level per page = 24
    	
       	
       	if(unlockedLevels % 24 == 0)
       	{
       		// Example: 24 unlocked levels give page 0, 25 give page 1, and 48 give page 1.
       		unlockedPages = (unlockedLevels/24) - 1; // because total pages start from 0 we should subtract 1
       	}
       	else
       	{
       		unlockedPages = unlockedLevels/24;
       	}
       	
       	// 0 unlocked levels would otherwise give -1.
       	if(unlockedPages < 0)
       	{
       		unlockedPages = 0;
       	}
       	
       	pageIndex = unlockedPages;
       	
     	// Determine start and end levels for page index
     	int startIndex = pageIndex * 24;
     	// Example: page 1 covers level indices 24..47.
     	int endIndex = (pageIndex + 1) * 24;
     	
     	int j = 0;
     	// k is the x of the next button in the current row. Buttons are 170 px apart across and
     	// 160 px apart down, starting at (50, 170).
     	int k = 50;
     	for(int i = startIndex; i < endIndex; i++)
     	{
     		if(i >= levelCount)
     		{
     			break;
     		}	
     		
     		// Initialize left and top (X and Y) coordinates of button
     		// Create buttons
     		if (j != 0 && (j % 4) == 0)
     		{
         		// Every 4th button starts a new row at x 50, and the next one goes at 220.
         		btnX = 50;
         		btnY += 160;   		
     			
     			// Add new button to level buttons collection
         		if(i < unlockedLevels)
         		{
         			// Add unlocked level to buttons collection
         			levelButtons.add(new LevelButton(btnX, btnY, btnWidth, btnHeight, 0, i+1));
         		}
         		else
         		{
         			// Add locked level to buttons collection
         			levelButtons.add(new LevelButton(btnX, btnY, btnWidth, btnHeight, 1, i+1));
         		}
         		
         		k = btnX + 170;
     			
     			j++;
     		}
     		else
     		{
     			// Add new button to level buttons collection
         		if(i < unlockedLevels)
         		{
         			// Add unlocked level to buttons collection
         			levelButtons.add(new LevelButton(k, btnY, btnWidth, btnHeight, 0, i+1));
         		}
         		else
         		{
         			// Add locked level to buttons collection
         			levelButtons.add(new LevelButton(k, btnY, btnWidth, btnHeight, 1, i+1));
         		}
     			
     			k += 170;
     			
     			j++;
     		}
     		
     		
     	}
        
        createParticles();
	}
	
	/**
	 * Reloads levelTexts for levelSelect 1..5. Other values reuse the previous textFile. The local
	 * count leaves levelCount unchanged.
	 */
	public static void loadLevelTexts()
	{
		levelTexts = new Hashtable<String, String>();
		
		switch(Settings2.levelSelect)
		{
		 	case 1:
		 		textFile = "levelstext1.txt"; 
		 		break;
		 		
		 	case 2:
		 		textFile = "levelstext2.txt"; 
		 		break;
		 		
		 	case 3:
		 		textFile = "levelstext3.txt"; 
		 		break;
			
		 	case 4:
		 		textFile = "levelstext4.txt"; 
		 		break;
		 	
		 	case 5:
		 		textFile = "levelstext5.txt"; 
		 		break;
	
		}
		
	    int count = 0;
	    
        BufferedReader br = null;
        AssetManager assetManager = Settings2.context.getAssets();
        
        String line;
        
        try
        {
           
        	 br = new BufferedReader( new InputStreamReader( assetManager.open(textFile)));

            while ((line = br.readLine()) != null) 
            {
                // process the line.
                levelTexts.put("" + count, line);
                count++;
                
                Log.d("Text", line);
            }
        }
        catch(IOException e)
        {
        	e.printStackTrace();
        }
        finally
        {
        	try { if(br != null) br.close(); } catch(IOException e) { }
        }
        
		
	}
	
	private void createParticles()	
	{	
		particles = new ArrayList<Ball>();
	
		Random rand = new Random();
		for (int i = 0; i < 30; i++)
		{
			Ball p = new Ball(rand.nextInt(710), rand.nextInt(1260));
			particles.add(p);
		}
	}
	
	/**
	 * Uses the same grid as the constructor, but the buttons get a 100x100 touch box instead of
	 * 150x140.
	 */
	public void loadPage(int pageIndex)
	{
		levelButtons.clear();
		
		final int btnWidth = 100;
		final int btnHeight = 100;
		int btnX = 50; // X coordinate
		int btnY = 170;
		
		// Determine start and end levels for page index
     	int startIndex = pageIndex * 24;
     	int endIndex = (pageIndex + 1) * 24;
     	
     	int j = 0;
     	int k = 50;
     	for(int i = startIndex; i < endIndex; i++)
     	{
     		if(i >= levelCount)
     		{
     			break;
     		}	
     		
     		// Initialize left and top (X and Y) coordinates of button
     		// Create buttons
     		if (j != 0 && (j % 4) == 0)
     		{
         		btnX = 50;
         		btnY += 160;   		
     			
     			// Add new button to level buttons collection
         		if(i < unlockedLevels)
         		{
         			// Add unlocked level to buttons collection
         			levelButtons.add(new LevelButton(btnX, btnY, btnWidth, btnHeight, 0, i+1));
         		}
         		else
         		{
         			// Add locked level to buttons collection
         			levelButtons.add(new LevelButton(btnX, btnY, btnWidth, btnHeight, 1, i+1));
         		}
         		
         		k = btnX + 170;
     			
     			j++;
     		}
     		else
     		{
     			// Add new button to level buttons collection
         		if(i < unlockedLevels)
         		{
         			// Add unlocked level to buttons collection
         			levelButtons.add(new LevelButton(k, btnY, btnWidth, btnHeight, 0, i+1));
         		}
         		else
         		{
         			// Add locked level to buttons collection
         			levelButtons.add(new LevelButton(k, btnY, btnWidth, btnHeight, 1, i+1));
         		}
     			
     			k += 170;
     			
     			j++;
     		}
     		
     		
     	}
     	
     	pageLoaded = 1;
		
	}
	
	public void handleSwipe(TouchEvent event)
	{
		if(event.type == 0)
		{
			touchStartX = event.x;
			touchStartY = event.y;
		}
		else if(event.type == 2)
		{
				
		}
		else if(event.type == 1)
		{
			
			// A positive diff means the finger moved left, which goes to the next page. Moves
			// within 10 px either way leave the page unchanged.
			int diff = touchStartX - event.x;
			
			Log.d("diff", String.valueOf(diff));
			
			// Short movements do not count as a swipe
			swipeDirection = 0;
			
			if (diff < -10)
			{
				swipeDirection = SWIPE_PREV;		
			}
			else if(diff > 10)
			{
				swipeDirection = SWIPE_NEXT;
			}
			
			Log.d("SwipeDir", String.valueOf(swipeDirection));
			
			if(swipeDirection == SWIPE_PREV)
			{
				
			    pageIndex--;
			    
			    if(pageIndex < 0)
			    {
			    	pageIndex = 0;
			    }
			    
				loadPage(pageIndex);
				
			}
			else if(swipeDirection == SWIPE_NEXT)
			{
				// Next wraps from the last page to page 0, while previous stops at page 0. Locked
				// pages can still be reached.
				if(pageIndex >= (totalPages - 1))
				{
					pageIndex = 0;
				}
				else
				{
					pageIndex++;
				}
				
				loadPage(pageIndex);
			}
			
		}		
	}
	
	@Override
	public void pause() {

	}

	@Override
	public void update(float deltaTime) 
	{
		
		List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
		if(touchEvents.size() > 0)
		{
			for(int i=0; i < touchEvents.size(); i++)
			{
				TouchEvent event = touchEvents.get(i);
				
				// Check for level selection
				for(int j=0; j < 24; j++)
				{
					if(j < levelButtons.size())
					{
						selectedButton = levelButtons.get(j);
						
						if(selectedButton.checkTouch(event) == LevelButton.RESULT_SELECTED)
						{
							if(selectedButton.locked != 1)
							{
								if(Settings2.soundEnabled)
								{
									SpriteTable.clickSound.play(1.0f);
								}
						
								selectedLevel =  (pageIndex * 24) + j;
								game.setScreen(new GameplayScreen(game, levelTexts.get("" + (j + (pageIndex * 24)))));
								// Returning right after the screen switch keeps the remaining
								// events from acting on this scene.
								return;
							}
						}
					}
					
				}
				
				// Check for swipe gesture 
				if(event.type == 1)
				{
					handleSwipe(event);
				}
				else if(event.type == 2)
				{
					handleSwipe(event);
				}
				else if(event.type == 0)
				{
					handleSwipe(event);
					
				}
				
				// Check if back button has been selected
				if((backButton.hitTest(event) == StatefulSprite.RESULT_ACTIVE_HIT))
				{
					game.setScreen(new LevelSelectScene2(game)); 
				}
				
			}
		}
		
		for(Ball p: particles)
		{
			p.update(deltaTime);
		} 

	}

	@Override
	public void resume() 
	{

	}

	@Override
	public void render(float deltaTime) 
	{
		Graphics painter = game.getGraphics();
		
		painter.drawSprite(SpriteTable.levelSelectBackground, 0, 0);
		
		for (Ball p : particles)
		{
			p.draw(painter);
		}
		
		backButton.draw(painter, deltaTime);
		
		int xpos  =0;
		
		// Sets the first dot position by page count: up to 9 pages start at 240, 10..13 at 160,
		// 14..19 at 120, and more at 0. Each dot is 30 px further right.
		if(totalPages > 9 && totalPages <= 19)
		{
			xpos = 120;
		}
		
		if(totalPages > 9 && totalPages <= 13)
		{
			xpos = 160;
		}
		else if(totalPages <=9)
		{
			xpos = 240;
		}
		
		// This counts pages (25 levels give 2), unlike the zero-based value the constructor
		// stores.
		unlockedPages = (unlockedLevels/24) + 1;
		
		Log.d("page", "" + unlockedPages);
		
		for(int i=0; i < totalPages; i++)
		{
			if(pageIndex == i)
			{
				xpos +=30;
				painter.drawSprite(SpriteTable.currentPageDot, xpos, 1150);
			}
			else
			{
				xpos +=30;
				painter.fillRectBlended(xpos, 1150, 20, 20, 0xffffff00, true);
			}
		}
		
		if(pageLoaded == 1)
		{
			for(int i=0; i < 24; i++)
			{
				if(i < levelButtons.size())
				{
					selectedButton = levelButtons.get(i);
					selectedButton.draw(painter, deltaTime);
				}
				
			}
		}
		else
		{
			for (int i = 0; i < 24; i++)
			{
				if(i < levelButtons.size())
				{
					selectedButton = levelButtons.get(i);
					selectedButton.draw(painter, deltaTime);
				}
			}
		}

	}

	@Override
	public void dispose() {

	}

}
