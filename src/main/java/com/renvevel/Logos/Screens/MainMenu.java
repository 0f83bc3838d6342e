/*
 * Shows the game's start menu: three buttons stacked in a full-screen table over a background
 * image, each one opening another screen. The constructor loads the font, background, skin, stage
 * and batch, then lays out the buttons. Each button's release listener builds a fresh target
 * screen and hands it, through logosGame.setScreen, the same background, camera, skin and this
 * menu. show and resume send touches to the stage, while hide and pause stop them. dispose
 * releases what the menu created, including the background texture and skin that the other screens
 * were handed.
 */
package com.renvevel.Logos.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.renvevel.Logos.LogosGame;

/**
 * The first screen: three buttons that open the level list, the challenge and the help screen. It
 * holds the background, camera and skin that those screens are given.
 */
public class MainMenu implements Screen {
    /**
     * These ids select the screen a button opens in addButton's listener; any value other than
     * LEVELS or CHALLENGE falls through to the help screen.
     */
    private static final int LEVELS = 0;
    private static final int CHALLENGE = 1;
    private static final int HELP = 2;

    private SpriteBatch spriteBatch;
    private Stage stage;
    /**
     * The generator reads the TrueType file once and is kept until dispose, where it is released
     * together with the font it produced.
     */
    private FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("data/Ranger.ttf"));
    /**
     * The double-brace anonymous subclass sets size in its initializer, so the font is rendered at
     * 30 pixels; only the button labels built in constructUI use it.
     */
    private BitmapFont font = generator.generateFont(new FreeTypeFontGenerator.FreeTypeFontParameter() {{ size = 30; }});

    private LogosGame logosGame;
    private TextureRegion background;
    /** Shows the screen's pixels, from the bottom left corner. */
    private OrthographicCamera camera = new OrthographicCamera();
    private Skin skin;

    public MainMenu(LogosGame logosGame) {
        this.logosGame = logosGame;
        // The size is read once here and resize does nothing, so the camera keeps the dimensions
        // the screen had when the menu was built.
        camera.setToOrtho(false, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        // The region is as large as the screen, so HelpScreen can tell a narrow screen from its
        // width.
        background = new TextureRegion(new Texture(Gdx.files.internal("data/UI/background.png")), 0, 0,
                Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

        // The default Label and ScrollPane styles are what LevelScreen and GameScreen ask for.
        skin = new Skin();
        // Skin keys resources by type as well as name, so this LabelStyle and the ScrollPaneStyle
        // below can both be called "default". The colour matches the button labels, but the text
        // uses libGDX's built-in bitmap font.
        skin.add("default", new Label.LabelStyle(new BitmapFont(), new Color(138f/255f, 109f/255f, 221f/255f, 1)));
        // An empty ScrollPaneStyle draws no background and no scroll bars; only the scrolling
        // behaviour is used.
        skin.add("default", new ScrollPane.ScrollPaneStyle());

        // The stage must exist before constructUI runs, because the button table is added to it
        // there.
        stage = new Stage();
        spriteBatch = new SpriteBatch();
        constructUI();
    }

    @Override
    public void render(float delta) {
        // The order is clear, then background, then stage, so the buttons are drawn over the
        // background image.
        Gdx.gl.glClearColor(Color.WHITE.r, Color.WHITE.g, Color.WHITE.b, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        spriteBatch.setProjectionMatrix(camera.combined);
        spriteBatch.begin();
        spriteBatch.draw(background, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        spriteBatch.end();

        // The step is capped at 1/30 s, so after a 0.2 s stall the actors advance only about 0.033
        // s and their actions don't jump ahead.
        stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void show() {
        // Only while the menu is showing does the stage receive touches. hide clears the processor
        // so the menu's buttons can't react under another screen.
        Gdx.input.setInputProcessor(stage);
    }

    @Override
    public void hide() {
        Gdx.input.setInputProcessor(null);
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
        // Input is detached first so no event reaches the stage after it is disposed.
        Gdx.input.setInputProcessor(null);
        stage.dispose();
        spriteBatch.dispose();
        // A TextureRegion doesn't own its texture, so the texture has to be released through it.
        background.getTexture().dispose();
        skin.dispose();
        generator.dispose();
        font.dispose();
    }

    private void constructUI() {
        Table table = new Table();
        // Filling the parent gives the table the stage's size, so its rows are centred on the
        // screen.
        table.setFillParent(true);

        ImageButton.ImageButtonStyle buttonStyle = new ImageButton.ImageButtonStyle();
        // Image is used here only to get a drawable that wraps each texture: up is the resting
        // look and down the pressed one.
        buttonStyle.up = new Image(new Texture(Gdx.files.internal("data/UI/button.png"))).getDrawable();
        buttonStyle.down = new Image(new Texture(Gdx.files.internal("data/UI/buttonPressed.png"))).getDrawable();

        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = font;
        labelStyle.fontColor = new Color(138f/255f, 109f/255f, 221f/255f, 1);

        // The call order sets the top-to-bottom order of the buttons, because each addButton ends
        // its row.
        addButton(table, buttonStyle, labelStyle, "LEVELS", LEVELS);
        addButton(table, buttonStyle, labelStyle, "CHALLENGE", CHALLENGE);
        addButton(table, buttonStyle, labelStyle, "HELP", HELP);

        stage.addActor(table);
    }

    /**
     * Adds one button, its word on top of it, that opens the target screen. A new screen is made
     * on each tap: a challenge's clock runs only once.
     */
    private void addButton(Table table, ImageButton.ImageButtonStyle buttonStyle, Label.LabelStyle labelStyle, String text, final int target) {
        // The Stack sizes the button and the label table to the same cell, so the word is drawn
        // centred over the button image.
        Stack stack = new Stack();
        stack.add(new ImageButton(buttonStyle));
        Table labelTable = new Table();
        labelTable.add(new Label(text, labelStyle)).center();
        stack.add(labelTable);
        // The listener sits on the stack rather than the button, so releasing a touch over the
        // label also counts. target is final so the anonymous class can capture it.
        stack.addListener(new ActorGestureListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Calling super keeps the gesture detector's own touch state in step before the
                // screen is switched.
                super.touchUp(event, x, y, pointer, button);
                if (target == LEVELS)
                    logosGame.setScreen(new LevelScreen(logosGame, background, camera, skin, MainMenu.this));
                else if (target == CHALLENGE)
                    logosGame.setScreen(new ChallengeScreen(logosGame, background, MainMenu.this, skin, camera));
                else
                    logosGame.setScreen(new HelpScreen(MainMenu.this, skin, camera, logosGame, background));
            }
        });
        // Each cell is two-thirds of the screen width and 80 px high, with 20 px above it; on a
        // 480 px wide screen that gives 320 px.
        table.add(stack).size(Gdx.graphics.getWidth() / 1.5f, 80).padTop(20);
        table.row();
    }
}
