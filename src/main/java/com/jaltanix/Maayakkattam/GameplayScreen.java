/*
 * Runs one level of a syllable word search: a level string is parsed into a grid of syllable tiles
 * and a list of target words, and the grid is laid out and drawn. Touch drags across neighbouring
 * tiles build a path whose syllables are joined and checked against the unsolved words. Down, drag
 * and up events go through tryStartSelection, tryContinueSelection and tryExtendPath, then
 * releaseSelection into checkWord, which marks the word, removes the used tiles and lets the tiles
 * above drop into the gaps. While hints remain, the hint button reveals the next syllable of the
 * first unsolved word; otherwise the screen switches to a panel with share and rate buttons, and
 * solving every word records progress in Settings2 and opens GameScene.
 */
package com.jaltanix.Maayakkattam;

import android.util.Log;

import com.jaltanix.Maayakkattam.engine.GameHost;
import com.jaltanix.Maayakkattam.engine.Graphics;
import com.jaltanix.Maayakkattam.engine.Input.TouchEvent;
import com.jaltanix.Maayakkattam.engine.Screen;

import java.util.ArrayList;
import java.util.List;

public class GameplayScreen extends Screen {
	/**
	 * Value 0 is normal play; value 1 shows the no-hints panel, in which only the share and rate
	 * buttons react to touches.
	 */
	public int state;


	/**
	 * The outer index grows with x (rowCount tiles across) and the inner index grows with y
	 * (columnCount tiles down); a null entry is a tile already used in a found word.
	 */
	ArrayList<ArrayList<SyllableTile>> cells;

	/**
	 * Compared with wordSlots.size() in checkWord to detect that the level is complete.
	 */
	int wordsFound = 0;
	/**
	 * Grows by deltaTime / 100 each update and is handed to GameScene when the level ends.
	 */
	private float elapsedTime = 0;
	int stage = 3;
	
	int hintActive = 0;
	String hintText = "";
	/**
	 * Which syllable of the first unsolved word the next hint shows; checkWord sets it back to 0
	 * whenever a word is found.
	 */
	int hintIndex = 0;
	float fadeAlpha = 0.25f;
	
	public String defaultValue = "Value";
	private int soundIndex = 0;


	String[] vowels = { "\u0b83", "\u0b85", "\u0b86", "\u0b87", "\u0b88",
			"\u0b89", "\u0b8a", "\u0b8e", "\u0b8f", "\u0b90", "\u0b92",
			"\u0b93", "\u0b94" };

	String[] consonants = { "\u0b95", "\u0b99", "\u0b9a", "\u0b9e", "\u0b9f",
			"\u0ba3", "\u0ba4", "\u0ba8", "\u0baa", "\u0bae", "\u0baf",
			"\u0bb0", "\u0bb2", "\u0bb5", "\u0bb4", "\u0bb3", "\u0bb1",
			"\u0ba9" };

	String[] vowelSigns = { "\u0bcd", "\u0bbe", "\u0bbf", "\u0bc0", "\u0bc1",
			"\u0bc2", "\u0bc6", "\u0bc7", "\u0bc8", "\u0bca", "\u0bcb",
			"\u0bcc" };

	/**
	 * Indexed as [vertical][horizontal] by layoutGrid; the constructor replaces this initial 5x5
	 * table through loadLevel before anything reads it.
	 */
	String[][] letterGrid = { { "\u0bb4", "\u0bae\u0bcd", "\u0b95\u0bcd",
			"\u0b95\u0bc1", "\u0bb3\u0bcd" }, { "\u0baa", "\u0bae\u0bcd",
			"\u0bb0\u0bc1", "\u0bb1", "\u0bae\u0bc1", },
			{ "\u0bb0", "\u0ba4\u0bbf", "\u0bb2\u0bcd", "\u0baf", "\u0bb2\u0bcd", },
			{ "\u0b95", "\u0b95\u0bcd", "\u0b9f\u0bcd", "\u0bb5\u0bbf",
					"\u0bb5\u0bbe", }, { "\u0b9a", "\u0baa", "\u0b9f",
					"\u0bae\u0bcd", "\u0ba9" } };

	int[][] cellStates = { { -1, -1, -1, -1, -1 }, { -1, -1, -1, -1, -1 },
			{ -1, -1, -1, -1, -1 }, { -1, -1, -1, -1, -1 },
			{ -1, -1, -1, -1, -1 } };

	boolean selecting = false;

	ArrayList<Integer> selectedIndices = new ArrayList<Integer>();

