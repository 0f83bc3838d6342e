/*
 * Shows one logo as a guessing screen: the player types a name into a text field, checks it, and
 * may spend hints that each reveal one more letter. The constructor stores what the caller passes
 * in and then builds the whole stage in constructUI(). The check listener calls check(), which
 * compares the text with rightAnswer and with up to four alternative answers. The screen uses
 * libGDX Preferences to share state across sessions: a global "hint" count, a per-logo "hint"+ID
 * count of letters revealed, "Answered"+ID, and a per-level solved counter. A missing integer key
 * reads as 0 and a missing boolean as false.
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
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.renvevel.Logos.Level;
import com.renvevel.Logos.LogoElement;
import com.renvevel.Logos.LogosGame;

public class AnswerScreen implements Screen {

    private SpriteBatch spriteBatch;
    private LogosGame logosGame;
    private Stage stage;
    private Skin skin;
    private TextureRegion logo;
    private TextureRegion background;
    /**
     * The font generator is opened as soon as the screen object exists and stays open until
     * dispose().
     */
    private FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("data/Ranger.ttf"));
    private BitmapFont font;

    private Level level;
    private OrthographicCamera camera;
    /**
     * The hint button reveals letters from this string, and check() compares typed text against
     * it. The letters restored when the screen opens come from element.getRightAnswer() instead.
     */
    private String rightAnswer;
    private GameScreen gameScreen;
    private LogoElement element;
    private Preferences preferences;
    /** The textures and the font that the UI makes for itself, released in dispose(). */
    private Array<Disposable> disposables = new Array<Disposable>();

    /**
     * The fields are assigned before constructUI() runs because the UI reads preferences, element,
     * logo, font and rightAnswer while it is being built.
     */
    public AnswerScreen(GameScreen gameScreen, LogosGame logosGame, Skin skin, Level level, TextureRegion background, OrthographicCamera camera, String rightAnswer, TextureRegion logo, LogoElement element) {

        // This 40-pixel font is used by the text field and both "Correct" labels, so it must exist
        // before constructUI().
        font = generator.generateFont(new FreeTypeFontGenerator.FreeTypeFontParameter() {{ size = 40; }});

        preferences = Gdx.app.getPreferences(LogosGame.prefName);
        this.camera = camera;
        this.gameScreen = gameScreen;
        this.logosGame = logosGame;
        this.skin = skin;
        this.level = level;
        this.background = background;
        this.rightAnswer = rightAnswer;
        this.logo = logo;

        this.stage = new Stage();
        this.spriteBatch = new SpriteBatch();
        this.element = element;

        constructUI();
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(Color.WHITE.r, Color.WHITE.g, Color.WHITE.b, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        spriteBatch.begin();
        spriteBatch.draw(background, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        spriteBatch.end();

        // The step is capped at 1/30 s, so after a long stall the slide and fade animations
        // advance by at most one thirtieth of a second per frame.
        stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
        stage.draw();
    }


    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void show() {

        // The Android back key is caught here, so it reaches the stage listener below instead of
        // closing the app.
        Gdx.input.setCatchBackKey(true);

        Gdx.input.setInputProcessor(stage);
        // Each call to show() attaches another back-key listener to the same stage. Pressing back
        // returns to the stored game screen.
        stage.addListener(new InputListener() {
            @Override
            public boolean keyUp(InputEvent event, int keycode) {
                if (keycode == Input.Keys.BACK) {
                    logosGame.setScreen(gameScreen);

                }

                return super.keyUp(event, keycode);
            }
        });
    }


    @Override
    public void hide() {
        // hide() and pause() detach input, and resume() attaches the stage again.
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

    /**
     * Besides its own stage, batch, generator and font, this disposes the logo and background
     * textures and the skin that were passed in. The caller must not use them after this screen is
     * disposed.
     */
    @Override
    public void dispose() {
        Gdx.input.setInputProcessor(null);
        stage.dispose();
        spriteBatch.dispose();
        logo.getTexture().dispose();
        background.getTexture().dispose();
        skin.dispose();
        generator.dispose();
        font.dispose();
        // Releases the button and field textures and the default label font that constructUI()
        // registered through keep().
        for (Disposable disposable : disposables) disposable.dispose();
    }

    /**
     * Registers a resource for release in dispose() and returns it unchanged, so it can be created
     * and registered inside one expression.
     */
    private <T extends Disposable> T keep(T disposable) {
        disposables.add(disposable);
        return disposable;
    }

    private void constructUI() {
        // A one-element array lets the anonymous hint listener flip this flag, because a captured
        // local must be effectively final.
        final boolean[] fieldCleared = {false};
        Table table = new Table();
        final Table innerTable = new Table();

        ImageButton.ImageButtonStyle imageButtonStyle = new ImageButton.ImageButtonStyle();
        imageButtonStyle.up = new Image(keep(new Texture(Gdx.files.internal("data/UI/checkButton.png")))).getDrawable();
        imageButtonStyle.down = new Image(keep(new Texture(Gdx.files.internal("data/UI/checkButtonPressed.png")))).getDrawable();

        final ImageButton checkButton = new ImageButton(imageButtonStyle);
        TextField.TextFieldStyle style = new TextField.TextFieldStyle();
        style.background = new Image(new TextureRegion(keep(new Texture(Gdx.files.internal("data/UI/textField.png"))))).getDrawable();
        style.font = font;
        style.fontColor = Color.WHITE;

        // The field's text always starts with two spaces of padding. The hint code indexes the
        // answer by text length minus 2, and check() trims the padding away.
        final TextField field = new TextField("", style);
        field.setCursorPosition(2);

        // If no hints were used for this logo, the field shows only the padding. Otherwise, unless
        // the logo is already answered, the letters bought earlier are restored after the padding.
        if (preferences.getInteger("hint" + element.getID()) == 0) {
            field.setText("  ");
        } else {

            if (!preferences.getBoolean("Answered" + element.getID())) {
                field.setText("  ");
                for (int i = 0; i < preferences.getInteger("hint" + element.getID()); i++) {
                    // For example, with "hint"+ID equal to 3 and a trimmed answer "Apple", the
                    // field becomes two spaces followed by "App".
                    field.setText(field.getText() + element.getRightAnswer().trim().charAt(i));
                }
            }

        }

        ImageButton.ImageButtonStyle hintButtonStyle = new ImageButton.ImageButtonStyle();
        hintButtonStyle.up = new Image(keep(new Texture(Gdx.files.internal("data/UI/hintButton.png")))).getDrawable();
        hintButtonStyle.down = new Image(keep(new Texture(Gdx.files.internal("data/UI/hintButtonPressed.png")))).getDrawable();

        final ImageButton button = new ImageButton(hintButtonStyle);
        Label.LabelStyle labelStyle = new Label.LabelStyle();
        // This default libGDX bitmap font is registered through keep() so that dispose() releases
        // it.
        labelStyle.font = keep(new BitmapFont());
        labelStyle.font.getData().setScale(1);
        // The RGB byte values are divided by 255 to fit Color's 0–1 range. The same colour is used
        // for both "Correct" labels.
        labelStyle.fontColor = new Color(138 / 255f, 109 / 255f, 221 / 255f, 1);

        // The label shows the global hint balance, not the count for this logo.
        final Label label = new Label(String.valueOf(preferences.getInteger("hint")), labelStyle);
        checkButton.addListener(new ActorGestureListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button1) {

                super.touchUp(event, x, y, pointer, button1);
                // A second finger on the sliding button must not count the answer twice.
                if (element.isAnswered()) return;

                // A correct answer slides the field and check button off the right edge and fades
                // out the hint button and its label. A wrong answer only logs and vibrates.
                if (check(field.getText())) {

                    MoveToAction moveToAction = Actions.action(MoveToAction.class);
                    // The target x is the screen width plus 150, so the button ends past the right
                    // edge. elasticOut makes it overshoot and settle over 2 seconds.
                    moveToAction.setPosition(Gdx.graphics.getWidth() + 150, checkButton.getY());
                    moveToAction.setDuration(2);
                    moveToAction.setInterpolation(Interpolation.elasticOut);
                    checkButton.addAction(moveToAction);

                    moveToAction = Actions.action(MoveToAction.class);
                    moveToAction.setPosition(Gdx.graphics.getWidth() + 150, field.getY());
                    moveToAction.setDuration(2);
                    moveToAction.setInterpolation(Interpolation.elasticOut);
                    field.addAction(moveToAction);

                    AlphaAction alphaAction = Actions.action(AlphaAction.class);
                    alphaAction.setAlpha(0);
                    alphaAction.setInterpolation(Interpolation.fade);
                    alphaAction.setDuration(1);
                    label.addAction(alphaAction);

                    alphaAction = Actions.action(AlphaAction.class);
                    alphaAction.setAlpha(0);
                    alphaAction.setInterpolation(Interpolation.fade);
                    alphaAction.setDuration(1);
                    button.addAction(alphaAction);


                    Label.LabelStyle labelStyle = new Label.LabelStyle();
                    labelStyle.font = font;
                    labelStyle.fontColor = new Color(138 / 255f, 109 / 255f, 221 / 255f, 1);
                    Label label = new Label("       Correct", labelStyle);

                    // The success label is inserted first among innerTable's children while the
                    // field and button slide away.
                    innerTable.addActorAt(0, label);
                    innerTable.center();


                } else {
                    System.out.println("wrong");

                    Gdx.input.vibrate(100); // vibrate for 100 milliseconds


                }


            }
        });


        table.setFillParent(true);
        table.top();
        table.add(new Image(logo)).size(Gdx.graphics.getWidth() / 3f, Gdx.graphics.getHeight() / 4f).top().padTop(15);
        button.addListener(new ActorGestureListener() {

            // The count lives in this listener, so it starts at 0 every time a new AnswerScreen is
            // built. It caps presses at the answer's trimmed length.
            int lettersRevealed = 0;

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button1) {

                // A hint is granted only while the global balance is positive and fewer letters
                // have been revealed in this screen than the answer has.
                if (preferences.getInteger("hint") > 0 && lettersRevealed < rightAnswer.trim().length()) {

                    // This is the first hint for this logo. Any typed text is replaced once by the
                    // padding, then the letter at lettersRevealed is appended.
                    if (preferences.getInteger("hint" + element.getID()) == 0) {

                        if (!fieldCleared[0]) {
                            field.setText("  ");
                            fieldCleared[0] = true;
                        }

                        field.setText(field.getText() + rightAnswer.trim().charAt(lettersRevealed));
                        field.setCursorPosition(field.getText().length());

                        // Spending a hint moves one unit from the global "hint" count to this
                        // logo's count and flushes right away, so the purchase survives a restart.
                        preferences.putInteger("hint", preferences.getInteger("hint") - 1);
                        preferences.putInteger("hint" + element.getID(), preferences.getInteger("hint" + element.getID()) + 1);
                        preferences.flush();
                        label.setText(String.valueOf(preferences.getInteger("hint")));

                        lettersRevealed++;
                    } else if (field.getText().length() - 2 < rightAnswer.trim().length()) {
                        field.setText(field.getText() + rightAnswer.trim().charAt(field.getText().length() - 2));
                        field.setCursorPosition(field.getText().length());

                        preferences.putInteger("hint", preferences.getInteger("hint") - 1);
                        preferences.putInteger("hint" + element.getID(), preferences.getInteger("hint" + element.getID()) + 1);
                        preferences.flush();
                        label.setText(String.valueOf(preferences.getInteger("hint")));

                        lettersRevealed++;

                    }
                }
                super.touchUp(event, x, y, pointer, button1);
            }
        });
        table.row();
        table.add(button).right();
        table.row();
        table.add(label).right();

        table.row();
        table.add(innerTable);

        // An unsolved logo gets the field and check button. A solved one loses the hint button and
        // label and shows a centred "Correct" instead.
        if (!element.isAnswered()) {
            innerTable.left();
            innerTable.add(field).left().size(Gdx.graphics.getWidth() / 1.5f, 64).padTop(15);
            innerTable.add(checkButton).padLeft(15).padTop(15);


        } else {
            button.setDisabled(true);
            button.remove();
            label.remove();

            innerTable.center();
            Label.LabelStyle labelStyle1 = new Label.LabelStyle();
            labelStyle1.font = font;
            labelStyle1.fontColor = new Color(138 / 255f, 109 / 255f, 221 / 255f, 1);
            Label label1 = new Label("Correct", labelStyle1);
            innerTable.add(label1).padTop(15);


        }
        stage.addActor(table);
    }

    /**
     * Compares case-insensitively after trimming both sides. A match against rightAnswer or any
     * usable alternative persists the logo as answered and counts it for the level. It reads
     * indexes 0–3 of getWrongAnswers(), so that array needs at least four entries.
     */
    private boolean check(String text) {
        boolean result;

        // For example, typed text of two spaces plus "apple " matches rightAnswer "Apple", because
        // both sides become "apple".
        if (text.trim().toLowerCase().equals(rightAnswer.toLowerCase().trim())) {
            preferences.putBoolean("Answered" + element.getID(), true);
            // The solved counter key is "Level" followed by the level number plus one, so level
            // number 0 updates "Level1".
            preferences.putInteger("Level" + (level.getLevelNumber() + 1), preferences.getInteger("Level" + (level.getLevelNumber() + 1)) + 1);
            element.setAnswered(true);
            preferences.flush();
            result = true;


        } else if ((element.getWrongAnswers()[0] == null || element.getWrongAnswers()[0].equals("1")) && ((element.getWrongAnswers()[1] == null || element.getWrongAnswers()[1].equals("1")) && (element.getWrongAnswers()[2] == null || element.getWrongAnswers()[2].equals("1")) && (element.getWrongAnswers()[3] == null || element.getWrongAnswers()[3].equals("1")))) {
            result = false;
        } else if ((element.getWrongAnswers()[0] != null && !element.getWrongAnswers()[0].equals("1") && element.getWrongAnswers()[0].trim().toLowerCase().equals(text.trim().toLowerCase()))) {
            if (element.getWrongAnswers()[0].trim().toLowerCase().equals(text.trim().toLowerCase())) {
                preferences.putBoolean("Answered" + element.getID(), true);
                preferences.putInteger("Level" + (level.getLevelNumber() + 1), preferences.getInteger("Level" + (level.getLevelNumber() + 1)) + 1);
                element.setAnswered(true);
                preferences.flush();
                result = true;
            } else {
                result = false;
            }
        } else if ((element.getWrongAnswers()[1] != null && !element.getWrongAnswers()[1].equals("1") && element.getWrongAnswers()[1].trim().toLowerCase().equals(text.trim().toLowerCase()))) {
            if (element.getWrongAnswers()[1].trim().toLowerCase().equals(text.trim().toLowerCase())) {
                preferences.putBoolean("Answered" + element.getID(), true);
                preferences.putInteger("Level" + (level.getLevelNumber() + 1), preferences.getInteger("Level" + (level.getLevelNumber() + 1)) + 1);
                element.setAnswered(true);
                preferences.flush();
                result = true;
            } else {
                result = false;
            }
        } else if ((element.getWrongAnswers()[2] != null && !element.getWrongAnswers()[2].equals("1") && element.getWrongAnswers()[2].trim().toLowerCase().equals(text.trim().toLowerCase()))) {
            if (element.getWrongAnswers()[2].trim().toLowerCase().equals(text.trim().toLowerCase())) {
                preferences.putBoolean("Answered" + element.getID(), true);
                preferences.putInteger("Level" + (level.getLevelNumber() + 1), preferences.getInteger("Level" + (level.getLevelNumber() + 1)) + 1);
                element.setAnswered(true);
                preferences.flush();
                result = true;
            } else {
                result = false;
            }
        } else if ((element.getWrongAnswers()[3] != null && !element.getWrongAnswers()[3].equals("1") && element.getWrongAnswers()[3].trim().toLowerCase().equals(text.trim().toLowerCase()))) {
            if (element.getWrongAnswers()[3].trim().toLowerCase().equals(text.trim().toLowerCase())) {
                preferences.putBoolean("Answered" + element.getID(), true);
                preferences.putInteger("Level" + (level.getLevelNumber() + 1), preferences.getInteger("Level" + (level.getLevelNumber() + 1)) + 1);
                element.setAnswered(true);
                preferences.flush();
                result = true;
            } else {
                result = false;
            }
        } else {
            result = false;
        }


        return result;
    }
}
