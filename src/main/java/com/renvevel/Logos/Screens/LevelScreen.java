/*
 * Builds a scrolling level-select menu with eight entries. Each entry stacks a bubble image under
 * a title, a "score/total" label read from the game's preferences, and a start button. show()
 * rebuilds this layout each time the screen appears and sends input to the stage, where the back
 * key switches to mainMenu. render() draws the background stretched to the window and then the
 * stage. Start buttons after level one stay disabled until the summed stored scores reach a
 * threshold; an enabled button opens a new GameScreen for its level. dispose() releases this
 * screen's textures and fonts, plus the background texture and skin it was given.
 */
package com.renvevel.Logos.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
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
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.renvevel.Logos.Level;
import com.renvevel.Logos.LogosGame;

public class LevelScreen implements Screen {

    /**
     * Fills the stage and holds the single ScrollPane; createTable clears and refills it on every
     * show().
     */
    private Table container = new Table();
    /**
     * Order matters: entries 0 to 3 are the bubble backgrounds for level pairs, 4 is the start
     * button's normal image and 5 its pressed image, as loadImages adds them and createTable reads
     * them by index.
     */
    private Array<Image> images = new Array<Image>();
    /**
     * The generator is created with the screen and kept until dispose(), which frees it along with
     * the font it produced.
     */
    private FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("data/Ranger.ttf"));
    /**
     * Title font at size 45, made once when the screen object is constructed.
     */
    private BitmapFont font = generator.generateFont(new FreeTypeFontGenerator.FreeTypeFontParameter() {{ size = 45; }});
    /**
     * Default bitmap font, used only for the score labels.
     */
    private BitmapFont scoreFont = new BitmapFont();


    /**
     * Lets the anonymous listeners pass this screen on, since inside them "this" would be the
     * listener.
     */
    private LevelScreen levelScreen = this;
    private LogosGame logosGame;
    private TextureRegion background;
    private OrthographicCamera camera;
    private Skin skin;
    /**
     * Screen the back key returns to.
     */
    private MainMenu mainMenu;
    private Stage stage;

    private SpriteBatch spriteBatch;

    /**
     * Stores the shared objects and creates a stage and batch owned by this screen. dispose() also
     * disposes the background's texture and the skin given here, so nothing else may draw with
     * them after that.
     */
    public LevelScreen(LogosGame logosGame, TextureRegion background, OrthographicCamera camera, Skin skin, MainMenu mainMenu) {
        this.logosGame = logosGame;
        this.background = background;
        this.camera = camera;
        this.skin = skin;
        this.mainMenu = mainMenu;
        stage = new Stage();
        spriteBatch = new SpriteBatch();
    }

    /**
     * Per frame: clear to white, draw the background over the full window through the camera's
     * projection, then update and draw the stage. The stage update is capped at 1/30 s, so a 0.2 s
     * stall advances actions by only about 0.033 s.
     */
    @Override
    public void render(float delta) {
        // Clear the screen with a white color
        Gdx.gl.glClearColor(Color.WHITE.r, Color.WHITE.g, Color.WHITE.b, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // The projection is set on every frame, so camera changes made elsewhere apply here at
        // once.
        spriteBatch.setProjectionMatrix(camera.combined);
        spriteBatch.begin();
        spriteBatch.draw(background, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        spriteBatch.end();

        // Draw the stage
        stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1/30f));
        stage.draw();
    }

    /**
     * Sizes are taken from the window only in createTable, so after a resize the layout keeps its
     * old size until the next show().
     */
    @Override
    public void resize(int width, int height) {

    }

    /**
     * Rebuilding on every show() re-reads the preferences, so scores and unlocks saved while
     * another screen was active appear when this screen returns.
     */
    @Override
    public void show() {
        createTable();
        Gdx.input.setInputProcessor(stage);
        // Catching the back key keeps the platform from handling it, so the stage listener below
        // receives it instead.
        Gdx.input.setCatchBackKey(true);
        // The listener of an earlier show() is dropped, so one back press switches screens once.
        stage.getRoot().clearListeners();
        stage.addListener(new InputListener(){
            @Override
            public boolean keyDown(InputEvent event, int keycode) {
                // Back switches to the main menu. Other keys fall through, and the return value is
                // whatever the base InputListener gives.
                if (keycode == Input.Keys.BACK) {
                    logosGame.setScreen(mainMenu);
                }
                return super.keyDown(event, keycode);
            }
        });
    }

    /**
     * Input is detached while another screen is shown, so this stage gets no events; show()
     * attaches it again.
     */
    @Override
    public void hide() {
        Gdx.input.setInputProcessor(null);
    }

    /**
     * Pausing detaches input, and resume() restores both the processor and back-key catching.
     */
    @Override
    public void pause() {
        Gdx.input.setInputProcessor(null);
    }

    @Override
    public void resume() {
        Gdx.input.setInputProcessor(stage);
        Gdx.input.setCatchBackKey(true);
    }

    /**
     * Releases everything this screen created, plus the background texture and skin passed in. The
     * image loop relies on Image(Texture) wrapping each texture in a TextureRegionDrawable.
     */
    @Override
    public void dispose() {
        Gdx.input.setInputProcessor(null);
        stage.dispose();
        spriteBatch.dispose();
        background.getTexture().dispose();
        skin.dispose();
        generator.dispose();
        font.dispose();
        scoreFont.dispose();
        for (Image image : images) ((TextureRegionDrawable) image.getDrawable()).getRegion().getTexture().dispose();
    }

    /**
     * Lays out the eight level entries inside a scroll pane sized to the window, reading each
     * entry's score and the unlock sum from preferences.
     */
    private void createTable() {
        // Without this, each show() would stack another scroll pane into the container.
        container.clear();
        Table table = new Table();
        // The textures are loaded on the first show() and kept for the later ones.
        if (images.size == 0) loadImages();
        container.setFillParent(true);
        // The inner table is the scrollable content; the skin supplies the scroll pane's style.
        ScrollPane scrollPane = new ScrollPane(table,skin);
        scrollPane.setScrollBarPositions(true, true);

        // The pane takes the window's pixel size at the time createTable runs.
        container.add(scrollPane).size(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        // Both styles use the same purple: labelStyle for titles with the large font, style for
        // scores with the default font.
        Label.LabelStyle labelStyle = new Label.LabelStyle();
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = scoreFont;
        style.fontColor = new Color(138f/255f,109f/255f,221f/255f,1);
        labelStyle.font = font;
        labelStyle.fontColor = new Color(138f/255f,109f/255f,221f/255f,1);

        // Entries are built in pairs: i 0 to 1 use bubble 0, 2 to 3 bubble 1, 4 to 5 bubble 2, and
        // 6 to 7 bubble 3.
        for(int i=0; i< 8; i++) {
            // Sum of the stored scores "Level1" through "Level8". A missing key reads as 0, so a
            // fresh install sums to 0. This sum is the same on every pass of the outer loop.
            int sum = 0;
            for(int l=1; l<9; l++) {
                sum += Gdx.app.getPreferences(LogosGame.prefName).getInteger("Level" + l);
            }
            if(i < 2) {
                Stack stack = new Stack();
                Table innerTable = new Table();
                // The bubble is drawn as an image button under the inner table, so the title,
                // score and start button sit on top of it.
                ImageButton imageButton = new ImageButton(images.get(0).getDrawable());
                // Up shows the normal start image and down the pressed one. A disabled button
                // shows the pressed image, which is how a locked level looks.
                ImageButton.ImageButtonStyle imageButtonStyle = new ImageButton.ImageButtonStyle();
                imageButtonStyle.up = images.get(4).getDrawable();
                imageButtonStyle.imageUp = images.get(4).getDrawable();
                imageButtonStyle.imageDown = images.get(5).getDrawable();
                imageButtonStyle.down = images.get(5).getDrawable();
                imageButtonStyle.imageDisabled = images.get(5).getDrawable();
                ImageButton startButton = new ImageButton(imageButtonStyle);
                // Copied into a final local so the listener can capture it; the level index passed
                // to Level is zero-based.
                final int finalI = i;
                stack.addActor(imageButton);
                stack.addActor(innerTable);
                table.add(stack).padTop(15);
                // Level one never calls setDisabled, so it is always playable.
                if(i == 0) {
                    innerTable.add(new Label("LEVEL ONE", labelStyle));
                    innerTable.row();
                    // Shows the stored score over the stored total for this level, for example
                    // "8/20", with 0 for either missing key.
                    innerTable.add(new Label(String.valueOf(Gdx.app.getPreferences(LogosGame.prefName).getInteger("Level" + (i + 1))) + "/" + String.valueOf(Gdx.app.getPreferences(LogosGame.prefName).getInteger("Total" + (i + 1))), style)).bottom().right();
                    innerTable.row();
                    innerTable.add(startButton).bottom().center();
                }

                else {
                    innerTable.add(new Label("LEVEL TWO", labelStyle));
                    innerTable.row();
                    innerTable.add(new Label(String.valueOf(Gdx.app.getPreferences(LogosGame.prefName).getInteger("Level" + (i + 1))) + "/" + String.valueOf(Gdx.app.getPreferences(LogosGame.prefName).getInteger("Total" + (i + 1))), style)).bottom().right();
                    innerTable.row();
                    // Level two unlocks at a sum of 12. For example, stored scores 5 and 7 with
                    // the rest 0 give 12, which unlocks level two but not level three, which needs
                    // 30.
                    if(sum < 12) startButton.setDisabled(true);
                    else startButton.setDisabled(false);
                    innerTable.add(startButton).bottom().center();
                }
                // The listener is attached only to enabled buttons. A level unlocked later gets
                // its listener when show() rebuilds the table.
                if(!startButton.isDisabled()) {
                    startButton.addListener((new ActorGestureListener() {
                        @Override
                        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                            // Each tap builds a fresh Level and GameScreen and records this screen
                            // as the previous one before switching.
                            Level level = new Level(finalI);
                            GameScreen gameScreen = new GameScreen(logosGame, skin, level, background, camera, levelScreen);
                            logosGame.setPreviousScreen(levelScreen);
                            logosGame.setScreen(gameScreen);
                            super.touchUp(event, x, y, pointer, button);
                        }
                    }));
                }

                table.row();

            }

            else if(i < 4) {
                Stack stack = new Stack();
                Table innerTable = new Table();
                ImageButton imageButton = new ImageButton(images.get(1).getDrawable());
                ImageButton.ImageButtonStyle imageButtonStyle = new ImageButton.ImageButtonStyle();
                imageButtonStyle.up = images.get(4).getDrawable();
                imageButtonStyle.imageUp = images.get(4).getDrawable();
                imageButtonStyle.imageDown = images.get(5).getDrawable();
                imageButtonStyle.down = images.get(5).getDrawable();
                imageButtonStyle.imageDisabled = images.get(5).getDrawable();
                ImageButton startButton = new ImageButton(imageButtonStyle);
                final int finalI = i;
                stack.addActor(imageButton);
                stack.addActor(innerTable);
                table.add(stack).padTop(15);
                if(i == 2) {
                    innerTable.add(new Label("LEVEL THREE", labelStyle));
                    innerTable.row();
                    innerTable.add(new Label(String.valueOf(Gdx.app.getPreferences(LogosGame.prefName).getInteger("Level" + (i + 1))) + "/" + String.valueOf(Gdx.app.getPreferences(LogosGame.prefName).getInteger("Total" + (i + 1))), style)).bottom().right();
                    innerTable.row();
                    // Level three needs a summed score of at least 30.
                    if(sum < 30) startButton.setDisabled(true);
                    else startButton.setDisabled(false);
                    innerTable.add(startButton).bottom().center();
                }

                else if(i == 3){
                    innerTable.add(new Label("LEVEL FOUR", labelStyle));
                    innerTable.row();
                    innerTable.add(new Label(String.valueOf(Gdx.app.getPreferences(LogosGame.prefName).getInteger("Level" + (i + 1))) + "/" + String.valueOf(Gdx.app.getPreferences(LogosGame.prefName).getInteger("Total" + (i + 1))), style)).bottom().right();
                    innerTable.row();
                    // Level four needs at least 60.
                    if(sum < 60) startButton.setDisabled(true);
                    else startButton.setDisabled(false);
                    innerTable.add(startButton).bottom().center();
                }

                // Same attach-only-when-enabled rule and the same launch steps as the first pair,
                // with finalI 2 or 3.
                if(!startButton.isDisabled()) {
                    startButton.addListener((new ActorGestureListener() {
                        @Override
                        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                            Level level = new Level(finalI);
                            GameScreen gameScreen = new GameScreen(logosGame, skin, level, background, camera, levelScreen);
                            logosGame.setPreviousScreen(levelScreen);
                            logosGame.setScreen(gameScreen);
                            super.touchUp(event, x, y, pointer, button);
                        }
                    }));
                }

                table.row();
            }

            else if(i < 6) {
                Stack stack = new Stack();
                Table innerTable = new Table();
                // Third bubble image, shared by levels five and six.
                ImageButton imageButton = new ImageButton(images.get(2).getDrawable());
                ImageButton.ImageButtonStyle imageButtonStyle = new ImageButton.ImageButtonStyle();
                imageButtonStyle.up = images.get(4).getDrawable();
                imageButtonStyle.imageUp = images.get(4).getDrawable();
                imageButtonStyle.imageDown = images.get(5).getDrawable();
                imageButtonStyle.down = images.get(5).getDrawable();
                imageButtonStyle.imageDisabled = images.get(5).getDrawable();
                ImageButton startButton = new ImageButton(imageButtonStyle);
                final int finalI = i;
                stack.addActor(imageButton);
                stack.addActor(innerTable);
                table.add(stack).padTop(15);
                if(i == 4) {
                    innerTable.add(new Label("LEVEL FIVE", labelStyle));
                    innerTable.row();
                    innerTable.add(new Label(String.valueOf(Gdx.app.getPreferences(LogosGame.prefName).getInteger("Level" + (i + 1))) + "/" + String.valueOf(Gdx.app.getPreferences(LogosGame.prefName).getInteger("Total" + (i + 1))), style)).bottom().right();
                    innerTable.row();
                    // Level five needs at least 80.
                    if(sum < 80) startButton.setDisabled(true);
                    else startButton.setDisabled(false);
                    innerTable.add(startButton).bottom().center();
                }

                else if(i == 5){
                    innerTable.add(new Label("LEVEL SIX", labelStyle));
                    innerTable.row();
                    innerTable.add(new Label(String.valueOf(Gdx.app.getPreferences(LogosGame.prefName).getInteger("Level" + (i + 1))) + "/" + String.valueOf(Gdx.app.getPreferences(LogosGame.prefName).getInteger("Total" + (i + 1))), style)).bottom().right();
                    innerTable.row();
                    // Level six needs at least 100.
                    if(sum < 100) startButton.setDisabled(true);
                    else startButton.setDisabled(false);
                    innerTable.add(startButton).bottom().center();
                }

                // Launch listener for levels five and six, added only while unlocked.
                if(!startButton.isDisabled()) {
                    startButton.addListener((new ActorGestureListener() {
                        @Override
                        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                            Level level = new Level(finalI);
                            GameScreen gameScreen = new GameScreen(logosGame, skin, level, background, camera, levelScreen);
                            logosGame.setPreviousScreen(levelScreen);
                            logosGame.setScreen(gameScreen);
                            super.touchUp(event, x, y, pointer, button);
                        }
                    }));
                }

                table.row();
            }

            else if(i < 8) {
                Stack stack = new Stack();
                Table innerTable = new Table();
                // Fourth bubble image, shared by levels seven and eight.
                ImageButton imageButton = new ImageButton(images.get(3).getDrawable());
                ImageButton.ImageButtonStyle imageButtonStyle = new ImageButton.ImageButtonStyle();
                imageButtonStyle.up = images.get(4).getDrawable();
                imageButtonStyle.imageUp = images.get(4).getDrawable();
                imageButtonStyle.imageDown = images.get(5).getDrawable();
                imageButtonStyle.down = images.get(5).getDrawable();
                imageButtonStyle.imageDisabled = images.get(5).getDrawable();
                ImageButton startButton = new ImageButton(imageButtonStyle);
                final int finalI = i;
                stack.addActor(imageButton);
                stack.addActor(innerTable);
                table.add(stack).padTop(15);
                if(i == 6) {
                    innerTable.add(new Label("LEVEL SEVEN", labelStyle));
                    innerTable.row();
                    innerTable.add(new Label(String.valueOf(Gdx.app.getPreferences(LogosGame.prefName).getInteger("Level" + (i + 1))) + "/" + String.valueOf(Gdx.app.getPreferences(LogosGame.prefName).getInteger("Total" + (i + 1))), style)).bottom().right();
                    innerTable.row();
                    // Level seven needs at least 120.
                    if(sum < 120) startButton.setDisabled(true);
                    else startButton.setDisabled(false);
                    innerTable.add(startButton).bottom().center();
                }

                else if(i == 7){
                    innerTable.add(new Label("LEVEL EIGHT", labelStyle));
                    innerTable.row();
                    innerTable.add(new Label(String.valueOf(Gdx.app.getPreferences(LogosGame.prefName).getInteger("Level" + (i + 1))) + "/" + String.valueOf(Gdx.app.getPreferences(LogosGame.prefName).getInteger("Total" + (i + 1))), style)).bottom().right();
                    innerTable.row();
                    // Level eight needs at least 140.
                    if(sum < 140) startButton.setDisabled(true);
                    else startButton.setDisabled(false);
                    innerTable.add(startButton).bottom().center();
                }

                // Launch listener for levels seven and eight, added only while unlocked.
                if(!startButton.isDisabled()) {
                    startButton.addListener((new ActorGestureListener() {
                        @Override
                        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                            Level level = new Level(finalI);
                            GameScreen gameScreen = new GameScreen(logosGame, skin, level, background, camera, levelScreen);
                            logosGame.setPreviousScreen(levelScreen);
                            logosGame.setScreen(gameScreen);
                            super.touchUp(event, x, y, pointer, button);
                        }
                    }));
                }

                table.row();
            }

        }
        // Two blank 64 by 64 cells add space below level eight at the bottom of the scroll
        // content.
        table.add(new Label("    ", skin)).size(64,64);
        table.row();
        table.add(new Label("    ", skin)).size(64, 64);
        // The same container is added on every show(). libGDX's addActor first removes an actor
        // from its current parent, so the stage holds the container only once.
        stage.addActor(container);
    }

    /**
     * Loads each texture once; the order of the add calls fixes the indices that createTable
     * reads, 0 to 3 for bubbles and 4 to 5 for the start button states.
     */
    private void loadImages() {
        Image levelBubble1 = new Image(new Texture(Gdx.files.internal("data/UI/levelBubble1.png")));
        Image levelBubble2 = new Image(new Texture(Gdx.files.internal("data/UI/levelBubble2.png")));
        Image levelBubble3 = new Image(new Texture(Gdx.files.internal("data/UI/levelBubble3.png")));
        Image levelBubble4 = new Image(new Texture(Gdx.files.internal("data/UI/levelBubble4.png")));
        images.add(levelBubble1);
        images.add(levelBubble2);
        images.add(levelBubble3);
        images.add(levelBubble4);

        // The normal and pressed start images become indices 4 and 5, used by every entry's button
        // style.
        Image startButton = new Image(new Texture(Gdx.files.internal("data/UI/startButton.png")));
        Image startButtonPressed = new Image(new Texture(Gdx.files.internal("data/UI/startButtonPressed.png")));
        images.add(startButton);
        images.add(startButtonPressed);

    }
}
