/*
 * Shows one level's logos as a scrollable grid, three to a row, over a full-screen background, and
 * marks each logo whose preference entry says it was answered. Tapping a logo builds an
 * AnswerScreen for that element and switches to it, recording this screen as the previous one. The
 * back key switches to the level list and disposes the level. show() creates the stage, batch and
 * check-mark texture and builds the grid; hide() releases those three, so every return to this
 * screen rebuilds the grid and its check marks from current preferences.
 */
package com.renvevel.Logos.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.Array;
import com.renvevel.Logos.Level;
import com.renvevel.Logos.LogoElement;
import com.renvevel.Logos.LogosGame;

public class GameScreen implements Screen {
    private SpriteBatch spriteBatch;
    private Stage stage;
    /**
     * Refers to this screen so the anonymous touch listener in constructUI can pass it to
     * AnswerScreen and setPreviousScreen.
     */
    private GameScreen gameScreen = this;

    private LogosGame logosGame;
    private Skin skin;
    private Level level;
    private TextureRegion background;
    /**
     * Read once from the level in the constructor; grid position i-1 in constructUI maps straight
     * to this array's index.
     */
    private Array<LogoElement> elements;
    private OrthographicCamera camera;
    private LevelScreen levelScreen;
    /** Loaded with the grid in show() and released with it in hide(). */
    private Texture checkMarkTexture;

    public GameScreen(LogosGame logosGame, Skin skin, Level level, TextureRegion background, OrthographicCamera camera, LevelScreen levelScreen) {
        this.logosGame = logosGame;
        this.skin = skin;
        this.level = level;
        this.background = background;
        elements = this.level.getElements();
        this.camera = camera;
        this.levelScreen = levelScreen;
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(Color.WHITE.r, Color.WHITE.g, Color.WHITE.b, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        spriteBatch.begin();
        spriteBatch.draw(background, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        spriteBatch.end();

        // Caps the step at 1/30 s, so after a long stall stage actions advance by at most about 33
        // ms in one frame.
        stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void show() {
        spriteBatch = new SpriteBatch();

        stage = new Stage();
        Gdx.input.setInputProcessor(stage);

        Gdx.input.setCatchBackKey(true);
        stage.addListener(new InputListener() {
            @Override
            public boolean keyDown(InputEvent event, int keycode) {
                // Sets levelScreen as previous and then switches to whatever getPreviousScreen()
                // returns; the level is disposed only after setScreen has run.
                if (keycode == Input.Keys.BACK) {
                    logosGame.setPreviousScreen(levelScreen);
                    logosGame.setScreen(logosGame.getPreviousScreen());
                    // The level list starts a new level on each visit, so this one's atlas goes.
                    level.dispose();
                }
                return super.keyDown(event, keycode);
            }
        });

        constructUI();
    }

    @Override
    public void hide() {
        // Input is detached first so no listener fires on the stage while it is being disposed.
        Gdx.input.setInputProcessor(null);
        // show() builds them again when this screen comes back from an answer screen.
        stage.dispose();
        spriteBatch.dispose();
        checkMarkTexture.dispose();
    }

    @Override
    public void pause() {
        Gdx.input.setInputProcessor(null);
    }

    @Override
    public void resume() {
        Gdx.input.setInputProcessor(stage);
    }

    @Override
    public void dispose() {
        // Frees the shared background texture and skin as well, which hide() leaves alone.
        Gdx.input.setInputProcessor(null);
        stage.dispose();
        spriteBatch.dispose();
        background.getTexture().dispose();
        skin.dispose();
    }

    /**
     * Builds a new container and table on each call and adds them to the stage created just before
     * in show(); the scroll pane wraps the table so grids taller than the screen can be scrolled.
     */
    private void constructUI(){
        final Table table = new Table();

        final Table container = new Table();
        container.clear();
        container.setFillParent(true);
        container.center();

        ScrollPane scrollPane = new ScrollPane(table);
        container.add(scrollPane).fill();

        table.clear();
        // One texture serves every check mark in the grid; it is freed in hide().
        checkMarkTexture = new Texture(Gdx.files.internal("data/UI/checkMark.png"));

        // i counts from 1 so that i % 3 marks every third cell; element lookups use index-1.
        for(int i = 1; i < elements.size+1; i++){
            final int index = i;

            final Stack stack = new Stack();

            final Table innerTable = new Table();

            final Image image = new Image(elements.get(i-1).getLogo());

            final Image checkMark = new Image(checkMarkTexture);

            image.addListener(new ActorGestureListener(){
                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);
                    System.out.println("click"+(index-1));
                    // The element's right answer and logo are read at tap time from the same array
                    // slot and passed alongside the element itself.
                    AnswerScreen answerScreen = new AnswerScreen(gameScreen, logosGame, skin,
                            level, background, camera, elements.get(index-1).getRightAnswer(),
                            elements.get(index-1).getLogo(), elements.get(index-1));

                    logosGame.setPreviousScreen(gameScreen);
                    logosGame.setScreen(answerScreen);
                }
            });

            table.add(stack).fill();

            stack.add(innerTable);

            // Cell size follows the screen: on a 480x800 screen each logo is about 114 by 145
            // pixels, plus 20 pixels of left and top padding.
            innerTable.add(image).size(Gdx.graphics.getWidth()/4.2f,
                    Gdx.graphics.getHeight()/5.5f).padLeft(20).padTop(20);
            innerTable.row();
            Preferences pref = Gdx.app.getPreferences(LogosGame.prefName);
            // The key is "Answered" followed by the element's ID; a missing key reads as false, so
            // no check mark is shown.
            if(pref.getBoolean("Answered"+elements.get(index-1).getID())){
                innerTable.add(checkMark).bottom().right().size(32,32);
            }

            // Ends a row after cells 3, 6, 9 and so on; with 7 logos, rows break after the third
            // and sixth.
            if(i % 3 == 0) {
                table.row();
            }

            // After the last logo, two blank 64x64 labels are added: one on the logo's own row and
            // one on a new row, which leaves empty space at the bottom of the scroll.
            if(i == elements.size){
                table.add(new Label("    ", skin)).size(64,64);
                table.row();
                table.add(new Label("    ", skin)).size(64,64);
            }
        }
        stage.addActor(container);
    }
}
