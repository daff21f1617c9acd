/*
 * Holds shared images and sounds as public static fields, so any class can read them without
 * passing references around. Nothing here assigns them, so each stays null until other code loads
 * it, and reading one earlier yields null. Being static, they live as long as the class stays
 * loaded, which on Android can outlast a single activity instance.
 */
package com.jaltanix.Maayakkattam;

import com.jaltanix.Maayakkattam.engine.Sound;
import com.jaltanix.Maayakkattam.engine.Sprite;

public class SpriteTable {

	public static Sprite spriteM;
	public static Sprite spriteN;
	public static Sprite spriteO;
	public static Sprite spriteP;
	public static Sprite spriteQ;
	public static Sprite spriteR;
	
	public static Sprite spriteZ;
	public static Sprite spritea;
	public static Sprite spriteA;
	public static Sprite spriteB;
	public static Sprite spriteC;
	public static Sprite spriteD;
	public static Sprite spriteE;
	public static Sprite spriteF;
	public static Sprite spriteG;
	public static Sprite spriteH;
	public static Sprite spriteI;
	/**
	 * Stage images come in base and Alt pairs, and each member of a pair is a separate field that
	 * must be loaded on its own.
	 */
	public static Sprite stageTwo;
	public static Sprite stageTwoAlt;
	public static Sprite spriteL;
	public static Sprite spriteS;
	public static Sprite stageThree;
	public static Sprite stageThreeAlt;
	public static Sprite spriteV;
	public static Sprite spriteW;
	public static Sprite spriteX;
	public static Sprite spriteY;

	
	public static Sprite spriteaA;
	public static Sprite spriteaB;
	public static Sprite spriteaC;
	public static Sprite spriteaD;
	public static Sprite spriteaE;
	public static Sprite spriteaF;
	public static Sprite spriteaG;
	public static Sprite spriteaH;
	public static Sprite spriteaI;
	public static Sprite spriteaJ;
	public static Sprite stageScreen;
	public static Sprite spriteaL;
	public static Sprite spriteaM;
	public static Sprite spriteaN;
	public static Sprite spriteaO;
	public static Sprite spriteaP;
	public static Sprite spriteaQ;
	public static Sprite spriteaR;
	public static Sprite spriteaS;
	public static Sprite spriteaT;
	public static Sprite catLevel;
	public static Sprite spriteab;
	public static Sprite spriteac;
	public static Sprite spritead;
	public static Sprite spriteae;
	public static Sprite spriteaf;
	public static Sprite spriteag;
	public static Sprite spriteb;
	public static Sprite spritec;
	public static Sprite sprited;
	public static Sprite spritee;
	public static Sprite stageFive;
	public static Sprite stageFiveAlt;
	public static Sprite stageOne;
	public static Sprite stageOneAlt;
	public static Sprite stageFour;
	public static Sprite stageFourAlt;
	public static Sprite spritel;
	public static Sprite spritem;
	public static Sprite spriteo;
	public static Sprite spritep;
	public static Sprite spriteq;
	public static Sprite spriter;
	public static Sprite spriters;
	public static Sprite spritet;
	public static Sprite spriteu;
	public static Sprite spritev;
	public static Sprite spritew;
	public static Sprite spritex;
	public static Sprite spritey;
	public static Sprite spritez;
	
	/**
	 * These sound handles sit beside the images and are null until loaded, so playing one requires
	 * loading to have finished first.
	 */
	public static Sound tweenAh;
	public static Sound tweenAi;
	public static Sound tweenAj;
	public static Sound thudSound;
	public static Sound tweenAl;
	public static Sound tweenAm;
	public static Sound tweenAn;
	public static Sound tweenAo;

	public static Sprite spriteap;
	public static Sprite spriteaq;
	public static Sprite spritear;
	public static Sprite spriteas;
	public static Sprite spriteat;
	public static Sprite spriteau;
	public static Sprite spriteav;
	public static Sprite slotCell1;
	public static Sprite slotCell2;
	public static Sprite spriteay;
	public static Sprite spriteaz;
	
