/*
 * Android activity that hosts the game. onCreate builds a fixed-size frame buffer and shares it
 * with the view, graphics and input, then takes the first screen from createInitialScreen. Screens
 * call back through GameHost to switch screens, either directly or after a one-time promo screen
 * or an interstitial ad, and to leave for a store page or a share sheet. returnScreen remembers
 * where to come back to, and onActivityResult or the back key switches there. onPause and onResume
 * stop and restart the render thread around the screen's own pause and resume, and hold a wake
 * lock while the activity is active.
 */
package com.jaltanix.Maayakkattam.platform;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.daimajia.easing.BaseEasingMethod;
import com.daimajia.easing.Skill;
import com.daimajia.easing.elastic.ElasticEaseInOut;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.jaltanix.Maayakkattam.ButtonScreen;
import com.jaltanix.Maayakkattam.GameplayScreen;
import com.jaltanix.Maayakkattam.GameScene;
import com.jaltanix.Maayakkattam.LevelSelectScene;
import com.jaltanix.Maayakkattam.LevelSelectScene2;
import com.jaltanix.Maayakkattam.MainMenuScene;
import com.jaltanix.Maayakkattam.MenuScene;
import com.jaltanix.Maayakkattam.Settings2;
import com.jaltanix.Maayakkattam.SpriteTable;
import com.jaltanix.Maayakkattam.ads.PromoLoader;
import com.jaltanix.Maayakkattam.engine.GameHost;
import com.jaltanix.Maayakkattam.engine.Graphics;
import com.jaltanix.Maayakkattam.engine.Input;
import com.jaltanix.Maayakkattam.engine.Screen;
import com.jaltanix.Maayakkattam.engine.SoundLoader;
import com.jaltanix.Maayakkattam.engine.Storage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class GameActivity extends Activity implements GameHost {
    GameView gameView;
    Graphics graphics;
    SoundLoader sounds;
    Storage storage;
    Input input;
    Screen screen;
    /**
     * Screen to switch to when an outside activity returns under shareRequestCode, or when back is
     * pressed on the promo screen.
     */
    private Screen returnScreen;
    public InterstitialAd interstitialAd;
    PowerManager.WakeLock wakeLock;
    /**
     * Static, so each curve is built once and shared by every instance of the activity.
     */
    public static BaseEasingMethod sineEasing = null;
    public static BaseEasingMethod elasticEasing = null;
    public static BaseEasingMethod linearEasing = null;
    /**
     * One request code serves the store, rating and share intents, and onActivityResult treats all
     * three alike.
     */
    public static int shareRequestCode = 98;
    /**
     * Set only when an interstitial is shown; onAdClosed switches to it.
     */
    private Screen pendingScreen = null;
    private Skill sineSkill = Skill.SineEaseInOut;
    private Skill linearSkill = Skill.Linear;
    public String scanResult;
    private static final String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private PromoLoader promoLoader;
    /**
     * Set once the promo screen has been shown and never cleared in this class, so the promo
     * appears at most once per activity instance.
     */
    private boolean adShown = false;
    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, and that
     * exception is turned into false.
     */
    private boolean isPackageInstalled(String packagename) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
    /**
     * Hashes the device's Android ID, logs it in uppercase hex, then loads the interstitial with a
     * default ad request.
     */
    private void loadAdRequest(){

        String android_id = md5(Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID)).toUpperCase();
        Log.i("device id=",android_id);
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

    }
    /**
     * onCreate stores the result in screen, and onResume and setScreen use that field, so an
     * override must return a real screen.
     */
    public Screen createInitialScreen() {
        return null;
    }

    /**
     * Returns the MD5 of s's bytes in the default charset as 32 lowercase hex characters. Each
     * byte is masked to 0 to 255 and padded to two digits; for example 0x0A gives "a", which
     * becomes "0a". If MD5 is unavailable, the trace is printed and an empty string comes back.
     */
    public String md5(String s) {
        String MD5 = "";
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                String hex = Integer.toHexString(0xFF & messageDigest[i]);
                if (hex.length() == 1)
                    hexString.append('0');
                hexString.append(hex);
            }
            MD5 = hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return MD5;
    }

    /**
     * The promo screen is used only if the loader exists, reports a promo, and none has been shown
     * yet. nextScreen then waits in returnScreen; otherwise the switch goes through
     * setScreenAfterAd.
     */
    public void showScreenWithAd(Screen nextScreen)
    {

        if (promoLoader != null && promoLoader.isAvailable() && !adShown)
        {
            returnScreen = nextScreen;
            setScreen(new ButtonScreen(this, promoLoader));
            adShown = true;

        } else {

            setScreenAfterAd(nextScreen);
        }
    }

    /**
     * The rating flag is saved before launching, so it sticks even if no app handles the intent;
     * in that case the catch switches to nextScreen at once. After a normal return,
     * onActivityResult switches there instead.
     */
    public void openStoreListing (String appName,Screen nextScreen){
        Settings2.ratingDone = true;
        Settings2.savePreferences();
        returnScreen = nextScreen;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + appName));
            startActivityForResult(intent, shareRequestCode);
        } catch (Exception e) {
            setScreen(nextScreen);
        }
    }

    /**
     * Built on first call and cached in the static field, so later calls return that same
     * instance.
     */
    public BaseEasingMethod getSineEasing(){

        if(sineEasing == null){
            sineEasing =sineSkill.getMethod(3);
        }
        return sineEasing;
    }

    /**
     * The outgoing screen gets pause and then dispose; the incoming one gets resume and one
     * update(0) before it becomes current. this.screen must already be non-null.
     */
    public void setScreen(Screen screen) {
        if (screen == null)
            throw new IllegalArgumentException("Screen must not be null");

        this.screen.pause();
        this.screen.dispose();
        screen.resume();
        screen.update(0);
        this.screen = screen;
    }

    /**
     * Same lazy static caching as getSineEasing.
     */
    public BaseEasingMethod getLinearEasing(){
        if(linearEasing == null){
            linearEasing =linearSkill.getMethod(20);
        }
        return linearEasing;
    }

    /**
     * Like openStoreListing, but it always opens this game's own store page.
     */
    public void rateApp (Screen nextScreen){
        Settings2.ratingDone = true;
        Settings2.savePreferences();
        returnScreen = nextScreen;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=com.jaltanix.Maayakkattam"));
            startActivityForResult(intent, shareRequestCode );
        } catch (Exception e) {
            setScreen(nextScreen);
        }

    }

    public Input getInput() {
        return input;
    }

    /**
     * Draws the share background onto a 700x383 bitmap and saves it as a JPEG in a new screenshot
     * file. It then sends the file with an ACTION_SEND intent whose result comes back under
     * shareRequestCode. With no file, nothing is launched and the current screen stays.
     */
    public void shareScreenshot (Screen nextScreen)
    {
        returnScreen = nextScreen;

        Bitmap bitmap=Bitmap.createBitmap(700, 383, Bitmap.Config.ARGB_8888);
        Canvas canvas=new Canvas(bitmap);
        canvas.drawBitmap(SpriteTable.shareBackground.getBitmap(),0,0, null);
        Paint paint = new Paint();
        paint.setColor(0xffffffff);
        paint.setTextSize(150.0f);

        File screenshotFile = createScreenshotFile();
        if (screenshotFile != null)
        {
            try
            {

                FileOutputStream outPut = new FileOutputStream(screenshotFile);
                // Quality 90 of 100; the stream is closed before the file's URI is handed out.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outPut);

                outPut.close();
                Uri imageUri = Uri.fromFile(screenshotFile);
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                share.putExtra(Intent.EXTRA_STREAM, imageUri);
                share.putExtra(Intent.EXTRA_SUBJECT, "\u0bae\u0bbe\u0baf\u0b95\u0bcd\u0b95\u0b9f\u0bcd\u0b9f\u0bae\u0bcd  - \u0bae\u0bc1\u0bb4\u0bc1\u0bae\u0bc8\u0baf\u0bbe\u0ba9  \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b9a\u0bca\u0bb2\u0bcd \u0bb5\u0bbf\u0bb3\u0bc8\u0baf\u0bbe\u0b9f\u0bcd\u0b9f\u0bc1");
                share.putExtra(Intent.EXTRA_TEXT,  "\u0bae\u0bbe\u0baf\u0b95\u0bcd\u0b95\u0b9f\u0bcd\u0b9f\u0bae\u0bcd  - \u0bae\u0bc1\u0bb4\u0bc1\u0bae\u0bc8\u0baf\u0bbe\u0ba9  \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0b9a\u0bca\u0bb2\u0bcd \u0bb5\u0bbf\u0bb3\u0bc8\u0baf\u0bbe\u0b9f\u0bcd\u0b9f\u0bc1. https://play.google.com/store/apps/details?id=YOUR_APP_ID");
                // The first of two app packages found installed is targeted directly; with
                // neither, any app accepting an image send can take it.
                if (isPackageInstalled("com.whatsapp")) {
                    share.setPackage("com.whatsapp");
                }else if (isPackageInstalled("com.facebook.katana")) {
                    share.setPackage("com.facebook.katana");
                }
                // Lets the receiving app read the file URI it is given.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    startActivityForResult(share, shareRequestCode);
                }
                catch (android.content.ActivityNotFoundException anfe) {
                    // When no app can take the intent, only a short toast appears and the screen
                    // does not change.
                    Toast.makeText(this, "Whatsapp not found.", Toast.LENGTH_SHORT).show(); }
            }
            catch (FileNotFoundException fex)
            {
                Log.d("Sollinam", "File not found: " + fex.getMessage());
            }
            catch (IOException ioex) {
                Log.d("Sollinam", "Error accessing file: " + ioex.getMessage());
            }
        }

    }

    public Graphics getGraphics() {
        return graphics;
    }

    public void setScreenAfterAd(final Screen nextScreen){

        // Runs on the UI thread. When an ad is loaded, pendingScreen is kept and the listener's
        // onAdClosed() switches to it later; otherwise the switch happens at once.
        runOnUiThread(new Runnable()
        {
            public void run()
            {
                if (interstitialAd.isLoaded()) {
                    pendingScreen = nextScreen;
                    interstitialAd.show();
                } else {
                    setScreen(nextScreen);
                }
            }
        });

    }

    public SoundLoader getSounds() {
        return sounds;
    }

    public void quit() {

        finish();
    }

    public Screen getScreen() {
        return screen;
    }

    protected void finishGame() {
        finish();
    }

    /**
     * Returns a File in a Maayakattam folder under external DCIM, creating the folder if it is
     * missing. The name is MI_ plus a day-month-year and hour-minute stamp, ending in .jpg; the
     * file itself is not created here. Returns null if the folder cannot be made or anything
     * throws. Two shots in the same minute get the same name, so the later write replaces the
     * earlier one.
     */
    public File createScreenshotFile(){

        File file = null;
        File myDir;

        try {
            myDir = new File(Environment.getExternalStorageDirectory()+"/"+Environment.DIRECTORY_DCIM+"/"+"Maayakattam/");
            boolean success = true;
            if (!myDir.exists()) {
                success = myDir.mkdirs();
            }
            if (success) {
                String timeStamp = new SimpleDateFormat("ddMMyyyy_HHmm").format(new Date());
                String imageFileName = "MI_" + timeStamp + ".jpg";
                String string_path = myDir.getPath() + File.separator;
                file = new File(string_path + imageFileName);
            }
        }catch (Exception e) {
            Log.e("Maayakattam", e.getMessage());
        }

     return file;
    }

    /**
     * Any result under shareRequestCode, whatever resultCode is, adds 3 hints, saves them, and
     * goes back to returnScreen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        if (requestCode == shareRequestCode){

            Settings2.hintCount+=3;
            Settings2.savePreferences();
            setScreen(returnScreen);
        }

        else if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                intent.getStringExtra("SCAN_RESULT");
                intent.getStringExtra("SCAN_RESULT_FORMAT");
                // Handle successful scan
                scanResult = "30";
            } else if (resultCode == RESULT_CANCELED) {
                scanResult="";
                // Handle cancel
            }
        }
    }


    /**
     * Checks run top to bottom, so the first matching type wins. Screens matching none ignore the
     * key, and the activity is never closed here because super is not called.
     */
    @Override
    public void onBackPressed() {
        // On the main menu, the first press sets mode 1 and the next press goes to MenuScene.
        if (getScreen() instanceof MainMenuScene && ((MainMenuScene) getScreen()).mode == 1) {
            setScreen(new MenuScene(this));
        } else if (getScreen() instanceof MainMenuScene) {
            ((MainMenuScene) getScreen()).mode = 1;
        } else if (getScreen() instanceof LevelSelectScene2 ) {
            setScreen(new MainMenuScene(this));
        }

        else if (getScreen() instanceof LevelSelectScene ) {
            // Level select steps back to the second level-select scene, which in turn steps back
            // to the main menu.
            setScreen(new LevelSelectScene2(this));
        }
        else if (getScreen() instanceof MenuScene) {

            setScreen(new MainMenuScene(this));
        }
        else if (getScreen() instanceof GameplayScreen) {

            GameplayScreen scene = (GameplayScreen) getScreen();
            // With state 3, set by the branch below, the press leaves for level select using
            // LevelSelectScene.textFile.
            if (scene.state == 3) {
                setScreen(new LevelSelectScene(this, LevelSelectScene.textFile));
            } else {
                // After this resume, setScreen runs pause, dispose, resume and update(0) on the same
                // object; a second back press, with state 3, leaves for level select.
                scene.resume();
                setScreen(scene);
                scene.state = 3;
            }
        } else if (getScreen() instanceof GameScene) {
            setScreen(new MainMenuScene(this));
        }
       else if (getScreen() instanceof ButtonScreen) {
            // Back on the promo screen goes to the screen showScreenWithAd saved.
            setScreen(returnScreen);
        }

    }
