/*
 * Drives the keyboard input method service under Robolectric through a Field helper that starts
 * input on a text field, types text, presses key codes and reads back the field and the keyboard
 * view. Each test checks what a user would see: the suggestion strip or the favourites strip, the
 * first key code of the active layout, whether a word is still composing, and the label or icon on
 * the enter key. Settings are written to the app's preference file and are only picked up after
 * f.start restarts input, so a test edits prefs first and then calls start. The Host.Hide shadow
 * is installed for every test, and the cancel test reads Host.hideRequests.
 */
package com.brinenia.arabickeyboard;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.Hide.class)
public class KeyboardTest {

    /**
     * Plain text class with no variation or action flags, which starts on the layout whose first
     * key is FUNC_CHAR_F.
     */
    private static final int TEXT = InputType.TYPE_CLASS_TEXT;
    private SharedPreferences prefs;

    @Before
    public void prefs() {
        // Same file name that SettingActivity writes, so a commit here changes the keyboard once
        // input is restarted.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences(SettingActivity.APP_FILE, 0);
    }

    /**
     * Looks up complete_0 to complete_2 by resource name and reads their text; an unused slot
     * reads as an empty string, which keeps the array at three entries.
     */
    private static String[] suggestions(Field f) {
        String[] words = new String[3];
        for (int i = 0; i < 3; i++) {
            int id = f.ime.getResources().getIdentifier("complete_" + i, "id", f.ime.getPackageName());
            words[i] = ((TextView) f.find(id)).getText().toString();
        }
        return words;
    }

    /**
     * Strip visibility is checked before the words, and the comparison is on comma-joined text, so
     * one expected word must be passed as (word, "", "") to match "word,,".
     */
    private static void assertSuggestions(Field f, String... words) {
        assertEquals(View.VISIBLE, f.find(R.id.complete_wrap).getVisibility());
        assertEquals(View.GONE, f.find(R.id.favorite_wrap).getVisibility());
        assertEquals(String.join(",", words), String.join(",", suggestions(f)));
    }

    private static void assertFavouritesShown(Field f) {
        assertEquals(View.GONE, f.find(R.id.complete_wrap).getVisibility());
        assertEquals(View.VISIBLE, f.find(R.id.favorite_wrap).getVisibility());
    }

    /**
     * Tells the layout apart by the primary code of its first key: FUNC_CHAR_F for the default
     * layout, 'q' for English or German, 'a' for French and '1' for symbols.
     */
    private static int firstCode(Field f) {
        return f.view().getKeyboard().getKeys().get(0).codes[0];
    }

    private static boolean composing(Field f) {
        // getComposingSpanStart returns -1 when the text holds no composing span, so any value
        // from 0 up means a word is still composing.
        return BaseInputConnection.getComposingSpanStart(f.text.getText()) >= 0;
    }

    @Test
    public void startsWithTheWordListTrackerAndInputView() {
        Field f = new Field(TEXT, 0);
        // The word database must exist and be non-empty after the first start.
        File db = new File(f.ime.getApplicationInfo().dataDir + "/databases/word.db");
        assertTrue(db.length() > 0);
        assertEquals(1, prefs.getInt("version_code", 0));
        // Only the newest hit is checked, so hits sent earlier in the run do not matter.
        List<Map<String, String>> hits = ((AnalyticsApplication) f.ime.getApplication()).getDefaultTracker().getHits();
        assertEquals("keyboardInputView", hits.get(hits.size() - 1).get("&cd"));

        assertTrue(f.ime.isInputViewShown());
        assertEquals(FastKeyboardView.FUNC_CHAR_F, firstCode(f));
        assertFavouritesShown(f);
        assertEquals(View.VISIBLE, f.view().getVisibility());
        assertEquals(View.GONE, f.find(R.id.emoticon_wrap).getVisibility());
    }

    @Test
    public void arabicLettersComposeAndTwoOrMoreShowSuggestionsByFrequency() {
        Field f = new Field(TEXT, 0);
        // A single letter starts composing but still shows favourites; suggestions only appear
        // from two letters up.
        f.type("\u0627");
        assertTrue(composing(f));
        assertFavouritesShown(f);
        f.type("\u0644");
        assertEquals("\u0627\u0644", f.text());
        assertSuggestions(f, "\u0627\u0644\u062a\u064a", "\u0627\u0644\u0630\u064a", "\u0627\u0644\u0644\u0647");
        f.type("\u0633");
        // The third letter narrows the list to one match, and the two empty slots are still shown.
        assertSuggestions(f, "\u0627\u0644\u0633\u0644\u0627\u0645", "", "");
        f.type("\u0633");
        // With no match at all, the favourites strip comes back in place of an empty suggestion
        // strip.
        assertFavouritesShown(f);
    }

