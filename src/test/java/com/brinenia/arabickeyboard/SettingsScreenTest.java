/*
 * Opens SettingActivity fresh for each test and checks that every control writes its value under
 * the expected key in the APP_FILE preferences and keeps its radio group consistent. Preview
 * images act as a second way to pick a layout or theme; they are tapped through Field.touch with a
 * down and an up event, while radios are hit with performClick. Each read of a boolean passes the
 * opposite default, so the assertion can only pass if the value was really written.
 */
package com.brinenia.arabickeyboard;

import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Switch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

    private SettingActivity activity;
    private SharedPreferences prefs;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        prefs = activity.getSharedPreferences(SettingActivity.APP_FILE, 0);
    }

    /**
     * Generic lookup, so call sites get the view type they need without a cast.
     */
    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private static void tapImage(View image) {
        // A tap is a down followed by an up at (1, 1), just inside the image's corner.
        Field.touch(image, MotionEvent.ACTION_DOWN, 1, 1);
        Field.touch(image, MotionEvent.ACTION_UP, 1, 1);
    }

    @Test
    public void arabicLayoutRadioOrPreviewSavesIs64() {
        assertTrue(((RadioButton) view(R.id.radio_64)).isChecked());
        // Half the 320 px screen, less the 10 px padding and both 16 px margins.
        ImageView preview = view(R.id.key_34);
        // 320 / 2 − 10 − 2 × 16 = 118.
        assertEquals(118, ((BitmapDrawable) preview.getDrawable()).getBitmap().getWidth());

        view(R.id.radio_34).performClick();
        // The default here is true, so reading false proves the radio wrote the value.
        assertFalse(prefs.getBoolean(SettingActivity.IS_64, true));
        assertTrue(((RadioButton) view(R.id.radio_34)).isChecked());
        assertFalse(((RadioButton) view(R.id.radio_64)).isChecked());

        tapImage(view(R.id.key_64));
        assertTrue(prefs.getBoolean(SettingActivity.IS_64, false));
        assertTrue(((RadioButton) view(R.id.radio_64)).isChecked());
    }

    @Test
    public void secondLanguageRadiosSaveTheirCodes() {
        view(R.id.radio_french).performClick();
        // -1 is not a language code, so the assertion can only pass once the value is saved.
        assertEquals(SettingActivity.FRN, prefs.getInt(SettingActivity.TOGGLE_LANGUAGE, -1));
        view(R.id.radio_deutsch).performClick();
        assertEquals(SettingActivity.DEU, prefs.getInt(SettingActivity.TOGGLE_LANGUAGE, -1));
        view(R.id.radio_english).performClick();
        assertEquals(SettingActivity.ENG, prefs.getInt(SettingActivity.TOGGLE_LANGUAGE, -1));
        assertFalse(((RadioButton) view(R.id.radio_deutsch)).isChecked());
    }

    private void assertOnlyThemeChecked(int theme) {
        // Checks the saved value, then resolves theme_0 up to THEME_SIZE − 1 by name and expects
        // only the chosen radio to be checked.
        assertEquals(theme, prefs.getInt(SettingActivity.THEME_DATA, -1));
        for (int i = 0; i < SettingActivity.THEME_SIZE; i++) {
            int id = activity.getResources().getIdentifier("theme_" + i, "id", activity.getPackageName());
            assertEquals("theme_" + i, i == theme, ((RadioButton) view(id)).isChecked());
        }
    }

    @Test
    public void themeRadioOrItsPreviewSavesTheThemeAndLeavesOneChecked() {
        view(R.id.theme_2).performClick();
        assertOnlyThemeChecked(2);
        // The preview image for theme 3 checks its radio and unchecks theme 2.
        tapImage(view(R.id.theme_img_3));
        assertOnlyThemeChecked(3);
        view(R.id.theme_0).performClick();
        assertOnlyThemeChecked(0);
    }

    @Test
    public void soundAndVibrationSwitchesSaveAndSetTheFlagsAndBackFinishes() {
        ((Switch) view(R.id.snd_switch)).setChecked(true);
        // A switch change writes its preference and also sets the static flag the keyboard reads.
        assertTrue(prefs.getBoolean(SettingActivity.SOUND_DATA, false));
        assertTrue(SettingActivity.IS_SOUND);
        ((Switch) view(R.id.vib_switch)).setChecked(true);
        assertTrue(prefs.getBoolean(SettingActivity.VIB_DATA, false));
        assertTrue(SettingActivity.IS_VIB);
        ((Switch) view(R.id.snd_switch)).setChecked(false);
        assertFalse(prefs.getBoolean(SettingActivity.SOUND_DATA, true));
        assertFalse(SettingActivity.IS_SOUND);

        view(R.id.setting_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
