/*
 * Lays out one row of slot cells and the syllable tiles that fly into them. The constructor sets
 * top from a row number of 1 to 5 and left from a slot offset. buildItems turns a list of grid
 * cells into tiles moving to consecutive slots and sets state to 1, which update and drawAnimated
 * need before they touch items. addOverlay adds single tiles from hint markers to a separate
 * overlays list, which only draw and updateOverlays use. relayout moves the row to a second set of
 * top values and rebuilds the tiles from the stored list.
 */
package com.jaltanix.Maayakkattam;

import com.jaltanix.Maayakkattam.engine.Graphics;

import java.util.ArrayList;

public class ItemRow {
	public int left = 0;
	public int top = 0;
	public int margin = 10;
	public int rowHeight = 960;
	public String word = "";
	public ArrayList<SyllableTile> items = null;
	public ArrayList<SyllableTile> overlays = null;
	public ArrayList<GridCell> sourceList = null;
	public int state = 0; // 1 once the item tiles have been built
	public int count = 0;
	public String text = "";
	public ArrayList<HintMarker> sourceItems = null; 

	int spare = 0;
	int mode = 0; //selects which cell sprite drawAnimated uses
	/**
	 * A row value outside 1 to 5 leaves top at 0. The two Sizes assignments change shared static
	 * values seen by every other user of Sizes.
	 */
	public ItemRow(int offset, String word, int count, int row, String text, int mode) {
		this.word = word;
		state = 0;
		this.count = count;
		this.text = text;
		this.mode = mode;
		if (row == 1)
			top = 940;
		if (row == 2)
			top = 1000;
		if (row == 3)
			top = 1060;

		if (row == 4)
			top = 1120;
		if (row == 5)
			top = 1180;
		Sizes.cellWidth = 65;
		Sizes.cellHeight = 65;
		// Offsets are 58 px apart. For example, offset 3 gives 10 + 3*58 = 184.
		left = margin + offset * (Sizes.cellWidth -7);
	}
	
	/**
	 * Maps each of the five constructor tops to a smaller one; for example, 1060 becomes 710. The
	 * tests run in order, but no new value matches a later test, so only one mapping applies. The
	 * tiles are rebuilt so they head for the new top.
	 */
	public void relayout()
	{
		if (top==940)
			top = 550;
		if (top==1000)
			top = 630;
		if (top==1060)
			top = 710;

		if (top==1120)
			top = 770;
		if (top==1180)
			top = 850;
		buildItems(sourceList);
	}
	
	/**
	 * Update all items of the list by calling their update method
	 * @param deltaTime
	 * 
	 */
	public void update(float deltaTime) {
		if (state==1)
		{
		if (items!=null)
		{
			for (int i = 0; i<items.size(); i++)
			{
				SyllableTile tile = items.get(i);
				tile.update(deltaTime);
				
			}
		}
		}
	}

	/**
	 * Draw the row cells and all overlay tiles
	 * 
	 * @param g
	 */
	public void draw(Graphics g) {
		
		// Cells step by the full cellWidth of 65, while left steps by 58 per offset unit.
		for (int i = 0; i < count; i++) {
			g.drawRegion(SpriteTable.slotCell1, left + i * Sizes.cellWidth, top, 0, 0, Sizes.cellWidth, Sizes.cellHeight);
		}
		if (overlays!=null)
		{
			for (int j = 0; j<overlays.size(); j++)
			{
				overlays.get(j).draw(g);
			}
		}
	}
	
	public void drawAnimated(Graphics g,float deltaTime)
	{
		
		for (int i = 0; i < count; i++) {
			// A mode other than 0 or 1 draws no cells, only the tiles.
			if(mode == 0)
			g.drawRegion(SpriteTable.slotCell1, left + i * Sizes.cellWidth, top, 0, 0, 65, 67, Sizes.cellWidth, Sizes.cellHeight);
			else if(mode==1)
				g.drawRegion(SpriteTable.slotCell2, left + i * Sizes.cellWidth, top, 0, 0, 65, 67, Sizes.cellWidth, Sizes.cellHeight);
		}
		if (state==1)
		{
			if (items!=null)
			{
				for (int j = 0; j<items.size(); j++)
				{
					SyllableTile tile = items.get(j);
					tile.draw(g);
				}
			}
		}
	}

	public void buildItems(ArrayList<GridCell> path) {
		
			if (path!=null)
			sourceList = path;
			items = new ArrayList<SyllableTile>();
			// Each tile starts at its grid cell's position and moves to slot i. With left 184, the
			// third tile (i = 2) targets x 184 + 2*65 = 314.
			for (int i = 0; i < path.size(); i++) {
				SyllableTile tile = new SyllableTile(path.get(i).tile.syllable,(int)path.get(i).tile.posX ,(int) path.get(i).tile.posY, path.get(i).tile.size);
				tile.startMove(left + i * Sizes.cellWidth, top);
				tile.initSparkles();
				items.add(tile);
			}
			state = 1;
		
	}
	
	
public void updateOverlays(float deltaTime) {
		
		
			
			if (overlays!=null)
			{
				for (int j = 0; j<overlays.size(); j++)
				{
					SyllableTile tile = overlays.get(j);
					tile.update(deltaTime);
				}
			}
			
		
	}
	public void addOverlay(ArrayList<HintMarker> markers)
	{
		if(markers !=null )
		{
			text +=markers.get(0).tile;
		}
			sourceItems = markers;
			if (overlays==null) overlays = new ArrayList<SyllableTile>();
			SyllableTile tile = new SyllableTile(markers.get(0).tile.syllable,markers.get(0).x ,markers.get(0).y, markers.get(0).size);
			// Only the first marker is used; its slot picks the target column the same way
			// buildItems uses i.
			tile.startMove(left + markers.get(0).slot * Sizes.cellWidth, top);
			tile.initSparkles();
			overlays.add(tile);
		
	}
	}
