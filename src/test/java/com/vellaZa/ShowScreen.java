package com.vellaZa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start command (see README): starts the app from its launcher against the server's
 * stand-in, prints the texts on the screen and writes target/screen.png. With -Dlogin=<e-mail>
 * the seed's user with that address is signed in first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowScreen {

    @Test
    public void show() throws Exception {
        Harness.reset();
        String login = System.getProperty("login", "");
        if (!login.isEmpty()) {
            Harness.login(login);
        }
        Activity activity = Harness.launch();
        if (activity.isFinishing()) {
            // A user without a session is sent on to the login screens.
            Intent next = shadowOf(activity).getNextStartedActivity();
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        Harness.waitFor(() -> true);
        Thread.sleep(1500);
        Harness.waitFor(() -> true);
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + "\n" + Harness.visibleTexts(root));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
