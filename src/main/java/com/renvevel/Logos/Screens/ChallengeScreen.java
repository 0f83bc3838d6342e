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
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.Array;
import com.renvevel.Logos.Level;
import com.renvevel.Logos.LogoElement;
import com.renvevel.Logos.LogosGame;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The challenge screen which challenges the user to guess the maximum numbers
 * of the logos without hints. If he scores more than 10 points he gets 5 hints.
 */
public class ChallengeScreen implements Screen {

	/**
	 * LibGDX Api members
	 */
	// Background
	private TextureRegion background;

	// Our Libgdx Game instance
	private LogosGame logosGame;

	// Our main menu
	private MainMenu mainMenu;

	// UI Skin
	private Skin skin;

	// The spriteBatch
	private SpriteBatch spriteBatch;

	// The Scene2D.ui stage for ui layout
	private Stage stage;

	// The answer buttons
	private Array<ImageButton> buttons = new Array<ImageButton>();

	// Their textures
	private Texture buttonTexture, buttonPressedTexture;

	// Font generator
	private FreeTypeFontGenerator generator = new FreeTypeFontGenerator(
			Gdx.files.internal("data/Ranger.ttf"));

	// Font of the answer labels
	private BitmapFont font = generator.generateFont(new FreeTypeFontGenerator.FreeTypeFontParameter() {{ size = 15; }});

	// The Camera.
	private OrthographicCamera camera;

	/**
	 * 
	 * Logic related members
	 */
	// The Level that is about to be loaded
	private Level level;

	// The second level that is about to be loaded
	// We need 2 levels to do the rounds:
	// When the counter passes 4 we remove the logo and use the next from level1
	// then load the next one into level after level1's elements are removed
	// and so on
	private Level level1;

	// random variables for finding what levels to load
	private int random1;

	// random variable for finding what level to load
	private int random2;

	// The array which holds the logoElements
	private Array<LogoElement> elements;

	// The array which holds the logoElements
	private Array<LogoElement> elements1 = new Array<LogoElement>();

	// Our labels, the buttons, they will have click events so i added them here
	private Array<Label> labels = new Array<Label>();

	// Our preferences variable
	private Preferences preferences = Gdx.app.getPreferences(LogosGame.prefName);

	// Timers, one for each showing of the screen
	private Timer timer;

	// Should we check from elements or elements1
	private boolean element1On;

	// Our logo counters its here because we gonna reset it
	private int logoCounter = 0;

	// The logo
	private Image logo;

	// Indices randomly generated to do the whole random logos loading in levels
	private int index, indexOld, index2, index1;

	private Label.LabelStyle style = new Label.LabelStyle();

	private boolean finish = false;

	private int numberOfTimesGuessed = 0;

	private Label.LabelStyle style1;

	private String[] teams;

	/*************
	 * UI members
	 ****/
	// The main table
	private Table table;

	// Table containing the logo and points
	private Table logoTable;

	// Table containing the answer buttons
	private Table buttonTable;