	/**
	 * The array is left unallocated here. Its length and order are fixed by the code that fills
	 * it, and any caller indexing it depends on both.
	 */
	public static Sprite[] tutorialPages;

	/**
	 * Named assets follow. Several come as plain and Pressed variants, and code that swaps a
	 * button image on touch needs both fields loaded.
	 */
	public static Sprite arumai;
	public static Sprite backButton;
	public static Sprite backButtonPressed;
	public static Sprite background;
	public static Sprite ballSprite;
	public static Sprite bannerSprite;
	public static Sprite centerStarAltSprite;
	public static Sprite centerStarSprite;
	public static Sprite shareButton;
	public static Sprite currentPageDot;
	public static Sprite lock;
	public static Sprite exitButtonSprite;
	public static Sprite googlePlay;
	public static Sprite helpButton;
	public static Sprite helpButtonPressed;
	public static Sprite helpFirst;
	public static Sprite helpFourth;
	public static Sprite helpSecond;
	public static Sprite helpThird;
	public static Sprite hintButtonPressed;
	public static Sprite hintSprite;
	public static Sprite iconImage;
	public static Sprite levelCompleteBackgroundSprite;
	public static Sprite levelFrame;
	public static Sprite levelLabel;
	public static Sprite levelSelectBackground;
	public static Sprite loadingBg;
	public static Sprite lockIcon;
	public static Sprite lockedLevelFrame;
	public static Sprite menuBackground;
	public static Sprite menuBackgroundSprite;
	public static Sprite moreGamesButton;
	public static Sprite moreGamesButtonPressed;
	public static Sprite menuOverlay;
	public static Sprite nextButtonPressedSprite;
	public static Sprite nextButtonSprite;
	public static Sprite noButtonPressed;
	public static Sprite noHintsPanel;
	public static Sprite numbers;
	public static Sprite particleSprite;
	public static Sprite playBg;
	public static Sprite playBgPressed;
	public static Sprite playButton;
	public static Sprite playButtonPressed;
	public static Sprite playButtonSprite;
	public static Sprite promoBg;
	public static Sprite rateDialog;
	public static Sprite ratePressedSprite;
	public static Sprite rateSprite;
	public static Sprite resetPressedSprite;
	public static Sprite resetSprite;
	public static Sprite selectLevel1;
	public static Sprite selectLevelBg1;
	public static Sprite shareBackground;
	public static Sprite sharePressedSprite;
	public static Sprite shareSprite;
	public static Sprite tick;
	public static Sprite soundButton;
	public static Sprite soundButtonMuted;
	public static Sprite stageSix;
	public static Sprite stageSixAlt;
	public static Sprite starAltSprite;
	public static Sprite starSprite;
	public static Sprite syllableSheet;
	/**
	 * There are five numbered variants each of an animated tile image and a back tile image. Code
	 * picking one by number must use these same five numbers, since no lookup maps between them.
	 */
	public static Sprite tileAnim107;
	public static Sprite tileAnim130;
	public static Sprite tileAnim165;
	public static Sprite tileAnim222;
	public static Sprite tileAnim90;
	public static Sprite tileBack107;
	public static Sprite tileBack130;
	public static Sprite tileBack165;
	public static Sprite tileBack222;
	public static Sprite tileBack90;
	public static Sprite tileFrame;
	public static Sprite titleAnim;
	public static Sprite titleSprite;
	public static Sprite yesButtonPressed;

	/**
	 * tapSound1 to tapSound4 are four separate fields rather than an array, so choosing one by
	 * index needs explicit branching.
	 */
	public static Sound clickSound;
	public static Sound correctSound;
	public static Sound levelCompleteSound;
	public static Sound tapSound1;
	public static Sound tapSound2;
	public static Sound tapSound3;
	public static Sound tapSound4;
	public static Sound wrongSound;
}
