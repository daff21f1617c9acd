/*
 * Drives the real activity through Device to check the rewards and the links out of the app:
 * sharing a screenshot, rating in the store, the more-games promotion with its banner and
 * interstitial, the bitmap downloader, and the activity's scan result and md5. Each promotion test
 * starts a PromoServer before the activity loads and stops it in finally, which also clears the
 * proxy properties. Started intents are taken with nextIntent and answered with result; that
 * return is where hints are added and screens change.
 */
package com.jaltanix.Maayakkattam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.jaltanix.Maayakkattam.ads.PromoLoader;
import com.jaltanix.Maayakkattam.engine.Screen;
import com.jaltanix.Maayakkattam.platform.Device;
import com.jaltanix.Maayakkattam.platform.GameActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import promoserver.PromoServer;

@RunWith(RobolectricTestRunner.class)
public class ShareRatePromoTest {
    /**
     * Base of the download URLs; PromoServer makes itself the http proxy and answers by the last
     * path segment only, so big.png here maps to the file of that name in the folder.
     */
    private static final String PROMO_HOST = "http://www.promo-games.example/games/";

    /**
     * Gives each test fresh folders for the promotion files and pictures it writes, removed when
     * the test ends.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void shareCornerWritesTheSharePictureAsJpegStartsTheSendAndItsReturnAddsThreeHints() throws Exception {
        Device d = Device.atMenu();
        Screen left = d.screen();
        int hints = Settings2.hintCount;
        d.tap(560, 905);
        Intent send = d.nextIntent();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNull(d.nextIntent());
        File file = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "DCIM/Maayakattam"), file.getParentFile());
        byte[] jpeg = Files.readAllBytes(file.toPath());
        // The first two bytes, read big-endian, must be the JPEG start-of-image marker.
        assertEquals(0xffd8, ((jpeg[0] & 0xff) << 8) | (jpeg[1] & 0xff));
        Bitmap picture = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(700, picture.getWidth());
        assertEquals(383, picture.getHeight());
        // JPEG is lossy, so the corner pixel is compared with the share background channel by
        // channel with a tolerance.
        assertNear(SpriteTable.shareBackground.getBitmap().getPixel(20, 20), picture.getPixel(20, 20));

        // Even a canceled share adds three hints, saves them to preferences at once, and brings
        // back a fresh menu instance.
        d.result(Activity.RESULT_CANCELED);
        assertEquals(hints + 3, Settings2.hintCount);
        assertEquals(hints + 3, prefs().getInt("HintCount", -1));
        assertTrue(d.screen() instanceof MainMenuScene);
        assertNotSame(left, d.screen());
    }

    @Test
    public void shareSendsToWhatsappFirstThenFacebookElseToAnyApp() {
        Device d = new Device();
        // Packages are installed cumulatively: none at first, so the intent has no package and any
        // app may take it; then one; then both, and with both the last listed package gets the
        // send.
        String[] installedLast = {null, "com.facebook.katana", "com.whatsapp"};
        for (String name : installedLast) {
            if (name != null) install(name);
            d.activity.shareScreenshot(d.screen());
            assertEquals(name, d.nextIntent().getPackage());
        }
    }

    @Test
    public void noHintsPanelRateSavesRatingOpensTheStoreAndItsReturnAddsThreeHintsWithoutStoreTheNextScreenShows() {
        Device d = new Device();
        // 3.1 seconds passes the loading screen; the tutorial pages are not tapped because the
        // level is set directly.
        d.pass(3.1f);
        GameplayScreen level = new GameplayScreen(d.activity, "3,3,கா,ற,உ,லை,தி,க்,அ,க,ம்,அதிகாலை,உறக்கம்");
        d.activity.setScreen(level);
        // With no hints left, tapping the hint button at (635, 55) puts the level in state 1, the
        // panel whose rate and share buttons are tapped below.
        Settings2.hintCount = 0;
        d.tap(635, 55);
        assertEquals(1, level.state);

        d.tap(360, 705);
        Intent store = d.nextIntent();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.jaltanix.Maayakkattam", store.getDataString());
        assertNull(d.nextIntent());
        assertTrue(prefs().getBoolean("ratingDone", false));
        d.result(Activity.RESULT_OK);
        assertEquals(3, Settings2.hintCount);
        assertEquals(3, prefs().getInt("HintCount", -1));
        assertSame(level, d.screen());

        // The share button on the same panel also rewards: 3 + 3 = 6 hints, with the level still
        // on screen.
        d.tap(360, 575);
        assertEquals(Intent.ACTION_SEND, d.nextIntent().getAction());
        d.result(Activity.RESULT_OK);
        assertEquals(6, Settings2.hintCount);
        assertSame(level, d.screen());

        // With activity checking on, starting the store intent fails because no app resolves it,
        // so rateApp shows the given screen directly, starts nothing and adds no hints.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Screen next = new MainMenuScene(d.activity);
        d.activity.rateApp(next);
        assertSame(next, d.screen());
        assertNull(d.nextIntent());
        assertEquals(6, Settings2.hintCount);
    }

    @Test
    public void moreGamesShowsThePromoBannerOnceItsStoreButtonOpensTheListingOnceThenTheInterstitialRuns() throws Exception {
        PromoServer server = new PromoServer(new File("stubs/promo"));
        try {
            Device d = Device.atMenu();
            // Waits until the promotion has loaded through the server, so the more-games tap has a
            // banner to show.
            PromoLoader promo = loadedPromo(d);
            d.tap(355, 755);
            assertTrue(d.screen() instanceof ButtonScreen);
            d.pass(0.1f);
            // One banner pixel and one background pixel are sampled, showing that both are drawn
            // on the promo screen after a tenth of a second.
            assertEquals(promo.getBanner().getPixel(250, 30), d.frame().getPixel(360, 250));
            assertEquals(SpriteTable.promoBg.getBitmap().getPixel(100, 250), d.frame().getPixel(100, 250));

            d.tap(360, 1225);
            assertEquals("market://details?id=com.example.newgame", d.nextIntent().getDataString());
            assertNull(d.nextIntent());
            d.result(Activity.RESULT_OK);
            Screen menu = d.screen();
            assertTrue(menu instanceof MainMenuScene);

            // A second more-games tap takes the interstitial path instead; the InterstitialAd
            // class here closes as soon as it is shown, which leaves a new menu and no started
            // intent.
            d.tap(355, 755);
            assertTrue(d.screen() instanceof MainMenuScene);
            assertNotSame(menu, d.screen());
            assertNull(d.nextIntent());
        } finally {
            server.stop();
        }
    }

    @Test
    public void promoSkipsAnInstalledPackageItsBannerOpensTheListingOnceAndBackLeavesIt() throws Exception {
        File folder = temp.newFolder();
        // The first listed game's package is installed below, so the loader must pass over it and
        // offer the second.
        Files.write(new File(folder, "promo.txt").toPath(),
                "Old,com.example.installed,games/banner.png\nNew,com.example.newgame,games/banner.png\n"
                        .getBytes(StandardCharsets.UTF_8));
        Files.copy(Paths.get("stubs/promo/banner.png"), new File(folder, "banner.png").toPath());
        install("com.example.installed");
        PromoServer server = new PromoServer(folder);
        try {
            Device d = Device.atMenu();
            assertEquals("com.example.newgame", loadedPromo(d).getPackageName());
            d.tap(355, 755);
            d.tap(360, 370);
            assertEquals("market://details?id=com.example.newgame", d.nextIntent().getDataString());
            assertNull(d.nextIntent());
            assertTrue(d.screen() instanceof ButtonScreen);
            d.back();
            assertTrue(d.screen() instanceof MainMenuScene);
        } finally {
            server.stop();
        }
    }

    @Test
    public void downloaderReportsProgressUpTo100AndErrorsForMissingAndUndecodableFiles() throws Exception {
        File folder = temp.newFolder();
        // Seeded random pixels make a repeatable PNG that compresses poorly, large enough to
        // arrive over more than one progress report.
        Bitmap noise = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Random random = new Random(1);
        for (int x = 0; x < 200; x++)
            for (int y = 0; y < 200; y++) noise.setPixel(x, y, 0xff000000 | random.nextInt(0xffffff));
        FileOutputStream out = new FileOutputStream(new File(folder, "big.png"));
        noise.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // Text saved under a .png name is served normally but cannot be decoded, so the downloader
        // must report an error with code 1.
        Files.write(new File(folder, "bad.png").toPath(), "not a picture".getBytes(StandardCharsets.UTF_8));
        PromoServer server = new PromoServer(folder);
        try {
            Got big = download(PROMO_HOST + "big.png", true);
            assertNull(big.error);
            assertEquals(200, big.result.getWidth());
            assertTrue(big.progress.size() > 1);
            for (int i = 1; i < big.progress.size(); i++)
                assertTrue(big.progress.get(i) >= big.progress.get(i - 1));
            assertEquals(100, (int) big.progress.get(big.progress.size() - 1));

            Got missing = download(PROMO_HOST + "missing.png", false);
            assertNotNull(missing.error);
            assertNull(missing.result);

            Got bad = download(PROMO_HOST + "bad.png", false);
            assertNull(bad.result);
            assertTrue(bad.error.getMessage().contains("could not be decoded"));
            Field code = BitmapDownloader.DownloadException.class.getDeclaredField("errorCode");
            code.setAccessible(true);
            assertEquals(1, code.get(bad.error));
        } finally {
            server.stop();
        }
    }

    @Test
    public void scanResultIs30OnOkAndEmptyOnCancelAndMd5GivesTwoLowercaseHexDigitsPerByte() {
        Maayakkattam activity = Robolectric.buildActivity(Maayakkattam.class).get();
        activity.onActivityResult(0, Activity.RESULT_OK, new Intent());
        assertEquals("30", activity.scanResult);
        activity.onActivityResult(0, Activity.RESULT_CANCELED, null);
        assertEquals("", activity.scanResult);

        // The expected strings are the standard MD5 digests of "" and "a": 32 lowercase hex
        // characters, two for each byte of the 16-byte digest.
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", activity.md5(""));
        assertEquals("0cc175b9c0f1b6a831c399e269772661", activity.md5("a"));
    }

    /**
     * Reads the activity's promotion loader by reflection and polls until it is available; after
     * 500 rounds, at least ten seconds of sleep, the assertion fails the test.
     */
    private static PromoLoader loadedPromo(Device d) throws Exception {
        Field field = GameActivity.class.getDeclaredField("promoLoader");
        field.setAccessible(true);
        PromoLoader promo = (PromoLoader) field.get(d.activity);
        for (int i = 0; i < 500 && !promo.isAvailable(); i++) idle();
        assertTrue(promo.isAvailable());
        return promo;
    }