	/**
	 * Shifts the touch box of each tile right and down by this many pixels and narrows it by the
	 * same amount, so only the top and left edges lose touch area.
	 */
	int cellInset = 10;


	String typedWord = "";
	
	/**
	 * Format: tiles down, tiles across, then down*across syllables, then the words to find.
	 */
	String levelSpec = "3,3,கா,ற,உ,லை,தி,க்,அ,க,ம்,அதிகாலை,உறக்கம்";

	int bonusCount = 0;

	

	String pendingText = "";

	

	int offsetX = 0;
	int topMargin = 20;
	int boardHeight = 820;
	int cellSize = 0;
	int cellGap = 10;


	ArrayList<String> wordList = new ArrayList<String>();
	ArrayList<String> foundWords = new ArrayList<String>();

	int rowCount = 7;
	int columnCount = 7;

	

	int boardX = 100;
	int boardY = 200;

	
	ArrayList<HintMarker> hintMarkers = null;
	/**
	 * Null whenever no drag is in progress; each GridCell stores the inner cells index as row and
	 * the outer index as col.
	 */
	ArrayList<GridCell> selectedPath = null;
	ArrayList<ItemRow> wordSlots = null;
	
	private ArrayList<Button> buttons;
	StatefulSprite resetButton;
	StatefulSprite hintButton;

	/**
	 * loadLevel must run before layoutGrid, because layoutGrid reads rowCount, columnCount and
	 * letterGrid, which loadLevel sets.
	 */
	public GameplayScreen(GameHost game, String levelSpec) {
		super(game);
		this.levelSpec = levelSpec;
		loadLevel(levelSpec);
		layoutGrid();
		buttons = new ArrayList<Button>();
		resetButton = new StatefulSprite(SpriteTable.resetSprite, SpriteTable.resetPressedSprite, 30, 20, 70, 70, false);
		hintButton = new StatefulSprite(SpriteTable.hintSprite, SpriteTable.hintSprite, 600, 20, 70, 70, true);
		// These buttons are only tested and drawn while state is 1.
		buttons.add(new Button(SpriteTable.shareSprite, SpriteTable.sharePressedSprite, null, 160, 520, new TouchListener() {
			@Override
			public void onTouch(TouchEvent event) {
				if (Settings2.soundEnabled)
					SpriteTable.clickSound.play(1.0f);
				game.shareScreenshot(GameplayScreen.this);
			}
		}, true, 4, game.getSineEasing()));
		buttons.add(new Button(SpriteTable.rateSprite,
				SpriteTable.ratePressedSprite, null, 160, 650, new TouchListener() {
					@Override
					public void onTouch(TouchEvent event) {
						if (Settings2.soundEnabled)
							SpriteTable.clickSound.play(1.0f);
						game.rateApp(GameplayScreen.this);
					}
				}, true, 4, game.getSineEasing()));
	}

	/**
	 * A cell already on the path is ignored, except the second-to-last one, which pops the last
	 * step so a drag can be undone. A new cell is added only if it touches the path end in all
	 * eight directions, diagonals included.
	 */
	private void tryExtendPath(int r, int c) {
		for (int i = 0; i < selectedPath.size(); i++) {
			if (selectedPath.get(i).row == r && selectedPath.get(i).col == c) {
				// Going back to the previous cell undoes the last step
				if (i == selectedPath.size() - 2) {

					cells.get(selectedPath.get(selectedPath.size() - 1).col)
							.get(selectedPath.get(selectedPath.size() - 1).row).selected = false;
					selectedPath.remove(selectedPath.size() - 1);
				}
				return;

			}
		}
		// Example: from the end at (2,2), the cell (3,3) is accepted, but (4,2) is not, since the
		// row differs by 2.
		int lr = selectedPath.get(selectedPath.size() - 1).row;
		int lc = selectedPath.get(selectedPath.size() - 1).col;
		if ((Math.abs(lr - r) <= 1) && (Math.abs(lc - c) <= 1)) {
			cells.get(c).get(r).selected = true;
			selectedPath.add(new GridCell(cells.get(c).get(r), r, c));
			playTapSound();
		}

	}

