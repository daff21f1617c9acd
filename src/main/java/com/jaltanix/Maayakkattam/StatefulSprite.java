/*
 * Rectangular touch target with a normal and an active state. It is drawn with the matching sprite
 * or, when animated and Settings2.hintCount is high enough, with a Particle. hitTest both updates
 * the state and reports what happened, so screens act on RESULT_ACTIVE_HIT, a release inside.
 */
package com.jaltanix.Maayakkattam;

import com.jaltanix.Maayakkattam.engine.Graphics;
import com.jaltanix.Maayakkattam.engine.Input;
import com.jaltanix.Maayakkattam.engine.Sprite;

public class StatefulSprite {
    public static int STATE_NORMAL = 0, STATE_ACTIVE = 1;
    public static int TYPE_NORMAL = 0, TYPE_ACTIVE = 1;
    public static int RESULT_MISS = 0, RESULT_HIT = 1, RESULT_ACTIVE_TOUCH = 2, RESULT_ACTIVE_HIT = 3;

    public int state = STATE_NORMAL, previousState = TYPE_NORMAL;
    public boolean animated = false;

    private int originX, originY, width, height;
    private Sprite normalSprite,activeSprite;
 
    Particle animation;

    public StatefulSprite(Sprite normalSprite, Sprite activeSprite, int originX, int originY, int width, int height, boolean animated) {
            this.originX = originX;
            this.originY = originY;
            this.width = width;
            this.height = height;

        this.normalSprite = normalSprite;
        this.activeSprite = activeSprite;
        this.state = STATE_NORMAL;
        this.previousState = STATE_NORMAL;
        this.animated = animated;
        if (animated) {
        	animation = new Particle(originX,originY, this.normalSprite,14,true);
        }
    }

    public int hitTest(Input.TouchEvent event) {
        // Edges are excluded: the next button at 390, 1170, sized 400 by 80, accepts x from 391 to
        // 788 and y from 1171 to 1248.
        if (
            event.x > originX && event.x < originX + width - 1 &&
            event.y > originY && event.y < originY + height - 1) {
            // A press sets the active state and reports a plain hit. A release inside returns to
            // normal and reports the active hit, and a drag inside keeps the state.
            if (event.type == 0) { // press
                state = STATE_ACTIVE;
                return RESULT_HIT;
            } else if (event.type == 1) { // release
                state = STATE_NORMAL;
                return RESULT_ACTIVE_HIT;
            } else if (event.type == 2) { // drag
                return RESULT_HIT;
            }
        }

        // Any event outside, or of another type, drops back to normal, so dragging off the target
        // cancels a press.
        state = STATE_NORMAL;
        return RESULT_MISS;
    }
    
    public void draw(Graphics g, float deltaTime) {
        if (state == STATE_NORMAL) {
        	if (animated) {
	        	// The animation shows in the normal state when hintCount is above 0, but in the
	        	// active state only when it is above 3.
	        	if (Settings2.hintCount > 0) {
	        		animation.draw(g,deltaTime);
	        	} else {
	        		g.drawSprite(normalSprite, originX, originY);
	        	}
        	} else {
        		g.drawSprite(normalSprite, originX, originY);
        	}
        } else if(state == STATE_ACTIVE) {
            if (animated) {
            	if (Settings2.hintCount > 3) {
            		animation.draw(g,deltaTime);
            	}else {
            		g.drawSprite(activeSprite, originX, originY);
            	}
            } else {
            	g.drawSprite(activeSprite, originX, originY);
            }
        }
    }
}
