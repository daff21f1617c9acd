/*
 * Draws a touchable sprite that can bob up and down, shows a pressed look while a finger is down,
 * and runs a listener when released inside it. A screen passes each touch event to handleTouch. A
 * true return means a release landed inside, and the screen then calls fire, which runs the
 * listener and plays the click sound when sound is on.
 */
package com.jaltanix.Maayakkattam;

import android.graphics.Bitmap;

import com.daimajia.easing.BaseEasingMethod;
import com.daimajia.easing.Skill;
import com.jaltanix.Maayakkattam.engine.Graphics;
import com.jaltanix.Maayakkattam.engine.Input;
import com.jaltanix.Maayakkattam.engine.Sprite;

public class Button {

	private float elapsed = 0.f;
    private boolean animating = false;
    private float amplitude = 20.f;
    private int range = 0;
    private int period = 5;
    int frame = 0;
    /**
     * Advanced by 0.05 per draw call regardless of deltaTime. The constructor starts it at a
     * random value in [0, 20) so that buttons do not bob in step.
     */
    float phase = 0.05f;
    public boolean selected = false;
    
	protected Sprite normalSprite;
	protected Sprite pressedSprite;
	protected int x;
	protected int y;
	private TouchListener listener;
	private Skill skill;
	private BaseEasingMethod easing;
	
	/**
	 * 1 draws normalSprite at the bobbed position, and 2 draws image at the fixed x, y; 2 is set
	 * while a press is held.
	 */
	protected int drawMode;
	protected Bitmap image;
	
	
	
	public Button(Sprite _normalSprite, Sprite _pressedSprite, int x, int y, TouchListener listener, boolean _animating, int _range,BaseEasingMethod anim){
		normalSprite = _normalSprite;
		pressedSprite = _pressedSprite;
		 this.x = x;
	      this.y = y;
	      this.listener = listener;
	      skill = Skill.SineEaseInOut;
	      easing = skill.getMethod(amplitude);
	      animating = _animating;
	      range = _range;
	      phase = (float) Math.random()*20;
	      // Overwrites the sine easing built two lines up, so anim decides the bobbing curve.
	      easing = anim;
	      drawMode = 1;
	}
	
	public Button(Sprite _normalSprite, Sprite midSprite, Sprite _pressedSprite, int x, int y, TouchListener listener, boolean _animating, int _range,BaseEasingMethod anim){
		normalSprite = _normalSprite;
		pressedSprite = _pressedSprite;
		 this.x = x;
	      this.y = y;
	      this.listener = listener;
	      skill = Skill.SineEaseInOut;
	      easing = skill.getMethod(amplitude);
	      animating = _animating;
	      range = _range;
	      phase = (float) Math.random()*20;
	      easing = anim;
	      drawMode = 1;
	      
	     // Supplying image here means draw never has to convert normalSprite for drawMode 2.
	     image = midSprite.getBitmap();
	}
	

	boolean contains(Input.TouchEvent event) {
        // Edges are excluded: for a button at x 110 with width 200, event.x must be 111 to 308.
        if (event.x > x && event.x < x + normalSprite.getWidth() - 1 && event.y > y
                && event.y < y + normalSprite.getHeight() - 1)
        {
            return true;
        }
        else
        {
            return false;
        }
    }
	
	
	public void draw(Graphics g,float deltaTime){
		frame++;
	       if (drawMode == 2 && image == null) image = g.toBitmap(normalSprite);

	       if (animating) {
	           elapsed += deltaTime;

	           // bob vertically around y using the easing curve
	           int x2 = x;
	           // The easing is evaluated from -range to range at the current phase, and the int
	           // result is added to y to give the bobbed row.
	           int y2 = easing.evaluate(phase, 0 - range , range).intValue() + y;

	           if (x2 == 0)  x2 = x;
	           if (y2 == 0) y2 = y;

	           if (pressedSprite == null)
	           {
	        	 if(drawMode == 1) 
	        	   g.drawSprite(normalSprite, x2, y2);
	        	 else 
	        		 g.drawBitmapRotated(image, x, y, 1.f);
	           }
	           else
	           {
	               if (selected)
	                   g.drawSprite(pressedSprite, x2, y2);
	               else if(drawMode == 1) 
	        		   g.drawSprite(normalSprite, x2, y2);
	               else 
	        	       g.drawBitmapRotated(image, x, y, 1.f); 
	           }
	       } 
	       else {
	    	  if (selected && pressedSprite != null) g.drawSprite(pressedSprite,x,y);
	    	  else {
	    	 	  if(drawMode == 1) 
	        		   g.drawSprite(normalSprite, x, y);
	        	  else 
	        		  g.drawBitmapRotated(image, x, y, 1.f); 
	    	  }
	       }
	       phase += 0.05f;
	}

	 public boolean handleTouch(Input.TouchEvent event) {
	     if (event.type == 0 && contains(event)) {
	         drawMode = 2;  // show the pressed state
	         return false;  // we didn't really 'fire' the button yet
	     } else if(event.type == 1) {
	    	 drawMode = 1;  // pop it back up
	         // A release anywhere restores the normal look, but only a release inside counts as a
	         // tap, even if the press began elsewhere.
	         if (contains(event)) return true;
	     }
	     return false;
	}
	 
	 public void fire(Input.TouchEvent event) {
	     if (listener != null) { listener.onTouch(event); if (Settings2.soundEnabled) SpriteTable.clickSound.play(1.0f); }
	 }
}
