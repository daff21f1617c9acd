/*
 * Shared cell and sheet sizes; ItemRow's constructor resets cellWidth and cellHeight to 65.
 */
package com.jaltanix.Maayakkattam;

public class Sizes {
	public static int cellWidth=65;
	public static int cellHeight=65;
	public static int sheetCellWidth=200;
	public static int sheetCellHeight=200;
	public static String message = "";
}
