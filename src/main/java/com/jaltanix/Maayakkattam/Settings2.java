/*
 * Holds game-wide settings and progress as static fields shared by every screen, and reads and
 * writes the persistent ones. loadPreferences does nothing until context is set. When it runs, it
 * overwrites every persisted field from storage, falls back to the defaults given in its calls,
 * and creates stats. savePreferences writes the same persisted fields and commits them in one
 * batch. The timeLocks and levelLocks arrays are stored one entry per key, with each key built
 * from a prefix and both indices.
 */
package com.jaltanix.Maayakkattam;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.jaltanix.Maayakkattam.ads.Placeholder;

/**
 * Static store for game state. loadPreferences and savePreferences use the same "jaltanixTRPref"
 * file, and each key string must match in both, or the value falls back to its default.
 */
public class Settings2
{
	public static Placeholder stats;
	public static int userId;
	public static boolean soundEnabled = true;
	public static boolean musicEnabled = true;
	public static Activity activity = null;
	public static float timerLimitA = 1000000;
	public static float timerLimitB = 1000000;
	public static float timerLimitC = 1000000;
	public static boolean userRecordAvailable=false;
	public static int selectedIndex=0;
	/**
	 * Four rows of five. Each row falls from left to right, and each column grows from row to row.
	 */
	public static float scoreWeights [][]= { {0.25f,0.2f,0.15f,0.1f,0.05f},
										 {0.45f,0.4f,0.35f,0.3f,0.25f},
										 {2.25f,2f,1.45f,1.3f,1.15f},
										 {6.00f,5.5f,5.0f,4.5f,4.0f} };
	/**
	 * The second dimensions are 4, 9, 16 and 25, the squares of 2 to 5, and the first dimensions
	 * step by 20.
	 */
	public static int slotsSmall [][] = new int[20][4];
	public static int slotsMedium[][] = new int[40][9];
	public static int slotsLarge[][] = new int[60][16];
	public static int slotsXLarge[][] = new int[80][25];
	/**
	 * These sizes must match the loop bounds in both loadPreferences and savePreferences, 4 by 5
	 * and 4 by 80. A larger array would leave entries neither loaded nor saved; a smaller one
	 * would throw ArrayIndexOutOfBoundsException.
	 */
	public static int timeLocks[][]= new int [4][5];
	public static int levelLocks[][] = new int [4][80];
	public static String codes[] = new String [4];
	public static int scaleX=2;
	public static int scaleY=2;
	public static int offsetX = 0;
	public static int offsetY =0;
	public static Context context=null;
	public static long launchCount; //Number of users app launches
    public static Long dateFirstLaunch; //Date of first ap launch
    public static boolean paused = false;
    public static boolean dontShowRatingAgain = false;  
    public static boolean firstTimeLoading = true;
    public static boolean isSocial = false;
    public static int levelSelect =1; 
    public static int category1Level = 1;
    public static int category2Level = 1;
    public static int category3Level = 1;
    public static int category4Level = 1;
    public static int category5Level = 1;
    public static int hintCount = 3;
    public static boolean ratingDone = false;
   
