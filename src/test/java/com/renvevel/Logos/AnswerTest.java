/*
 * Drives the game through a simulated phone to level one's grid and a logo's answer screen, then
 * checks the screen text, vibration and saved preferences. levelOne opens the grid, open taps one
 * logo, answer types text and presses check, and field pulls the answer field's text out of the
 * screen dump. The keys checked are AnsweredN for each logo id, Level1 for level one's solved
 * count, hint for the shared pool, and hintN for the hints spent on a logo. Every test begins with
 * a fresh Phone.start.
 */
package com.renvevel.Logos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Rectangle;
import com.renvevel.Logos.Screens.GameScreen;
import com.renvevel.Logos.phone.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Answering a logo, and hints. */
@RunWith(RobolectricTestRunner.class)
public class AnswerTest {

    private static Preferences saved() {
        // This is the same store the game writes under LogosGame.prefName, so the assertions see
        // what it saved.
        return Gdx.app.getPreferences(LogosGame.prefName);
    }

    /** Opens the grid of level one. */
    private static Phone levelOne() {
        Phone phone = Phone.start();
        phone.tapOn("\"LEVELS\"");
        phone.tapOn("ImageButton data/UI/startButton.png");
        return phone;
    }

    /** Opens the answer screen of the logo at the given place in level one's grid. */
    private static void open(Phone phone, int place) {
        // Logos are found by their texture path in grid order. In these tests a place maps to the
        // logo with ID place + 1, so place 3 is saved as Answered4.
        phone.tap(phone.find("data/levels/level1/level1.png").get(place));
    }

    private static void answer(Phone phone, String text) {
        phone.tapOn("TextField");
        phone.type(text);
        phone.tapOn("ImageButton data/UI/checkButton");
    }

    private static String field(Phone phone) {
        String screen = phone.screen();
        // The code skips past the first `TextField "` and reads up to the next quote, so
        // `TextField "  AC"` gives "  AC".
        int at = screen.indexOf("TextField \"") + "TextField \"".length();
        return screen.substring(at, screen.indexOf('"', at));
    }

    @Test
    public void theRightNameOrAnAlternateIsCorrectAndSaved() {
        Phone phone = levelOne();
        open(phone, 3);
        // Surrounding spaces and mixed case still count as right. The first right answer takes
        // Level1 from 0 to 1.
        answer(phone, "  eVERTON ");
        assertTrue(phone.screen().contains("Correct\""));
        assertFalse(phone.vibrated());
        assertTrue(saved().getBoolean("Answered4"));
        assertEquals(1, saved().getInteger("Level1"));

        phone.back();
        assertEquals(GameScreen.class, phone.currentScreen().getClass());
        open(phone, 2);
        // An alternate name is accepted the same way as the right name, and the count goes on to
        // 2.
        answer(phone, "spurs");
        assertTrue(phone.screen().contains("Correct\""));
        assertTrue(saved().getBoolean("Answered3"));
        assertEquals(2, saved().getInteger("Level1"));

        // Manchester United's second alternate, after its first
        phone.back();
        open(phone, 0);
        answer(phone, "man utd");
        assertTrue(saved().getBoolean("Answered1"));
        assertEquals(3, saved().getInteger("Level1"));

        // an answered logo opens with only "Correct": no field, no hints
        phone.back();
        open(phone, 0);
        String screen = phone.screen();
        assertTrue(screen, screen.contains("Label \"Correct\""));
        assertFalse(screen, screen.contains("TextField"));
        assertFalse(screen, screen.contains("hintButton"));
    }

