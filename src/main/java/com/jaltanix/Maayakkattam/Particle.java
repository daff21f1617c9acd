/*
 * Each call to draw advances progress and phase by one fixed step. The kind then picks which of
 * position, size, alpha and angle are interpolated with GameActivity's sine or elastic easing, and
 * the sprite is drawn with the results. Both constructors store every field first and call setup
 * last, because setup reads startMode, kind and the base position to fix the origin and the step
 * sizes. There is no separate update, so the animation advances only as often as draw is called.
 */
package com.jaltanix.Maayakkattam;

import android.graphics.Point;
import com.jaltanix.Maayakkattam.engine.Graphics;
import com.jaltanix.Maayakkattam.engine.Sprite;
import com.jaltanix.Maayakkattam.platform.GameActivity;

// An animated sprite: translation, fading, rotation and scaling
// driven by easing curves, selected by its kind

public class Particle {
	private Sprite source;
	/**
	 * startMode keeps 108 when the boolean constructor is used, so those particles take origin
	 * (360, 0) in setup.
	 */
	private int baseX, baseY, width, height, startMode = 108;
	int count;
	Point origin;
	/**
	 * These are the amounts added to progress and phase on every draw. Setup overwrites these
	 * defaults, and kind 15 flips their signs to bounce.
	 */
	float progressStep = 0.005F, phaseStep = 0.003F, phase;
	/**
	 * This is the fraction of the animation done, compared against limit. It is advanced before
	 * use, so the first drawn frame is already one step in.
	 */
	private float progress;
	/**
	 * When set, the switch keeps running after progress passes limit.
	 */
	private boolean looping = false;
	private float limit = 1.0F;
	public int kind;

	// Particle whose animation starts from the position selected by method
	public Particle(int x, int y, Sprite s, int kind, int method)
    {
		this.baseX = x;
		this.baseY = y;
		this.source = s;
		this.kind = kind;
		this.width = s.getWidth();
		this.height = s.getHeight();
		this.progress = 0.0f;
		this.count = 10;
		this.phase = 0.0F;
		this.startMode = method;
		this.setup();
    }
    
	// Particle that keeps animating when loop is set
	public Particle(int x, int y, Sprite s, int kind, boolean loop)
    {
		this.baseX = x;
		this.baseY = y;
		this.source = s;
		this.kind = kind;
		this.width = s.getWidth();
		this.height = s.getHeight();
		this.looping = loop;
		this.progress = 0.0f;
		this.count = 10;
		this.phase = 0.0F;
		this.setup();
    }

	/**
	 * Maps startMode 101 to 109 to the origin that the translation kinds start from or return to,
	 * and any other value leaves (0, 0). 109 uses the base position itself, so translations from
	 * it do not move.
	 */
	private void setup() {
		origin = new Point(0,0);
		switch (this.startMode)
		{
			case 101:
				origin = new Point(360, 1280);
				break;
			case 102:
				origin = new Point(0, 1280);
				break;
			case 103:
				origin = new Point(720, 1280);
				break;
			case 104:
				origin = new Point(0, 640);
				break;
			case 105:
				origin = new Point(0, 0);
				break;
			case 106:
				origin = new Point(720, 640);
				break;
			case 107:
				origin = new Point(720, 0);
				break;
			case 108:
				origin = new Point(360, 0);
				break;
			case 109:
				origin = new Point(baseX, baseY);
				break;
		}
		// Kind 15 starts at a random progress in [0, 1) and phase in [0, 0.5), so particles
		// created together start out of step. Its small steps mean about 200 draws per sweep of
		// progress.
		if (this.kind == 15)
		{
			this.progress = (float)Math.random() * 1.0f;
			this.phase = (float)Math.random() * 0.5f;
			this.count = 50;			
			this.progressStep = 0.005F;
			this.phaseStep = 0.003F;
		}
		else{
			this.progressStep = 0.035f;
			this.phaseStep = 0.03f;
		}
	}
	
