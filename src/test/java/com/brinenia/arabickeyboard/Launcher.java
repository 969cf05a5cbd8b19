/*
 * Reads the launch intent from the package manager and loads its component class by name, so the
 * screen under test is whichever activity the manifest marks as the launcher. The keyboard is
 * wired in the same order the system uses: the service is created, its input method interface
 * starts input on the EditText's connection, and only then are the input view created and started.
 * Native graphics mode makes the drawn bitmaps come from real rendering code, which the PNG files
 * depend on.
 */
package com.brinenia.arabickeyboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.inputmethodservice.InputMethodService;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app on Robolectric, its host here, as the phone would: the launcher activity from the
 * manifest's launcher intent, the settings screen, and the keyboard on a text field. Each screen is
 * drawn into a PNG under target/. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The package must declare a launcher activity, because the component's class name comes
        // from the launch intent.
        Class<? extends Activity> main = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity setup = Robolectric.buildActivity(main, launch).setup().get();
        draw(setup.getWindow().getDecorView(), "setup");

        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        draw(settings.getWindow().getDecorView(), "settings");

        Activity field = Robolectric.buildActivity(Activity.class).setup().get();
        EditText text = new EditText(field);
        field.setContentView(text);
        text.requestFocus();
        // Left empty here; onCreateInputConnection fills it with the field's type and action
        // before startInput reads it.
        EditorInfo info = new EditorInfo();
        BrineNiaKeyboard keyboard = Robolectric.buildService(BrineNiaKeyboard.class).create().get();
        InputMethodService.InputMethodImpl ime = (InputMethodService.InputMethodImpl) keyboard.onCreateInputMethodInterface();
        ime.startInput(text.onCreateInputConnection(info), info);
        View input = keyboard.onCreateInputView();
        keyboard.onStartInputView(info, false);
        // Runs work the service posted during startup so the keyboard is laid out before it is
        // drawn.
        ShadowLooper.idleMainLooper();
        draw(input, "keyboard");
    }

    private static void draw(View view, String name) throws Exception {
        int width = view.getResources().getDisplayMetrics().widthPixels;
        int height = view.getResources().getDisplayMetrics().heightPixels;
        // The width is fixed at the screen width, while the height may be at most the screen
        // height, so a keyboard takes only the height it needs.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream fails if target/
        // does not exist.
        File file = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Drew " + name + ": " + file.getAbsolutePath());
    }
}