	/**
	 * Replaces the grid and word slots from the spec. With "3,3,..." the first three syllables
	 * become the top screen row, left to right, and every entry after the nine syllables is a
	 * word.
	 */
	private void loadLevel(String levelSpec) {
		String[] data = levelSpec.split(",");
		columnCount = Integer.parseInt(data[0]);
		rowCount = Integer.parseInt(data[1]);

		letterGrid = new String[columnCount][rowCount];

		int index = 2;

		for (int i = 0; i < columnCount; i++) {
			for (int j = 0; j < rowCount; j++) {
				letterGrid[i][j] = data[index];
				index++;
			}
		}

		wordSlots = new ArrayList<ItemRow>();

		int colorIndex = 0;
		int rowIndex = 1;
		int widthSum = 0;

		// Each word gets an ItemRow at horizontal offset widthSum on row rowIndex, sized by its
		// syllable count.
		while (index < data.length) {
			TamilSyllableSplitter ts = new TamilSyllableSplitter(data[index]);

			wordSlots.add(new ItemRow(widthSum, data[index], ts
					.getSyllableCount(), rowIndex, "", colorIndex));

			// Alternates the colour index 0, 1, 0, ... between consecutive words.
			if (colorIndex == 1) {
				colorIndex = 0;
			} else if (colorIndex == 0) {
				colorIndex = 1;
			}
			// One extra unit leaves a gap after each word. Example with levelSelect 2 and two
			// 4-syllable words: widthSum goes to 5, then 10; 10 >= 9 starts row 2 at 0. For
			// levelSelect above 4 the wrap comes at 12 instead, and the test runs after placing
			// the word, so a row can pass the limit.
			widthSum = widthSum + ts.getSyllableCount() + 1;

			if (widthSum >= 9 && Settings2.levelSelect<=4) {

				rowIndex++;
				widthSum = 0;
			} else if (widthSum>=12) {
				rowIndex++;
				widthSum = 0;
			}

			index++;
		}
	}

	/**
	 * Any release ends the drag, whether or not a path exists; the event is not used and the
	 * result is always false.
	 */
	private boolean releaseSelection(TouchEvent event) {
		if (selectedPath != null) {
			checkWord();
			selectedPath = null;
		}
		return false;
	}

	/**
	 * The bounds are strict, so touches on the box edges and on its last pixel column and row
	 * miss.
	 */
	private boolean isTouchInside(TouchEvent event, int x, int y, int width,
			int height) {
		if (event != null)
			return (event.x > x && event.x < x + width - 1 && event.y > y && event.y < y
					+ height - 1) ? true : false;
		return false;

	}

	/**
	 * Starts a new one-tile path on the first tile whose inset box holds the touch. Example with
	 * cellSize 222: x must lie strictly between posX + 10 and posX + 221.
	 */
	private boolean tryStartSelection(TouchEvent event) {

		for (int i = 0; i < rowCount; i++) {
			for (int j = 0; j < columnCount; j++) {
				if (cells.get(i).get(j) != null) {

					if (isTouchInside(event,
							(int) cells.get(i).get(j).posX + cellInset,
							(int) cells.get(i).get(j).posY + cellInset, cellSize
									- cellInset, cellSize - cellInset)) {
						cells.get(i).get(j).selected = true;

						selectedPath = new ArrayList<GridCell>();
						selectedPath.add(new GridCell(cells.get(i).get(j), j, i));
						playTapSound();
						return true;
					}
				}

			}

		}

		return false;
	}

	/**
	 * Returns true while the finger is over any tile, even when tryExtendPath rejects it; the
	 * return value is not read by update.
	 */
	private boolean tryContinueSelection(TouchEvent event) {

		for (int i = 0; i < rowCount; i++) {
			for (int j = 0; j < columnCount; j++) {
				if (cells.get(i).get(j) != null) {

					if (isTouchInside(event,
							(int) cells.get(i).get(j).posX + cellInset,
							(int) cells.get(i).get(j).posY + cellInset, cellSize
									- cellInset, cellSize - cellInset)) {
						if (selectedPath != null)
							tryExtendPath(j, i);
						return true;
					}
				}

			}

		}

		return false;
	}

