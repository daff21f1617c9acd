/*
 * Checks start-up: the activity opens on the loading screen with the sprite tables already loaded,
 * draws its bar within a second, and switches to the main menu after about three seconds.
 */
package com.jaltanix.Maayakkattam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.jaltanix.Maayakkattam.platform.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void loadingScreenLoadsEverythingShowsItsBarThenTheMainMenuAfterThreeSeconds() throws Exception {
        Device device = new Device();
        assertTrue(device.screen() instanceof LoadingScreen);
        assertEquals(2600, SpriteTable.syllableSheet.getWidth());
        assertEquals(4, SpriteTable.tutorialPages.length);
        assertNotNull(SpriteTable.backButton);
        assertNotNull(SpriteTable.tileFrame);
        assertNotNull(SpriteTable.levelCompleteSound);

        device.pass(1);
        assertEquals(0xff7cd9d6, device.frame().getPixel(75, 640));
        // pass runs round(seconds * 30) frames of 10/30 units each; 87 frames (29 units) in total
        // still show loading, and 93 frames (31 units) show the menu.
        device.pass(1.9f);
        assertTrue(device.screen() instanceof LoadingScreen);
        device.pass(0.2f);
        assertEquals(MainMenuScene.class, device.screen().getClass());
    }
}
