/*
 * Plays the challenge screen through a simulated phone. startChallenge loads levels one to seven
 * itself and maps each logo's region, written the way the screen dump prints it, to the right
 * name. logo reads the shown logo's key. choices and clock split the screen's labels into answer
 * texts and the single numeric clock, and answerRight and answerWrong tap buttons by their text.
 * The tests check six choices with one right answer, the two-second cost of a wrong answer, logos
 * that keep coming past both levels, and the threshold for the hint reward.
 */
package com.renvevel.Logos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.renvevel.Logos.Screens.ChallengeScreen;
import com.renvevel.Logos.Screens.MainMenu;
import com.renvevel.Logos.phone.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The challenge, its clock, and its reward. */
@RunWith(RobolectricTestRunner.class)
public class ChallengeTest {
    /**
     * The pattern matches text like "level1.png bounds:256,0,64,64". A single \d covers level
     * numbers 1 to 9, which includes the seven that are mapped.
     */
    private static final Pattern LOGO = Pattern.compile("level\\d\\.png bounds:[\\d,]+");
    private static final Pattern LABEL = Pattern.compile("Label \"([^\"]*)\"");

    private final Map<String, String> names = new HashMap<>();
    private Phone phone;

    /** Starts the challenge, and learns each logo's name from the levels it draws from. */
    private void startChallenge() {
        phone = Phone.start();
        // Indexes 0 to 6 are level1 to level7, so a logo from any other level would have no name
        // in the map.
        for (int index = 0; index < 7; index++) {
            for (LogoElement element : new Level(index).getElements()) {
                TextureRegion logo = element.getLogo();
                names.put("level" + (index + 1) + ".png bounds:" + logo.getRegionX() + "," + logo.getRegionY() + ","
                        + logo.getRegionWidth() + "," + logo.getRegionHeight(), element.getRightAnswer());
            }
        }
        phone.tapOn("\"CHALLENGE\"");
        assertEquals(ChallengeScreen.class, phone.currentScreen().getClass());
    }

    private String logo() {
        Matcher logo = LOGO.matcher(phone.screen());
        assertTrue(logo.find());
        return logo.group();
    }

    /** The texts of the answer buttons, the clock's number left out. */
    private List<String> choices() {
        List<String> choices = new ArrayList<>();
        Matcher label = LABEL.matcher(phone.screen());
        while (label.find()) if (!label.group(1).matches("-?\\d+")) choices.add(label.group(1));
        return choices;
    }

    private int clock() {
        Matcher label = LABEL.matcher(phone.screen());
        while (label.find()) if (label.group(1).matches("-?\\d+")) return Integer.parseInt(label.group(1));
        throw new AssertionError("no clock on " + phone.screen());
    }

    private void answerRight(int times) {
        // Quoting the name makes the tap match a label's whole text rather than part of a longer
        // name.
        for (int i = 0; i < times; i++) phone.tapOn("\"" + names.get(logo()) + "\"");
    }

    private void answerWrong() {
        String right = names.get(logo());
        for (String choice : choices()) {
            // The first choice that isn't the right name is tapped. If every choice were right,
            // nothing is tapped.
            if (!choice.equals(right)) {
                phone.tapOn("\"" + choice + "\"");
                return;
            }
        }
    }

    /** Answers wrong until the clock is out, then lets it stop. */
    private void runTheClockOut() {
        while (clock() > 0) answerWrong();
        phone.waitSeconds(2.5);
    }

    @Test
    public void aLogoWithSixChoicesOneRightAWrongOneCostsTwoSeconds() {
        startChallenge();
        String logo = logo();
        List<String> choices = choices();
        assertEquals(6, choices.size());
        // The count of choices equal to the right name must be exactly 1; the message lists the
        // choices if not.
        assertEquals(choices.toString(), 1, choices.stream().filter(names.get(logo)::equals).count());

        int clock = clock();
        answerWrong();
        assertTrue(phone.vibrated());
        // "<=" leaves room for the clock also ticking down during the tap.
        assertTrue(clock() <= clock - 2);
        // A wrong answer keeps the same logo, and the right answer below must replace it.
        assertEquals(logo, logo());

        answerRight(1);
        assertFalse(phone.vibrated());
        assertNotEquals(logo, logo());
        assertEquals(6, choices().size());
    }

    @Test
    public void theLogosGoOnPastTheEndOfBothLevels() {
        startChallenge();
        // each level has at most 24 logos, and both are used up within 51 answers
        for (int i = 0; i < 55; i++) {
            answerRight(1);
            assertFalse("answer " + (i + 1), phone.vibrated());
        }
    }

    @Test
    public void moreThanTenRightAnswersAddFiveHintsThatStaySaved() {
        startChallenge();
        // Eleven right answers earn the reward: the pool goes from the seeded 15 to 20.
        answerRight(11);
        runTheClockOut();
        // the buttons have faded out, and the result alone is left
        assertEquals(List.of("You recieved five hints"), choices());
        assertEquals(20, Gdx.app.getPreferences(LogosGame.prefName).getInteger("hint"));

        phone.back();
        assertEquals(MainMenu.class, phone.currentScreen().getClass());
        phone.tapOn("\"LEVELS\"");
        phone.tapOn("ImageButton data/UI/startButton.png");
        phone.tap(phone.find("data/levels/level1/level1.png").get(0));
        // The answer screen shows the pool as a label, so "20" proves the reward was saved where
        // the levels read it.
        assertTrue(phone.screen().contains("Label \"20\""));
    }

    @Test
    public void tenRightAnswersAddNoHints() {
        startChallenge();
        // Exactly ten is not enough, and the pool stays at its seeded 15.
        answerRight(10);
        runTheClockOut();
        assertEquals(List.of("You didn't score enough points"), choices());
        assertEquals(15, Gdx.app.getPreferences(LogosGame.prefName).getInteger("hint"));
    }
}
