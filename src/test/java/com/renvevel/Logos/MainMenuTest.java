package com.renvevel.Logos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renvevel.Logos.Screens.HelpScreen;
import com.renvevel.Logos.Screens.LevelScreen;
import com.renvevel.Logos.Screens.MainMenu;
import com.renvevel.Logos.phone.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main menu opens the level list and the help screen, and back comes back to it. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    @Test
    public void theMenuOpensTheLevelListAndHelpAndBackReturns() {
        Phone phone = Phone.start();
        assertEquals(MainMenu.class, phone.currentScreen().getClass());

        phone.tapOn("\"LEVELS\"");
        assertEquals(LevelScreen.class, phone.currentScreen().getClass());
        assertTrue(phone.screen().contains("\"LEVEL EIGHT\""));
        phone.back();
        assertEquals(MainMenu.class, phone.currentScreen().getClass());

        phone.tapOn("\"HELP\"");
        assertEquals(HelpScreen.class, phone.currentScreen().getClass());
        phone.back();
        assertEquals(MainMenu.class, phone.currentScreen().getClass());

        // the same menu works again after coming back
        phone.tapOn("\"LEVELS\"");
        assertEquals(LevelScreen.class, phone.currentScreen().getClass());
    }
}
