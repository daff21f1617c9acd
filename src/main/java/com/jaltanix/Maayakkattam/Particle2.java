/*
 * A particle that moves by half of (start minus dest) once per full second of accumulated time and
 * loses 0.1 energy each time. It is drawn scaled by that energy, which starts at 1 or more and
 * below 2. After seven moves, bounceCount becomes 2, and both update and draw stop.
 */
package com.jaltanix.Maayakkattam;

import com.jaltanix.Maayakkattam.engine.Graphics;

public class Particle2{

	private float x, y;
	private float velocityX = 0;
	private float velocityY = 0;
	private float time, energy;
	public int bounceCount = 0;
	private int maxBounces = 6;
	private int bounced = 0;
	
	public Particle2(float x, float y,float destX,float destY){
		this.x = x;
		this.y = y;
		time = 0;
		bounceCount =0;
		velocityX = (x - destX)/2;
		velocityY = (y - destY)/2;
		energy = (float) (1 +Math.random());
		bounced = 0;
	}
	
	 public void update(float deltaTime) {
         if(bounceCount == 2) return;
         time += deltaTime;                  
         if (time > 1) {         
           energy = energy -0.1f;
         x += velocityX;
         y += velocityY; 
         time = 0;
         bounced++;
         if(maxBounces < bounced){
        	bounced = 0; 
        	bounceCount = 2;
         }
         }
	}
	 
	 public void draw(Graphics g){
		 if(bounceCount==2) return;
		 g.drawSpriteScaled(SpriteTable.particleSprite, (int)x, (int)y,energy,energy);
	 }
}
