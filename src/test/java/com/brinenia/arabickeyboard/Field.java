package com.brinenia.arabickeyboard;

import android.app.Activity;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Selection;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the phone's part for the keyboard in tests: a text field in an activity, the service
 * started and shown on it through its input method interface, and the selection updates that
 * Android sends the input method after each edit.
 */
class Field {
    final Activity activity;
    final EditText text;
    final BrineNiaKeyboard ime;
    final InputMethodService.InputMethodImpl impl;
    private int selStart, selEnd, candStart = -1, candEnd = -1;
    int keyEvents;

    Field(int inputType, int imeOptions) {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        text = new EditText(activity);
        activity.setContentView(text);
        text.requestFocus();
        ime = Robolectric.buildService(BrineNiaKeyboard.class).create().get();
        impl = (InputMethodService.InputMethodImpl) ime.onCreateInputMethodInterface();
        // The window token that the system would attach.
        ReflectionHelpers.callInstanceMethod(ime.getWindow(), "setToken", ClassParameter.from(IBinder.class, new Binder()));
        start(inputType, imeOptions);
        impl.showSoftInputWithToken(0, null, new Binder(), null);
        idle();
    }

    /** Starts the keyboard in the field again, as when the user taps into it. */
    void start(int inputType, int imeOptions) {
        text.setInputType(inputType);
        text.setImeOptions(imeOptions);
        EditorInfo info = new EditorInfo();
        impl.startInput(new Reporting(text.onCreateInputConnection(info)), info);
        idle();
    }

    FastKeyboardView view() {
        return (FastKeyboardView) ime.getWindow().findViewById(R.id.keyboard);
    }

    <T extends View> T find(int id) {
        return ime.getWindow().findViewById(id);
    }

    void press(int... codes) {
        for (int code : codes) {
            ime.onKey(code, null);
            idle();
        }
    }

    void type(String letters) {
        for (int i = 0; i < letters.length(); i++) {
            press(letters.charAt(i));
        }
    }

    Keyboard.Key key(int code) {
        for (Keyboard.Key key : view().getKeyboard().getKeys()) {
            if (key.codes[0] == code) {
                return key;
            }
        }
        throw new AssertionError("no key " + code);
    }

    /** A finger going down or up at a point of a view, as the phone sends it. */
    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Down at a key, then up after the given time, at the key moved by (dx, dy). */
    static void tap(KeyboardView view, Keyboard.Key key, long heldMillis, float dx, float dy) {
        float x = key.x + key.width / 2f, y = key.y + key.height / 2f;
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        idle(heldMillis);
        touch(view, MotionEvent.ACTION_UP, x + dx, y + dy);
        idle();
    }

    String text() {
        return text.getText().toString();
    }

    static void idle() {
        ShadowLooper.idleMainLooper();
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Reports each change of the selection or the composing span, as Android does. */
    private class Reporting extends InputConnectionWrapper {
        Reporting(InputConnection target) {
            super(target, true);
        }

        private boolean report(boolean result) {
            Editable e = text.getText();
            final int s = Selection.getSelectionStart(e), en = Selection.getSelectionEnd(e);
            final int cs = BaseInputConnection.getComposingSpanStart(e), ce = BaseInputConnection.getComposingSpanEnd(e);
            if (s != selStart || en != selEnd || cs != candStart || ce != candEnd) {
                final int os = selStart, oe = selEnd;
                selStart = s;
                selEnd = en;
                candStart = cs;
                candEnd = ce;
                new Handler(Looper.getMainLooper()).post(() -> ime.onUpdateSelection(os, oe, s, en, cs, ce));
            }
            return result;
        }

        @Override public boolean commitText(CharSequence t, int p) { return report(super.commitText(t, p)); }
        @Override public boolean setComposingText(CharSequence t, int p) { return report(super.setComposingText(t, p)); }
        @Override public boolean setComposingRegion(int s, int e) { return report(super.setComposingRegion(s, e)); }
        @Override public boolean finishComposingText() { return report(super.finishComposingText()); }
        @Override public boolean deleteSurroundingText(int b, int a) { return report(super.deleteSurroundingText(b, a)); }
        /** The phone hands the key to the focused view. */
        @Override public boolean sendKeyEvent(KeyEvent k) {
            keyEvents++;
            return report(text.dispatchKeyEvent(k));
        }
    }
}
