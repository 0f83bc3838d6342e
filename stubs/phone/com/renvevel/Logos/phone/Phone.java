// Stand-in for the phone that the game runs on. It starts MainActivity under Robolectric, plays the
// GL thread (the surface is created and sized to the game view, then one onDrawFrame a frame with
// the main looper idled first) and is the touchscreen and the keyboard: taps, drags, keys and text
// reach the game view as Android events and pass through libGDX's input as on a phone. After it
// starts and after each action it prints what the screen shows.
//
// It is not a test: the default test run leaves it out, and the tests use it to play. Run it with
//   mvn -B -q test -Dtest=Phone -Dactions=FILE
// where FILE, a file or a named pipe, holds actions, one a line:
//   tap X Y | drag X1 Y1 X2 Y2 | back | type TEXT | wait SECONDS
// X and Y are screen pixels from the top left, as the printed rectangles give them.
package com.renvevel.Logos.phone;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.renvevel.Logos.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

@RunWith(RobolectricTestRunner.class)
public class Phone {
    /** The phone's screen unless it is started with another: 480 by 800 pixels. */
    public static final String SCREEN = "w480dp-h800dp-mdpi";
    private static final long FRAME_MILLIS = 16;

    private MainActivity activity;
    private AndroidGraphics graphics;
    private View view;
    private Vibrator vibrator;
    private long downTime;
    /** The GL that the renderer's callbacks are handed: it tells the GL version, nothing more. */
    private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
            (proxy, method, args) -> method.getName().equals("glGetString")
                    ? ((Integer) args[0] == GL10.GL_VERSION ? "OpenGL ES 2.0" : "") : null);

    /** Plays the actions of the file that -Dactions names, printing the screen after each. */
    @Test
    public void play() throws IOException {
        Phone phone = start();
        System.out.print(phone.screen());
        String actions = System.getProperty("actions");
        if (actions == null) return;
        try (BufferedReader reader = new BufferedReader(new FileReader(actions))) {
            for (String line; (line = reader.readLine()) != null; ) {
                if (line.isBlank() || line.startsWith("#")) continue;
                System.out.println("> " + line);
                phone.act(line);
                System.out.print(phone.screen());
            }
        }
    }

    public static Phone start() {
        return start(SCREEN);
    }

    /** Starts the game as a person does, on a screen of the given Robolectric qualifiers. */
    public static Phone start(String qualifiers) {
        RuntimeEnvironment.setQualifiers(qualifiers);
        Phone phone = new Phone();
        phone.activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        phone.graphics = (AndroidGraphics) phone.activity.getGraphics();
        phone.view = phone.graphics.getView();
        phone.vibrator = (Vibrator) phone.activity.getSystemService(Context.VIBRATOR_SERVICE);
        shadowOf(Looper.getMainLooper()).idle();
        phone.graphics.onSurfaceCreated(phone.gl, null);
        phone.graphics.onSurfaceChanged(phone.gl, phone.view.getWidth(), phone.view.getHeight());
        phone.frames(2);
        return phone;
    }

    public MainActivity activity() {
        return activity;
    }

    public Screen currentScreen() {
        return ((Game) activity.getApplicationListener()).getScreen();
    }

    public void act(String line) {
        String[] words = line.trim().split("\\s+", 2);
        String[] numbers = words.length > 1 ? words[1].trim().split("\\s+") : new String[0];
        switch (words[0]) {
            case "tap":
                tap(Integer.parseInt(numbers[0]), Integer.parseInt(numbers[1]));
                break;
            case "drag":
                drag(Integer.parseInt(numbers[0]), Integer.parseInt(numbers[1]),
                        Integer.parseInt(numbers[2]), Integer.parseInt(numbers[3]));
                break;
            case "back":
                back();
                break;
            case "type":
                type(words[1]);
                break;
            case "wait":
                waitSeconds(Double.parseDouble(numbers[0]));
                break;
            default:
                throw new IllegalArgumentException("no such action: " + line);
        }
    }

    public void tap(int x, int y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        frames(1);
        touch(MotionEvent.ACTION_UP, x, y);
        frames(3);
    }

    public void tap(Rectangle rectangle) {
        tap(Math.round(rectangle.x + rectangle.width / 2), Math.round(rectangle.y + rectangle.height / 2));
    }

    /** Taps the middle of the first thing on the screen whose description holds the given text. */
    public void tapOn(String text) {
        List<Rectangle> found = find(text);
        if (found.isEmpty()) throw new AssertionError("nothing shows " + text + " on\n" + screen());
        tap(found.get(0));
    }

    public void drag(int x1, int y1, int x2, int y2) {
        touch(MotionEvent.ACTION_DOWN, x1, y1);
        frames(1);
        for (int step = 1; step <= 10; step++) {
            touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * step / 10, y1 + (y2 - y1) * step / 10);
            frames(1);
        }
        touch(MotionEvent.ACTION_UP, x2, y2);
        frames(3);
    }

    public void back() {
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        frames(1);
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        frames(3);
    }

    /** Types text as a soft keyboard does, into whatever has the keyboard: tap a field first. */
    public void type(String text) {
        view.dispatchKeyEvent(new KeyEvent(SystemClock.uptimeMillis(), text, 0, 0));
        frames(3);
    }

    /** Lets the given time pass in real time, drawing frames all along. */
    public void waitSeconds(double seconds) {
        long end = System.nanoTime() + (long) (seconds * 1e9);
        while (System.nanoTime() < end) frames(1);
    }

    /** Whether the phone has vibrated since it was last asked. */
    public boolean vibrated() {
        if (!shadowOf(vibrator).isVibrating()) return false;
        vibrator.cancel();
        return true;
    }

    /**
     * What the screen shows: the current screen's class, then each visible actor that shows a text
     * or a picture, with its rectangle in screen pixels; and a vibration when there was one.
     */
    public String screen() {
        StringBuilder out = new StringBuilder("screen " + currentScreen().getClass().getSimpleName() + "\n");
        List<String> lines = new ArrayList<>();
        describe(stage().getRoot(), lines, new ArrayList<>());
        for (String line : lines) out.append("  ").append(line).append('\n');
        if (vibrated()) out.append("vibration\n");
        return out.toString();
    }

    /** The rectangles of the visible things whose description holds the given text, in screen order. */
    public List<Rectangle> find(String text) {
        List<String> lines = new ArrayList<>();
        List<Rectangle> rectangles = new ArrayList<>();
        describe(stage().getRoot(), lines, rectangles);
        List<Rectangle> found = new ArrayList<>();
        for (int i = 0; i < lines.size(); i++) {
            if (lines.get(i).contains(text)) found.add(rectangles.get(i));
        }
        return found;
    }

    private void describe(Actor actor, List<String> lines, List<Rectangle> rectangles) {
        if (!actor.isVisible() || actor.getColor().a == 0) return;
        String shows = null;
        if (actor instanceof Label) shows = "\"" + ((Label) actor).getText() + "\"";
        else if (actor instanceof TextField) shows = "\"" + ((TextField) actor).getText() + "\"";
        else if (actor instanceof Image) shows = picture(((Image) actor).getDrawable());
        else if (actor instanceof Table) shows = picture(((Table) actor).getBackground());
        if (shows != null) {
            Vector2 low = actor.localToScreenCoordinates(new Vector2(0, 0));
            Vector2 high = actor.localToScreenCoordinates(new Vector2(actor.getWidth(), actor.getHeight()));
            Rectangle rectangle = new Rectangle(Math.round(low.x), Math.round(high.y),
                    Math.round(high.x - low.x), Math.round(low.y - high.y));
            Class<?> kind = actor.getClass();
            while (kind.isAnonymousClass()) kind = kind.getSuperclass();
            lines.add(String.format("%s %s at %d,%d %dx%d", kind.getSimpleName(), shows, (int) rectangle.x,
                    (int) rectangle.y, (int) rectangle.width, (int) rectangle.height));
            rectangles.add(rectangle);
        }
        if (actor instanceof Group) {
            Actor[] children = ((Group) actor).getChildren().toArray(Actor.class);
            for (Actor child : children) describe(child, lines, rectangles);
        }
    }

    /** A picture's texture file and, as level.atlas writes it, its region of that texture. */
    private static String picture(Drawable drawable) {
        if (!(drawable instanceof TextureRegionDrawable)) return null;
        TextureRegion region = ((TextureRegionDrawable) drawable).getRegion();
        TextureData data = region.getTexture().getTextureData();
        String file = data instanceof FileTextureData ? ((FileTextureData) data).getFileHandle().path() : "(made in memory)";
        return file + " bounds:" + region.getRegionX() + "," + region.getRegionY() + ","
                + region.getRegionWidth() + "," + region.getRegionHeight();
    }

    private Stage stage() {
        Screen screen = currentScreen();
        try {
            Field field = screen.getClass().getDeclaredField("stage");
            field.setAccessible(true);
            return (Stage) field.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(screen.getClass().getSimpleName() + " has no stage", e);
        }
    }

    private void touch(int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        if (action == MotionEvent.ACTION_DOWN) downTime = now;
        MotionEvent event = MotionEvent.obtain(downTime, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private void frames(int count) {
        for (int i = 0; i < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            graphics.onDrawFrame(gl);
            try {
                Thread.sleep(FRAME_MILLIS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