    @Test
    public void pickingASuggestionReplacesTheWordAndAddsOneSpace() {
        Field f = new Field(TEXT, 0);
        f.type("\u0645\u0631");
        assertSuggestions(f, "\u0645\u0631\u062d\u0628\u0627", "\u0645\u0631\u0629", "");
        // complete_1 is the second slot, so the second word replaces the whole composed prefix,
        // not just what follows it.
        f.find(R.id.complete_1).performClick();
        Field.idle();
        // The text is read after Field.idle; the pick ends composing and adds exactly one space.
        assertEquals("\u0645\u0631\u0629 ", f.text());
        assertFalse(composing(f));
    }

    @Test
    public void combinationKeysTurnTheLastLetterIntoItsOtherForm() {
        Field f = new Field(TEXT, 0);
        f.type("\u062d");
        // On arabic_64 the keys that combine with U+062D light up: -209 (U+062C) and -205 (U+062E).
        for (int i = 0; i < 6; i++) {
            assertEquals("key " + i, i == 1 || i == 5, ((FastKeyboard.FastKey) f.view().getKeyboard().getKeys().get(i)).isLightOn);
        }
        // Pressing the lit key at index 5 replaces the last letter in place instead of appending a
        // new one.
        f.press(FastKeyboardView.FUNC_CHAR_A);
        assertEquals("\u062e", f.text());
        // U+0643 has no form under -205: the text stays.
        f.type("\u0643");
        f.press(FastKeyboardView.FUNC_CHAR_A);
        assertEquals("\u062e\u0643", f.text());
        // A word before the cursor is taken back: U+0627 becomes U+0623 (-206), U+0625 (-210).
        f.press(' ');
        f.type("\u0627");
        f.press(FastKeyboardView.FUNC_CHAR_B);
        assertEquals("\u062e\u0643 \u0623", f.text());

        // Turning IS_64 off and restarting input switches to the other layout, where FUNC_CHAR_I,
        // H and G do the combining.
        prefs.edit().putBoolean(SettingActivity.IS_64, false).commit();
        f.start(TEXT, 0);
        f.press(' ');
        f.type("\u0627");
        f.press(FastKeyboardView.FUNC_CHAR_I);
        f.type("\u0641");
        f.press(FastKeyboardView.FUNC_CHAR_H);
        f.type("\u062a");
        f.press(FastKeyboardView.FUNC_CHAR_G);
        // Only the end of the text is compared, because the text from before the restart stays in
        // the field.
        assertTrue(f.text(), f.text().endsWith(" \u0625\u06a4\u062a"));
    }

    @Test
    public void languageKeyTogglesTheSecondLayoutAndItsWordList() {
        Field f = new Field(TEXT, 0);
        f.press(FastKeyboardView.KEYCODE_LANGUAGE_SWITCH);
        // With no language saved, the second layout is the English one.
        assertEquals('q', firstCode(f));
        f.type("th");
        assertSuggestions(f, "The", "That", "This");

        prefs.edit().putInt(SettingActivity.TOGGLE_LANGUAGE, SettingActivity.FRN).commit();
        f.start(TEXT, 0);
        // The restart opens on the second layout, because it was the layout in use when input was
        // restarted, and FRN makes that layout French.
        assertEquals('a', firstCode(f));
        f.type(" bo");
        assertSuggestions(f, "bonjour", "bonsoir", "");
        f.press(FastKeyboardView.KEYCODE_LANGUAGE_SWITCH);
        assertEquals(FastKeyboardView.FUNC_CHAR_F, firstCode(f));

        prefs.edit().putInt(SettingActivity.TOGGLE_LANGUAGE, SettingActivity.DEU).commit();
        f.start(TEXT, 0);
        f.press(FastKeyboardView.KEYCODE_LANGUAGE_SWITCH);
        assertEquals('q', firstCode(f));
        // With DEU, key 5 is 'z', which tells the German layout apart from the English one that
        // also starts with 'q'.
        assertEquals('z', f.view().getKeyboard().getKeys().get(5).codes[0]);
        f.type(" da");
        assertSuggestions(f, "das", "danke", "dann");
    }

