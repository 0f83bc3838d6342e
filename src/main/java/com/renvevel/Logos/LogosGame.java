/*
 * Starts the game by seeding the shared preferences with per-level progress, totals and hint
 * counts when needed, then showing the main menu. It also keeps a previous-screen reference that
 * screens can read back.
 */
package com.renvevel.Logos;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.renvevel.Logos.Screens.MainMenu;

public class LogosGame extends Game
{
    /**
     * Preferences file name shared with Level, which reads Answered flags from it.
     */
    public static final String prefName = "game-pref";
    private Screen previousScreen;


    @Override
    public void create()
    {
        Preferences preferences = Gdx.app.getPreferences(LogosGame.prefName);
        // Resets on first run, when Level1 is absent, or whenever a Total9 key exists, which this
        // seeding never writes; clear wipes all stored progress first.
        if(preferences.contains("Total9") || preferences.contains("Level1") == false)
        {
            preferences.clear();
            preferences.putInteger("Level1", 0);
            preferences.putInteger("Level2", 0);
            preferences.putInteger("Level3", 0);
            preferences.putInteger("Level4", 0);
            preferences.putInteger("Level5", 0);
            preferences.putInteger("Level6", 0);
            preferences.putInteger("Level7", 0);
            preferences.putInteger("Level8", 0);
            // These totals must equal the per-level item counts in Level.parseLevel: 24, 24, five
            // levels of 21, and 25. That makes 178 items in all.
            preferences.putInteger("Total1", 24);
            preferences.putInteger("Total2", 24);
            preferences.putInteger("Total3", 21);
            preferences.putInteger("Total4", 21);
            preferences.putInteger("Total5", 21);
            preferences.putInteger("Total6", 21);
            preferences.putInteger("Total7", 21);
            preferences.putInteger("Total8", 25);
            preferences.putInteger("hint", 15);
            preferences.flush();
            // i runs from 1 to 178, seeding Answered1 to Answered178 and hint1 to hint178 to match
            // the item total.
            for(int i=1; i<179; i++)
                preferences.putBoolean("Answered" + i, false);
            for(int i=1; i<179; i++)
                preferences.putInteger("hint" + i, 0);
            preferences.flush();
        }

        MainMenu mainMenuScreen = new MainMenu(this);
        setScreen(mainMenuScreen);
    }

    /**
     * Stored as given and never disposed here; getPreviousScreen returns null until this is
     * called.
     */
    public void setPreviousScreen(Screen screen)
    {
        previousScreen = screen;
    }

    public Screen getPreviousScreen()
    {
        return previousScreen;
    }

}
