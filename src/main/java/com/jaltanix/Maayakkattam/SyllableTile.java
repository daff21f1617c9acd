package com.jaltanix.Maayakkattam;

import android.graphics.Point;
import android.util.Log;

import com.jaltanix.Maayakkattam.engine.Graphics;

import java.util.ArrayList;

/**
 * A tile that shows one Tamil syllable cut from syllableSheet. It moves to a target in totalSteps
 * discrete steps and can burst sparkles when it arrives.
 */
public class SyllableTile {
	
	public String syllable;

	public float posX; // Current coordinates of syllable TileSet
	public float posY;
	
	public float drawX; // The location of actual syllable within TileSet
	public float drawY;
		
	public int startX; // Starting coordinates of syllable TileSet
	public int startY;
		
	public float targetX; // Target coordinates of syllable TileSet
	public float targetY;
	
	public float stepX; 
	public float stepY;
		
	public boolean moving = false;
	public boolean selected = false;
	
	public boolean landed = true; // Used to determine if Tile landed within playground
		
	String[] independentVowels = 
	{
		"\u0b83", "\u0b85", "\u0b86", "\u0b87", "\u0b88",
		"\u0b89", "\u0b8a", "\u0b8e", "\u0b8f", "\u0b90", 
		"\u0b92", "\u0b93", "\u0b94"
	}; 

	String[] consonants = 
	{
		"\u0b95", "\u0b99", "\u0b9a", "\u0b9e", "\u0b9f", "\u0ba3",
		"\u0ba4", "\u0ba8", "\u0baa", "\u0bae", "\u0baf", 
		"\u0bb0", "\u0bb2", "\u0bb5", "\u0bb4", "\u0bb3", "\u0bb1",
		"\u0ba9",	
	};

	String[] vowelSigns =
	{
		"\u0bcd", "\u0bbe", "\u0bbf", "\u0bc0","\u0bc1", "\u0bc2",
		"\u0bc6", "\u0bc7", "\u0bc8", "\u0bca", "\u0bcb", "\u0bcc",	
	};

	String text = "";
	public int gridX = -1;
	public int gridY = -1;

	int cellSize = 100;
	int maxSize = 200;
	

	public int size = 0;

	float elapsed = 0;
	float stepIndex = 0f;
	float totalSteps = 6f;
		
	// Used for explosion effect
	private ArrayList<Particle2> sparkles = null;
	private int burstState = 0; // 0 - off, 1 - bursting
	
	Particle anim222;
	Particle anim165;
	Particle anim130;
	Particle anim107;
	Particle anim90;
	
	
	// Constructor
	public SyllableTile(String s, int x, int y, int size)
	{
		syllable = s;
		posX = x;
		posY = y;
		
		drawX = x;
		drawY = y;
		
		startX = x;
		startY = y;
		
		landed = true;
		
		if(syllable.equals("\u0b95\u0bc7\u0bbe"))
		{
			Log.d("","Here");
		}
		// layoutSyllable gives the cell origin in the sheet, so the x,y values stored in
		// drawX/drawY above are always replaced.
		Point pt = layoutSyllable(syllable);
		drawX = pt.x;
		drawY = pt.y;
		
		// Set tile size
		this.size = size;
		
		anim222 = new Particle(x, y, SpriteTable.tileAnim222, 14, true);
		anim165 = new Particle(x, y, SpriteTable.tileAnim165, 14, true);
		anim130 = new Particle(x, y, SpriteTable.tileAnim130, 14, true);
		anim107 = new Particle(x, y, SpriteTable.tileAnim107, 14, true);
		anim90 = new Particle(x, y, SpriteTable.tileAnim90, 14, true);
		
		
	}
	