/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 23 and up, write access to external storage is requested at runtime, but only if
        // it is not already granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(storagePermissions, 12234);
        }
        // The no-title feature has to be requested before setContentView, which is called further
        // down.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        // The frame buffer has a fixed size by orientation, 720x1280 in portrait or 1280x720
        // otherwise, whatever the display's resolution.
        int frameBufferWidth = isPortrait ? 720 : 1280;
        int frameBufferHeight = isPortrait ? 1280 : 720;
        Bitmap frameBuffer = Bitmap.createBitmap(frameBufferWidth,
                frameBufferHeight, Bitmap.Config.ARGB_8888);
        // Ratios from display pixels to frame-buffer pixels, handed to the input object; for
        // example 1280 over a 1920-pixel-wide display gives about 0.667.
        float scaleX = (float) frameBufferWidth
                / getWindowManager().getDefaultDisplay().getWidth();
        float scaleY = (float) frameBufferHeight
                / getWindowManager().getDefaultDisplay().getHeight();
        // The same frame-buffer bitmap goes to the view, which copies it to the surface each
        // frame, and to the graphics object.
        gameView = new GameView(this, frameBuffer);
        graphics = new AndroidGraphics(getAssets(), frameBuffer);
        storage = new FileStorage(getAssets());
        sounds = new AndroidSoundLoader(this);
        input = new AndroidInput(this, gameView, scaleX, scaleY);
        // The first screen is assigned directly, not through setScreen, because setScreen pauses
        // an existing screen.
        screen = createInitialScreen();
        setContentView(gameView);

        elasticEasing = new ElasticEaseInOut(3);

        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Created here but held only between onResume and onPause.
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "GLGame");

        interstitialAd = new InterstitialAd(this);

        // Insert the Ad Unit ID
        interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");

        // Requested at start-up so an ad may already be loaded by the time setScreenAfterAd
        // checks.
        loadAdRequest();

        // When onAdClosed() runs, a pending screen gets a fresh ad request and is shown; with no
        // pending screen the activity finishes.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                if(pendingScreen != null){
                    loadAdRequest();
                    setScreen(pendingScreen);
                }else{
                    finishGame();
                }

            }
        });
        // Promo failures are swallowed, so promoLoader may stay null; showScreenWithAd checks for
        // that.
        try {

            promoLoader = new PromoLoader(this);
            promoLoader.loadPromo();
        }
        catch (Exception e){}

    }

    /**
     * The render thread is joined before the screen pauses, so update and render have stopped by
     * then; dispose follows only when the activity is finishing.
     */
    @Override
    public void onPause(){
        super.onPause();
        wakeLock.release();

        gameView.pause();
        screen.pause();

        if (isFinishing())
            screen.dispose();

    }

    /**
     * The screen resumes before the render thread starts, so the first update runs on a resumed
     * screen.
     */
    @Override
    public void onResume(){

        super.onResume();
        wakeLock.acquire();
        screen.resume();

        gameView.resume();

    }



}