	/**
	 * Joins the path's syllables in order and compares the result with the unsolved words. The
	 * break means a word listed twice is solved one copy at a time.
	 */
	private void checkWord() {
		String selectedString = "";
		for (int i = 0; i < selectedPath.size(); i++) {
			selectedString = selectedString + selectedPath.get(i).tile.syllable;

		}

		boolean found = false;

		for (int i = 0; i < wordSlots.size(); i++) {

			if (wordSlots.get(i).word.compareTo(selectedString) == 0
					&& wordSlots.get(i).state == 0) {
				found = true;
				wordsFound++;
				hintIndex = 0;
				wordSlots.get(i).state = 1;
				wordSlots.get(i).buildItems(selectedPath);
				break;
			}
		}

		if (found) {
			// Progress for the category chosen by Settings2.levelSelect (1 to 5) is only ever
			// raised, to the next level number.
			if(wordsFound == wordSlots.size()){
				Log.d("Finish", String.valueOf(wordsFound));
				if(Settings2.levelSelect==1){								
					if(LevelSelectScene.selectedLevel+1>Settings2.category1Level)
						Settings2.category1Level= LevelSelectScene.selectedLevel+1;
				}else if(Settings2.levelSelect==2){
					if(LevelSelectScene.selectedLevel+1>Settings2.category2Level)
						Settings2.category2Level= LevelSelectScene.selectedLevel+1;
				}else if(Settings2.levelSelect==3){
					if(LevelSelectScene.selectedLevel+1>Settings2.category3Level)
						Settings2.category3Level= LevelSelectScene.selectedLevel+1;
				}else if(Settings2.levelSelect==4){
					if(LevelSelectScene.selectedLevel+1>Settings2.category4Level)
						Settings2.category4Level= LevelSelectScene.selectedLevel+1;
				}else if(Settings2.levelSelect==5){
					if(LevelSelectScene.selectedLevel+1>Settings2.category5Level)
						Settings2.category5Level= LevelSelectScene.selectedLevel+1;
				}
				// Switching screens returns before the tile removal below, so the last word's
				// tiles stay in the grid.
				game.setScreen(new GameScene(game,wordSlots,elapsedTime));
				
				return;
			}else{
				if(Settings2.soundEnabled)
					SpriteTable.correctSound.play(1);
			}
			
		}

		// A wrong path only clears the selected marks; no tiles are removed.
		if (!found) {
			if(Settings2.soundEnabled)
				SpriteTable.wrongSound.play(1);
			try {
				for (int i = 0; i < rowCount; i++) {
					for (int j = 0; j < columnCount; j++) {
						if (cells.get(i).get(j) != null) {
							if (cells.get(i).get(j).selected) {
								cells.get(i).get(j).selected = false;
							}
						}

					}

				}
			} catch (Exception e) {
			}
			selectedPath = null;
		} else {

			// Tiles of the accepted path are exactly those still marked selected, so those
			// are removed.
			try {
				for (int i = 0; i < rowCount; i++) {
					for (int j = 0; j < columnCount; j++) {
						if (cells.get(i).get(j) != null) {
							if (cells.get(i).get(j).selected) {
								cells.get(i).set(j, null);
							}
						}

					}

				}
			} catch (Exception e) {
			}

			// Let the remaining tiles fall into the emptied cells
			try {
				for (int i = 0; i < rowCount; i++) {
					// The inner index runs from bottom to top, so each gap takes the nearest tile
					// above it. Example: with tiles at 0 and 1 and a gap at 2, tile 1 moves to 2,
					// then tile 0 moves to 1.
					for (int j = columnCount-1; j > 0; j--) 
					{
						if (cells.get(i).get(j) == null){							
							int m = j-1;
							while(m>=0 && cells.get(i).get(m)==null){
								m--;
							}
							if (m >= 0) {
								cells.get(i).set(j,cells.get(i).get(m));
								// The tile animates down by (j - m) steps of cellSize + cellGap;
								// with cellSize 222 and a one-cell drop that is 232 pixels.
								cells.get(i).get(j).startMove((int)cells.get(i).get(j).posX,(int)cells.get(i).get(j).posY+((j-m)*(cellSize+cellGap)));
								cells.get(i).set(m, null);
							}
						}
					}

				}
			} catch (Exception e) {
			}
			selectedPath = null;
		}

	}

	@Override
	public void pause() {

	}

