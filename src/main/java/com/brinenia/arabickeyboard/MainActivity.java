/*
 * Launcher screen that walks the user through turning on this app's keyboard and then choosing it.
 * All three buttons share one click listener that acts on the view id. The activate button opens
 * the system input method settings for a result. On return, setButtonStatus checks again which
 * input methods are enabled and unlocks the select button only when one of them comes from this
 * package. Crash reporting starts before any layout work, and the analytics tracker fetched in
 * onCreate is used in onResume to send a screen view.
 */
package com.brinenia.arabickeyboard;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import io.fabric.sdk.android.Fabric;

import java.util.List;

public class MainActivity extends AppCompatActivity {

    private Button mBtnActivate;
    private Button mBtnSelect;
    private Button mFacebook;

    private Tracker mTracker;

    /**
     * Request code that links the settings launch in the click listener to its handling in
     * onActivityResult.
     */
    private static final int REGISTER = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This sits outside the try block, so it still runs when the layout setup below fails.
        Fabric.with(this, new Crashlytics());
        // Any exception here shows a toast and closes the screen. Examples are a null action bar
        // or an application object that is not an AnalyticsApplication.
        try {
            getSupportActionBar().hide();
            setContentView(R.layout.activity_main);

            mBtnActivate = findViewById(R.id.btn_activate);
            mBtnSelect = findViewById(R.id.btn_select);
            mFacebook = findViewById(R.id.btn_facebook);

            mBtnActivate.setOnClickListener(clickListener);
            mBtnSelect.setOnClickListener(clickListener);
            mFacebook.setOnClickListener(clickListener);

            // This must come after the findViewById calls, because it changes mBtnSelect.
            setButtonStatus();

            AnalyticsApplication application = (AnalyticsApplication) getApplication();
            mTracker = application.getDefaultTracker();
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), "Failed to load application.", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    // open facebook fanpage
    private void loadFacebook(){
        try{
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplekeyboardpage"));
            startActivity(intent);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * One listener serves all three buttons and chooses the action by view id; a view with any
     * other id does nothing.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_activate:
                    try {
                        Intent intent = new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS);
                        // The settings screen's result code is never checked, so returning from it
                        // in any way runs setButtonStatus again.
                        startActivityForResult(intent, REGISTER);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
                case R.id.btn_select:
                    try {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.showInputMethodPicker();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
                case R.id.btn_facebook:
                    loadFacebook();
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {

            case REGISTER:
                setButtonStatus();
                break;
        }
    }

    /**
     * Dims and disables the select button first, then restores it when any enabled input method's
     * package equals this app's package. For example, with three enabled methods and none from
     * this app, it stays at alpha 0.5. An empty list also leaves it disabled.
     */
    private void setButtonStatus() {

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        List<InputMethodInfo> imis = imm.getEnabledInputMethodList();

        int size = imis.size();

        String packageName = getPackageName();

        mBtnSelect.setClickable(false);
        mBtnSelect.setAlpha(0.5f);

        for (int i = 0; i < size; i++) {
            InputMethodInfo imi = imis.get(i);
            if (imi.getPackageName() != null && imi.getPackageName().equals(packageName)) {
                mBtnSelect.setClickable(true);
                mBtnSelect.setAlpha(1);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // If onCreate failed before mTracker was set, the exception from this call is caught
            // and only a toast is shown.
            mTracker.setScreenName("MainActivity");
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), "Failed to load keyboard.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onKeyDown(int key, KeyEvent event) {
        // Back finishes the activity directly, and the event still goes on to the superclass.
        if (key == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(key, event);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