	/**
	 * 
	 * @param logosGame
	 * @param background
	 * @param mainMenu
	 * @param skin
	 * @param camera
	 */
	public ChallengeScreen(LogosGame logosGame, TextureRegion background,
			MainMenu mainMenu, Skin skin, OrthographicCamera camera) {
		// The libGDX api objects and some our objects are initialized here
		this.logosGame = logosGame;
		this.background = background;
		this.mainMenu = mainMenu;
		this.skin = skin;
		this.spriteBatch = new SpriteBatch();
		this.stage = new Stage();
		this.table = new Table();
		this.camera = camera;

		// We get a random variable which will be the level to be loaded later
		random1 = new Random().nextInt(7);

		// We do the same above but we check if its equals to random1
		// If it is we just loop until it isn't
		random2 = new Random().nextInt(7);
		// random2 is drawn again until it differs, so elements and elements1 start from two
		// different levels.
		if (random2 == random1) {
			while (random2 == random1) {
				random2 = new Random().nextInt(7);
			}
		}

		// These two above just make sure that no two level arrays have
		// the same level

		// Initialise the buttons
		buttonTexture = new Texture(Gdx.files.internal("data/UI/button.png"));
		Image button = new Image(buttonTexture);

		buttonPressedTexture = new Texture(Gdx.files.internal("data/UI/buttonPressed.png"));
		Image buttonPressed = new Image(buttonPressedTexture);

		ImageButton.ImageButtonStyle buttonStyle = new ImageButton.ImageButtonStyle();

		buttonStyle.down = buttonPressed.getDrawable();
		buttonStyle.up = button.getDrawable();

		for (int i = 0; i < 6; i++) {
			ImageButton button1 = new ImageButton(buttonStyle);
			buttons.add(button1);
		}

		// Initialise the question buttons
		// These button will be popular teams
		teams = new String[] { "Arsenal", "Aston Villa", "Liverpool", "Fulham",
				"Sunderland", "hoffenheim", "Barcelona", "Atletico Madrid",
				"osasuna", "Dnipro", "metalist", "olympique lyonnais", "AEK",
				"feyenoord", "Marseille", "torino", "levante", "real sociedad",
				"Vorskla", "palermo", "sporting", "Ruch", "Dubnik", "terek",
				"trabzonspor", "gremio", "Widzew", "Lechia", "dukla", "Senica",
				"sao paulo", "D.C.United", "Getafe", "Celta", "Ajax",
				"bordeaux", "Genoa", "norwich city", "krasnodar",
				"Chicago fire", "Lech", "Vion", "Belchatow", "Brugge",
				"Standard", "koln", "schalke", "stuttgart", "Villarreal",
				"Bologna", "sampdori", "flamengo", "saint etienne",
				"fenerbahce", "Mainz", "mallorca", "valencienne", "napoli",
				"iraklis", "Olympiacos", "Hibernian", "Sparta", "Partizan",
				"porto", "Korona", "Slovan", "wolfsburg", "PSV", "Chiev",
				"Istra", "Dundee", "santos" };

	}

	@Override
	public void render(float delta) {
		// Clear the colours previously rendered by gpu
		Gdx.gl.glClearColor(Color.WHITE.r, Color.WHITE.g, Color.WHITE.b, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// Set the camera as our projection matrix
		spriteBatch.setProjectionMatrix(camera.combined);

		// Before drawing to the screen you must call begin()
		spriteBatch.begin();

		// Draw the background
		spriteBatch.draw(background, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

		// Stop drawing
		spriteBatch.end();

		// Update the actors of the stage
		stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));

		// Draw the stage
		stage.draw();

	}

	@Override
	public void resize(int width, int height) {
		// Left Blank Intentionally
	}

	@Override
	public void show() {
		// Make our ui respond to input event which in turns queues up more
		// stuff
		Gdx.input.setInputProcessor(stage);
		// Catching the back key lets the listener below return to the main menu instead of letting
		// the system handle the back press.
		Gdx.input.setCatchBackKey(true);
		stage.addListener(new InputListener() {
			@Override
			public boolean keyDown(InputEvent event, int keycode) {
				if (keycode == Input.Keys.BACK) {
					logosGame.setScreen(mainMenu);
				}
				return super.keyDown(event, keycode);
			}
		});

		createUI();


	}

	@Override
	public void hide() {
		// Stop our ui from responding to input events
		Gdx.input.setInputProcessor(null);
		// The clock and the levels end with the challenge; show() starts them anew
		timer.cancel();
		level.dispose();
		level1.dispose();
	}

	@Override
	public void pause() {
		Gdx.input.setInputProcessor(null);
	}

	@Override
	public void resume() {
		// Input goes back to the stage after a pause, which pause() had detached.
		Gdx.input.setInputProcessor(stage);

	}

	@Override
	public void dispose() {
		// Removes focus from our stage by not listening for any event
		Gdx.input.setInputProcessor(null);

		// Dispose the ui stage
		stage.dispose();

		// Dispose the spriteBatch
		spriteBatch.dispose();

		// Dispose the background
		background.getTexture().dispose();

		// Dispose the skin
		skin.dispose();

		// Dispose the button textures
		buttonTexture.dispose();
		buttonPressedTexture.dispose();

		// Dispose the fonts
		generator .dispose();
		font.dispose();
		style.font.dispose();
	}