    public void draw(Graphics g, float deltaTime)
    {
    	//Animate only when progress is less than one
    	this.progress += progressStep;
    	this.phase += phaseStep;
    	// These defaults give the resting state of base position, full size, opaque and unrotated.
    	// Finished particles and unknown kinds draw with them.
    	int TempX = baseX;
    	int TempY = baseY;
    	int currWidth = this.width;
    	int currHeight = this.height;
    	int alpha = 255;
    	float theta = 0.0f;
    	boolean draw = true; // This variable indicates when to start drawing or not
    	
    	// Once progress reaches limit, a non-looping particle skips the switch and is drawn in
    	// that resting state on every frame.
    	if ((this.looping == true) || (this.progress < this.limit)) {
       		switch (this.kind) {

        		case 1:// Appear after a delay
        			// The sprite stays hidden while the eased value between 0 and 10 is below 4,
        			// so it pops in part way through the run.
        			Float count1 = GameActivity.sineEasing.evaluate(this.progress,0,10);
        			draw = (count1 >= 4.0f )?true:false;
        			break;
        		case 2:// Fade In
        			alpha = GameActivity.sineEasing.evaluate(this.progress, 0,255).intValue();
        			break;
        		case 3:// Translation
        			// Moves from origin to the base position. With startMode 108 and base (100,
        			// 500), x eases from 360 to 100 and y from 0 to 500.
        			TempX = GameActivity.sineEasing.evaluate(this.progress,origin.x,baseX).intValue();
        			TempY = GameActivity.sineEasing.evaluate(this.progress,origin.y,baseY).intValue();
        			break;
        		case 4:// Translation and Fade in
        			TempX = GameActivity.sineEasing.evaluate(this.progress,origin.x,baseX).intValue();
        			TempY = GameActivity.sineEasing.evaluate(this.progress,origin.y,baseY).intValue();
        			alpha = GameActivity.sineEasing.evaluate(this.progress,0,255).intValue();
        			break;
        		case 5:// Zoom In with translation and Rotation Right
        			// Grows from half size to full, and subtracting half the growth from the base
        			// keeps the centre fixed. For example, width 100 at currWidth 50 gives TempX =
        			// baseX + 25.
        			double val = width - width*0.5; 
        			currWidth = GameActivity.sineEasing.evaluate(this.progress,val,width).intValue();
        			val = height - height*0.5; 
        			currHeight = GameActivity.sineEasing.evaluate(this.progress,val, height).intValue();
        			TempX = baseX - (currWidth - width)/2;
        			TempY = baseY - (currHeight - height)/2;
        			// The angle, in radians, eases from 90 degrees to 0 as the sprite grows and
        			// fades in.
        			theta = GameActivity.sineEasing.evaluate(this.progress,Math.toRadians(90), 0.0f);
        			alpha = GameActivity.sineEasing.evaluate(this.progress,0,255).intValue();
        			break;
        		case 6:// Zoom In with translation
        			val = width - width*0.5; 
        			currWidth = GameActivity.sineEasing.evaluate(this.progress,val, width).intValue();
        			val = height - height*0.5; 
        			currHeight = GameActivity.sineEasing.evaluate(this.progress,val, height).intValue();
        			TempX = baseX - (currWidth - width)/2;
        			TempY = baseY - (currHeight - height)/2;
        			break;
        		case 7:// Translation with elastic curve for x and y dimension
        			TempX = GameActivity.elasticEasing.evaluate(this.progress,origin.x,baseX).intValue();
        			TempY = GameActivity.elasticEasing.evaluate(this.progress,origin.y,baseY).intValue();
        			break;
        		case 8:// Rotation swing
        			// Size is unchanged here, so these offsets are zero and the sprite stays at
        			// its base position while only theta changes.
        			TempX = baseX - (currWidth - width)/2;
        			TempY = baseY - (currHeight - height)/2;
        			theta = GameActivity.sineEasing.evaluate(this.progress,Math.toRadians(45), Math.toRadians(-45));
        			break;
        		case 9:// Full rotation
        			TempX = baseX - (currWidth - width)/2;
        			TempY = baseY - (currHeight - height)/2;
        			theta = GameActivity.sineEasing.evaluate(this.progress,Math.toRadians(0), Math.toRadians(359));
        			break;
        		case 10:// Fade Out
        			alpha = GameActivity.sineEasing.evaluate(this.progress,255, 0).intValue();
        			break;
        		case 11:// Translation back to origin
        			// This is the reverse of kind 3: the sprite leaves the base position for
        			// origin.
        			TempX = GameActivity.sineEasing.evaluate(this.progress, baseX, origin.x).intValue();
        			TempY = GameActivity.sineEasing.evaluate(this.progress,baseY, origin.y).intValue();
        			break;
        		case 12:// Translation back to origin and Fade out
        			TempX = GameActivity.sineEasing.evaluate(this.progress,baseX, origin.x).intValue();
        			TempY = GameActivity.sineEasing.evaluate(this.progress,baseY, origin.y).intValue();
        			alpha = GameActivity.sineEasing.evaluate(this.progress,255, 0).intValue();
        			break;
        		case 13:// Zoom Out, rotate and fade out
        			// Shrinks from full to half size, centred the same way as kind 5, while
        			// turning from 0 to 90 degrees and fading out.
        			currWidth = GameActivity.sineEasing.evaluate(this.progress,width, width- width*0.5).intValue();
        			val = height - height*0.5; 
        			currHeight = GameActivity.sineEasing.evaluate(this.progress,height, val).intValue();
        			TempX = baseX - (currWidth - width)/2;
        			TempY = baseY - (currHeight - height)/2;
        			theta = GameActivity.sineEasing.evaluate(this.progress,Math.toRadians(0), Math.toRadians(90));
        			alpha = GameActivity.sineEasing.evaluate(this.progress,255, 0).intValue();
        			break;
        		case 14:// Heart beat
        			// Starts 15% larger and settles to full size. Width 100 eases from 115 to 100,
        			// which shifts TempX left by 7 at the start.
        			val = width + width*0.15; 
        			currWidth = GameActivity.sineEasing.evaluate(this.progress,val, width).intValue();
        			val = height + height*0.15; 
        			currHeight = GameActivity.sineEasing.evaluate(this.progress,val, height).intValue();
        			TempX = baseX - (currWidth - width)/2;
        			TempY = baseY - (currHeight - height)/2;
        			break;
        		case 15:// Continuous heart beat, bouncing progress and phase between 0 and the limit
        			// Width pulses on progress and height on phase, and their different steps let
        			// the two axes drift apart. For width 100 the eased ends are 95 and 105, which
        			// move TempX by 2 either way.
        			val = width - width*0.05; 
        			double val1 = width + width*0.05; 
        			currWidth = GameActivity.elasticEasing.evaluate(this.progress, val, val1).intValue();
        			val = height - height*0.05; 
        			val1 = height + height*0.05; 
        			currHeight = GameActivity.elasticEasing.evaluate(this.phase, val, val1).intValue();
        			TempX = baseX - (currWidth - width)/2;
        			TempY = baseY - (currHeight - height)/2;
        			// Each step flips sign once its value leaves the range 0 to limit, so progress
        			// and phase bounce. A value can overshoot by one step before turning back, for
        			// example 0.998 + 0.005 = 1.003.
        			if (this.progress > this.limit) {
            			progressStep = 0.0f - progressStep;
        			}
        			if (this.phase > this.limit) {
            			phaseStep = 0.0f - phaseStep;
        			}
        			if (this.progress <= 0.0f) {
            			progressStep = 0.0f - progressStep;
        			}
        			if (this.phase <= 0.0f) {
            			phaseStep = 0.0f - phaseStep;
        			}
        			break;
        		default:
        			break;
        	}    		
    	}
    	
		if (draw == true) {
			// Draws the full source region scaled to currWidth × currHeight at TempX, TempY with
			// the computed alpha and theta. Only kind 1 can suppress this.
			g.drawRegionScaled(source, TempX, TempY, 0, 0, width, height, currWidth, currHeight,alpha, theta);
		}
    }
    
}
