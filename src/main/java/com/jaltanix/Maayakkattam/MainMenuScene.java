/*
 * Runs the main menu in two modes. Mode 1 shows buttons, drifting particles and an animated title,
 * and mode 2 shows tutorial pages that the user swipes through. update sends each touch event to
 * handleTouch or handleSwipe according to mode, and render draws the view for that mode. The
 * button listeners change sound settings, switch screens or put the scene into tutorial mode, and
 * the last tutorial swipe returns it to mode 1.
 */
package com.jaltanix.Maayakkattam;

import com.jaltanix.Maayakkattam.engine.GameHost;
import com.jaltanix.Maayakkattam.engine.Graphics;
import com.jaltanix.Maayakkattam.engine.Input.TouchEvent;
import com.jaltanix.Maayakkattam.engine.Screen;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MainMenuScene extends Screen
{
	
	public static Graphics painter;
	private static int SWIPE_NEXT = 99;
	private static int SWIPE_PREV = 98;
	
	/**
	 * Static, so all instances share it; it is set on every type 1 event before it is read.
	 */
	private static int swipeDirection;
	
	private int tutorialPage = 0; // tutorial page shown in mode 2
	
	private ArrayList<Ball> particles; // For background particle effect 
	
	Button soundButton; // Enable/disable sound
	
	/**
	 * 1 is the menu and 2 is the tutorial; any other value gets no touch handling and no drawing.
	 */
	public int mode; // Based on game state
	
	public float alpha = 0f;
	
	Particle titleSprite; // Animated title
			
	private ArrayList<Button> buttons;
	
	private int touchStartX; // Used to track swipe gesture 
	@SuppressWarnings("unused")
	private int touchStartY;

	public MainMenuScene(final GameHost host) 
	{
		super(host);
		
		painter = host.getGraphics();
		
		buttons = new ArrayList<Button>();
		
		// Determine which screen to display at first run
		if(Settings2.firstTimeLoading)
		{
			mode = 2;
		}
		else
		{
			mode = 1;	
		}
		
		// Update first run status
		Settings2.firstTimeLoading = false;
		Settings2.savePreferences();
		
		// Create instance of title sprite
		titleSprite = new Particle(160, 250, SpriteTable.titleAnim, 15, true);
		
		// Create MUTE Button
		soundButton = new Button(SpriteTable.soundButton, SpriteTable.soundButtonMuted, 110, 855, new TouchListener()
		{		
			@Override
			public void onTouch(TouchEvent event) 
			{	
				if(Settings2.soundEnabled)
				{
					Settings2.soundEnabled = false;
				}
				else
				{
					Settings2.soundEnabled = true;
				}
				
				// Save user settings
				Settings2.savePreferences();

			}
		}, true, 3, host.getSineEasing());
		// Matches the muted image to the stored setting before the first draw.
		soundButton.selected = !Settings2.soundEnabled;
		
		buttons.add(soundButton);
		
		// Add the rest of the buttons
		buttons.add(new Button(SpriteTable.playButton, SpriteTable.playButtonPressed,null, 205, 420, new TouchListener()
		{
			
			@Override
			public void onTouch(TouchEvent event) 
			{
				if(Settings2.soundEnabled)
				{
					SpriteTable.clickSound.play(1.0f);
				}
				
				host.setScreen(new LevelSelectScene2(host)); 
				
			}
		}, true, 4, host.getSineEasing()));
		
		
		buttons.add(new Button(SpriteTable.helpButton, SpriteTable.helpButtonPressed, null, 205, 560, new TouchListener() 
		{			
			@Override
			public void onTouch(TouchEvent event)
			{
				if(Settings2.soundEnabled)
				{
					SpriteTable.clickSound.play(1.0f);
				}
				
				// The back key can leave tutorial mode on any page, so it reopens at the first.
				tutorialPage = 0;
				mode = 2;			
			}
		}, true, 4, host.getSineEasing()));
		
		buttons.add(new Button(SpriteTable.moreGamesButton, SpriteTable.moreGamesButtonPressed, null, 205, 700, new TouchListener() 
		{		
			@Override
			public void onTouch(TouchEvent event) 
			{
				// The new scene is built when the button is tapped, so its constructor runs again
				// then, including the first-run check and particle creation.
				host.showScreenWithAd(new MainMenuScene(host));			
			}
		}, true, 4, host.getSineEasing()));
		
		
		buttons.add(new Button(SpriteTable.shareButton, SpriteTable.shareButton, null, 510, 855, new TouchListener() 
		{		
			@Override
			public void onTouch(TouchEvent event) 
			{
				host.shareScreenshot(new MainMenuScene(host));	
			}
		}, true, 4, host.getSineEasing()));
		
	
		createParticles();		
	}
	
	/**
	 * Type 0 stores the start point and type 1 decides the direction; type 2 is ignored.
	 */
	private void handleSwipe(TouchEvent event)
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
			int diff = touchStartX - event.x;
			
			// There is no threshold: a release at or left of the start counts as next. Example:
			// start x 300, end x 300 gives diff 0, which means next.
			if (diff < 0)
			{
				swipeDirection = SWIPE_PREV;		
			}
			else
			{
				swipeDirection = SWIPE_NEXT;
			}

			if(swipeDirection == SWIPE_PREV)
			{
				tutorialPage--;
				
				if(tutorialPage < 0)
				{
					tutorialPage = 0;
				}
			}
			else if(swipeDirection == SWIPE_NEXT)
			{
				tutorialPage++;
				
				// Keeps tutorialPage within 0 to 3, the index render uses; swiping next from page
				// 3 goes back to page 0 and to menu mode.
				if(tutorialPage > 3)
				{
					tutorialPage = 0;
					mode = 1;
				}
			}

			
		}		
	}
	
	private void handleTouch(TouchEvent event)
	{
		
		// Buttons are tested in the order they were added, and the first one that accepts the
		// event fires; the break stops at one per event.
		for(int idx=0; idx < buttons.size(); idx++)
		{
			Button btn = buttons.get(idx);
			if (btn.handleTouch(event))
			{
				btn.fire(event);
				break;
			}
		}
		
		// Show 'muted' image on sound button based on user settings
		if(Settings2.soundEnabled)
		{
			soundButton.selected = false;
		}
		else
		{
			soundButton.selected = true;
		}
		
	
	}
		
	private void createParticles()	
	{	
		particles = new ArrayList<Ball>();
	
		Random rand = new Random();

		for (int i = 0; i < 30; i++)
		{
			// Random x from 0 to 709 and y from 0 to 1259.
			Ball p = new Ball(rand.nextInt(710), rand.nextInt(1260));
			particles.add(p);
		}

	}
	
	@Override
	public void pause()
	{
	}

	@Override
	public void update(float deltaTime) 
	{
		List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
		if (touchEvents.size() > 0)
		{
			for(int i=0; i < touchEvents.size(); i++)
			{
				TouchEvent event = touchEvents.get(i);
				
				// mode is read for each event, so if the help button fires early in a batch, the
				// later events in that batch go to handleSwipe.
				switch(mode)
				{
					case 1:
						handleTouch(event);
						break;
					case 2:
						handleSwipe(event);
						break;
					default:
						break;
						
				}
			
			}
		}
		
		// Particles keep moving in tutorial mode too, although only mode 1 draws them.
		for(Ball p : particles) 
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
		Graphics gr = game.getGraphics();
		
		if(mode == 2)
		{
			// Paints the whole 720 by 1280 area opaque black before drawing the page.
			gr.fillRect(0,0,720, 1280,0xff000000);
			gr.drawSprite(SpriteTable.tutorialPages[tutorialPage], 10, 180);
		}
		else if(mode == 1)
		{
			// Background image
			gr.drawSprite(SpriteTable.menuBackground, 0, 0);

			for(Ball p: particles)
			{
				p.draw(gr);
			}
			
			// The overlay is drawn after the particles so they appear beneath it; the title and
			// buttons go on top.
			gr.drawSprite(SpriteTable.menuOverlay, 0, 0);
			titleSprite.draw(gr, deltaTime);
						
			for(int idx=0; idx < buttons.size(); idx++)
			{
				Button btn = buttons.get(idx);			
				btn.draw(gr, deltaTime);
			}
		}

		
		
	}

	@Override
	public void dispose() {

	}

}