	/**
	 * Initialize the ui
	 */
	private void createUI() {
		logoTable = new Table();
		buttonTable = new Table();
		Table timerTable = new Table();

		table.setFillParent(true);
		table.top();

		// Initialise the level
		// Just initialize with the level and get the elements in the array
		// elements
		level = new Level(random1);
		elements = level.getElements();

		level1 = new Level(random2);
		elements1 = level1.getElements();

		// Creates the logo
		// index2 is the logo for the first level elements
		index2 = new Random().nextInt(elements.size);

		// Logos display on top
		table.add(logoTable);

		logo = new Image(elements.get(index2).getLogo());
		// The logo takes a third of the screen width and a quarter of its height. reloadLogoTable
		// uses the same sizing so that replaced logos keep this layout.
		logoTable.add(logo)		
				.size(Gdx.graphics.getWidth() / 3f, Gdx.graphics.getHeight() / 4f)
				.padTop(15).center();
		
		// Writes out the remaining seconds
		style.font = new BitmapFont();
		style.fontColor = new Color(138 / 255f, 109 / 255f, 221 / 255f, 1f);
		style.font.getData().setScale(2.0f);

		final Label label = new Label("45", style);
		// The first tick comes one second after scheduling and then repeats every second. The
		// Timer's own thread hands each tick to the render thread, which also draws the label and
		// takes the answers. The countdown starts at 45, and each wrong answer takes 2 more, so
		// three wrong answers leave 45 - 6 = 39 ticks.
		timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						// A tick that waited behind the last one comes after the end
						if (finish) return;

						// Decrement the label by 1 every time we reach a new second
						label.setText((String.valueOf(Integer.parseInt(label.getText()
								.toString()) - 1)));

						// When we reach 0 seconds we call the finish method of the
						// screen
						if (Integer.parseInt(label.getText().toString()) < 1) {
							// The test is "< 1" rather than "== 0" because a wrong answer at 1
							// jumps the text to -1, which the next tick must still catch. finish()
							// sets the flag that makes the answer listeners ignore later touches.
							finish();
							// Stop the timer thread
							timer.cancel();
						}
					}
				});
			}
		}, 1000, 1000);
		timerTable.add(label).padTop(15).center();
		
		table.row();

		table.add(timerTable);

		table.row();
		
		// The table containing the buttons, you know the options the user would
		// be choosing from
		table.add(buttonTable);

		// i is 1-based, and each listener reads labels.get(finalI - 1). This works because each
		// label is appended to labels in the same pass as its button, so button i and label i
		// share an index.
		int i = 1;
		// Makes them clickable and adds them to the buttonTable
		for (final ImageButton button : buttons) {
			// Actors in a Stack are drawn in the order they are added: superTable, then button,
			// then labelTable. The label therefore sits on top of the button and can take the
			// touch itself, which is why it gets the same answer handler.
			Stack stack = new Stack();
			Table superTable = new Table();
			stack.add(superTable);
			stack.add(button);
			// The anonymous listeners need a final copy of i, because i keeps changing in the
			// loop.
			final int finalI = i;
			button.addListener(new ActorGestureListener() {
				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int _button) {
					super.touchUp(event, x, y, pointer, _button);
					// Once finished the buttons are not responsive anymore
					if (!finish) {
						// only if the button up is pressed the action is
						// performed
						if (checkAnswer(labels.get(finalI - 1).getText()
								.toString().toLowerCase().trim())) {
							numberOfTimesGuessed++;
							nextLogo();
						} else {
							// A wrong answer vibrates for 100 ms and, below, costs 2 seconds of
							// the countdown.
							Gdx.input.vibrate(100);

							// Decreases two seconds due to wrong answer
							label.setText(String.valueOf(Integer.parseInt(label
									.getText().toString()) - 2));
						}
					}
				}
			});

			style1 = new Label.LabelStyle();
			style1.font = font;
			style1.fontColor = new Color(138 / 255f, 109 / 255f, 221 / 255f, 1f);
			// This text is only a placeholder. The loop after this one overwrites every label with
			// either the right answer or a team name.
			final Label labelButton = new Label(elements.get(index)
					.getRightAnswer(), style1);

			labelButton.addListener(new ActorGestureListener() {
				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int _button) {
					super.touchUp(event, x, y, pointer, _button);
					if (!finish) {
						// only if the button up is pressed the action is
						// performed
						if (checkAnswer(labels.get(finalI - 1).getText()
								.toString().toLowerCase().trim())) {
							numberOfTimesGuessed++;
							nextLogo();
						} else {
							Gdx.input.vibrate(100);

							// Decreases two seconds due to wrong answer
							label.setText(String.valueOf(Integer.parseInt(label
									.getText().toString()) - 2));
						}
					}
				}
			});

			labels.add(labelButton);
			Table labelTable = new Table();
			stack.add(labelTable);
			labelTable.add(labelButton).center();

			// Each stack is a third of the screen width less a margin. On an 800 px wide screen
			// that gives 250 px per stack, or 765 px per row including the 5 px left pads.
			buttonTable.add(stack).left().padLeft(5).padTop(15)
					.size(Gdx.graphics.getWidth() / 3.2f, 45);

			// A row break after every third stack lays the six buttons out in two rows of three.
			if (i % 3 == 0) {
				buttonTable.row();
			}
			i++;
		}

		// Put the right answer on a random button and random teams on the others
		int buttonNumber = new Random().nextInt(6);

		for (int indexLabel = 0; indexLabel < 6; indexLabel++) {
			if (indexLabel == buttonNumber)
				labels.get(indexLabel).setText(
						elements.get(index2).getRightAnswer());
			else {
				// nextInt(teams.length) draws any team of the list. Teams are compared
				// trimmed and lower-cased, so a team equal to the right answer in all but case or
				// spacing is drawn again.
				int teamNumber = new Random().nextInt(teams.length);
				if (!teams[teamNumber].toLowerCase().trim()
						.equals(elements.get(index2).getRightAnswer().trim()
								.toLowerCase())) {
					labels.get(indexLabel).setText(teams[teamNumber]);
				} else {
					while (teams[teamNumber].toLowerCase().trim()
							.equals(elements.get(index2).getRightAnswer()
									.trim().toLowerCase()))
						teamNumber = new Random().nextInt(teams.length);

					labels.get(indexLabel).setText(teams[teamNumber]);
				}
			}
		}

		// Starting with elements means checkAnswer compares the first guess against elements at
		// index2, the logo shown above.
		element1On = false;
		stage.addActor(table);
	}

	/**
	 * Removes the guessed logo and shows the next one. The first five logos of
	 * a round come from elements, the next five from elements1; an emptied
	 * array is replaced by another level.
	 */
	private void nextLogo() {
		// Only when both arrays have elements
		if (elements.size != 0 && elements1.size != 0) {
			// Take the logos from elements1
			if (logoCounter > 4) {

				// checkAnswer reads this flag to decide whether the next guess is compared with
				// elements1 at index1 or with elements at index2.
				element1On = true;
				// elements1 is level1's array
				if (elements1.size > 0) {
					// The first logo from elements1 in this round
					if (logoCounter == 5 && elements.size > 0 && elements.size > index2) {
						elements.removeIndex(index2);
						if (elements.size == 0)
							loadElements(0);
						index1 = new Random().nextInt(elements1.size);

						logo = new Image(elements1.get(index1).getLogo());
						int buttonNumber = new Random().nextInt(6);
						reloadLogoTable();

						for (int indexButton = 0; indexButton < 6; indexButton++) {
							if (indexButton == buttonNumber)
								labels.get(indexButton).setText(
										elements1.get(index1)
												.getRightAnswer());
							else {
								int teamNumber = new Random()
										.nextInt(teams.length);
								if (!teams[teamNumber]
										.toLowerCase()
										.trim()
										.equals(elements1.get(index1)
												.getRightAnswer().trim()
												.toLowerCase())) {
									labels.get(indexButton).setText(
											teams[teamNumber]);
								} else {
									while (teams[teamNumber]
											.toLowerCase()
											.trim()
											.equals(elements1.get(index1)
													.getRightAnswer().trim()
													.toLowerCase()))
										teamNumber = new Random()
												.nextInt(teams.length);

									labels.get(indexButton).setText(
											teams[teamNumber]);
								}
							}
						}

					} else {
						// Otherwise we just decrement the elements1 array
						if (elements1.size > index1) {
							// This removes the elements1 logo just guessed. Once the array is
							// empty, level1 is reloaded, and the next logo is drawn from it.
							elements1.removeIndex(index1);
							if (elements1.size == 0)
								loadElements(1);
							if (elements1.size > 0) {
								index1 = new Random()
								.nextInt(elements1.size);
								if (elements1.size > index1) {
									logo = new Image(
											elements1.get(index1)
											.getLogo());
									int buttonNumber = new Random()
											.nextInt(6);
									reloadLogoTable();

									for (int indexButton1 = 0; indexButton1 < 6; indexButton1++) {
										if (indexButton1 == buttonNumber)
											labels.get(indexButton1)
											.setText(
													elements1.get(
															index1)
															.getRightAnswer());
										else {
											int teamNumber = new Random()
											.nextInt(teams.length);
											if (!teams[teamNumber]
													.toLowerCase()
													.trim()
													.equals(elements1
															.get(index1)
															.getRightAnswer()
															.trim()
															.toLowerCase())) {
												labels.get(
														indexButton1)
												.setText(
														teams[teamNumber]);
											} else {
												while (teams[teamNumber]
														.toLowerCase()
														.trim()
														.equals(elements1
																.get(index1)
																.getRightAnswer()
																.trim()
																.toLowerCase()))
													teamNumber = new Random()
													.nextInt(teams.length);

												labels.get(
														indexButton1)
												.setText(
														teams[teamNumber]);
											}
										}
									}
								}
							} else {
								// Since level1's array is totally empty we
								// need to load another level array

								// Load 1
								loadElements(1);
								
							}
						} else {
							// The index is out of range so we get a new random one
							index1 = new Random().nextInt(elements1.size);
						}

						// After the fifth logo from elements1 the counter is
						// reset so the next round starts with elements

						if (logoCounter == 9) {
							// This is set to -1 rather than 0 because the increment at the end of
							// the method turns it into 0, which starts the next round with
							// elements.
							logoCounter = -1;
						}
					}
				}

			}
			// Take the logos from elements
			else {
				// After the wrap from 9 the logo guessed is elements1's, and index2 still points
				// past the elements logo removed at 5
				boolean guessedElements1 = element1On;
				element1On = false;
				if (elements.size > 0 && (guessedElements1 || index2 < elements.size)) {
					if (guessedElements1) {
						elements1.removeIndex(index1);
						if (elements1.size == 0)
							loadElements(1);
					} else
						elements.removeIndex(index2);
					// The last logo of this level has been guessed, so another level is loaded
					// into elements, and the next logo is drawn from it.
					if (elements.size == 0)
						loadElements(0);

					if (elements.size > 0) {
						index2 = new Random().nextInt(elements.size);

						logo = new Image(elements.get(index2).getLogo());
						int buttonNumber = new Random().nextInt(6);
						reloadLogoTable();

						for (int indexButton2 = 0; indexButton2 < 6; indexButton2++) {
							if (indexButton2 == buttonNumber)
								labels.get(indexButton2).setText(
										elements.get(index2).getRightAnswer());
							else {
								int teamNumber = new Random()
								.nextInt(teams.length);
								if (!teams[teamNumber]
										.toLowerCase()
										.trim()
										.equals(elements.get(index2)
												.getRightAnswer().trim()
												.toLowerCase())) {
									labels.get(indexButton2).setText(
											teams[teamNumber]);
								} else {
									while (teams[teamNumber]
											.toLowerCase()
											.trim()
											.equals(elements
													.get(index2)
													.getRightAnswer().trim()
													.toLowerCase()))
										teamNumber = new Random()
									.nextInt(teams.length);

									labels.get(indexButton2).setText(
											teams[teamNumber]);
								}
							}
						}

					} else {
						// The new level has no logos either
						loadElements(0);

					}
				} else {
					// index2 has fallen outside elements, so it is redrawn within range whenever
					// elements still has logos.
					if (elements.size > 0)
						index2 = new Random().nextInt(elements.size);
				}

			}
		} else if (elements.size == 0) {

			// Continue with the logos of elements1
			logoCounter = 4;

			// Load another level into elements
			loadElements(0);


		} else if (elements1.size == 0) {
			// Continue with the logos of elements
			logoCounter = 0;

			// Load 1
			loadElements(1);

		}

		// Every correct guess ends here, so the counter drives the round. Values 0 to 4 take logos
		// from elements, and 5 to 9 take them from elements1. For example, the guess made at
		// counter 4 still replaces the logo from elements and then moves the counter to 5, so the
		// next guess switches to elements1.
		logoCounter++;

	}

	/**
	 * Ends the challenge: disables and fades out the buttons and shows the
	 * result, granting five hints for more than 10 right guesses
	 */
	private void finish() {
		finish = true;
		// Remove the listeners of the buttons

		for (int i = 0; i < 6; i++) {
			for (int actionNumber = 0; actionNumber < labels.get(i)
					.getListeners().size; actionNumber++) {
				labels.get(i).removeListener(
						labels.get(i).getListeners().get(actionNumber));

			}

			for (int actionNumber = 0; actionNumber < buttons.get(i)
					.getListeners().size; actionNumber++) {
				buttons.get(i).removeListener(
						buttons.get(i).getListeners().get(actionNumber));

			}
		}

		for (int i = 0; i < 6; i++) {
			// Fade away the labels and buttons
			AlphaAction hideLabel = Actions.action(AlphaAction.class);
			hideLabel.setAlpha(0);
			hideLabel.setInterpolation(Interpolation.fade);
			hideLabel.setDuration(1f);
			labels.get(i).addAction(hideLabel);

			AlphaAction hideButton = Actions.action(AlphaAction.class);
			hideButton.setAlpha(0);
			hideButton.setDuration(1f);
			hideButton.setInterpolation(Interpolation.fade);
			buttons.get(i).addAction(hideButton);

		}

		// The fade actions are already attached to the actors, so clearing these arrays only drops
		// this screen's references.
		buttons.clear();
		labels.clear();

		// Store the reward in preferences
		String score;
		// Strictly more than 10 is required, so 11 correct guesses is the minimum for the reward.
		// getInteger returns 0 for a key that has never been stored.
		if (numberOfTimesGuessed > 10) {
			preferences.putInteger("hint",
					preferences.getInteger("hint") + 5);
			preferences.flush();
			score = "You recieved five hints";

		} else
			score = "You didn't score enough points";

		buttonTable.clear();
		style1 = new Label.LabelStyle();
		style1.font = font;
		style1.fontColor = new Color(138 / 255f, 109 / 255f, 221 / 255f, 1f);
		final Label finished = new Label(score, style1);
		buttonTable.add(finished).center();

	}

	/**
	 * 
	 * @param whichArray
	 *            = 0 means it loads the level array , 1 means the level1 array
	 */
	private void loadElements(int whichArray) {
		Array<Integer> oldLevels = new Array<Integer>();

		// The old level is remembered first. A draw that repeats it or the other array's level is
		// retried until it differs from both.
		if (whichArray == 0) {
			// Add the current random1
			oldLevels.add(random1);

			// Get another random level
			random1 = new Random().nextInt(7);

			// The statement below just makes sure random1 is neither the old
			// level, which is in oldLevels, nor random2
			while (random2 == random1 || oldLevels.contains(random1, false))
				random1 = new Random().nextInt(7);

			level.dispose();
			level = new Level(random1);
			elements = level.getElements();
		}

		else if (whichArray == 1) {
			oldLevels.add(random2);

			random2 = new Random().nextInt(7);

			// This mirrors the branch above. A repeat of the old random2 or of random1 is
			// retried until it differs from both.
			while (random2 == random1 || oldLevels.contains(random2, false))
				random2 = new Random().nextInt(7);

			level1.dispose();
			level1 = new Level(random2);

			elements1 = level1.getElements();
		}

	}

	/**
	 * Simple task is to reload the logoTable
	 */
	private void reloadLogoTable() {
		// Clearing first keeps only the new logo in the table, instead of appending it next to the
		// old one.
		logoTable.clear();
		logoTable.add(logo)
		.size(Gdx.graphics.getWidth() / 3f,
				Gdx.graphics.getHeight() / 4f).padTop(15).center();

		
	}

	/**
	 * 
	 * @param teamName
	 *            checks if what has been parsed is the right answer
	 * @return return true if it was the right answer and false is not
	 */
	private boolean checkAnswer(String teamName) {
		// The flag picks the array whose logo is on screen. The comparison trims and lower-cases
		// both sides, so case and surrounding spaces never cause a miss.
		if (element1On) {

			if (elements1
					.get(index1)
					.getRightAnswer()
					.trim()
					.toLowerCase()
					.equals(teamName.trim().toLowerCase()))
				return true;
			else
				return false;


		} else {

			if (elements
					.get(index2)
					.getRightAnswer()
					.trim()
					.toLowerCase()
					.equals(teamName.trim().toLowerCase()))
				return true;
			else
				return false;
		}
	}

}
