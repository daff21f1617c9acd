/*
 * Hit-tests and draws one level tile: checkTouch turns each touch event into a result code and
 * sets state, and draw reads state and locked to pick the frame and to show either the lock icon
 * or the level number.
 */
package com.jaltanix.Maayakkattam;

import com.jaltanix.Maayakkattam.engine.Graphics;
import com.jaltanix.Maayakkattam.engine.Input.TouchEvent;
import com.jaltanix.Maayakkattam.engine.Sprite;

public class LevelButton {

	public static int STATE_IDLE = 0;
	public static int STATE_PRESSED = 1;
	
	public static int MODE_LOCKED = 0;
	public static int MODE_UNLOCKED = 1;
	
	public static int RESULT_MISS = 0;
	public static int RESULT_HIT = 1;
	public static int RESULT_TOUCHED = 2;
	public static int RESULT_SELECTED = 3;
	
	public int state = STATE_IDLE;
	public int mode = MODE_LOCKED;
	/**
	 * Value 1 means locked; draw treats any other value as unlocked.
	 */
	public int locked = 0;
	public int level = 0;
	
	private int left;
	private int top;
	private int boxWidth;
	private int boxHeight;
	
	private Sprite normalIcon;
	private Sprite pressedIcon;
	
	private Particle normalFrame;
	private Particle lockedFrame;
	
	public LevelButton(int left, int top, int width, int height, int isLocked, int levelNo)
	{
		this.left = left;
		this.top = top;
		this.boxWidth = width;
		this.boxHeight = height;
		
		this.locked = isLocked;
		this.level = levelNo;
		
		this.state = STATE_IDLE;
		this.mode = MODE_LOCKED;
		
		// Both icons are the lock sprite, so pressing a locked tile only moves the icon 5 pixels
		// right and down.
		normalIcon = SpriteTable.lockIcon;
		pressedIcon = SpriteTable.lockIcon;
		
		normalFrame = new Particle(left, top, SpriteTable.levelFrame, 15, true);
		lockedFrame =  new Particle(left, top, SpriteTable.lockedLevelFrame, 15, true);
		
	}
	
	public int checkTouch(TouchEvent t)
	{
		// Bounds are strict: with left 50 and width 150, only x from 51 to 198 counts, so edge
		// pixels miss.
		if(t.x > left && t.x < (left + boxWidth - 1))
		{
			if(t.y > top && t.y < (top + boxHeight - 1))
			{
				// Types 0 and 2 report a hit and type 1 reports a selection, but only type 0 sets
				// the pressed state; any other type falls through to a miss.
				if(t.type == 0)
				{
					state = STATE_PRESSED;
					return RESULT_HIT;
				}
				else if(t.type == 1)
				{
					state = STATE_IDLE;
					return RESULT_SELECTED;
				}
				else if(t.type == 2)
				{
					return RESULT_HIT;
				}
				
			}
			
		}
		
		// Every miss resets state, so a touch outside the tile clears the pressed look.
		state = STATE_IDLE;
		return RESULT_MISS;
		
	}
	
	public void draw(Graphics gr, float deltaTime)
	{
		// Shorter numbers shift right: level 7 starts at left+25, level 42 at left+15, and level
		// 100 at left.
		int offset = left;
		
		if(level >= 100)
		{
			offset = left;
		}
		else if(level >= 10)
		{
			offset = left + 15;
		}
		else
		{
			offset = left + 25;
		}
		
		if(state == STATE_IDLE)
		{
			if(locked == 1)
			{
				lockedFrame.draw(gr, deltaTime);
				gr.drawSprite(normalIcon, offset + 15, top  + 20);

			}
			else
			{
				normalFrame.draw(gr, deltaTime);
				gr.drawString(gr,"" + level, offset, top  + 25, 45, 45);
			}
		}
		else if(state == STATE_PRESSED)
		{
			if(locked == 1)
			{
				lockedFrame.draw(gr, deltaTime);
				gr.drawSprite(pressedIcon, offset + 20, top + 25);
			}
			else
			{
				normalFrame.draw(gr, deltaTime);
				gr.drawString(gr,"" + level, offset, top  + 25, 45, 45);
			}
		}
		
		
	}
	
	
}
