/*
 * Reads the game's store directly as Android SharedPreferences to check what a launch writes. A
 * first launch must write Level1 to Level8 as 0, Total1 to Total8 as the level sizes, hint as 15,
 * and Answered and hint keys for IDs 1 to 178 as false and 0, with nothing else. A later launch
 * must keep changed values. A stray Total9 key must cause the whole set to be written afresh, with
 * Total9 removed.
 */
package com.renvevel.Logos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.renvevel.Logos.phone.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The first launch seeds the progress, a later one keeps it, a Total9 key makes it seed again. */
@RunWith(RobolectricTestRunner.class)
public class SavedProgressTest {

    private static SharedPreferences saved() {
        // The name is LogosGame.prefName, the same one the libGDX tests pass to getPreferences.
        return RuntimeEnvironment.getApplication().getSharedPreferences(LogosGame.prefName, Context.MODE_PRIVATE);
    }

    @Test
    public void theFirstLaunchSeedsEveryKey() {
        Phone.start();
        int[] totals = {24, 24, 21, 21, 21, 21, 21, 25};
        for (int level = 1; level <= 8; level++) {
            // A default of -1 tells a missing key apart from one written as 0.
            assertEquals(0, saved().getInt("Level" + level, -1));
            assertEquals(totals[level - 1], saved().getInt("Total" + level, -1));
        }
        assertEquals(15, saved().getInt("hint", -1));
        for (int id = 1; id <= 178; id++) {
            assertTrue(saved().contains("Answered" + id));
            // The default of true makes a missing key fail as well as a true one.
            assertFalse(saved().getBoolean("Answered" + id, true));
            assertEquals(0, saved().getInt("hint" + id, -1));
        }
        // The count of 8 + 8 + 1 + 178 + 178 = 373 keys means the launch writes nothing beyond
        // these.
        assertEquals(8 + 8 + 1 + 178 + 178, saved().getAll().size());
    }

    @Test
    public void aLaterLaunchKeepsProgressAndATotal9KeyWipesIt() {
        Phone.start();
        // commit writes synchronously, so the next start sees the edits.
        saved().edit().putInt("Level1", 5).putBoolean("Answered3", true).putInt("hint", 9).commit();
        Phone.start();
        assertEquals(5, saved().getInt("Level1", -1));
        assertTrue(saved().getBoolean("Answered3", false));
        assertEquals(9, saved().getInt("hint", -1));

        // Only the presence of the key matters; after the restart it is gone and every value is
        // back to its seed.
        saved().edit().putInt("Total9", 30).commit();
        Phone.start();
        assertFalse(saved().contains("Total9"));
        assertEquals(0, saved().getInt("Level1", -1));
        assertFalse(saved().getBoolean("Answered3", true));
        assertEquals(15, saved().getInt("hint", -1));
    }
}