    @Test
    public void suggestionsFollowTheTypedCase() {
        Field f = new Field(TEXT, 0);
        f.press(FastKeyboardView.KEYCODE_LANGUAGE_SWITCH);
        // An all-capital prefix gives all-capital suggestions.
        f.type("TH");
        assertSuggestions(f, "THE", "THAT", "THIS");
        f.type(" th");
        assertSuggestions(f, "the", "that", "this");
        // A prefix with a lower-case first letter gives lower-case suggestions, even when later
        // letters are capitals.
        f.type(" tH");
        assertSuggestions(f, "the", "that", "this");
    }

    @Test
    public void shiftCyclesOffShiftAndCapsLock() {
        Field f = new Field(TEXT, 0);
        f.press(FastKeyboardView.KEYCODE_LANGUAGE_SWITCH);
        // The second layout shifts by itself in an empty field.
        assertTrue(f.view().isShifted());
        assertEquals(FastKeyboardView.SHIFT_MODE, f.view().getCapsMode());
        f.type("ab");
        assertEquals("Ab", f.text());
        assertFalse(f.view().isShifted());

        // Shift steps through shift, caps lock and off in that order; caps lock stays on across
        // letters, as "cd" becomes "CD".
        f.press(Keyboard.KEYCODE_SHIFT);
        assertEquals(FastKeyboardView.SHIFT_MODE, f.view().getCapsMode());
        f.press(Keyboard.KEYCODE_SHIFT);
        assertEquals(FastKeyboardView.CAPS_MODE, f.view().getCapsMode());
        f.type("cd");
        assertEquals("AbCD", f.text());
        f.press(Keyboard.KEYCODE_SHIFT);
        assertEquals(0, f.view().getCapsMode());
        assertFalse(f.view().isShifted());
        f.type("e");
        assertEquals("AbCDe", f.text());
    }

    @Test
    public void symbolLayoutSendsDigitsAndEnterAsKeysAndSeparatorsCommitTheWord() {
        // The multi-line flag lets '\n' go into the field as a newline instead of an editor
        // action.
        Field f = new Field(TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE, 0);
        f.type("\u0643\u0644");
        // Changing mode commits the composed word first, so composing is already off before any
        // symbol is typed.
        f.press(Keyboard.KEYCODE_MODE_CHANGE);
        assertFalse(composing(f));
        assertEquals('1', firstCode(f));
        f.press('4', '2', '\n', '.');
        assertEquals("\u0643\u064442\n.", f.text());
        // Digits and enter go out as a key down and up each.
        assertEquals(6, f.keyEvents);
        f.press(FastKeyboardView.KEYCODE_GOTO_ENG);
        assertEquals('q', firstCode(f));

        f.type("ab");
        // A comma acts as a separator: it ends composing and commits "ab" together with the comma.
        f.press(',');
        assertFalse(composing(f));
        assertEquals("\u0643\u064442\n.ab,", f.text());
    }

    private static Keyboard.Key enterKey(Field f) {
        // The key whose code is 10, the newline code '\n'.
        return f.key(10);
    }

