package com.jaltanix.Maayakkattam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;

/**
 * Every level line in the asset files must parse as loadLevel reads it, and each of its words
 * must be spellable on the starting board along a path of distinct adjacent tiles (diagonals
 * count), with syllables cut by the game's own TamilSyllableSplitter.
 */
public class LevelDataTest {

	private static final int[] MIN_LEVELS = { 25, 20, 20, 20, 3 };

	@Test
	public void everyWordOfEveryLevelCanBeTracedOnItsStartingBoard() throws IOException {
		for (int f = 1; f <= 5; f++) {
			String file = "src/main/assets/levelstext" + f + ".txt";
			List<String> lines = Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8);
			assertTrue(file + " has " + lines.size() + " levels, expected at least "
					+ MIN_LEVELS[f - 1], lines.size() >= MIN_LEVELS[f - 1]);
			for (int n = 0; n < lines.size(); n++) {
				String where = file + " line " + (n + 1);
				String[] data = lines.get(n).split(",");
				int columns = Integer.parseInt(data[0]);
				int rows = Integer.parseInt(data[1]);
				assertEquals(where + " is not square", columns, rows);
				assertTrue(where + " has no words", data.length > 2 + columns * rows);
				// Same order as loadLevel: the outer index i takes the first syllables.
				String[][] grid = new String[columns][rows];
				int index = 2;
				for (int i = 0; i < columns; i++) {
					for (int j = 0; j < rows; j++) {
						grid[i][j] = data[index++];
					}
				}
				for (; index < data.length; index++) {
					String word = data[index];
					TamilSyllableSplitter splitter = new TamilSyllableSplitter(word);
					assertTrue(where + ": no path spells " + word, canSpell(grid, splitter));
				}
			}
		}
	}

	private static boolean canSpell(String[][] grid, TamilSyllableSplitter splitter) {
		boolean[][] used = new boolean[grid.length][grid[0].length];
		for (int i = 0; i < grid.length; i++) {
			for (int j = 0; j < grid[i].length; j++) {
				if (extend(grid, used, splitter, 0, i, j)) {
					return true;
				}
			}
		}
		return false;
	}

	private static boolean extend(String[][] grid, boolean[][] used, TamilSyllableSplitter splitter,
			int k, int i, int j) {
		if (i < 0 || j < 0 || i >= grid.length || j >= grid[i].length || used[i][j]
				|| !grid[i][j].equals(splitter.getSyllable(k))) {
			return false;
		}
		if (k == splitter.getSyllableCount() - 1) {
			return true;
		}
		used[i][j] = true;
		for (int di = -1; di <= 1; di++) {
			for (int dj = -1; dj <= 1; dj++) {
				if ((di != 0 || dj != 0) && extend(grid, used, splitter, k + 1, i + di, j + dj)) {
					used[i][j] = false;
					return true;
				}
			}
		}
		used[i][j] = false;
		return false;
	}
}
