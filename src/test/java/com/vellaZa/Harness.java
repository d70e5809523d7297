package com.vellaZa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.vellaZa.Socket.WebSocketClient;
import com.vellaZa.Util.AppController;
import com.vellaZa.Util.GlobalData;
import com.vellaZa.Util.SessionManager;
import com.vellaZa.backend.Backend;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/** What the tests share: the server's stand-in, a signed-in user, the launcher and waiting. */
public final class Harness {

    public static Backend backend;

    /** Starts from a fresh server and app state. */
    public static void reset() throws Exception {
        backend = Backend.start();
        // Glide keeps one instance per process, tied to the first test's application: start anew.
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
        // The socket's client holds the application it was opened in: the next app opens its own.
        WebSocketClient.webSocketClient = null;
        WebSocketClient.close();
        GlobalData.CURRENT_FRAG = 0;
        GlobalData.Fragment_Stack.clear();
        new SessionManager(context()).logoutUser();
    }

    /**
     * Ends what the test's app still does off the main thread (its socket and requests) and closes
     * its windows: Robolectric sets up the next test's app before its @Before, without an
     * application, and a late answer that changed a shown screen would lay it out then.
     */
    public static void finish() {
        WebSocketClient.close();
        AppController.getInstance().getRequestQueue().cancelAll(request -> true);
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (View window : new ArrayList<>(windows.getWindowViews())) {
            windows.removeView(window, true);
        }
    }

    /** The host has pushed the Q&A session's poll to the attendees, as the stand-in stores a push. */
    public static void pushPoll(String qaSessionId, String pollId) {
        JsonObject pushed = new JsonObject();
        pushed.addProperty("id", "1");
        pushed.addProperty("qa_session_id", qaSessionId);
        pushed.addProperty("poll_id", pollId);
        backend.table("qa_poll_pushes").add(pushed);
        backend.find("qa_polls", "id", pollId).addProperty("shown", "1");
    }

    /** A copy of the stand-in's table, taken while no request changes it. */
    public static JsonArray rows(String table) {
        synchronized (backend) {
            return backend.table(table).deepCopy();
        }
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Signs in the seed's user with this e-mail, as the server's login answer does. */
    public static void login(String email) throws Exception {
        JsonObject user = backend.find("users", "email", email);
        new SessionManager(context()).loginResponse(new JSONObject(backend.loginAnswer(user).toString()), true);
    }

    /** Starts the activity that the launcher starts, at the first screen, as a new start of the app does. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch() throws Exception {
        GlobalData.CURRENT_FRAG = 0;
        GlobalData.Fragment_Stack.clear();
        Intent intent = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        Class<T> launcher = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(launcher, intent).setup();
        return controller.get();
    }

    /**
     * Another attendee's client on the socket's relay, which adds each frame it hears to heard. It
     * is returned once both ends are on the relay: a frame sent before that is lost, so the app
     * sends one until it arrives.
     */
    public static WebSocket otherClient(BlockingQueue<String> heard) throws InterruptedException {
        WebSocket other = new OkHttpClient().newWebSocket(new Request.Builder().url(System.getProperty("vellaZa.socket_url")).build(),
                new WebSocketListener() {
                    @Override
                    public void onMessage(WebSocket webSocket, String text) {
                        heard.add(text);
                    }
                });
        await(() -> {
            WebSocketClient.send("{}");
            return heard.contains("{}");
        });
        return other;
    }

    /** Runs the main looper until the condition holds, for at most a minute (a loaded machine is slow). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 60_000;
        while (System.currentTimeMillis() < deadline && !condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** Runs the main looper, its clock included, until the condition holds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    /** The shown view under root whose text is text, or null. */
    public static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The ancestor with this id of the shown view under root whose text is text, once it shows. */
    public static View around(Supplier<View> root, String text, int id) throws InterruptedException {
        await(() -> withText(root.get(), text) != null);
        View view = withText(root.get(), text);
        while (view.getId() != id) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * Touches the screen at the middle of the view, as a finger does: the touch goes to whatever
     * the screen shows there.
     */
    public static void tap(Activity activity, View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View screen = activity.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Taps the home image at (x, y) of its pixels, where its areas lie, as a user opens a module. */
    public static void tapHome(Activity activity, float x, float y) throws InterruptedException {
        ImageView home = (ImageView) ((ViewGroup) activity.findViewById(R.id.homeLayout)).getChildAt(0);
        await(() -> home.getDrawable() != null);
        long now = SystemClock.uptimeMillis();
        home.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        home.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The texts of the shown views under root, one per line. */
    public static String visibleTexts(View root) {
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