	@Override
	public void update(float deltaTime) {
		// fadeAlpha starts at 0.25 and falls as elapsedTime grows.
		elapsedTime = elapsedTime + deltaTime / 100;
		fadeAlpha = 0.25f - elapsedTime / 120;
		Log.d("elapsedTime", String.valueOf(elapsedTime));
		Log.d("deltaTime", String.valueOf(deltaTime));
		List<TouchEvent> touchEvents = game.getInput().getTouchEvents();

		if (touchEvents.size() > 0) {
			for (int i = 0; i < touchEvents.size(); i++) {
				TouchEvent event = touchEvents.get(i);
				if (state == 1) {
					for (int j = 0; j < buttons.size(); j++) {
						Button b = buttons.get(j);
						if (b.handleTouch(event)) {
							b.fire(event);
							break;
						}

					}
				} else {
					// 0: touch down, 2: touch dragged, 1: touch up
					if (event.type == 0) {
						// selecting stays false when a press misses every tile, so later drag
						// events are ignored until the next press.
						if (tryStartSelection(event)) {
							// TryStartWord

							selectedIndices = new ArrayList<Integer>();
							selecting = true;
						} else {
							selecting = false;
						}
					} else if (event.type == 2) {
						if (selecting) {
							tryContinueSelection(event);

						}
					} else if (event.type == 1) {
						releaseSelection(event);
					}
					// The reset and hint buttons are tested on every event type, after the
					// selection handling for that same event.
					if(resetButton.hitTest(event) == StatefulSprite.RESULT_ACTIVE_HIT){
						// Rebuilds the word slots and the grid from the stored levelSpec, which
						// brings back every removed tile.
						wordSlots = new ArrayList<ItemRow>();
						selectedPath = null;
						wordsFound = 0;
						loadLevel(levelSpec);
						layoutGrid();
					}else if(hintButton.hitTest(event) == StatefulSprite.RESULT_ACTIVE_HIT){
						// Only the first unsolved word is used. The tile search stops at the first
						// tile, in cells order, whose syllable equals the syllable at hintIndex.
						// Example: the first press marks syllable 0, the next press marks syllable
						// 1.
						hintMarkers = new ArrayList<HintMarker>();
						if(Settings2.hintCount>0){
							for (int index=0;index<wordSlots.size();index++) {
								
								if (wordSlots.get(index).state==0) {
									
									String tempWord = wordSlots.get(index).word;
									Log.d("Hint-Word",tempWord);
									TamilSyllableSplitter splitter = new TamilSyllableSplitter(tempWord);
									boolean wordFound = false;								
									
									for (int j = 0; j < rowCount; j++) {

										for (int k = 0; k < columnCount; k++) {
											if (cells.get(j).get(k) != null) {
												if (cells.get(j).get(k).syllable.equals(splitter.getSyllable(hintIndex))) {
													
													hintText = String.valueOf(splitter.getSyllable(hintIndex));
													hintActive = 1;
													wordFound = true;
													hintMarkers.add(new HintMarker(k,j,cells.get(j).get(k),(int)cells.get(j).get(k).posX,(int)cells.get(j).get(k).posY,cells.get(j).get(k).size,hintIndex));
													
													
													Log.d("Letter",String.valueOf(cells.get(j).get(k).syllable));
													Log.d("Letter-x",String.valueOf(cells.get(j).get(k).posX));
													Log.d("Letter-y",String.valueOf(cells.get(j).get(k).posY));
													Log.d("Letter-cellsize",String.valueOf(cells.get(j).get(k).size));
													
													wordSlots.get(index).addOverlay(hintMarkers);
													
													
													break;
												}
											}
										}

										if (wordFound) {
											
											break;
										}
									}
									// hintIndex still advances when no tile matched.
									hintIndex++;
									break;
								}
							}
							// A hint is used up even if nothing was found or no word was left
							// unsolved.
							Settings2.hintCount--;
						}else if(Settings2.hintCount<=0){
							state = 1;
						}
					}
	

				}
			}
		}

		// Tiles and word slots animate every frame, whatever the state.
		for (int i = 0; i < rowCount; i++) {
			for (int j = 0; j < columnCount; j++) {
				if (cells.get(i).get(j) != null)
					cells.get(i).get(j).update(deltaTime);
			}
		}

		for (int i = 0; i < wordSlots.size(); i++) {
			wordSlots.get(i).update(deltaTime);
			wordSlots.get(i).updateOverlays(deltaTime);
		}

	}

	public void drawSelection(Graphics g) {
		if (selectedPath != null) {
			// Centres the strip near x = 300 using Sizes.cellWidth, while the tiles are placed 60
			// pixels apart.
			int selectedStringWidth = (selectedPath.size() * Sizes.cellWidth) / 2;
			int baseX = 300 - selectedStringWidth;
			for (int i = 0; i < selectedPath.size(); i++) {
				SyllableTile cell = selectedPath.get(i).tile;
				g.drawRegion(SpriteTable.syllableSheet, baseX + (i * 60),
						100, (int) cell.drawX, (int) cell.drawY,
						Sizes.sheetCellWidth, Sizes.sheetCellHeight, 100, 100);
			}
		}
	}

	@Override
	public void resume() {

	}

