/*
 * Drives the keyboard's panels end to end through Field. Swipes and long presses open mini
 * keyboard popups. The emoticon panel switches tabs, types, deletes and keeps a recent list.
 * Favourite slots type and are replaced. Settings apply at the next start, and key presses click,
 * vibrate and size their labels. Each test builds a fresh Field, acts by touches or clicks, and
 * idles the main looper so posted work runs. It then checks the field's text, the shared
 * preferences or pixels drawn into a bitmap.
 */
package com.brinenia.arabickeyboard;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.inputmethodservice.Keyboard;
import android.media.AudioManager;
import android.text.InputType;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Host.Sound records each played sound effect in Host.soundEffect. Native graphics give the drawn
 * bitmaps real pixels for the colour checks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.Sound.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KeyboardPanelsTest {

    private static final int TEXT = InputType.TYPE_CLASS_TEXT;
    private static final String TATWEEL = "\u0640";
    private SharedPreferences prefs;

    /**
     * Opens the same preference file SettingActivity uses. It clears the static sound and
     * vibration switches, which are static and so are not reset by a fresh Field.
     */
    @Before
    public void prefs() {
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences(SettingActivity.APP_FILE, 0);
        SettingActivity.IS_SOUND = false;
        SettingActivity.IS_VIB = false;
    }

    /**
     * The mini keyboards are found through the last popup window the app showed.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static PopupKeyboardView mini() {
        return popup().getContentView().findViewById(R.id.popup_keyboard_view);
    }

    /**
     * A 50 ms tap at the key's centre with no movement, so it reads as a plain press.
     */
    private static void tapMiniKey(int index) {
        Field.tap(mini(), mini().getKeyboard().getKeys().get(index), 50, 0, 0);
    }

    /**
     * A leftward drag types tatweel by its length: -120 gives three, and the -80 and -30 drags add
     * three more between them. Vertical drags on key 1604 type nothing and open a mini keyboard.
     * Upward and downward drags open different ones, told apart by what their first key appends.
     */
    @Test
    public void swipesTypeTatweelByLengthAndOpenTheMiniKeyboards() {
        Field f = new Field(TEXT, 0);
        Field.tap(f.view(), f.key(1578), 50, -120, 0);
        assertEquals(TATWEEL + TATWEEL + TATWEEL, f.text());
        Field.tap(f.view(), f.key(1578), 50, -80, 0);
        Field.tap(f.view(), f.key(1578), 50, -30, 0);
        assertEquals(6, f.text().length());

        Field.tap(f.view(), f.key(1604), 50, 0, -60);
        assertTrue(popup().isShowing());
        assertEquals(6, f.text().length());
        tapMiniKey(0);
        assertFalse(popup().isShowing());
        assertTrue(f.text().endsWith(TATWEEL + "\u064e"));

        Field.tap(f.view(), f.key(1604), 50, 0, 60);
        assertTrue(popup().isShowing());
        tapMiniKey(0);
        assertFalse(popup().isShowing());
        assertTrue(f.text().endsWith("\u064e\u0661"));
    }

    /**
     * Held 1000 ms, long enough to count as a long press, so the popup opens and the press itself
     * types nothing.
     */
    @Test
    public void longPressOpensThePopupKeyboardWhoseKeyTypesAndClosesIt() {
        Field f = new Field(TEXT, 0);
        Keyboard.Key dot = f.key('.');
        float x = dot.x + dot.width / 2f, y = dot.y + dot.height / 2f;
        Field.touch(f.view(), MotionEvent.ACTION_DOWN, x, y);
        Field.idle(1000);
        Field.touch(f.view(), MotionEvent.ACTION_UP, x, y);
        Field.idle();
        assertTrue(popup().isShowing());
        assertEquals("", f.text());
        tapMiniKey(0);
        assertEquals("!", f.text());
        assertFalse(popup().isShowing());
    }

    /**
     * Idles first so the grid lays out its children after a tab change; position is the index
     * among the visible children.
     */
    private static TextView emoticon(Field f, int position) {
        GridView grid = f.find(R.id.emoticon_grid);
        Field.idle();
        return grid.getChildAt(position).findViewById(R.id.emoticon_text);
    }

    /**
     * Category views are looked up by the name category_N. Index 0 is the recent list and 1 to 5
     * are the emoji sets.
     */
    private static void category(Field f, int index) {
        int id = f.ime.getResources().getIdentifier("category_" + index, "id", f.ime.getPackageName());
        f.find(id).performClick();
    }

    @Test
    public void emoticonPanelTogglesSwitchesTabsTypesAndDeletes() {
        Field f = new Field(TEXT, 0);
        f.find(R.id.favorite_smile_btn).performClick();
        assertEquals(View.VISIBLE, f.find(R.id.emoticon_wrap).getVisibility());
        assertEquals(View.GONE, f.view().getVisibility());

        // Tabs 1 to 5 must show People, Objects, Place, Nature and Symbols in that order, checked
        // by the set holding the first item.
        String[][] tabs = {People.DATA, Objects.DATA, Place.DATA, Nature.DATA, Symbols.DATA};
        GridView grid = f.find(R.id.emoticon_grid);
        for (int i = 0; i < tabs.length; i++) {
            category(f, i + 1);
            assertTrue("tab " + (i + 1), grid.getAdapter().getCount() > 0);
            assertTrue("tab " + (i + 1), Arrays.asList(tabs[i]).contains((String) grid.getAdapter().getItem(0)));
        }

        category(f, 1);
        // Typing a, b, a leaves two entries in the recent list with a first, because a repeat
        // moves to the front instead of being added again.
        String a = emoticon(f, 0).getText().toString(), b = emoticon(f, 1).getText().toString();
        emoticon(f, 0).performClick();
        emoticon(f, 1).performClick();
        emoticon(f, 0).performClick();
        Field.idle();
        assertEquals(a + b + a, f.text());
        category(f, 0);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(a, grid.getAdapter().getItem(0));

        // Touching delete removes one emoticon at once, and holding 750 ms removes another by
        // repeat. After release, 500 ms more removes nothing: a+b+a, then a+b, then a.
        View delete = f.find(R.id.del_emoticon);
        Field.touch(delete, MotionEvent.ACTION_DOWN, 1, 1);
        Field.idle();
        assertEquals(a + b, f.text());
        Field.idle(750);
        assertEquals(a, f.text());
        Field.touch(delete, MotionEvent.ACTION_UP, 1, 1);
        Field.idle(500);
        assertEquals(a, f.text());

        f.find(R.id.complete_smile_btn).performClick();
        assertEquals(View.GONE, f.find(R.id.emoticon_wrap).getVisibility());
        assertEquals(View.VISIBLE, f.view().getVisibility());
    }

    /**
     * Thirty picks fill the comma-separated recent list to its cap of 28, newest first, and drop
     * the two oldest.
     */
    @Test
    public void recentListPutsTheLatestFirstWithoutRepeatsAndKeepsAt28() {
        Field f = new Field(TEXT, 0);
        f.find(R.id.favorite_smile_btn).performClick();
        category(f, 1);
        for (int i = 0; i < 30; i++) {
            emoticon(f, i).performClick();
        }
        String[] recent = prefs.getString(SettingActivity.RECENT_DATA, "").split(",");
        assertEquals(28, recent.length);
        assertEquals(emoticon(f, 29).getText().toString(), recent[0]);
        // The oldest two (positions 0 and 1) are gone; position 2 is the last.
        assertEquals(emoticon(f, 2).getText().toString(), recent[27]);

        String middle = recent[10];
        category(f, 0);
        GridView grid = f.find(R.id.emoticon_grid);
        // Recent position 10 shows recent[10]. Picking it moves it to the front with no duplicate
        // and keeps 28 entries. Only positions 0 to 9 shift, so position 27 still shows
        // recent[27], and picking it makes it first.
        emoticon(f, 10).performClick();
        String[] after = prefs.getString(SettingActivity.RECENT_DATA, "").split(",");
        assertEquals(28, after.length);
        assertEquals(middle, after[0]);
        assertEquals(1, Arrays.stream(after).filter(middle::equals).count());
        emoticon(f, 27).performClick();
        assertEquals(recent[27], prefs.getString(SettingActivity.RECENT_DATA, "").split(",")[0]);
        assertEquals(28, grid.getAdapter().getCount());
    }

    /**
     * Favourite slots are looked up by the name favorite_N; the saved list holds six entries.
     */
    private static TextView favourite(Field f, int slot) {
        int id = f.ime.getResources().getIdentifier("favorite_" + slot, "id", f.ime.getPackageName());
        return f.find(id);
    }

    /**
     * A tap on a favourite types it. A long press marks the slot with an animation and opens the
     * emoticon panel. The next pick there types nothing and replaces the slot, clears the
     * animation and is saved at that slot's index.
     */
    @Test
    public void favouritesTypeAndALongPressPutsThePickedEmoticonInTheirPlace() {
        Field f = new Field(TEXT, 0);
        String first = favourite(f, 0).getText().toString();
        favourite(f, 0).performClick();
        Field.idle();
        assertEquals(first, f.text());

        favourite(f, 3).performLongClick();
        assertNotNull(favourite(f, 3).getAnimation());
        assertEquals(View.VISIBLE, f.find(R.id.emoticon_wrap).getVisibility());
        category(f, 1);
        String picked = emoticon(f, 0).getText().toString();
        emoticon(f, 0).performClick();
        assertEquals(first, f.text());
        assertEquals(picked, favourite(f, 3).getText().toString());
        assertNull(favourite(f, 3).getAnimation());
        assertEquals(picked, prefs.getString(SettingActivity.FAVORITE_DATA, "").split(",")[3]);

        // Picking one that already stands in another slot swaps the two.
        String old = favourite(f, 1).getText().toString();
        favourite(f, 1).performLongClick();
        emoticon(f, 0).performClick();
        assertEquals(picked, favourite(f, 1).getText().toString());
        assertEquals(old, favourite(f, 3).getText().toString());
        String[] saved = prefs.getString(SettingActivity.FAVORITE_DATA, "").split(",");
        assertEquals(6, saved.length);
        assertEquals(picked + "," + old, saved[1] + "," + saved[3]);
    }

    /**
     * Renders the whole keyboard view at its laid-out size so pixels can be checked.
     */
    private static Bitmap draw(Field f) {
        FastKeyboardView view = f.view();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The del, hide and enter icons show a word apart from the key: not one flat box of colour. */
    private static void assertIconWordsShow(String theme, Field f, Bitmap bitmap) {
        for (int code : new int[]{-5, -3, 10}) {
            Keyboard.Key key = f.key(code);
            int[] box = ((FastKeyboard.FastKey) key).iconPosition;
            // Clips the icon's box to the key horizontally so only pixels on the key are counted.
            int left = Math.max(box[0], key.x), right = Math.min(box[2], key.x + key.width);
            // The reference colour is sampled 2 px above the box, at mid-width, on the key's face.
            int under = bitmap.getPixel((left + right) / 2, box[1] - 2);
            int same = 0, apart = 0;
            for (int x = left; x < right; x++) {
                for (int y = box[1]; y < box[3]; y++) {
                    int gap = 0, pixel = bitmap.getPixel(x, y);
                    // Sums the absolute difference of the three colour bytes (shifts 0, 8, 16),
                    // ignoring alpha, so the gap runs 0 to 765.
                    for (int shift = 0; shift < 24; shift += 8) {
                        gap += Math.abs((pixel >> shift & 0xFF) - (under >> shift & 0xFF));
                    }
                    same += gap == 0 ? 1 : 0;
                    apart += gap > 200 ? 1 : 0;
                }
            }
            int area = (right - left) * (box[3] - box[1]);
            // More than a third of the box must match the key exactly, and more than a twentieth
            // must differ by over 200. For a 60 by 30 box that means over 600 and over 90 pixels.
            assertTrue(theme + " key " + code, same > area / 3 && apart > area / 20);
        }
    }

    /**
     * The menu button hides the soft input and starts SettingActivity. Choices made there leave
     * the running keyboard alone until the next start, where the first key and the FUNC_CHAR_G key
     * show them. A language switch then puts 'z' at key 5.
     */
    @Test
    public void menuHidesTheKeyboardAndOpensSettingsWhoseChoicesApplyAtTheNextStart() {
        Field f = new Field(TEXT, 0);
        Bitmap fresh = draw(f);
        assertEquals(0xD6D9DE, fresh.getPixel(1, 1) & 0xFFFFFF);
        assertIconWordsShow("fresh start", f, fresh);
        InputMethodManager imm = (InputMethodManager) f.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(f.text, 0);
        f.find(R.id.menu_btn).performClick();
        assertFalse(shadowOf(imm).isSoftInputVisible());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        settings.findViewById(R.id.radio_34).performClick();
        settings.findViewById(R.id.radio_deutsch).performClick();
        assertEquals(FastKeyboardView.FUNC_CHAR_F, f.view().getKeyboard().getKeys().get(0).codes[0]);
        f.start(TEXT, 0);
        assertEquals(1575, f.view().getKeyboard().getKeys().get(0).codes[0]);
        assertNotNull(f.key(FastKeyboardView.FUNC_CHAR_G));
        f.press(FastKeyboardView.KEYCODE_LANGUAGE_SWITCH);
        assertEquals('z', f.view().getKeyboard().getKeys().get(5).codes[0]);

        // Themes 1, 2, 3 and 0: a letter key's drawable and the keyboard's background.
        int[][] colours = {{1, 0x546E7A, 0x263238}, {2, 0xFFF8E1, 0x8D6E63}, {3, 0xE8F5E9, 0x2E7D32}, {0, 0xFFFFFF, 0xD6D9DE}};
        // Each theme is picked and the field restarted, since themes apply only at start. Theme 0
        // comes last so the default is restored. The letter colour is sampled 4 px inside the key
        // at mid-height.
        for (int[] theme : colours) {
            settings.findViewById(settings.getResources().getIdentifier("theme_" + theme[0], "id", settings.getPackageName())).performClick();
            f.start(TEXT, 0);
            Keyboard.Key key = f.key('q');
            Bitmap bitmap = draw(f);
            assertEquals("theme " + theme[0], Integer.toHexString(theme[1]), Integer.toHexString(bitmap.getPixel(key.x + 4, key.y + key.height / 2) & 0xFFFFFF));
            assertEquals("theme " + theme[0], Integer.toHexString(theme[2]), Integer.toHexString(bitmap.getPixel(1, 1) & 0xFFFFFF));
            assertIconWordsShow("theme " + theme[0], f, bitmap);
        }
    }

    /**
     * Both preferences are set before the Field is built so the service reads them when it starts.
     * Clearing IS_SOUND mid-run silences the next tap, which still types, giving two characters.
     */
    @Test
    public void keyPressesClickAndVibrateWhileTheSwitchesAreOn() {
        prefs.edit().putBoolean(SettingActivity.SOUND_DATA, true).putBoolean(SettingActivity.VIB_DATA, true).commit();
        Field f = new Field(TEXT, 0);
        Keyboard.Key key = f.key(1575);
        Host.soundEffect = -1;
        Field.tap(f.view(), key, 50, 0, 0);
        assertEquals(AudioManager.FX_KEYPRESS_STANDARD, Host.soundEffect);
        assertEquals(HapticFeedbackConstants.VIRTUAL_KEY, shadowOf(f.view()).lastHapticFeedbackPerformed());

        SettingActivity.IS_SOUND = false;
        Host.soundEffect = -1;
        Field.tap(f.view(), key, 50, 0, 0);
        assertEquals(-1, Host.soundEffect);
        assertEquals("\u0627\u0627", f.text());
    }

    /**
     * Draws into a canvas that records, by text, the paint size of each drawText, then divides by
     * density to get dp. A label never drawn makes the unboxing throw.
     */
    private static float labelSize(Field f, String label) {
        Map<String, Float> sizes = new HashMap<>();
        f.view().onDraw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                sizes.put(text, paint.getTextSize());
            }
        });
        return sizes.get(label) / f.ime.getResources().getDisplayMetrics().density;
    }

    /**
     * Portrait draws Arabic labels at ARAB_DIP; after a landscape configuration change the same
     * label is drawn at ENG_DIP.
     */
    @Test
    public void landscapeShrinksTheArabicKeyText() {
        Field f = new Field(TEXT, 0);
        assertEquals(FastKeyboardView.ARAB_DIP, labelSize(f, "\u0627"), 0.01f);
        Configuration landscape = new Configuration(f.ime.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        f.ime.onConfigurationChanged(landscape);
        assertEquals(FastKeyboardView.ENG_DIP, labelSize(f, "\u0627"), 0.01f);
    }
}