		/**
		 * Every field read here is overwritten, so in-memory changes made before a load are lost.
		 */
		public static void loadPreferences() // loads preferences from local storage
		{
			if (context != null)
			{
			// MODE_PRIVATE keeps the file readable only by this app.
			SharedPreferences sharedPref = context.getSharedPreferences("jaltanixTRPref", Context.MODE_PRIVATE);
			soundEnabled = sharedPref.getBoolean("soundEnabled", true);
			userId = sharedPref.getInt("userid", 0);
	    	// The codes entries are assigned here on each load, not read from storage, and
	    	// savePreferences never writes them.
	    	codes[0]="31100034423422124311232023323300211103433213310143231004234120113121121022331243";
			codes[1]="042534512223043011201305453505325043412351101425031304111313433341034042013112334530141203424313124503414234305413341224015150230243232012240042305310320452125153304153455231351410201254101421250032555020013112013422015134220133422254501200103531544452323531314521253502502134400001053520535544442021101221550150241152002052155413041022110040545231030232312551";
			codes[2]="242363005613204304555206440325454101430032460026234030636160416266060656252502320251520521202601623442013300026155060644002112501665612126041263265101236534402666464205502222440332405161643151602136142650316232610241342302161252646033023101635164001620216550256002113363635405320366024655621136654521634302101662422462432514461454605633635430654346302432550606616602154320465113511516540430340425340160406366400531512342520313115211044304055613021464423150216043034221300251424311143226234152453552060623046236411131630121356266205306022203156313365306455650533504306423255544106402150421645634056541462165353610015555431523241565160461564053346145042246016053262254606145642116365036212565403456544433121131236130040154315603152422101136140651325642604260530015024625535461161205406536434010465221306124220511654215141003521101036612226314430263606635243662524410264014152301206203205442054644530440166422420552451312322415110536431600533140152261640416364105";
			codes[3]="04611503032101271172223353341166474117676421477371631030506677757654324243443370404472120632037614067376512415230105513126123027147713143744374553037407367554417752403462762020641032760107025671433264024672306302205670401335721252001477563071311061661451502520715154716701062016360102604506155456055301031136765721746201227006311767053413023773730155114763750465614634204624116752013626464767711003131502212707233112743703453062240263101452524735742645177671464574135532131313474440102011047377222026710030554705732072710123451261135233317376667111447001316265230374112473542741262527147314601140716715771616265571053730763416751524446537673270655341265017233463241372054376312650606226051376165014442021263116744663747641463725506211326627651352313371425717110053644422131404371052333510620344444567420012315563046512010707631424502015706077712417761465334733351351624602566216305525574350646061466055307370700140167236457725674002470552554301451441133726146003436561471570162025256306407537017405475517016747362620713161135267575721342064773765300516774447022561353020262322425313513363054600612670374332761016611216350533402373756010120117207645210024260563665142344340733536335147505562561440477206363572234721575005144007351251313355343047404417416253764640151151417462577216553227224641115175174747126226331354441211677217703401510002606473134172013645630175640213654524120707731142173376655246644103414075207146225667101364133606162507342170401023753760474567631705376525037011020531210502526227657016757642563735740554457025404117361611335436205422456123701307371050411271225277575416607740140625702511645745124554207305064733224015012707127035701605650414550741760200771450046115545335072672214270006366353611332465135374613157256356761575660704727267513750506510574010006542246655277255241033260447444632646306303204066522107350236741567462341641060654260263602227425735601613140010265646266654674362747730114702326460545330012331103376646266666555426507111172010125161046355172717025101320";
			// Only timeLocks[0][0] defaults to 1 when its key is absent; every other entry
			// defaults to 0.
			for(int i=0; i<4; i++)
			{
				for(int j=0; j<5; j++)
				{
					if((j==0)&&(i==0)){
					// Keys join the prefix and both indices as text, so i = 2, j = 3 reads
					// "timeLock23".
					timeLocks[i][j] = sharedPref.getInt("timeLock"+i+j, 1);
					}
					else{
					timeLocks[i][j] = sharedPref.getInt("timeLock"+i+j, 0);
					}
				}
			}
			// The first entry of each of the four rows defaults to 1. Keys are unique because k is
			// a single digit: k = 1, m = 12 gives "levelLock112", and no other pair gives the same
			// text.
			for(int k=0; k<4; k++)
			{
				for(int m=0; m<80; m++)
				{
					if((m==0)){
						
					levelLocks[k][m] = sharedPref.getInt("levelLock"+k+m, 1);
					}
					else{
						levelLocks[k][m] = sharedPref.getInt("levelLock"+k+m, 0);
					}
				}
			}
			isSocial = sharedPref.getBoolean("isSocial",false);
			userRecordAvailable = sharedPref.getBoolean("userRecordAvailable", false);
			launchCount = sharedPref.getLong("launchCount", 0);
			// An absent key gives 0, so dateFirstLaunch is non-null after any load that reaches
			// this line.
			dateFirstLaunch = sharedPref.getLong("dateFirstLaunch", 0);
			firstTimeLoading = sharedPref.getBoolean("firstTimeLoading", true);
			dontShowRatingAgain = sharedPref.getBoolean("dontShowRatingAgain", false);
			ratingDone= sharedPref.getBoolean("ratingDone", false);
			// Each category level defaults to 1. LevelSelectScene2 unlocks the next category once
			// a level reaches 20.
			category1Level = sharedPref.getInt("category1level", 1);
			category2Level = sharedPref.getInt("category2level", 1);
			category3Level = sharedPref.getInt("category3level", 1);
			category4Level = sharedPref.getInt("category4level", 1);
			category5Level = sharedPref.getInt("category5level", 1);
			hintCount = sharedPref.getInt("HintCount", 3);
			// stats is created only here, so it stays null if context was never set before
			// loading.
			stats = new Placeholder();
			}
		};
	    /**
	     * context must be set before this runs, since it is used without a null check.
	     */
	    public static void savePreferences() //saves preferences to local storage
		{
			SharedPreferences sharedPref = context.getSharedPreferences("jaltanixTRPref", Context.MODE_PRIVATE);
	    	SharedPreferences.Editor prefs = sharedPref.edit();
	    	prefs.putBoolean("soundEnabled", soundEnabled);
	    	prefs.putInt("userid", userId);
	    	for(int i=0; i<4; i++)
			{
				for(int j=0; j<5; j++)
				{
					prefs.putInt("timeLock"+i+j, timeLocks[i][j]);
				}
			}
	    	
	    	for(int k=0; k<4; k++)
			{
				for(int m=0; m<80; m++)
				{
					prefs.putInt("levelLock"+k+m, levelLocks[k][m]);
				}
			}
	    	
	    	prefs.putBoolean("isSocial", isSocial);
	    	prefs.putBoolean("firstTimeLoading", firstTimeLoading);
	    	prefs.putLong("launchCount", launchCount);
	    	// putLong takes a primitive long, so a null dateFirstLaunch would throw
	    	// NullPointerException when it is unboxed.
	    	prefs.putLong("dateFirstLaunch", dateFirstLaunch);
	    	prefs.putBoolean("userRecordAvailable", userRecordAvailable);
	    	prefs.putBoolean("dontShowRatingAgain", dontShowRatingAgain);
	    	prefs.putBoolean("ratingDone", ratingDone);
	    	prefs.putInt("category1level", category1Level);
	    	prefs.putInt("category2level", category2Level);
	    	prefs.putInt("category3level", category3Level);
	    	prefs.putInt("category4level", category4Level);
	    	prefs.putInt("category5level", category5Level);
	    	prefs.putInt("HintCount", hintCount);
	    	
	    	// commit writes all the puts above synchronously as one batch, so nothing is stored if
	    	// the app exits before this line.
	    	prefs.commit();
	    	
		}
	};
