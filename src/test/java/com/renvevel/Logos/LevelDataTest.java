/*
 * Loads all eight levels directly and checks their logo counts (24, 24, five of 21, and 25, for
 * 178 in all), IDs 1 to 178 with no repeats, right names that differ once case and surrounding
 * spaces are ignored, 64 px regions on each level's own page, and no logo answered at a fresh
 * start. It then reads ChallengeScreen's private team names by reflection and checks none is a
 * level answer. The second test saves one logo as answered and checks that only it comes back
 * answered.
 */
package com.renvevel.Logos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.renvevel.Logos.Screens.ChallengeScreen;
import com.renvevel.Logos.Screens.MainMenu;
import com.renvevel.Logos.phone.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

/** The eight levels, their logos and the saved answered state. */
@RunWith(RobolectricTestRunner.class)
public class LevelDataTest {

    @Test
    public void eachLevelLoadsItsLogosWithTheirRegions() throws Exception {
        // Starting the phone first brings up the game, so file access and preferences exist when
        // Level loads.
        Phone phone = Phone.start();
        Set<Integer> ids = new HashSet<>();
        Set<String> names = new HashSet<>();
        int[] counts = {24, 24, 21, 21, 21, 21, 21, 25};
        for (int index = 0; index < 8; index++) {
            Level level = new Level(index);
            assertEquals("level " + (index + 1), counts[index], level.getElements().size);
            for (LogoElement element : level.getElements()) {
                assertTrue("ID " + element.getID(), element.getID() >= 1 && element.getID() <= 178);
                assertTrue("ID " + element.getID() + " twice", ids.add(element.getID()));
                // The trim and lowercase make "Everton" and " everton " count as the same name.
                assertTrue(element.getRightAnswer() + " twice", names.add(element.getRightAnswer().trim().toLowerCase()));
                // The page's texture data is a FileTextureData, so the path it was loaded from can
                // be read and compared.
                FileTextureData page = (FileTextureData) element.getLogo().getTexture().getTextureData();
                assertEquals("data/levels/level" + (index + 1) + "/level" + (index + 1) + ".png", page.getFileHandle().path());
                assertEquals(64, element.getLogo().getRegionWidth());
                assertFalse(element.isAnswered());
            }
        }
        // a right name that is also a challenge team would put two right buttons in a challenge
        Field teamsField = ChallengeScreen.class.getDeclaredField("teams");
        teamsField.setAccessible(true);
        MainMenu menu = (MainMenu) phone.currentScreen();
        // Only the teams field is read here, so every constructor argument except the menu is
        // null.
        String[] teams = (String[]) teamsField.get(new ChallengeScreen(null, null, menu, null, null));
        for (String team : teams) assertFalse(team, names.contains(team.trim().toLowerCase()));
    }

    @Test
    public void aLogoSavedAsAnsweredComesBackAnswered() {
        Phone.start();
        Preferences preferences = Gdx.app.getPreferences(LogosGame.prefName);
        preferences.putBoolean("Answered160", true);
        preferences.flush();
        // Index 7 is level eight, which holds ID 160; every other logo in it must read as
        // unanswered.
        for (LogoElement element : new Level(7).getElements()) assertEquals(element.getID() == 160, element.isAnswered());
    }
}