	/**
	 * Maps a syllable to its cell in the sheet. Row 0 holds the independent vowels in table order,
	 * and row i+1 holds consonant i. A bare consonant uses column 1. Example: consonant index 2
	 * with sign index 3 gives (4*sheetCellWidth, 3*sheetCellHeight). Parts that match no table
	 * stay 0, so an empty or unknown string gives (0,0). Only the first two chars are read.
	 */
	private Point layoutSyllable(String s)
	{
		int column = 0;
		int row = 0;
		Point pt = new Point();
		
		// Layout for independent vowels
		if(s.length() == 1)
		{
			// Loop through letter table of independent vowels
			for(int i=0; i < independentVowels.length; i++)
			{
				if(s.compareTo(independentVowels[i])==0)
				{
					column = i * Sizes.sheetCellWidth;
					row = 0;
					pt.x = column;
					pt.y = row;
					return pt;
				}
			}
			
			
			// Loop through letter table of consonants
			for(int i=0; i < consonants.length; i++)
			{
				if(s.compareTo(consonants[i])==0)
				{
					// Layout starts from second column
					column =  1 * Sizes.sheetCellWidth;
					row = (i + 1) * Sizes.sheetCellHeight;
					pt.x = column;
					pt.y = row;
					return pt;
				}
			}
			
			
		}
		else if(s.length() > 1)
		{
			// Split syllable into its components
			String c = s.substring(0,1);
			// Length > 1 guarantees index 1 exists. Any char after the second is ignored.
			String v = s.substring(1,2);
			
			
			// Arrange consonants first on the y-axis
			// Loop through letter table of consonants
			for(int i=0; i < consonants.length; i++)
			{
				if(c.compareTo(consonants[i])==0)
				{
					// Layout starts from second row
					row = (i + 1) * Sizes.sheetCellHeight;
					pt.y = row;
					break;
				}
			}
			
			
			// Arrange vowel signs second on the x-axis
			// Loop through letter table of vowel signs
			for(int i=0; i < vowelSigns.length; i++)
			{
				// Column 1 is taken by bare consonants, so sign 0 uses column 0 and sign i uses
				// column i+1.
				if(v.compareTo(vowelSigns[i])==0)
				{
					// Every sign after the first skips the second column
					if(i > 0)
					{
						column = (i + 1);
					}
					else
					{
						column = i;
					}
					
					column = column * Sizes.sheetCellWidth;
					pt.x = column;
					pt.y = row;
					return pt;
				}
			}
			
	
		}
		
		return pt;

		
	}

	/**
	 * Returns 0 and drops the new target while a move is in progress, and returns 2 when a move
	 * starts. Example: moving from x 100 to x 400 gives stepX = 300/6 = 50.
	 */
	public int startMove(int targetX, int targetY)
	{
		if (moving)
		{
			return 0; // Do nothing - still moving
		}
		else
		{
			moving = true; // Start moving to next position
			
			this.targetX = targetX;
			this.targetY = targetY;
			
			stepX = (targetX - posX)/totalSteps;
			stepY = (targetY - posY)/totalSteps;
			
			elapsed = 0;
			stepIndex = 0f;
			
			return 2;
		}	
	}
	
	public Particle2 spawnSparkle(float x, float y)
	{
		// Each axis gets an even-odds sign and an offset of up to 30 px from the tile centre.
		double direction = Math.random() * 2;
		
		float animX = (Sizes.cellWidth/2  + x);
		float animY = (Sizes.cellWidth/2  + y);
		
		if(direction < 1)
		{
			animX = (float)(Math.random() * 30 * -1) + animX;
		}
		else
		{
			animX = (float) (Math.random() * 30) + animX;
		}
		
		direction = Math.random() * 2;
		
		if(direction < 1)
		{
			animY = (float) (Math.random() * 30 * -1) + animY;
		}
		else
		{
			animY = (float) (Math.random() * 30) + animY;
		}
		
		return new Particle2(animX, animY, (posX + Sizes.cellWidth/2), (posY + Sizes.cellWidth/2));
	
	}
	
	// Used for explosion effect
	public void initSparkles()
	{
		// Sparkles spawn at the end of a move only if this list exists. The list is dropped after
		// each burst, so call this again before every move that should burst.
		sparkles = new ArrayList<Particle2>();
	}
	
	
		