    @Test
    public void enterKeyFollowsTheFieldAction() {
        Field f = new Field(TEXT, EditorInfo.IME_ACTION_GO);
        assertEquals("Go", enterKey(f).label.toString());
        assertNull(enterKey(f).icon);
        f.start(TEXT, EditorInfo.IME_ACTION_SEND);
        assertEquals("Send", enterKey(f).label.toString());
        f.start(TEXT, EditorInfo.IME_ACTION_SEARCH);
        assertNull(enterKey(f).label);
        assertTrue(enterKey(f).icon != null);
        Drawable search = enterKey(f).icon;
        // IME_FLAG_NO_ENTER_ACTION overrides GO, giving an icon without a label that differs from
        // the search icon.
        f.start(TEXT, EditorInfo.IME_ACTION_GO | EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        assertNull(enterKey(f).label);
        assertTrue(enterKey(f).icon != search);
        f.press(FastKeyboardView.KEYCODE_LANGUAGE_SWITCH);
        // The second layout also puts an icon on its enter key.
        assertTrue(enterKey(f).icon != null);

        // A layout chosen in the settings gets the action of the field it starts in.
        prefs.edit().putBoolean(SettingActivity.IS_64, false).putInt(SettingActivity.TOGGLE_LANGUAGE, SettingActivity.DEU).commit();
        f.start(TEXT, EditorInfo.IME_ACTION_SEND);
        assertEquals("Send", enterKey(f).label.toString());
        f.press(FastKeyboardView.KEYCODE_LANGUAGE_SWITCH);
        // Switching language keeps the field's action on the new layout's enter key.
        assertEquals("Send", enterKey(f).label.toString());
    }

    @Test
    public void deleteRemovesOneLetterAndRepeatTypesTheLastAgain() {
        Field f = new Field(TEXT, 0);
        f.type("\u0643\u0644\u0645");
        // Delete removes only the last letter and leaves the rest of the word composing.
        f.press(Keyboard.KEYCODE_DELETE);
        assertEquals("\u0643\u0644", f.text());
        assertTrue(composing(f));
        f.press(FastKeyboardView.KEYCODE_REPEAT);
        assertEquals("\u0643\u0644\u0644", f.text());
        // The period is typed and then deleted, so the text returns to its three letters.
        f.press('.', Keyboard.KEYCODE_DELETE);
        assertEquals("\u0643\u0644\u0644", f.text());
    }

    @Test
    public void deleteHeldPast500msRemovesAWord() {
        Field f = new Field(TEXT, 0);
        f.type("\u0643\u0644 \u0645\u0646\u0647");
        // The hold starts now, well under 500 ms before the delete, so only one letter goes.
        f.view().setLongClickStart();
        f.press(Keyboard.KEYCODE_DELETE);
        assertEquals("\u0643\u0644 \u0645\u0646", f.text());
        // The key went down 600 ms ago, by the wall clock that the service reads.
        ReflectionHelpers.setField(f.view(), "mLongClickStart", System.currentTimeMillis() - 600);
        // Past 500 ms the rest of the word goes but the space before it stays.
        f.press(Keyboard.KEYCODE_DELETE);
        assertEquals("\u0643\u0644 ", f.text());
        // After the reset, delete removes a single character again, here the space.
        f.view().resetLongClickStart();
        f.press(Keyboard.KEYCODE_DELETE);
        assertEquals("\u0643\u0644", f.text());
        // With the cursor inside the field, the word before it goes with the marks after that word.
        f.text.setText("\u0643\u0644\u0645\u0629 \u0645\u0646. \u0643\u0644");
        // The cursor is at 9, after the 4-letter word, its space, the 2-letter word, the period
        // and a space; the delete removes indexes 5 to 8 and leaves the text after the cursor.
        f.text.setSelection(9);
        ReflectionHelpers.setField(f.view(), "mLongClickStart", System.currentTimeMillis() - 600);
        f.press(Keyboard.KEYCODE_DELETE);
        assertEquals("\u0643\u0644\u0645\u0629 \u0643\u0644", f.text());
    }

    @Test
    public void fieldTypesPickTheLayoutTheyStartOn() {
        // Each of these four variations starts on the second layout.
        int[] second = {InputType.TYPE_TEXT_VARIATION_PASSWORD, InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, InputType.TYPE_TEXT_VARIATION_URI};
        Field f = new Field(TEXT, 0);
        for (int variation : second) {
            f.start(TEXT, 0);
            f.press(FastKeyboardView.KEYCODE_LANGUAGE_SWITCH);
            f.start(TEXT | variation, 0);
            assertEquals("variation " + variation, 'q', firstCode(f));
            // A web edit field starts on the default layout even straight after a second-layout
            // field.
            f.start(TEXT | InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT, 0);
            assertEquals(FastKeyboardView.FUNC_CHAR_F, firstCode(f));
        }
        // Other fields keep the language used last.
        f.press(FastKeyboardView.KEYCODE_LANGUAGE_SWITCH);
        f.start(TEXT, 0);
        // A plain field reopens on whichever layout was used last.
        assertEquals('q', firstCode(f));
    }

    @Test
    public void cancelKeyCommitsTheWordAndHidesTheKeyboard() {
        Field f = new Field(TEXT, 0);
        f.type("\u0643\u0644");
        // Zeroed first, so any hide requests made while the field was starting are not counted.
        Host.hideRequests = 0;
        f.press(Keyboard.KEYCODE_CANCEL);
        // The word is committed unchanged, and exactly one hide request follows.
        assertEquals("\u0643\u0644", f.text());
        assertFalse(composing(f));
        assertEquals(1, Host.hideRequests);
    }
}
