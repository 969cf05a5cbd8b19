package com.brinenia.arabickeyboard;

import android.media.AudioManager;
import android.view.inputmethod.ImeTracker;
import android.view.inputmethod.InputMethodManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowInputMethodManager;

/**
 * The system's side of the calls that the app makes to it, recorded for the tests: the input
 * method picker, key click sounds and an input method's request to hide itself.
 */
class Host {
    static int pickerShown;
    static int soundEffect = -1;
    static int hideRequests;

    @Implements(InputMethodManager.class)
    public static class Picker extends ShadowInputMethodManager {
        @Implementation
        protected void showInputMethodPicker() {
            pickerShown++;
        }
    }

    @Implements(AudioManager.class)
    public static class Sound extends ShadowAudioManager {
        @Implementation
        protected void playSoundEffect(int effectType) {
            soundEffect = effectType;
        }
    }

    @Implements(className = "com.android.internal.inputmethod.InputMethodPrivilegedOperations", isInAndroidSdk = false)
    public static class Hide {
        @Implementation
        protected void hideMySoftInput(ImeTracker.Token statsToken, int flags, int reason) {
            hideRequests++;
        }
    }
}