	@Override
	public void render(float deltaTime) {
		Graphics g = game.getGraphics();

		g.drawSprite(SpriteTable.background, 0, 0);
		// State 1 replaces the whole board with the no-hints panel and its buttons.
		if (state == 1) {
			g.drawSprite(SpriteTable.noHintsPanel, 10, 300);
			for (int i = 0; i < buttons.size(); i++) {
				buttons.get(i).draw(g, deltaTime);
			}
		} else {
			drawSelection(g);

			for (int i = 0; i < rowCount; i++) {
				for (int j = 0; j < columnCount; j++) {
					if (cells.get(i).get(j) != null)
						cells.get(i).get(j).drawWithAnimation(g, deltaTime);
				}
			}

			for (int i = 0; i < wordSlots.size(); i++) {
				// The plain draw is added only once a hint has been given; drawAnimated runs for
				// every slot.
				if(hintActive==1)
					wordSlots.get(i).draw(g);
					
				wordSlots.get(i).drawAnimated(g, deltaTime);
				

			}
			if(hintActive==1) {
			}

			drawPathLines(g);
			resetButton.draw(g, deltaTime);
			hintButton.draw(g,deltaTime);
			// Shows the hints left, next to the hint button.
			g.drawString(g,
					String.valueOf(Settings2.hintCount), 650, 77, 30, 30);

			g.drawSprite(SpriteTable.levelLabel, 200, 45);
			g.drawString(g,
					String.valueOf(Settings2.levelSelect), 320, 60, 35, 35);
			// selectedLevel is shown plus one.
			g.drawString(g,
					String.valueOf(LevelSelectScene.selectedLevel+1), 455, 60, 35, 35);
			
		}

	}

	public void drawPathLines(Graphics g) {
		if (selectedPath != null) {
			for (int i = 1; i < selectedPath.size(); i++) {

				// Both line ends are centred using the size of the later tile.
				int cellWidth = selectedPath.get(i).tile.size;
				int x1 = (int) selectedPath.get(i - 1).tile.posX;
				int y1 = (int) selectedPath.get(i - 1).tile.posY;

				int x2 = (int) selectedPath.get(i).tile.posX;
				int y2 = (int) selectedPath.get(i).tile.posY;

				g.drawLine(x1 + cellWidth / 2, y1 + cellWidth / 2, x2
						+ cellWidth / 2, y2 + cellWidth / 2, 0xFFFFFFFF);

			}
		}
	}

	@Override
	public void dispose() {

	}

	/**
	 * Cell size depends only on the number of tiles across; for any count outside 2 to 7, the
	 * previous cellSize is kept.
	 */
	public void layoutGrid() {
		switch (rowCount) {
		case 2:
			cellSize = 330;

			break;
		case 3:
			cellSize = 222;

			break;

		case 4:
			cellSize = 165;

			break;

		case 5:
			cellSize = 130;

			break;

		case 6:
			cellSize = 107;

			break;

		case 7:
			cellSize = 90;

			break;

		}

		// Centres the board in a width of 720. Example with 3 across: 3*222 + 2*10 = 686, so
		// boardX = (720 - 686) / 2 = 17.
		boardX = (720 - ((rowCount * cellSize) + (rowCount - 1) * (cellGap)))/2;
		boardY = 240;

		
		// Builds new tiles for every cell, which discards all removed or moved tiles.
		cells = new ArrayList<ArrayList<SyllableTile>>();

		for (int i = 0; i < rowCount; i++) {
			ArrayList<SyllableTile> row = new ArrayList<SyllableTile>();
			for (int j = 0; j < columnCount; j++) {

				SyllableTile s = new SyllableTile(letterGrid[j][i], boardX
						+ (cellSize * i) + (cellGap * i), boardY
						+ (cellSize * j) + (cellGap * j), cellSize);
				s.setGridPosition(i, j);
				row.add(s);
			}
			cells.add(row);
		}
	}
	
	/**
	 * Cycles through four tap sounds in turn; the position only advances while sound is enabled.
	 */
	public void playTapSound() {
		if (Settings2.soundEnabled){
			switch (soundIndex) {
			case 0:
				SpriteTable.tapSound1.play(1);
				break;
			case 1:
				SpriteTable.tapSound2.play(1);
				break;
			case 2:
				SpriteTable.tapSound3.play(1);
				break;
			case 3:
				SpriteTable.tapSound4.play(1);
				break;

			}
			soundIndex++;
			if (soundIndex > 3)
				soundIndex = 0;
		}
	}
}
