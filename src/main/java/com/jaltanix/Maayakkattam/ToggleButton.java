package com.jaltanix.Maayakkattam;

import com.jaltanix.Maayakkattam.engine.Graphics;
import com.jaltanix.Maayakkattam.engine.Input.TouchEvent;
import com.jaltanix.Maayakkattam.engine.Sprite;

/**
 * Button that draws one of two images for its state. In MODE_LOCKED a release inside never reports
 * a switch.
 */
public class ToggleButton
	{
	public static int STATE_NORMAL = 0;
	public static int STATE_PRESSED = 1;
	public static int MODE_UNLOCKED = 0;
	public static int MODE_LOCKED = 1;
	public int state=STATE_NORMAL;
	public int previousState=STATE_NORMAL;

	public static int RESULT_NONE = 0;
	public static int RESULT_CONSUMED = 1;
	public static int RESULT_PRESSED = 2;
	public static int RESULT_SWITCH = 3;

	private int x, y, width, height;

	private Sprite normalImage, pressedImage;

	private int mode;

	public ToggleButton(Sprite normalImage, Sprite pressedImage,
			int x, int y, int width, int height, int mode) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.normalImage = normalImage;

		this.pressedImage = pressedImage;
		this.mode = mode;
		this.state = STATE_NORMAL;
		this.previousState = STATE_NORMAL;
	}

	// Response for touch
	public int handleTouch(TouchEvent event) {

		// Bounds are strict, like the board hit test: one pixel short of width and height.
		if (event.x > x && event.x < x + width - 1 && event.y > y
				&& event.y < y + height - 1) {
			// Touched inside...
			if (event.type == 0) {
				// touch down
				state = STATE_PRESSED;
				return RESULT_CONSUMED;
			} else if (event.type == 1 && this.mode != MODE_LOCKED ) {
				// touch up
				state = STATE_NORMAL;
				return RESULT_SWITCH;
			} else if (event.type == 2) {
				// touch dragged
				return RESULT_CONSUMED;
			}

		}

		// Any touch outside, and a release in MODE_LOCKED, drops back to normal and reports
		// nothing.
		state = STATE_NORMAL;
		return RESULT_NONE;
	}


	public void draw(Graphics g) {
		if (state == STATE_NORMAL) {
			if(mode==MODE_LOCKED){
				g.drawSprite(normalImage, x + 150, y + 20);
				g.drawSprite(SpriteTable.lock, x + 100, y + 20);
			}else{
				g.drawSprite(normalImage, x + 150, y + 20);
				g.drawSprite(SpriteTable.tick, x + 95, y + 10);
			}
		} else if (state == STATE_PRESSED) {
			
			// The pressed image is drawn 50 pixels further right than the normal one.
			g.drawSprite(pressedImage, x + 200, y + 20);
		}
	}	
}
