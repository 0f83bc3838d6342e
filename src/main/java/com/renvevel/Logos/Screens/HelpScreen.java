/*
 * Shows two lines of help text in a size-20 font generated from Ranger.ttf, over a full-screen
 * background drawn through the shared camera's projection. The label texts change with the
 * background's region width, so narrow screens get a manual line break. show() creates a new stage
 * and batch, wires the back key to return to the main menu and builds the labels. pause and resume
 * detach and reattach input. hide only detaches input.
 */
package com.renvevel.Logos.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.renvevel.Logos.LogosGame;

public class HelpScreen implements Screen {
    private SpriteBatch spriteBatch;
    private Stage stage;
    final Table table = new Table();
    /**
     * Overwritten by the camera passed to the constructor.
     */
    private OrthographicCamera camera = new OrthographicCamera();
    /**
     * These initialisers run when the screen is constructed, so the font is generated once per
     * HelpScreen instance, not on each show().
     */
    private FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("data/Ranger.ttf"));
    private BitmapFont font = generator.generateFont(new FreeTypeFontGenerator.FreeTypeFontParameter() {{ size = 20; }});

    private MainMenu mainMenu;
    private Skin skin;
    private LogosGame logosGame;
    private TextureRegion background;

    public HelpScreen(MainMenu mainMenu, Skin skin, OrthographicCamera camera, LogosGame logosGame, TextureRegion background) {
        this.mainMenu = mainMenu;
        this.skin = skin;
        this.camera = camera;
        this.logosGame = logosGame;
        this.background = background;
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(Color.WHITE.r, Color.WHITE.g, Color.WHITE.b, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // The batch projection is reset from the camera on every frame before drawing the
        // background.
        spriteBatch.setProjectionMatrix(camera.combined);

        spriteBatch.begin();
        spriteBatch.draw(background, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        spriteBatch.end();

        // Caps the step at 1/30 s, as in the game screen.
        stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void show() {
        stage = new Stage();
        spriteBatch = new SpriteBatch();

        Gdx.input.setCatchBackKey(true);

        Gdx.input.setInputProcessor(stage);

        stage.addListener(new InputListener() {
            // Back is handled on key release and switches to the mainMenu instance passed in at
            // construction.
            @Override
            public boolean keyUp(InputEvent event, int keycode) {
                if (keycode == Input.Keys.BACK) {
                    logosGame.setScreen(mainMenu);
                }
                return super.keyUp(event, keycode);
            }
        });

        constructUI();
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

    private void constructUI(){
        // The table fills the stage and anchors to the top left, so the labels stack downward from
        // there.
        table.setFillParent(true);
        table.top().left().padTop(15).padLeft(5);

        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = font;
        // Purple text colour, about (0.54, 0.43, 0.87) in 0–1 RGB.
        labelStyle.fontColor = new Color(138.0f/255.0f, 109.0f/255.0f, 221.0f/255.0f, 1.0f);

        Label label1;
        // A region 480 wide or less gets the text split over two lines; an 800-wide region keeps
        // it on one line.
        if(background.getRegionWidth() <= 480){
            label1 = new Label("Guess fifteen clubs in challenge mode\n to gain hints", labelStyle);
        }else{
            label1 = new Label("Guess fifteen clubs in challenge mode to gain hints", labelStyle);
        }
        table.add(label1).left().padTop(15).padLeft(5);
        table.row();

        Label label2;
        if(background.getRegionWidth() <= 480){
            label2 = new Label("Each hint opens a letter in the answer\n field", labelStyle);
        }else{
            label2 = new Label("Each hint opens a letter in the answer field", labelStyle);
        }
        // The second label goes on a new row because of the row() call above, with the same left
        // alignment and padding.
        table.add(label2).left().padTop(15).padLeft(5);

        stage.addActor(table);
    }

    @Override
    public void dispose() {
        // Releases the stage and batch made in show(), along with the shared background texture,
        // the skin, and the font and its generator.
        Gdx.input.setInputProcessor(null);
        stage.dispose();
        spriteBatch.dispose();
        background.getTexture().dispose();
        skin.dispose();
        generator.dispose();
        font.dispose();
        background.getTexture().dispose();
    }
}