    @Test
    public void twoFingersOnCheckCountTheAnswerOnce() {
        Phone phone = levelOne();
        open(phone, 0);
        phone.tapOn("TextField");
        phone.type("Manchester United");
        Rectangle check = phone.find("ImageButton data/UI/checkButton").get(0);
        PointerCoords at = new PointerCoords();
        // The point is the centre of the check button, so every finger lands on it.
        at.x = check.x + check.width / 2;
        at.y = check.y + check.height / 2;
        // The events go straight to the game's Android view, because the Phone helpers tap with
        // one finger only.
        View view = ((AndroidGraphics) phone.activity().getGraphics()).getView();
        long down = SystemClock.uptimeMillis();
        // The sequence is: finger 0 down, finger 1 down (pointer index 1 shifted into the action),
        // pointer index 0 up, then finger 1 up. Both releases happen over check, yet Level1 must
        // reach only 1 and a single "Correct" label must show.
        view.dispatchTouchEvent(fingers(down, MotionEvent.ACTION_DOWN, at, 0));
        // Each 0.05 s wait lets the game handle one event before the next is sent.
        phone.waitSeconds(0.05);
        view.dispatchTouchEvent(fingers(down, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, at, 0, 1));
        phone.waitSeconds(0.05);
        view.dispatchTouchEvent(fingers(down, MotionEvent.ACTION_POINTER_UP, at, 0, 1));
        phone.waitSeconds(0.05);
        view.dispatchTouchEvent(fingers(down, MotionEvent.ACTION_UP, at, 1));
        phone.waitSeconds(0.05);
        assertEquals(1, saved().getInteger("Level1"));
        assertEquals(1, phone.find("Correct\"").size());
    }

    /**
     * Builds a finger event with one pointer per id, all sharing the same coordinates. The
     * trailing obtain arguments are meta state, button state, x and y precision, device id, edge
     * flags, source and flags.
     */
    private static MotionEvent fingers(long down, int action, PointerCoords at, int... ids) {
        PointerProperties[] properties = new PointerProperties[ids.length];
        PointerCoords[] coords = new PointerCoords[ids.length];
        for (int i = 0; i < ids.length; i++) {
            properties[i] = new PointerProperties();
            properties[i].id = ids[i];
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = at;
        }
        return MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, ids.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void aWrongOrEmptyAnswerVibratesAndSavesNothing() {
        Phone phone = levelOne();
        open(phone, 0);
        answer(phone, "Manchester City");
        assertTrue(phone.vibrated());
        phone.back();
        open(phone, 1);
        // An empty answer vibrates like a wrong one, and neither answer touches Answered1 or
        // Level1.
        answer(phone, "");
        assertTrue(phone.vibrated());
        assertFalse(phone.screen().contains("Correct"));
        assertFalse(saved().getBoolean("Answered1"));
        assertEquals(0, saved().getInteger("Level1"));
    }

    @Test
    public void eachHintRevealsTheNextLetterAndMovesOneFromThePool() {
        Phone phone = levelOne();
        open(phone, 7);
        hints(phone, 2);
        assertEquals("  AC", field(phone));
        assertTrue(phone.screen().contains("Label \"13\""));
        assertEquals(13, saved().getInteger("hint"));
        assertEquals(2, saved().getInteger("hint8"));

        // the letters come back when the logo is opened again, and the hints go on from them
        phone.back();
        open(phone, 7);
        assertEquals("  AC", field(phone));
        hints(phone, 2);
        // Four hints give "AC M": the space in the name takes a hint of its own, so the pool falls
        // from 15 to 11 and hint8 reaches 4.
        assertEquals("  AC M", field(phone));
        assertEquals(11, saved().getInteger("hint"));
        assertEquals(4, saved().getInteger("hint8"));
    }

    @Test
    public void noHintOnceAllLettersAreShownOrThePoolIsEmpty() {
        Phone phone = levelOne();
        open(phone, 3);
        // Everton has 7 letters, so only 7 of the 8 taps are spent: the pool goes from 15 to 8 and
        // hint4 stays at 7.
        hints(phone, 8);
        assertEquals("  Everton", field(phone));
        assertEquals(8, saved().getInteger("hint"));
        assertEquals(7, saved().getInteger("hint4"));

        // The pool is emptied directly in storage, so the next hint tap, on another logo, must
        // reveal nothing and count nothing.
        saved().putInteger("hint", 0).flush();
        phone.back();
        open(phone, 0);
        hints(phone, 1);
        assertEquals("  ", field(phone));
        assertEquals(0, saved().getInteger("hint"));
        assertEquals(0, saved().getInteger("hint1"));
    }

    private static void hints(Phone phone, int taps) {
        for (int i = 0; i < taps; i++) phone.tapOn("ImageButton data/UI/hintButton");
    }
}
