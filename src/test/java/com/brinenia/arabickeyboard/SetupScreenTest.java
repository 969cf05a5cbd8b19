/*
 * Launches the activity named by the package's launch intent and checks that the select button is
 * enabled, at alpha 1 and clickable, only while the input method manager lists an enabled input
 * method from this package; otherwise it is dimmed to 0.5. The list is filled through the shadow
 * input method manager, and the check runs again when the activity is created or recreated and
 * when it gets an activity result. The Host.Picker shadow is installed, and the select test reads
 * Host.pickerShown.
 */
package com.brinenia.arabickeyboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.google.android.gms.analytics.Tracker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.Picker.class)
public class SetupScreenTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launch intent must resolve to MainActivity, or every other test here would be
        // checking the wrong screen.
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
    }

    private Button button(int id) {
        return activity.findViewById(id);
    }

    /**
     * Replaces the shadow's list of enabled input methods; each entry has the given package and a
     * service name of that package plus ".Ime".
     */
    private void enable(String... packages) {
        InputMethodInfo[] list = new InputMethodInfo[packages.length];
        for (int i = 0; i < packages.length; i++) {
            list[i] = new InputMethodInfo(packages[i], packages[i] + ".Ime", "ime", null);
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        shadowOf(imm).setEnabledInputMethodInfoList(Arrays.asList(list));
    }

    @Test
    public void opensWithItsActionBarHiddenAndThreeButtons() {
        assertFalse(activity.isFinishing());
        assertFalse(activity.getSupportActionBar().isShowing());
        assertEquals("Activate keyboard", button(R.id.btn_activate).getText().toString());
        assertEquals("Select keyboard", button(R.id.btn_select).getText().toString());
        assertEquals("Fan page", button(R.id.btn_facebook).getText().toString());
    }

    @Test
    public void activateOpensInputMethodSettingsAndComingBackRefreshesSelect() {
        button(R.id.btn_activate).performClick();
        // Activate opens the system input method settings for a result; since nothing is enabled
        // yet, select stays dimmed.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, started.intent.getAction());
        assertEquals(0.5f, button(R.id.btn_select).getAlpha(), 0f);

        enable(activity.getPackageName());
        // Even a cancelled result runs the check again, which now finds this package.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertEquals(1f, button(R.id.btn_select).getAlpha(), 0f);
        assertTrue(button(R.id.btn_select).isClickable());
    }

    @Test
    public void selectIsLiveOnlyWhileAnInputMethodOfThisPackageIsEnabled() {
        Button select = button(R.id.btn_select);
        assertFalse(select.isClickable());

        enable("com.other.keyboard");
        // Recreating is needed because the check runs on create; an enabled input method from
        // another package alone does not make select clickable.
        controller.recreate();
        activity = controller.get();
        assertFalse(button(R.id.btn_select).isClickable());
        assertEquals(0.5f, button(R.id.btn_select).getAlpha(), 0f);

        enable("com.other.keyboard", activity.getPackageName());
        controller.recreate();
        activity = controller.get();
        select = button(R.id.btn_select);
        assertTrue(select.isClickable());
        assertEquals(1f, select.getAlpha(), 0f);
        // Zeroed before the click, so the assertion counts only the picker shown by select.
        Host.pickerShown = 0;
        select.performClick();
        assertEquals(1, Host.pickerShown);
    }

    @Test
    public void fanPageOpensItsUrlBackFinishesAndEachResumeSendsAScreenHit() {
        Tracker tracker = ((AnalyticsApplication) activity.getApplication()).getDefaultTracker();
        int hits = tracker.getHits().size();
        // Each pause and resume adds exactly one hit, at index hits, named after the activity.
        controller.pause().resume();
        assertEquals(hits + 1, tracker.getHits().size());
        assertEquals("MainActivity", tracker.getHits().get(hits).get("&cd"));

        button(R.id.btn_facebook).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(Uri.parse("https://www.facebook.com/examplekeyboardpage"), page.getData());

        // The back key finishes the activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
