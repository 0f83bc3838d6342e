/*
 * Checks level one's grid through a simulated phone: 24 logos three to a row, a check mark only
 * under the logo saved as answered, a tap opening that logo's answer screen, and back stepping out
 * screen by screen. The second test opens and leaves a level twice and compares libGDX's managed
 * texture and shader counts after the second visit with those after the first.
 */
package com.renvevel.Logos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Rectangle;
import com.renvevel.Logos.Screens.AnswerScreen;
import com.renvevel.Logos.Screens.GameScreen;
import com.renvevel.Logos.Screens.LevelScreen;
import com.renvevel.Logos.phone.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A level's logos three a row, check marks on the answered ones, a tap opens the answer. */
@RunWith(RobolectricTestRunner.class)
public class GridTest {

    @Test
    public void theGridShowsTheLevelsLogosAndMarksTheAnsweredOnes() {
        Phone phone = Phone.start();
        // The key is saved before LEVELS is tapped, so the grid reads it when it is built.
        Gdx.app.getPreferences(LogosGame.prefName).putBoolean("Answered2", true).flush();
        phone.tapOn("\"LEVELS\"");
        phone.tapOn("ImageButton data/UI/startButton.png");

        List<Rectangle> logos = phone.find("data/levels/level1/level1.png");
        assertEquals(24, logos.size());
        assertEquals(logos.get(0).y, logos.get(2).y, 0);
        // The fourth logo starts past the far edge of the first, on a new row, in the same column.
        assertTrue(logos.get(3).y > logos.get(0).y + logos.get(0).height);
        assertEquals(logos.get(0).x, logos.get(3).x, 0);

        // the logo with ID 2, the second, alone has a check mark, under it
        List<Rectangle> marks = phone.find("data/UI/checkMark.png");
        assertEquals(1, marks.size());
        Rectangle second = logos.get(1);
        assertTrue(marks.get(0).x >= second.x && marks.get(0).x < second.x + second.width);
        // The mark's y must lie within 1 px of the logo's y plus its height.
        assertEquals(second.y + second.height, marks.get(0).y, 1);

        phone.tap(logos.get(4));
        assertEquals(AnswerScreen.class, phone.currentScreen().getClass());
        // The fifth logo's region starts at x = 4 × 64 = 256 on the first row of the level's page.
        assertTrue(phone.screen().contains("level1.png bounds:256,0,64,64"));
        phone.back();
        assertEquals(GameScreen.class, phone.currentScreen().getClass());
        phone.back();
        assertEquals(LevelScreen.class, phone.currentScreen().getClass());
    }

    @Test
    public void leavingALevelAndStartingItAgainLeavesNoTexturesBehind() {
        Phone phone = Phone.start();
        phone.tapOn("\"LEVELS\"");
        phone.tapOn("ImageButton data/UI/startButton.png");
        phone.back();
        // Counting after one visit already includes anything loaded once for the app, so only what
        // a second visit leaves behind can change the counts.
        int textures = Texture.getNumManagedTextures();
        int shaders = ShaderProgram.getNumManagedShaderPrograms();
        phone.tapOn("ImageButton data/UI/startButton.png");
        phone.back();
        assertEquals(textures, Texture.getNumManagedTextures());
        assertEquals(shaders, ShaderProgram.getNumManagedShaderPrograms());
    }
}
