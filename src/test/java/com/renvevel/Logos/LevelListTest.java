/*
 * Writes solved counts for the first levels, opens the level list and checks what it shows and
 * which levels open. One test checks that each "LEVEL X" title is followed by its solved/total
 * score, in order. The others check that a start button opens a level only once the solved counts
 * across levels reach that level's threshold: level two opens at 12, and level eight at 24 + 24 +
 * 21 × 4 + 8 = 140, after scrolling down.
 */
package com.renvevel.Logos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.Rectangle;
import com.renvevel.Logos.Screens.GameScreen;
import com.renvevel.Logos.Screens.LevelScreen;
import com.renvevel.Logos.Screens.MainMenu;
import com.renvevel.Logos.phone.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The level list, its scores, and the levels that the total solved unlocks. */
@RunWith(RobolectricTestRunner.class)
public class LevelListTest {

    private static Phone startWithSolved(int... solved) {
        Phone phone = Phone.start();
        Preferences preferences = Gdx.app.getPreferences(LogosGame.prefName);
        // Level keys are 1-based, so solved[0] goes to Level1.
        for (int level = 1; level <= solved.length; level++) preferences.putInteger("Level" + level, solved[level - 1]);
        preferences.flush();
        phone.tapOn("\"LEVELS\"");
        return phone;
    }

    private static Rectangle startButton(Phone phone, int level) {
        // Start buttons are found in list order, so level n is at index n − 1.
        return phone.find("ImageButton data/UI/startButton.png").get(level - 1);
    }

    @Test
    public void eachLevelShowsItsSolvedOverItsTotal() {
        String screen = startWithSolved(1, 2, 3, 4, 5, 6, 7, 8).screen();
        String[] titles = {"ONE", "TWO", "THREE", "FOUR", "FIVE", "SIX", "SEVEN", "EIGHT"};
        String[] scores = {"1/24", "2/24", "3/21", "4/21", "5/21", "6/21", "7/21", "8/25"};
        int at = 0;
        for (int i = 0; i < 8; i++) {
            // Each search starts where the last one ended, so the titles must come in order, each
            // with its score after it.
            at = screen.indexOf("\"LEVEL " + titles[i] + "\"", at);
            assertTrue(screen, at >= 0);
            at = screen.indexOf("\"" + scores[i] + "\"", at);
            assertTrue(scores[i] + " under LEVEL " + titles[i] + " in " + screen, at >= 0);
        }
    }

    @Test
    public void aLevelStaysLockedUntilTheTotalSolvedReachesItsThreshold() {
        // With 11 solved, a tap on level two's start leaves the list showing.
        Phone phone = startWithSolved(11);
        phone.tap(startButton(phone, 2));
        assertEquals(LevelScreen.class, phone.currentScreen().getClass());
        phone.back();
        assertEquals(MainMenu.class, phone.currentScreen().getClass());

        // Level2 = 1 raises the total to 12. The list is opened again from the menu, so a new list
        // reads the new total.
        Gdx.app.getPreferences(LogosGame.prefName).putInteger("Level2", 1).flush();
        phone.tapOn("\"LEVELS\"");
        phone.tap(startButton(phone, 2));
        assertEquals(GameScreen.class, phone.currentScreen().getClass());
        assertEquals(24, phone.find("data/levels/level2/level2.png").size());
    }

    @Test
    public void theLastLevelOpensAtItsThresholdAfterScrollingDown() {
        Phone phone = startWithSolved(24, 24, 21, 21, 21, 21, 8);
        // Two drags from y 700 up to 100 scroll the list down to its end, and the wait lets the
        // scroll settle before the buttons are measured.
        phone.drag(240, 700, 240, 100);
        phone.drag(240, 700, 240, 100);
        phone.waitSeconds(1.5);
        List<Rectangle> buttons = phone.find("ImageButton data/UI/startButton.png");
        Rectangle last = buttons.get(7);
        // The start button must lie wholly between 0 and 800, the screen height this check
        // assumes.
        assertTrue("level eight's start is on the screen: " + last, last.y > 0 && last.y + last.height < 800);
        phone.tap(last);
        assertEquals(GameScreen.class, phone.currentScreen().getClass());
        assertEquals(25, phone.find("data/levels/level8/level8.png").size());
    }
}