    /**
     * Runs whatever is queued on the main looper, then sleeps so that work running off the main
     * thread can advance.
     */
    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(20);
    }

    /**
     * Records each callback; done is set by either completion or error, and that ends download's
     * polling.
     */
    private static class Got implements BitmapDownloader.DownloadListener {
        final List<Integer> progress = new ArrayList<>();
        Bitmap result;
        BitmapDownloader.DownloadException error;
        boolean done;

        public void onProgress(int percent) { progress.add(percent); }
        public void onComplete(Bitmap bitmap) { result = bitmap; done = true; }
        public void onError(BitmapDownloader.DownloadException e) { error = e; done = true; }
    }

    private static Got download(String url, boolean progress) throws InterruptedException {
        Got got = new Got();
        new BitmapDownloader(got).download(url, progress);
        for (int i = 0; i < 500 && !got.done; i++) idle();
        assertTrue(url, got.done);
        return got;
    }

    /**
     * Registers a package with Robolectric's package manager so the app's installed-package checks
     * see it for the rest of the test.
     */
    private static void install(String name) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("jaltanixTRPref", 0);
    }

    /**
     * Passes when each of the four 8-bit channels differs by at most 8; for example, 0xff7cd9d6
     * against 0xff80d5d0 differs by 0, 4, 4 and 6.
     */
    private static void assertNear(int expected, int actual) {
        for (int shift = 0; shift < 32; shift += 8)
            assertTrue(Integer.toHexString(actual), Math.abs((expected >> shift & 0xff) - (actual >> shift & 0xff)) <= 8);
    }
}
