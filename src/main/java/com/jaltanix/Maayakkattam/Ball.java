/*
 * Moves a ball sprite in discrete ticks, acting only once more than 0.2 seconds of frame time has
 * built up. The state field picks the motion: rising toward floorY, taking a counted series of
 * fixed steps, or, by default, bouncing inside fixed pixel bounds. States 1 and 2 fall back to 0
 * when they finish. The constructor randomises direction, size and scale, and draw renders the
 * ball at its current position.
 */
package com.jaltanix.Maayakkattam;

import com.jaltanix.Maayakkattam.engine.Graphics;

import java.util.Random;

public class Ball
	{
	public int frameCount = 0;

    float dx = 1.0f, dy = 1.0f;
    int speed = 1;

    float timer = 0;
    public int mode = 0; // 0 = bounce inside the screen bounds

    public int bounces = 0;
    public int hits = 0;

    public int state = 0; // 0 = normal, 1 = moving to floorY, 2 = stepping by stepDx/stepDy
    public int pauseFrames = 0;

    public int stepsPerMove = 10;
    public int stepIndex = 0;

    public float stepDx = 0.0f;
    public float stepDy = 0.0f;
    
    public int width;
    public int floorY;
    
    public float x, y;

    
    float lastX, lastY;
    
    public float scale = 0.5f;
    
    public int size = 100;

    Random r = new Random();

    public Ball(int x, int y)
    {
    this.x = x;
    this.y = y;

    // (int)(Math.random() * 10) yields 0 to 9, and only 6 to 9 pass, so each axis starts positive
    // with probability 0.4 and negative otherwise.
    if ((int)(Math.random() * 10) > 5)
        dx = speed; else dx = speed * -1;
    if ((int)(Math.random() * 10) > 5)
        dy = speed; else dy = speed * -1;

    lastX = x;
    lastY = y;

    // nextInt(130) gives 0 to 129, and the max raises anything under 10, so size ends up between
    // 10 and 129.
    size = r.nextInt(130);
    size = Math.max(size, 10);
    
    scale = r.nextFloat();
    scale = (float) Math.max(0.4,scale);
}

    
    /**
     * Time beyond 0.2 is dropped when timer resets, so each update call moves the ball by at most
     * one tick.
     */
    public void update(float deltaTime) {
  
    timer += deltaTime;

    if(state == 1)
    {
        // moving to floorY
        if (timer > 0.2)
        {
            timer = 0.0f;
            y -= 10;

            // y falls by 10 per tick and can pass floorY: from y 105 with floorY 100, the ball
            // stops at 95.
            if (y <= floorY)
                state = 0;

            lastX = x;
            lastY = y;
        }
    }
    else if(state == 2)
    {
        // stepping
        if (timer > 0.2)
        {
            timer = 0.0f;
            x += stepDx;
            y += stepDy;

            stepIndex++;

            // With stepsPerMove 10, stepIndex reaches 9 on the ninth tick, so nine steps are taken
            // before the counter resets.
            if (stepIndex >= (stepsPerMove - 1))
            { 
            	state = 0; 
            	stepIndex = 0; 
            }
            else
            {
                lastX = x;
                lastY = y;
            }
        }
    }
    else if(mode == 0) // bounce inside the screen bounds
            {
                if (timer > 0.2)
                {
                    timer = 0.0f;

                    x += dx;

                    // The test offsets x by width / 2 and size / 2, both in integer division,
                    // against 10 and 710. On a hit, the ball reverses, steps back, then is clamped
                    // to the edge.
                    if (
                        x + (width / 2) - (size / 2) < 10 ||
                        x + (width / 2) + (size / 2) > 720 - 10)
                    {
                        dx *= -1.0f;
                        x += dx;

                        if (x + (width / 2) - (size / 2) < 10)
                            x = 10 - (width / 2) + (size / 2); else
                        if (x + (width / 2) + (size / 2) > 720 - 10)
                            x = (720 - 10) - (width / 2) - (size / 2);
                    }

                    y += dy;

                    if (y < 90 || y > 1270)
                    {
                        dy *= -1.0f;
                        y += dy;

                        if (y < 90)
                            y = 90; else
                        if (y > 1270)
                            y = 1270;
                    }

                    lastX = x;
                    lastY = y;
                }
            }

    }
    
    public void draw(Graphics g){
    	 g.drawRegionRotated(SpriteTable.ballSprite, (int) x, (int) y, 0, 0, 137, 138, size,size, scale);
    }

}
