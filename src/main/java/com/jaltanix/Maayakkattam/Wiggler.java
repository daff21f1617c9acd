/*
 * Draws a sprite at a fixed x and a y that moves with an easing curve. Each draw evaluates the
 * easing at the current time value with frame as its start argument, adds the result to offsetY,
 * and then advances time by a fixed step. When animated is false the sprite stays at its offsets.
 * If an alternate sprite is given, flipped chooses between the two while animated; when not
 * animated the alternate is always drawn.
 */
package com.jaltanix.Maayakkattam;

import com.daimajia.easing.BaseEasingMethod;
import com.daimajia.easing.Skill;
import com.jaltanix.Maayakkattam.engine.Graphics;
import com.jaltanix.Maayakkattam.engine.Sprite;

public class Wiggler {
	
	private float elapsed = 0f; 
	private boolean animated = false;
	private float  amplitude = 10;
	private int frame = 0;
	
	private int speed = 5;
	
	int calls = 0;
	
	float time = 0.05f;
	public boolean flipped = false;
	
	private Sprite normalSprite;
	private Sprite alternateSprite;
	private int offsetX;
	private int offsetY;
	
	private Skill skill; 
	private BaseEasingMethod easing;
	
	public Wiggler(Sprite normalspr, Sprite alternatespr, int x, int y, boolean animate, int index, BaseEasingMethod easingmethod)
	{
		normalSprite = normalspr;
		alternateSprite = alternatespr;
		
		offsetX = x;
		offsetY = y;
		
		skill = Skill.Linear;
		easing = skill.getMethod(amplitude);
		
		animated = animate;
		frame = index;
		
		// A random start between 0 and 10 keeps wigglers created together out of step.
		time = (float) (Math.random()*10);
		
		easing = easingmethod;
		
	}
	
	public void draw(Graphics gr, float deltaTime)
	{
		calls++;
		
		if(animated)
		{
			elapsed+=deltaTime;
			int tempOffsetX = offsetX;
			int tempOffsetY = easing.evaluate(time, frame, 0).intValue() + offsetY;
			
			if(tempOffsetX == 0)
			{
				tempOffsetX = offsetX;
			}
			
			// A sum of exactly 0 falls back to offsetY. Example: offsetY 855 with an eased value
			// of -855 is drawn at 855.
			if(tempOffsetY == 0)
			{
				tempOffsetY = offsetY;
			}
			
			// Once the sprite has moved up to y -1280 or beyond, time restarts at a new random
			// point.
			if(tempOffsetY <= -1280)
			{
				time = (float) (Math.random()*10);
			}
			
			
			
			if(alternateSprite == null)
			{
				gr.drawSprite(normalSprite, tempOffsetX, tempOffsetY);
			}
			else
			{
				if(flipped)
				{
					gr.drawSprite(alternateSprite ,tempOffsetX, tempOffsetY);
				}
				else
				{
					gr.drawSprite(normalSprite, tempOffsetX, tempOffsetY);
				}
			}
			
		}
		else
		{
			if(alternateSprite == null)
			{
				gr.drawSprite(normalSprite, offsetX, offsetY);
			}
			else
			{
				gr.drawSprite(alternateSprite, offsetX, offsetY);		
			}
		}
		
		// The step is per call and not per deltaTime, so the motion speed follows the frame rate;
		// time advances even when not animated.
		time += 0.15f;;
		
	}

}
