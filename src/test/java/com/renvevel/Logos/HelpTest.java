/*
 * Opens the help screen on a wide and a narrow device. At 800 px wide, each help line must appear
 * whole; at 480 px, each must break before its last words with a newline and a space. Back from
 * help returns to the main menu.
 */
package com.renvevel.Logos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renvevel.Logos.Screens.MainMenu;
import com.renvevel.Logos.phone.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The help screen's two lines, split on a narrow screen only; back goes to the main menu. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    @Test
    public void aWideScreenShowsEachLineWhole() {
        // The qualifier sets the width and height in dp and mdpi density, where a dp is one pixel,
        // so the screen is 800 px wide.
        Phone phone = Phone.start("w800dp-h1280dp-mdpi");
        phone.tapOn("\"HELP\"");
        String screen = phone.screen();
        assertTrue(screen, screen.contains("\"Guess fifteen clubs in challenge mode to gain hints\""));
        assertTrue(screen, screen.contains("\"Each hint opens a letter in the answer field\""));
        phone.back();
        assertEquals(MainMenu.class, phone.currentScreen().getClass());
    }

    @Test
    public void aNarrowScreenSplitsTheLines() {
        Phone phone = Phone.start("w480dp-h800dp-mdpi");
        phone.tapOn("\"HELP\"");
        String screen = phone.screen();
        assertTrue(screen, screen.contains("\"Guess fifteen clubs in challenge mode\n to gain hints\""));
        assertTrue(screen, screen.contains("\"Each hint opens a letter in the answer\n field\""));
    }
}