	public void update(float deltaTime)
	{
		if (burstState == 1)
		{
			for(int i = 0; i < sparkles.size(); i++)
			{
				sparkles.get(i).update(deltaTime);
			}
			
			boolean done = true;
			for(int i = 0; i < sparkles.size(); i++)
			{
				// The burst ends only when every sparkle has bounceCount of exactly 2. An empty
				// list ends it at once.
				if(sparkles.get(i).bounceCount != 2)
				{
					done = false;
				}
			}
			
			if(done)
			{
				sparkles = null;
				burstState = 0;
					
			}
		}
	
		if(moving)
		{
			elapsed += deltaTime;
			// One step is taken each time the accumulated deltaTime passes 1, and the remainder is
			// discarded. Five steps add stepX/stepY, and the sixth snaps to the target, which
			// absorbs float rounding.
			if(elapsed > 1)
			{
				elapsed = 0;
				stepIndex += 1;
				if(stepIndex < totalSteps)
				{
					posX+=stepX;
					posY+=stepY;
					
				}
				else
				{
					posX = targetX;
					posY = targetY;
					moving = false;
					stepIndex = 0f;
					
					if(sparkles != null)
					{
						int maxSparkles = (int)(Math.random() * 8) + 4;
						for(int i=0; i < maxSparkles; i++)
						{
							sparkles.add(spawnSparkle(posX, posY));
						}
						burstState = 1;
					}
					
					// The snap above makes posY exactly the int target, so this exact comparison
					// with 820 is reliable.
					if(posY == 820)
					{
						landed = true;
					}
					else
					{
						landed = false;
					}
				}
			}
			
			// The effect particles are recreated at every update during a move so they follow the
			// tile.
			anim222 = new Particle((int)posX, (int)posY, SpriteTable.tileAnim222, 14, true);
			anim165 = new Particle((int)posX, (int)posY, SpriteTable.tileAnim165, 14, true);
			anim130 = new Particle((int)posX, (int)posY, SpriteTable.tileAnim130, 14, true);
			anim107 = new Particle((int)posX, (int)posY, SpriteTable.tileAnim107, 14, true);
			anim90 = new Particle((int)posX, (int)posY, SpriteTable.tileAnim90, 14, true);			
		}
		
		
	}
	
	
	
	public void draw(Graphics gr)
	{
			// The syllable is drawn first and the 65x67 frame is drawn over it.
			gr.drawRegion(SpriteTable.syllableSheet, (int)posX, (int)posY, (int)drawX, (int)drawY, Sizes.sheetCellWidth, Sizes.sheetCellHeight, Sizes.cellWidth, Sizes.cellHeight);	
			gr.drawRegion(SpriteTable.tileFrame, (int)posX, (int)posY, 0, 0, 65,  67, Sizes.cellWidth, Sizes.cellHeight);
			
			// Draw sparkles
			if(burstState ==1)
			{
				for(int i = 0; i < sparkles.size(); i++)
				{
					sparkles.get(i).draw(gr);
				}
			}
	}
	
	public void drawWithAnimation(Graphics gr, float deltaTime)
	{
		
		// Nothing is drawn until setGridPosition supplies a coordinate other than -1.
		if(gridX != -1 || gridY != -1)
		{
			if(selected)
			{
				// 330 and 222 share anim222. Any other size draws no effect, but the syllable
				// below is still drawn at that size.
				switch(size)
				{
					case 330:
						 anim222.draw(gr, deltaTime);	
						 break;
					case 222:
						 anim222.draw(gr, deltaTime);	
						 break;
					case 165:
						 anim165.draw(gr, deltaTime);
						break;	
					case 130:
						anim130.draw(gr, deltaTime);
					    break;
					case 107:
						anim107.draw(gr, deltaTime);
						break;
					case 90:
						anim90.draw(gr, deltaTime);
						break;
					default:
						break;
				}
				 
				
			}
			else
			{
				switch(size)
				{
					case 222:
						 gr.drawRegion(SpriteTable.tileBack222, (int)posX, (int)posY, 0, 0, size, size);
						break;	
					case 165:
						gr.drawRegion(SpriteTable.tileBack165, (int)posX, (int)posY, 0, 0, size, size);
					    break;					
					case 130:
						gr.drawRegion(SpriteTable.tileBack130, (int)posX, (int)posY, 0, 0, size, size);
						break;
						
					case 107:
						gr.drawRegion(SpriteTable.tileBack107, (int)posX, (int)posY, 0, 0, size, size);
						break;
						
					case 90:
						gr.drawRegion(SpriteTable.tileBack90, (int)posX, (int)posY, 0, 0, size, size);
					    break;
					default:
						break;
				}
				
			}
			
			gr.drawRegion(SpriteTable.syllableSheet, (int)posX, (int)posY, (int)drawX, (int)drawY, Sizes.sheetCellWidth, Sizes.sheetCellHeight, size, size);	
		}		
	}
	
	/**
	 * The parameters are in (y, x) order.
	 */
	public void setGridPosition(int gridY, int gridX)
	{
		this.gridY = gridY;
		this.gridX = gridX;
		
	}
	
}
