/*
 * Runs an input method that types through an Arabic layout, a second-language layout and a symbol
 * layout, and offers an emoticon panel and a three-slot suggestion strip fed by a bundled SQLite
 * word database. Key presses arrive in onKey, which routes them to handlers that keep the
 * composing buffer mComposing in step with the editor. onUpdateSelection then reads the words
 * around the cursor and decides whether to finish the composition, refill suggestions or append a
 * space. Flags such as mBackClicked and mNoCursorUpdated carry intent from a key handler to the
 * next selection update. Layout, second language and theme are reread from the "app_file"
 * preferences each time the input view starts.
 */
package com.brinenia.arabickeyboard;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.graphics.Paint;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts both as the input method service and as the key listener of its own key view, so keys from
 * the layouts, the emoticon delete button and left swipes all end up in onKey.
 */
public class BrineNiaKeyboard extends InputMethodService implements KeyboardView.OnKeyboardActionListener {

    /**
     * Serves both as the asset name copied out of the package and as the file name under the
     * databases directory.
     */
    private static final String DB_NAME = "word.db";
    /**
     * Preference key under which the copied database version is stored, not a version value
     * itself.
     */
    private static final String DB_VERSION = "version_code";
    private final int VERSION_CODE = 1;
    /**
     * Values held in mCurrentLang; the view also receives this value through setCurrentLanguage
     * whenever the text size is set.
     */
    public static final int LANG_FIRST = 1;
    public static final int LANG_SECOND = 2;
    public static final int LANG_SYM = 3;
    /**
     * Shortest word, in characters, that is looked up or cached; a shorter key makes
     * setCompleteList show the favorite strip instead of querying.
     */
    private static final int SEARCH_MIN = 2;

    /**
     * Set whenever this service commits or finishes its own composition, so the next
     * onUpdateSelection skips its suggestion logic once and clears the flag.
     */
    private boolean mNoCursorUpdated;
    /**
     * Set by delete, combination and suggestion picks; when no composition is pending, the next
     * onUpdateSelection refills suggestions from the word around the cursor and clears it.
     */
    private boolean mBackClicked;
    /**
     * Characters that end a word; loaded in onCreate and read by isWordSeparator.
     */
    private String mWordSeparators;
    /**
     * Letters immediately left of the cursor, recomputed on every selection update; null when the
     * character before the cursor is not a letter.
     */
    private String mCurrentBeforeWord;
    /**
     * Letters immediately right of the cursor; null when the cursor is at the end or the next
     * character is not a letter.
     */
    private String mCurrentAfterWord;
    /**
     * Raised by handleAutoBackspace so the next setComposingCharacter appends to the buffer rather
     * than pulling the word before the cursor back into it; cleared after that call.
     */
    private boolean mAutoDelete;
    /**
     * Raised when a suggestion is picked; onUpdateSelection consumes it to type one space after
     * the word.
     */
    private boolean mSearchWordClicked;
    /**
     * Editor offset where mCurrentBeforeWord starts, used as the start of the composing region;
     * only updated when that word is non-empty, so otherwise it keeps its old value.
     */
    private int mDelStart;
    /**
     * Text still being composed; after each change it is pushed to the editor with
     * setComposingText so the two stay equal.
     */
    private StringBuilder mComposing;
    private Tracker mTracker;

    /**
     * Changed only in onConfigurationChanged; picks the fixed Arabic label size used in landscape.
     */
    private boolean mLandScape;
    /**
     * Which layout is active; onStartInput may change it per field, and the language and mode keys
     * change it while typing.
     */
    private int mCurrentLang = LANG_FIRST;
    private int mCurrentTheme = SettingActivity.THEME_A;


    /**
     * Stays null when opening fails; setCompleteList then falls back to the favorite strip without
     * querying.
     */
    private SQLiteDatabase mDatabase;
    /**
     * Word table queried for suggestions; follows the language, and the symbol layout leaves the
     * last table in place.
     */
    private String mTableName = "AR_WORD";
    /**
     * Per-field cache from a typed word to the three suggestion strings shown for it; values are
     * stored as Object and cast back to String[] on reading.
     */
    private Map<String, Object> mSearchList;
    /**
     * True while the emoticon panel replaces the key view; toggled by the smile buttons and forced
     * on by a favorite long press.
     */
    private boolean mEmoticonMode;
    /**
     * Index into mAdapterList and mEmoticonCategoryList; starts at PEOPLE to match the adapter
     * initEmoticon puts into the grid.
     */
    private int mCategoryIndex = PEOPLE;
    /**
     * Favorite slot that is blinking while it waits for a replacement emoticon, or -1 when none
     * is.
     */
    private int mBlinkNum = -1;
    /**
     * A delete held longer than this, in milliseconds, since the view's recorded long-click start
     * removes a whole word instead of one character.
     */
    private static final long LONG_CLICK_TIME = 500;
    private long mPreClickTime;


    /**
     * Layout shown in the key view; the size, light and shift logic compare it by identity with
     * mFirstKeyboard and mSecondKeyboard.
     */
    private FastKeyboard mCurrentKeyboard;
    private FastKeyboard mArabic34;
    private FastKeyboard mArabic64;
    /**
     * Points at mArabic34 or mArabic64 according to the "is64" preference.
     */
    private FastKeyboard mFirstKeyboard;
    private FastKeyboard mEnglish;
    private FastKeyboard mFrench;
    private FastKeyboard mDeutsch;
    /**
     * Points at mEnglish, mFrench or mDeutsch according to the "toggle_language" preference.
     */
    private FastKeyboard mSecondKeyboard;
    private FastKeyboard mSymbolKeyboard;
    private FastKeyboardView mInputView;
    private LinearLayout mKeyboardWrapper;
    private ImageView mMenuBtn;
    private LinearLayout mEmoticonWrap;
    private LinearLayout mFavoriteWrap;
    private LinearLayout mCompleteWrap;
    private ImageView mDeleteEmoticon;
    private ImageView mFavoriteSmileBtn;
    private ImageView mCompleteSmileBtn;
    /**
     * One button per emoticon category, indexed by the category constants and looked up by the
     * resource names category_0 to category_5.
     */
    private ImageView[] mEmoticonCategoryList;
    private GridView mEmoticonGrid;
    /**
     * Three suggestion slots; their current texts are also what addSearchWordToList caches.
     */
    private TextView[] mCompleteList;
    private TextView[] mFavoriteList;
    /**
     * Grid adapters indexed by category constant; the RECENT entry stays null until saved recent
     * data exists.
     */
    private EmoticonAdapter[] mAdapterList;

    /**
     * Category indices shared by mAdapterList, mEmoticonCategoryList and the drawable names
     * emoticon_N and emoticon_on_N.
     */
    private static final int RECENT = 0;
    private static final int PEOPLE = 1;
    private static final int OBJECTS = 2;
    private static final int PLACE = 3;
    private static final int NATURE = 4;
    private static final int SYMBOLS = 5;
    private static final int CATEGORY_SIZE = 6;
    /**
     * The first this many keys of each layout's key list are treated as function keys whose
     * highlight flag is switched on and off.
     */
    private static final int FUNCTION_KEY_SIZE = 6;
    private static final int FAVORITE_SIZE = 6;
    /**
     * Most entries kept in the comma-separated recent list before the oldest one is dropped.
     */
    private static final int RECENT_SIZE = 28;


    @Override
    public void onCreate() {
        super.onCreate();

        //Google Analytics
        try {
            // If the application is not of the expected type the cast throws, mTracker stays null
            // and a toast is shown; onStartInputView later catches the resulting failure too.
            AnalyticsApplication application = (AnalyticsApplication) getApplication();
            mTracker = application.getDefaultTracker();
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Failed to load keyboard.", Toast.LENGTH_SHORT).show();
        }


        //Crashlytics
        Fabric.with(this, new Crashlytics());


        mWordSeparators = getResources().getString(R.string.word_separators);

        // Create SQL DB
        SharedPreferences pref = getSharedPreferences("app_file", MODE_PRIVATE);
        int code = pref.getInt(DB_VERSION, 0);
        // A stored code of 0 on first run, or any code other than VERSION_CODE, causes word.db to
        // be replaced from the assets. Raising VERSION_CODE forces a fresh copy. The code is only
        // stored once a copy succeeds, so a failed copy is tried again at the next start.
        if(code != VERSION_CODE) {
            Log.e("db", "first run");
            if(setCompleteDatabase()) {
                SharedPreferences.Editor editor = pref.edit();
                editor.putInt(DB_VERSION, VERSION_CODE);
                editor.commit();
            }
        }
    }

    @Override
    public void onInitializeInterface() {
        super.onInitializeInterface();

        try {
            // All layouts are built fresh on each call; the defaults chosen here (64-key Arabic,
            // English) are replaced by checkKeyboardSettings when the input view starts.
            mArabic34 = new FastKeyboard(this, R.xml.arabic_34);
            mArabic64 = new FastKeyboard(this, R.xml.arabic_64);
            mFirstKeyboard = mArabic64;
            mEnglish = new FastKeyboard(this, R.xml.english);
            mFrench = new FastKeyboard(this, R.xml.french);
            mDeutsch = new FastKeyboard(this, R.xml.deutsch);
            mSecondKeyboard = mEnglish;
            mSymbolKeyboard = new FastKeyboard(this, R.xml.symbol);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Failed to load keyboard.", Toast.LENGTH_SHORT).show();
        }

        // The null checks keep the suggestion cache, recent list, view arrays and word database
        // when this is called again. The keyboards are rebuilt every time.
        if(mComposing == null) {
            mComposing = new StringBuilder();
        }

        if(mCompleteList == null) {
            mCompleteList = new TextView[3];
        }

        //SQL Database
        if(mDatabase == null) {
            // Opens the same path that setCompleteDatabase copies to, so the copy made in onCreate
            // has to finish first.
            SearchOpenHelper helper = new SearchOpenHelper(getApplicationContext(), getDatabasePath() + "/" + DB_NAME);
            try {
                // On failure the stack trace is printed and mDatabase stays null, so a later call
                // of this method tries again.
                mDatabase = helper.getReadableDatabase();
            } catch(Exception e) {
                e.printStackTrace();
            }
        }

        if(mSearchList == null) {
            mSearchList = new HashMap<>();
        }

        if(mEmoticonCategoryList == null) {
            mEmoticonCategoryList = new ImageView[CATEGORY_SIZE];
        }

        if(mAdapterList == null) {
            mAdapterList = new EmoticonAdapter[CATEGORY_SIZE];
            // Reads saved recent emoticons into the RECENT slot; when there are none that slot is
            // left null.
            setRecentEmoticon();
            mAdapterList[PEOPLE] = new EmoticonAdapter(People.DATA);
            mAdapterList[OBJECTS] = new EmoticonAdapter(Objects.DATA);
            mAdapterList[PLACE] = new EmoticonAdapter(Place.DATA);
            mAdapterList[NATURE] = new EmoticonAdapter(Nature.DATA);
            mAdapterList[SYMBOLS] = new EmoticonAdapter(Symbols.DATA);
        }

        if(mFavoriteList == null) {
            mFavoriteList = new TextView[FAVORITE_SIZE];
        }
    }

    @Override
    public View onCreateInputView() {
        try {
            // The three init calls below look up their views inside this wrapper and fill the
            // arrays made in onInitializeInterface, so this order is required.
            mKeyboardWrapper = (LinearLayout)getLayoutInflater().inflate(R.layout.input, null);
            mInputView = mKeyboardWrapper.findViewById(R.id.keyboard);
            mInputView.setOnKeyboardActionListener(this);
            mInputView.setOnFastKeyboardActionListener(fastKeyboardActionListener);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Failed to load keyboard.", Toast.LENGTH_SHORT).show();
        }
        initAutoCompleteList();
        initEmoticon();
        initFavoriteEmoticon();

        return mKeyboardWrapper;
    }

    private void initEmoticon() {
        mEmoticonWrap = mKeyboardWrapper.findViewById(R.id.emoticon_wrap);
        for(int i = 0; i < mEmoticonCategoryList.length; i++) {
            // Button ids are found by name, so the layout must define category_0 up to category_5;
            // each button's tag holds its index for changeEmoticonCategory.
            int rsId = getResources().getIdentifier("category_"+i, "id", getPackageName());
            mEmoticonCategoryList[i] = mKeyboardWrapper.findViewById(rsId);
            mEmoticonCategoryList[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeEmoticonCategory((ImageView) v);
                }
            });
        }
        mDeleteEmoticon = mKeyboardWrapper.findViewById(R.id.del_emoticon);
        // Holding the delete button fires once at once, then after 700 ms, then every 100 ms; each
        // fire goes through onKey with null key codes, so it takes the ordinary backspace path.
        mDeleteEmoticon.setOnTouchListener(new RepeatListener(700, 100, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onKey(Keyboard.KEYCODE_DELETE, null);
            }
        }));
        mEmoticonGrid = mKeyboardWrapper.findViewById(R.id.emoticon_grid);
        // The grid starts on PEOPLE to agree with the initial mCategoryIndex.
        mEmoticonGrid.setAdapter(mAdapterList[PEOPLE]);
    }

    private void changeEmoticonCategory(ImageView v) {
        // The tag text is parsed as the category index; pressing the category already shown does
        // nothing.
        int index = Integer.parseInt(v.getTag().toString());
        if(mCategoryIndex != index) {
            mCategoryIndex = index;
            showSelectedCategory();
        }
    }

    private void showSelectedCategory() {
        // Returns early when the buttons are not bound yet, as happens before onCreateInputView.
        if(mEmoticonCategoryList == null || mEmoticonCategoryList[0] == null) {
            return;
        }
        // Every button first gets its normal drawable, then the chosen one gets its highlighted
        // drawable.
        for (int i = 0; i < mEmoticonCategoryList.length; i++) {
            int id = getResources().getIdentifier("emoticon_"+i, "drawable", getPackageName());
            mEmoticonCategoryList[i].setImageResource(id);
        }
        int id = getResources().getIdentifier("emoticon_on_"+mCategoryIndex, "drawable", getPackageName());
        // getIdentifier returns 0 for a missing drawable, so an index with no emoticon_on_N
        // drawable leaves every button unhighlighted and the grid unchanged.
        if(id > 0) {
            if(mCategoryIndex == RECENT) {
                // The recent list is reread from preferences each time its tab is opened, so
                // emoticons typed since the last visit appear.
                setRecentEmoticon();
            }
            mEmoticonCategoryList[mCategoryIndex].setImageResource(id);
            mEmoticonGrid.setAdapter(mAdapterList[mCategoryIndex]);
        }
    }

    private void setRecentEmoticon() {
        SharedPreferences pref = getSharedPreferences("app_file", MODE_PRIVATE);
        String recentData = pref.getString("recent_data", null);
        // An empty or missing entry keeps whatever adapter is already in the RECENT slot.
        if(recentData != null && recentData.length() > 0) {
            String[] savedDataList = recentData.split(",");
            mAdapterList[RECENT] = new EmoticonAdapter(savedDataList);
        }
    }

    private void updateRecentData(String emoticon) {
        SharedPreferences pref = getSharedPreferences("app_file", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        String recentData = pref.getString("recent_data", null);

        // The list is stored newest first as comma-separated text.
        if(recentData != null && recentData.length() > 0) {
            StringBuilder saveData = new StringBuilder();
            if(recentData.contains(emoticon)) {
                int index = recentData.indexOf(emoticon);
                // Already first in the list: nothing needs saving.
                if (index == 0) {
                    return;
                } else if (emoticon.length() + index == recentData.length()) {
                    saveData.append(emoticon).append(",").append(recentData.substring(0, index - 1));
                } else {
                    // Middle entry: its copy with the trailing comma is removed and it is put in
                    // front. Example: "a,b,c" with "b" becomes "b,a,c".
                    String remove = emoticon + ",";
                    saveData.append(emoticon).append(",").append(recentData.replace(remove, ""));
                }
            } else {
                String[] temp = recentData.split(",");
                // New entry: when RECENT_SIZE entries already exist, the last is cut off at the
                // final comma before the new one is prepended, keeping the count at the limit.
                if(temp.length >= RECENT_SIZE) {
                    int lastIdx = recentData.lastIndexOf(",");
                    recentData = recentData.substring(0, lastIdx);
                }
                saveData.append(emoticon).append(",").append(recentData);
            }
            editor.putString("recent_data", saveData.toString());
        } else {
            // The first entry ever is saved with no comma.
            editor.putString("recent_data", emoticon);
        }
        editor.commit();
    }

    private void commitEmoticon(String emoticon) {
        InputConnection ic = getCurrentInputConnection();
        // Any composing word is committed first, so the emoticon lands after it rather than
        // replacing it.
        commitTyped(ic);
        if (ic != null) {
            ic.commitText(emoticon, 1);
        }
    }

    private String[] getFavoriteEmoticon() {
        StringBuilder sb = new StringBuilder();
        // Builds six default entries from fixed code points joined by commas; used only when no
        // favorites are saved.
        sb.append(String.valueOf(Character.toChars(0x1F603))).append(",")
                .append(String.valueOf(Character.toChars(0x1F61D))).append(",")
                .append(String.valueOf(Character.toChars(0x1F621))).append(",")
                .append(String.valueOf(Character.toChars(0x1F62D))).append(",")
                .append(String.valueOf(Character.toChars(0x1F609))).append(",")
                .append(String.valueOf(Character.toChars(0x1F630)));
        SharedPreferences pref = getSharedPreferences("app_file", MODE_PRIVATE);
        // initFavoriteEmoticon reads one entry per slot, so the saved string needs at least
        // FAVORITE_SIZE entries.
        return pref.getString("favorite_data", sb.toString()).split(",");
    }

    private void initFavoriteEmoticon() {
        mFavoriteWrap = mKeyboardWrapper.findViewById(R.id.favorite_wrap);
        String[] dataList = getFavoriteEmoticon();
        for(int i = 0; i < mFavoriteList.length; i++) {
            // Slots are looked up by the names favorite_0 to favorite_5, and each slot's tag gives
            // its index to favoriteLongClick.
            int id = getResources().getIdentifier("favorite_" + i, "id", getPackageName());
            mFavoriteList[i] = mKeyboardWrapper.findViewById(id);
            mFavoriteList[i].setText(dataList[i]);
            mFavoriteList[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap ends any pending replacement, types the favorite, records it as recent
                    // and refreshes the key lights and shift state.
                    resetAnimation();
                    String emoticon = ((TextView) v).getText().toString();
                    commitEmoticon(emoticon);
                    updateRecentData(emoticon);
                    setLightOff();
                    updateShiftMode();
                }
            });
            // A long press marks this slot for replacement instead of typing.
            mFavoriteList[i].setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    favoriteLongClick(v);
                    return true;
                }
            });
        }
        mMenuBtn = mKeyboardWrapper.findViewById(R.id.menu_btn);
        mMenuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu button closes the key view's popups and toggles the soft input before
                // opening the settings screen.
                closeInputView();
                resetAnimation();
                InputMethodManager mgr = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                mgr.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                try {
                    Intent intent = new Intent(getApplicationContext(), SettingActivity.class);
                    // The new-task flag is needed because the activity is started from the
                    // service's application context rather than from an activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mFavoriteSmileBtn = mKeyboardWrapper.findViewById(R.id.favorite_smile_btn);
        mFavoriteSmileBtn.setOnClickListener(smileButtonClickListener);
    }

    private void favoriteLongClick(View v) {
        // The earlier blinking slot, if any, is stopped before the new index is stored.
        resetAnimation();
        mBlinkNum = Integer.parseInt(v.getTag().toString());
        startAnimation(v);
        // The emoticon panel is opened so the next grid tap reaches updateFavoriteData through the
        // adapter's click handler.
        if(!mEmoticonMode) {
            mEmoticonMode = !mEmoticonMode;
            showEmoticonLayout();
        }
    }

    private void updateFavoriteData(String data) {
        // Choosing the emoticon the slot already holds only stops the blinking.
        if(mFavoriteList[mBlinkNum].getText().toString().equals(data)) {
            // if same data
            resetAnimation();
        } else {
            StringBuilder sb = new StringBuilder();
            String temp = mFavoriteList[mBlinkNum].getText().toString();
            mFavoriteList[mBlinkNum].setText(data);
            // A slot that already holds the chosen emoticon receives the replaced one, so the two
            // swap and no duplicate appears. Example: slots x,y,… with slot 0 blinking and y
            // chosen become y,x,…
            for(int i = 0; i < mFavoriteList.length; i ++) {
                if(i != mBlinkNum) {
                    if(mFavoriteList[i].getText().toString().equals(data)) {
                        mFavoriteList[i].setText(temp);
                    }
                }
                // The same loop rebuilds every slot text into one comma-separated string, saved
                // under "favorite_data".
                if(i > 0) {
                    sb.append(",");
                }
                sb.append(mFavoriteList[i].getText().toString());
            }
            // Runs only after mBlinkNum has served as the index, because resetAnimation sets it
            // back to -1.
            resetAnimation();
            SharedPreferences pref = getSharedPreferences("app_file", MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putString("favorite_data", sb.toString());
            editor.commit();
        }
    }

    private void resetAnimation() {
        // Clears the blink on the marked slot; setting mBlinkNum to -1 makes later grid taps type
        // emoticons again.
        if(mBlinkNum >= 0)
            mFavoriteList[mBlinkNum].clearAnimation();
        mBlinkNum = -1;
    }

    private void startAnimation(View view) {
        // Fades between full and zero opacity every 500 ms, reversing without end; only
        // clearAnimation in resetAnimation stops it.
        Animation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(500);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(animation);
    }

    private void initAutoCompleteList() {
        mCompleteWrap = mKeyboardWrapper.findViewById(R.id.complete_wrap);
        for(int i = 0; i < mCompleteList.length; i++) {
            // Suggestion slots are found by the names complete_0 to complete_2.
            int id = getResources().getIdentifier("complete_" + i, "id", getPackageName());
            mCompleteList[i] = mKeyboardWrapper.findViewById(id);
            mCompleteList[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String text = ((TextView) v).getText().toString();

                    // Empty slots ignore taps.
                    if(text != null && text.length() > 0) {
                        mSearchWordClicked = true;
                        int beforeLength = 0;
                        int afterLength = 0;
                        InputConnection ic = getCurrentInputConnection();
                        // A composing word is committed first and then deleted by its length, so
                        // the suggestion replaces it. Example: composing "hel" and picking "hello"
                        // commits "hel", deletes 3 characters and commits "hello".
                        if(mComposing.length() > 0) {
                            beforeLength = mComposing.length();
                            ic.commitText(mComposing.toString(), 1);
                            // Marks this commit so the selection update it causes skips the
                            // suggestion logic.
                            mNoCursorUpdated = true;
                            mComposing.setLength(0);
                        } else {
                            // With no composition, the whole word around the cursor, both halves,
                            // is deleted.
                            if (mCurrentBeforeWord != null) {
                                beforeLength = mCurrentBeforeWord.length();
                            }
                            if (mCurrentAfterWord != null) {
                                afterLength = mCurrentAfterWord.length();
                            }
                        }
                        ic.deleteSurroundingText(beforeLength, afterLength);

                        // mBackClicked and mSearchWordClicked are read by later selection updates:
                        // one refills suggestions for the word, the other types a space after it.
                        mBackClicked = true;
                        ic.commitText(text, 1);
                        // Suggestions for the picked word are queried, then cached under it.
                        setCompleteList(text);
                        addSearchWordToList(text);
                        setLightOff();
                        updateShiftMode();
                    }
                }
            });
        }
        mCompleteSmileBtn = mKeyboardWrapper.findViewById(R.id.complete_smile_btn);
        mCompleteSmileBtn.setOnClickListener(smileButtonClickListener);
    }

    /**
     * Shared by the smile buttons in the suggestion strip and the favorite strip; each tap stops
     * any favorite blink and flips between keys and emoticons.
     */
    View.OnClickListener smileButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            resetAnimation();
            mEmoticonMode = !mEmoticonMode;
            checkKeyboardMode();
        }
    };

    private void checkKeyboardMode() {
        if(mEmoticonMode) {
            showEmoticonLayout();
        } else {
            showKeyboardLayout();
        }
    }

    private void showEmoticonLayout() {
        // Both layout methods do nothing until the views exist, since favoriteLongClick and
        // onConfigurationChanged can reach them.
        if(mInputView == null || mEmoticonWrap == null || mCompleteSmileBtn == null)
            return;

        // Popups of the key view are closed before it is hidden.
        closeInputView();
        mInputView.setVisibility(View.GONE);
        mEmoticonWrap.setVisibility(View.VISIBLE);
        mCompleteSmileBtn.setImageResource(R.drawable.ic_keyboard_white_24dp);
        // Both smile buttons show the keyboard icon while the panel is open and the emoticon icon
        // while keys are shown.
        mFavoriteSmileBtn.setImageResource(R.drawable.ic_keyboard_white_24dp);
    }

    private void showKeyboardLayout() {
        if(mInputView == null || mEmoticonWrap == null || mCompleteSmileBtn == null)
            return;

        mInputView.setVisibility(View.VISIBLE);
        mEmoticonWrap.setVisibility(View.GONE);
        mCompleteSmileBtn.setImageResource(R.drawable.emoticon_1);
        mFavoriteSmileBtn.setImageResource(R.drawable.emoticon_1);
    }

    private void setCurrentKeyboard(EditorInfo info) {
        // Chooses the layout from mCurrentLang; any value other than first or second gives the
        // symbol layout.
        if(mCurrentLang == LANG_FIRST) {
            mCurrentKeyboard = mFirstKeyboard;
        } else if(mCurrentLang == LANG_SECOND) {
            mCurrentKeyboard = mSecondKeyboard;
        } else {
            mCurrentKeyboard = mSymbolKeyboard;
        }
        // Only the two language layouts get the field's IME options, so their enter key follows
        // the field's action; the symbol layout is not updated.
        mFirstKeyboard.setImeOptions(getResources(), info.imeOptions);
        mSecondKeyboard.setImeOptions(getResources(), info.imeOptions);
    }

    @Override public void onStartInput(EditorInfo attribute, boolean restarting) {
        super.onStartInput(attribute, restarting);

        // Only text fields are inspected; for other classes, and for variations not listed,
        // mCurrentLang keeps its previous value.
        switch (attribute.inputType & InputType.TYPE_MASK_CLASS) {
            case InputType.TYPE_CLASS_TEXT:
                int variation = attribute.inputType & InputType.TYPE_MASK_VARIATION;
                // Password, email and URI fields switch to the second-language layout.
                if (variation == InputType.TYPE_TEXT_VARIATION_PASSWORD ||
                        variation ==  InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    mCurrentLang = LANG_SECOND;
                }
                if (variation == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                        || variation == InputType.TYPE_TEXT_VARIATION_URI) {
                    mCurrentLang = LANG_SECOND;
                }

                // Web text fields switch back to Arabic.
                if (variation == InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT) {
                    mCurrentLang = LANG_FIRST;
                }

                if ((attribute.inputType&InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE) != 0) {

                }
                break;
        }
        // Runs before the settings are reread in onStartInputView, which calls setCurrentKeyboard
        // again with the updated layouts.
        setCurrentKeyboard(attribute);
    }

    private void checkSearchList() {
        // Restores suggestions when the view restarts: a pending composition is queried directly,
        // otherwise the word around the cursor is looked up through the cache.
        if(mComposing.length() > 0) {
            setCompleteList(mComposing.toString());
        } else {
            if(mCurrentBeforeWord != null && mCurrentAfterWord != null) {
                StringBuilder sb = new StringBuilder();
                sb.append(mCurrentBeforeWord).append(mCurrentAfterWord);
                showSearchText(sb.toString());
            } else if (mCurrentBeforeWord != null) {
                showSearchText(mCurrentBeforeWord);
            }
        }
    }

    @Override public void onStartInputView(EditorInfo info, boolean restarting) {
        super.onStartInputView(info, restarting);
        try {
            // A null mTracker makes this throw; the exception is caught and reported with a toast.
            mTracker.setScreenName("keyboardInputView");
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Failed to load keyboard.", Toast.LENGTH_SHORT).show();
        }

        // Settings are read before setCurrentKeyboard so the chosen layouts and theme are already
        // in place.
        checkKeyboardSettings();
        // The layouts chosen in the settings get the enter key of this field.
        setCurrentKeyboard(info);
        // Switching the layout also resets caps and reapplies auto-shift.
        setFastKeyboard(mCurrentKeyboard);
        closeInputView();
        resetAnimation();
        checkSearchList();
        // Restores the key lights for the last composed letter.
        if(mComposing.length() > 0) {
            int code = mComposing.charAt(mComposing.length() - 1);
            setLightOnPosition(code);
        }

    }

    private void checkKeyboardSettings() {
        checkLayoutSetting();
        checkToggleLanguageSetting();
        checkKeyboardTheme();
    }

    private void checkKeyboardTheme() {
        SharedPreferences pref = getSharedPreferences("app_file", MODE_PRIVATE);
        int theme = pref.getInt("theme_data", SettingActivity.THEME_A);

        // The theme is applied only when it differs from the one last applied; mCurrentTheme
        // starts at THEME_A, so a stored THEME_A causes no call.
        if (mCurrentTheme != theme) {
            mCurrentTheme = theme;
            setKeyboardTheme();
        }
    }


    private void setKeyboardTheme() {
        if(mInputView != null) {
            int[] list = getColorForTheme();
            // list[0] is the key text and icon color and list[1] the background color; the icon
            // color goes through a static call on FastKeyboard rather than on one layout.
            mInputView.setTheme(mCurrentTheme, list);
            FastKeyboard.setIconColor(list[0]);
        }
    }

    private int[] getColorForTheme() {
        // Defaults to black on keyboardBack; only THEME_B changes both to white on theme_b, and
        // any other theme value keeps the defaults.
        int[] colorList = {Color.BLACK, ContextCompat.getColor(getApplicationContext(), R.color.keyboardBack)};
        switch (mCurrentTheme) {
            case SettingActivity.THEME_B:
                colorList[0] = Color.WHITE;
                colorList[1] = ContextCompat.getColor(getApplicationContext(), R.color.theme_b);
                break;
            default:
                break;
        }
        return colorList;
    }

    private void checkLayoutSetting() {
        SharedPreferences pref = getSharedPreferences("app_file", MODE_PRIVATE);
        // A missing setting means the 64-key layout.
        boolean is64 = pref.getBoolean("is64", true);
        if (is64) {
            mFirstKeyboard = mArabic64;
        } else {
            mFirstKeyboard = mArabic34;
        }
    }

    private void checkToggleLanguageSetting() {
        SharedPreferences pref = getSharedPreferences("app_file", MODE_PRIVATE);

        int language = pref.getInt("toggle_language", SettingActivity.ENG);
        // For an unknown language value mSecondKeyboard is left unchanged and the table falls back
        // to AR_WORD.
        String table = "AR_WORD";

        if (language == SettingActivity.ENG) {
            mSecondKeyboard = mEnglish;
            table = "EN_WORD";
        } else if (language == SettingActivity.FRN) {
            mSecondKeyboard = mFrench;
            table = "FR_WORD";
        } else if (language == SettingActivity.DEU) {
            mSecondKeyboard = mDeutsch;
            table = "DE_WORD";
        }

        // Re-points mCurrentKeyboard and mTableName so a layout change in settings takes effect
        // for the current language; on the symbol layout the table is left as it was.
        if(mCurrentLang == LANG_FIRST) {
            mCurrentKeyboard = mFirstKeyboard;
            mTableName = "AR_WORD";
        } else if(mCurrentLang == LANG_SECOND) {
            mCurrentKeyboard = mSecondKeyboard;
            mTableName = table;
        } else {
            mCurrentKeyboard = mSymbolKeyboard;
        }
    }


    private void setFastKeyboard(FastKeyboard keyboard) {
        if (mInputView != null) {
            // Caps mode is reset before the switch; setTextSize runs before setKeyboard, and
            // updateShiftMode after it reapplies auto-shift for the second-language layout.
            mInputView.setCapsMode(0);
            setTextSize();
            mInputView.setKeyboard(keyboard);
            updateShiftMode();
        }
    }

    private void setTextSize() {
        float size;
        // Size follows the layout by identity: Arabic uses 18 in landscape and ARAB_DIP otherwise,
        // the second language ENG_DIP and anything else SYM_DIP.
        if(mCurrentKeyboard == mFirstKeyboard) {
            if(mLandScape) {
                size = 18.0f;
            } else {
                size = FastKeyboardView.ARAB_DIP;
            }
        } else if(mCurrentKeyboard == mSecondKeyboard) {
            size = FastKeyboardView.ENG_DIP;
        } else {
            size = FastKeyboardView.SYM_DIP;
        }
        if(mInputView != null) {
            mInputView.setCurrentTextSize(size);
            mInputView.setCurrentLanguage(mCurrentLang);
        }
    }


    private boolean isWordSeparator(int code) {
        // The code is cast to char and searched in the separator string; it counts as a separator
        // only if that char occurs there.
        return (mWordSeparators.contains(String.valueOf((char)code)));
    }

    private void commitTyped(InputConnection inputConnection) {
        if (mComposing.length() > 0 && inputConnection != null) {
            // Caching happens before the buffer is cleared, while the strip still shows this
            // word's results.
            inputConnection.commitText(mComposing, 1);
            addSearchWordToList(mComposing.toString());
            mComposing.setLength(0);
            // The commit causes a selection update that should not run the suggestion logic.
            mNoCursorUpdated = true;
        }
    }

    private void sendKey(int keyCode) {
        switch (keyCode) {
            // Newline is sent as an enter key event so the editor can run its action instead of
            // receiving a literal line break.
            case '\n':
                keyDownUp(KeyEvent.KEYCODE_ENTER);
                break;
            default:
                // Digits are sent as key events, KEYCODE_0 plus the digit, so '7' becomes
                // KEYCODE_0 + 7; everything else is committed as text.
                if (keyCode >= '0' && keyCode <= '9') {
                    keyDownUp(keyCode - '0' + KeyEvent.KEYCODE_0);
                } else {
                    InputConnection ic = getCurrentInputConnection();
                    if (ic != null) {
                        ic.commitText(String.valueOf((char) keyCode), 1);
                    }
                }
                break;
        }
    }

    private void keyDownUp(int keyEventCode) {
        InputConnection ic = getCurrentInputConnection();
        if(ic != null) {
            // A down then an up event, so the editor sees a full key press.
            ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyEventCode));
            ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyEventCode));
        }
    }

    private void handleRepeat() {
        // Repeats the last letter of the composition or, with none, of the word before the cursor;
        // with neither it does nothing.
        if(mComposing.length() > 0 || mCurrentBeforeWord != null) {
            InputConnection ic = getCurrentInputConnection();
            int code = 0;
            if (mComposing.length() > 0) {
                code = mComposing.toString().charAt(mComposing.length() - 1);
            } else {
                code = mCurrentBeforeWord.charAt(mCurrentBeforeWord.length() - 1);
            }

            // Letters go through setComposingCharacter, so with no composition the word before the
            // cursor may be taken into the composition; other characters are committed directly.
            if(isCharacter(code)) {
                setComposingCharacter(ic, code);
            } else {
                ic.commitText(String.valueOf((char) code), 1);
            }
        }
    }


    private void setSecondTableName() {
        // Any second layout other than English or French maps to DE_WORD.
        if(mSecondKeyboard == mEnglish) {
            mTableName = "EN_WORD";
        } else if(mSecondKeyboard == mFrench) {
            mTableName = "FR_WORD";
        } else {
            mTableName = "DE_WORD";
        }
    }

    private void handleLanguageSwitch() {
        // The pending word is committed before the switch so it stays in the editor as typed.
        commitTyped(getCurrentInputConnection());
        // Toggles between first and second; from the symbol layout it goes to Arabic.
        if(mCurrentLang == LANG_FIRST) {
            mCurrentLang = LANG_SECOND;
            mCurrentKeyboard = mSecondKeyboard;
            setSecondTableName();
        } else {
            mCurrentLang = LANG_FIRST;
            mCurrentKeyboard = mFirstKeyboard;
            mTableName = "AR_WORD";
        }
        setFastKeyboard(mCurrentKeyboard);
        // The favorite strip replaces any suggestions from the previous language.
        showFavoriteWrap();
    }

    private void handleKeyboardSwitch(FastKeyboard keyboard) {
        commitTyped(getCurrentInputConnection());
        // Any layout other than mSecondKeyboard is treated as the symbol layout, which leaves
        // mTableName as it was.
        if(keyboard == mSecondKeyboard) {
            mCurrentLang = LANG_SECOND;
            setSecondTableName();
        } else {
            mCurrentLang = LANG_SYM;
        }
        mCurrentKeyboard = keyboard;
        setFastKeyboard(mCurrentKeyboard);
        showFavoriteWrap();
    }

    private void handleBackspace() {
        final int length = mComposing.length();
        // With two or more composed characters the last is dropped and suggestions are queried
        // again.
        if (length > 1) {
            mComposing.delete(length - 1, length);
            getCurrentInputConnection().setComposingText(mComposing, 1);
            setCompleteList(mComposing.toString());
        } else if (length > 0) {
            mComposing.setLength(0);
            getCurrentInputConnection().commitText("", 0);
        } else {
            // With none, a DEL key event lets the editor delete normally.
            keyDownUp(KeyEvent.KEYCODE_DEL);
        }
        updateShiftMode();
    }

    /**
     * Ends any composition, then deletes before the cursor. Trailing non-letters are counted
     * first, then the last space-separated word before them is added. Example: "foo bar" deletes
     * 3 characters and leaves "foo ".
     */
    private void handleNoSearchDelete() {
        InputConnection ic = getCurrentInputConnection();
        // The composition is finished as it stands, so its text stays in the editor and is counted
        // below.
        if(mComposing.length() > 0) {
            mComposing.setLength(0);
            if(ic != null) {
                ic.finishComposingText();
            }
        }


        String text = getCurrentText(getCurrentInputEditorInfo());
        // The full field length serves as the largest span to read before the cursor.
        CharSequence before = text.length() > 0 ? ic.getTextBeforeCursor(text.length(), 0) : null;
        text = before != null ? before.toString() : "";
        if(text.length() > 0) {
            int len =1;
            int code = text.charAt(text.length() - len);
            // Counts trailing non-letters, stopping at the start of the text so charAt stays in
            // range.
            while (!isCharacter(code) && len < text.length()) {
                len++;
                code = text.charAt(text.length() - len);
            }
            String[] wordList = text.substring(0, text.length() - len + 1).split(" ");
            if(wordList .length > 0) {
                // len already counts one character of the word, hence the minus one. Example: "ab,
                // " counts 3 for ", " plus 'b', splits off "ab", adds 1 and deletes all 4.
                len += wordList[wordList.length - 1].length() - 1;
            }
            ic.deleteSurroundingText(len, 0);
            updateShiftMode();
        }
    }

    private void handleAutoBackspace() {
        // Shortens only the buffer, not the editor; the flag stops the next setComposingCharacter
        // from pulling the word before the cursor back in.
        if(mComposing != null && mComposing.length() > 0) {
            int length = mComposing.length();
            mComposing.delete(length - 1, length);
            mAutoDelete = true;
        }
    }

    private void handleShift() {
        if (mInputView == null) {
            return;
        }
        int currentMode = mInputView.getCapsMode();
        // Each press raises the caps mode by one, with shift on, while it is at most SHIFT_MODE;
        // the press after that returns to mode 0 with shift off.
        if(currentMode <= FastKeyboardView.SHIFT_MODE) {
            mInputView.setShifted(true);
            mInputView.setCapsMode(currentMode+1);
        } else {
            mInputView.setShifted(false);
            mInputView.setCapsMode(0);
        }
    }

    private void handleCharacter(int primaryCode) {
        // Upper-casing applies only when the view is shown and shifted.
        if (isInputViewShown()) {
            if (mInputView.isShifted()) {
                primaryCode = Character.toUpperCase(primaryCode);
            }
        }

        // Letters join the composition and refresh suggestions; other characters end it and are
        // committed on their own.
        if (isCharacter(primaryCode)) {
            setComposingCharacter(getCurrentInputConnection(), primaryCode);
            setCompleteList(mComposing.toString());
        } else {
            commitTyped(getCurrentInputConnection());
            getCurrentInputConnection().commitText(String.valueOf((char) primaryCode), 1);
        }


    }

    private int getFunctionKeyIndex(int code) {
        // Maps function keys F to A onto key-list positions 0 to 5, in reverse letter order; any
        // other code gives -1.
        int n = -1;
        switch (code) {
            case FastKeyboardView.FUNC_CHAR_F:
                n = 0;
                break;
            case FastKeyboardView.FUNC_CHAR_E:
                n = 1;
                break;
            case FastKeyboardView.FUNC_CHAR_D:
                n = 2;
                break;
            case FastKeyboardView.FUNC_CHAR_C:
                n = 3;
                break;
            case FastKeyboardView.FUNC_CHAR_B:
                n = 4;
                break;
            case FastKeyboardView.FUNC_CHAR_A:
                n = 5;
                break;
            default:
                break;
        }
        return n;
    }

    private void setLightOff() {
        if(mInputView != null) {
            // Clears the highlight flag on the first six keys, then redraws.
            for(int i = 0; i < FUNCTION_KEY_SIZE; i++) {
                ((FastKeyboard.FastKey)mCurrentKeyboard.getKeys().get(i)).isLightOn = false;
            }
            mInputView.invalidate();
        }
    }

    // Highlights the function keys that can be combined with the typed letter
    private void setLightOnPosition(int code) {
        if(mInputView != null) {
            // For a function key in the FUNC_CHAR_F to FUNC_CHAR_A range whose light is off,
            // returns at once and keeps the current lights.
            if(code >= FastKeyboardView.FUNC_CHAR_F && code <= FastKeyboardView.FUNC_CHAR_A) {
                int index = getFunctionKeyIndex(code);
                if(index >= 0) {
                    FastKeyboard.FastKey key = (FastKeyboard.FastKey)mCurrentKeyboard.getKeys().get(index);
                    if(!key.isLightOn) {
                        return;
                    }
                }
            }
            FastKeyboard.FastKey[] extKeyList;
            extKeyList = new FastKeyboard.FastKey[FUNCTION_KEY_SIZE];
            // All six lights are cleared before the new set is lit, so each press shows only the
            // keys for the new code.
            for(int i = 0; i < extKeyList.length; i++) {
                extKeyList[i] = (FastKeyboard.FastKey)mCurrentKeyboard.getKeys().get(i);
                extKeyList[i].isLightOn = false;
            }

            // Each listed code lights exactly the keys among F to A whose getCombination method
            // maps that code to a non-zero result; codes not listed, lit function keys included,
            // leave all six off.
            switch (code) {
                case 1575:
                    extKeyList[0].isLightOn = true;
                    extKeyList[3].isLightOn = true;
                    extKeyList[4].isLightOn = true;
                    break;
                case 1578:
                    extKeyList[1].isLightOn = true;
                    extKeyList[2].isLightOn = true;
                    break;
                case 1581:
                    extKeyList[1].isLightOn = true;
                    extKeyList[5].isLightOn = true;
                    break;
                case 1583:
                case 1585:
                case 1589:
                case 1591:
                case 1593:
                case 1607:
                    extKeyList[5].isLightOn = true;
                    break;
                case 1601:
                    extKeyList[5].isLightOn = true;
                    extKeyList[2].isLightOn = true;
                    break;
                case 1587:
                    extKeyList[2].isLightOn = true;
                    break;
                case 1608:
                    extKeyList[4].isLightOn = true;
                    break;
                case 1609:
                    extKeyList[1].isLightOn = true;
                    extKeyList[4].isLightOn = true;
                    break;
                default:
                    break;
            }
            mInputView.invalidate();
        }
    }


    private void setComposingCharacter(InputConnection ic, int primaryCode) {
        if(ic != null) {
            // Cursor inside a word with no composition: a new composition starts with just this
            // character, and the word's letters are left as they are.
            if(mComposing.length() <= 0 && mCurrentBeforeWord != null && mCurrentAfterWord != null) {
                mComposing.append((char) primaryCode);
                ic.setComposingText(mComposing, 1);
            } else if(mComposing.length() <= 0 && mCurrentBeforeWord != null && !mAutoDelete) {
                mComposing.append(mCurrentBeforeWord).append((char) primaryCode);
                ic.setComposingRegion(mDelStart, mDelStart + mCurrentBeforeWord.length());
                ic.setComposingText(mComposing, 1);
            } else {
                mComposing.append((char) primaryCode);
                ic.setComposingText(mComposing, 1);
            }
            // The auto-delete guard lasts for one character only.
            mAutoDelete = false;
        }
    }

    private void handleCombinationCharacter(int primaryCode) {
        // Needs a word before the cursor; the previous letter comes from the composition if there
        // is one, else from that word.
        if(mCurrentBeforeWord != null) {
            InputConnection ic = getCurrentInputConnection();
            int preCode;
            if (mComposing.length() > 0) {
                preCode = mComposing.charAt(mComposing.length() - 1);
            } else {
                preCode = mCurrentBeforeWord.charAt(mCurrentBeforeWord.length() - 1);
            }
            int code = getCombinationCharacter(preCode, primaryCode);
            // A result of 0 means no combination for this pair, and the key is ignored.
            if(code > 0) {
                // Inside a word the previous character is deleted and the combined one committed;
                // mBackClicked makes the selection update refill suggestions.
                if(mComposing.length() <= 0 && mCurrentBeforeWord != null && mCurrentAfterWord != null) {
                    ic.deleteSurroundingText(1, 0);
                    mBackClicked = true;
                    ic.commitText(String.valueOf((char)code), 1);
                } else if(mComposing.length() <= 0 && mCurrentBeforeWord != null) {
                    // At the end of a word its last letter is replaced and the whole word becomes
                    // the composition, as in setComposingCharacter.
                    char[] temp = mCurrentBeforeWord.toCharArray();
                    temp[temp.length - 1] = (char)code;
                    mCurrentBeforeWord = String.valueOf(temp);
                    mComposing.append(mCurrentBeforeWord);
                    ic.setComposingRegion(mDelStart, mDelStart + mCurrentBeforeWord.length());
                    ic.setComposingText(mComposing, 1);

                    setCompleteList(mComposing.toString());
                } else {
                    // Within a composition the last composed letter is swapped for the combined
                    // one.
                    final int length = mComposing.length();
                    mComposing.delete(length - 1, length);
                    mComposing.append((char) code);
                    ic.setComposingText(mComposing, 1);
                    setCompleteList(mComposing.toString());
                }
            }
        }
    }

    private void handleClose() {
        // Pending text is committed before the keyboard hides.
        commitTyped(getCurrentInputConnection());
        requestHideSelf(0);
    }

    private boolean isCharacter(int code) {
        // Uses the int overload of Character.isLetter, so letters of any script count.
        return Character.isLetter(code);
    }

    private boolean isCombinationCharacter(int primaryCode) {
        // Only on the first-language layout; codes in the range FUNC_CHAR_I to FUNC_CHAR_A
        // inclusive are combination keys.
        return (mCurrentKeyboard == mFirstKeyboard && primaryCode >= FastKeyboardView.FUNC_CHAR_I && primaryCode <= FastKeyboardView.FUNC_CHAR_A);
    }

    private boolean isNoSearchDelete(long startTime) {
        // A start of 0 or less means no long press is tracked. Example: start 1000 and now 1600
        // exceeds 1000 + 500, so the word delete is used.
        return startTime > 0 && (System.currentTimeMillis() > startTime+LONG_CLICK_TIME);
    }

    private void resetTypeFlag() {
        // Cleared at the start of each key so flags left by the previous key do not steer this
        // key's selection update.
        mBackClicked = false;
        mNoCursorUpdated = false;
    }

    @Override public void onKey(int primaryCode, int[] keyCodes) {
        // Key lights are updated only when the 64-key Arabic layout is chosen, and before the key
        // is handled so they reflect this code.
        if(mFirstKeyboard == mArabic64) {
            setLightOnPosition(primaryCode);
        }

        resetTypeFlag();
        // Separators end the composition first so they land after the word.
        if (isWordSeparator(primaryCode)) {
            if (mComposing.length() > 0) {
                commitTyped(getCurrentInputConnection());
            }
            sendKey(primaryCode);
            updateShiftMode();
        } else if (primaryCode == Keyboard.KEYCODE_DELETE) {
            mBackClicked = true;
            // When the first alternative code equals the delete code, only the buffer is trimmed;
            // other deletes go through the long-press check below.
            if(keyCodes != null && primaryCode == keyCodes[0]) {
                handleAutoBackspace();
            } else {
                mInputView.setBackSpaceClicked(true);
                // Held past LONG_CLICK_TIME it deletes a whole word and shows the favorite strip;
                // otherwise it deletes one character.
                if(isNoSearchDelete(mInputView.getLongClickStart())) {
                    mNoCursorUpdated = true;
                    handleNoSearchDelete();
                    showFavoriteWrap();
                } else {
                    handleBackspace();
                }
            }
        } else if (primaryCode == Keyboard.KEYCODE_SHIFT) {
            handleShift();
        } else if (primaryCode == Keyboard.KEYCODE_CANCEL) {
            handleClose();
        } else if (primaryCode == FastKeyboardView.KEYCODE_LANGUAGE_SWITCH) {
            handleLanguageSwitch();
        } else if (primaryCode == FastKeyboardView.KEYCODE_GOTO_ENG) {
            handleKeyboardSwitch(mSecondKeyboard);
        } else if (primaryCode == FastKeyboardView.KEYCODE_REPEAT) {
            mInputView.setBackSpaceClicked(true);
            handleRepeat();
        } else if (primaryCode == Keyboard.KEYCODE_MODE_CHANGE && mInputView != null) {
            handleKeyboardSwitch(mSymbolKeyboard);
        } else if (isCombinationCharacter(primaryCode)) {
            handleCombinationCharacter(primaryCode);
            updateShiftMode();
        } else {
            handleCharacter(primaryCode);
            updateShiftMode();
        }
    }

    private void updateShiftMode() {
        String current = getCurrentText(getCurrentInputEditorInfo());
        int length = current.length();

        if (mInputView == null) {
            return;
        }

        // Auto-shift applies only to the second-language layout and not in caps lock: an empty
        // field turns shift on, any text turns it off.
        if(mCurrentKeyboard == mSecondKeyboard) {
            if(mInputView.getCapsMode() != FastKeyboardView.CAPS_MODE) {
                int mode = 0;
                boolean shift = false;
                if(length <= 0) {
                    mode = FastKeyboardView.SHIFT_MODE;
                    shift = true;
                }
                mInputView.setShifted(shift);
                mInputView.setCapsMode(mode);
            }
        }
    }

    @Override
    public void onUpdateSelection(int oldSelStart, int oldSelEnd, int newSelStart, int newSelEnd, int candidatesStart, int candidatesEnd) {
        super.onUpdateSelection(oldSelStart, oldSelEnd, newSelStart, newSelEnd, candidatesStart, candidatesEnd);

        if(mInputView != null) {
            // The whole field text is reread on each update to find the words around the new
            // cursor.
            String text = getCurrentText(getCurrentInputEditorInfo());
            if(text != null && text.length() <= 0) {
                setLightOff();
            }

            mCurrentBeforeWord = getWordBeforeCursor(newSelStart, text);
            mCurrentAfterWord = getWordAfterCursor(newSelStart, text);
            if(mCurrentBeforeWord != null && mCurrentBeforeWord.length() > 0) {
                // Converts the cursor offset to the start of the word; left unchanged when there
                // is no word before the cursor.
                mDelStart = newSelStart - mCurrentBeforeWord.length();
            }

            // The branches run in priority order: a self-made change is skipped once, then a
            // delete, combination or pick queries the word around the cursor, then a cursor move
            // finishes the composition, and an idle cursor loads suggestions.
            if(mNoCursorUpdated) {
                mNoCursorUpdated = false;
            } else if(mComposing.length() <= 0 && mBackClicked) {
                if(mCurrentBeforeWord != null && mCurrentBeforeWord.length() > 0) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(mCurrentBeforeWord);
                    if(mCurrentAfterWord != null) {
                        sb.append(mCurrentAfterWord);
                    }
                    setCompleteList(sb.toString());
                }
                mBackClicked = false;
            } else if (mComposing.length() > 0 && (newSelStart != candidatesEnd || newSelEnd != candidatesEnd)) {
                addSearchWordToList(mComposing.toString());
                mComposing.setLength(0);
                InputConnection ic = getCurrentInputConnection();
                if (ic != null) {
                    ic.finishComposingText();
                }
            } else if (mComposing.length() <= 0) {
                setLightOff();
                if(mSearchWordClicked && newSelStart > 0) {
                    mSearchWordClicked = false;
                    // A space is neither a digit nor '\n', so sendKey commits it as text. This is
                    // the space that follows a picked suggestion. It is added once, on the first
                    // settled update, and only if the cursor is not at offset 0.
                    sendKey(FastKeyboardView.KEYCODE_SPACE);
                }
                // No lookup runs on the symbol layout.
                if(mCurrentLang != LANG_SYM) {
                    loadSearchList();
                }
            }
        }
    }

    /**
     * Caches the three suggestions currently shown, under the given word. The first entry for a
     * word is kept and never overwritten. Words shorter than SEARCH_MIN, and words with no
     * suggestion shown, are skipped. The cache is cleared in onFinishInput.
     */
    private void addSearchWordToList(String key) {
        if (mCompleteList[0] != null) {
            if(key.length() >= SEARCH_MIN && mCompleteList[0].getText().length() > 0) {
                String[] list = {mCompleteList[0].getText().toString(), mCompleteList[1].getText().toString(),
                        mCompleteList[2].getText().toString()};
                if(mSearchList.get(key) == null) {
                    mSearchList.put(key, list);
                }
            }
        }
    }

    // get Word
    private String getWordBeforeCursor(int cursorPosition, String currentText) {
        String beforeText;
        int length = currentText.length();
        // Returns null for empty text, a cursor at 0, a cursor past the text or a non-letter
        // before the cursor.
        if( length > 0 && cursorPosition > 0 && length >= cursorPosition) {
            if (isCharacter(currentText.charAt(cursorPosition - 1))) {
                int idx = 1;
                int code = currentText.charAt(cursorPosition - idx);
                // idx ends one past the first letter of the word; the pre-increment stops the scan
                // at the start of the text. Example: "ab cd" with the cursor at 5 stops at the
                // space with idx 3 and returns "cd".
                while (isCharacter(code) && ++idx <= cursorPosition) {
                    code = currentText.charAt(cursorPosition - idx);
                }
                beforeText = currentText.substring(cursorPosition - idx + 1, cursorPosition);
            } else {
                beforeText = null;
            }
        } else {
            beforeText = null;
        }

        return beforeText;
    }

    // get Word
    private String getWordAfterCursor(int cursorPosition, String currentText) {
        String afterText;
        int length = currentText.length();

        // Returns null when the cursor is at or past the end or the next character is not a
        // letter.
        if(cursorPosition >= 0 &&  length > 0 && length > cursorPosition) {
            if (length <= cursorPosition || isCharacter(currentText.charAt(cursorPosition))) {
                int idx = 0;
                int code = currentText.charAt(cursorPosition);
                // Counts letters to the right until a non-letter or the end. Example: "ab cd" with
                // the cursor at 3 counts 2 and returns "cd".
                while (isCharacter(code)) {
                    idx++;
                    if (idx + cursorPosition >= length) {
                        break;
                    }
                    code = currentText.charAt(cursorPosition + idx);
                }
                afterText = currentText.substring(cursorPosition, cursorPosition + idx);
            } else {
                afterText = null;
            }
        } else {
            afterText = null;
        }

        return afterText;
    }


    private void loadSearchList() {
        // With no word before the cursor, even inside a word, the favorites are shown; otherwise
        // the before part alone, or both parts joined, are looked up.
        if(mCurrentBeforeWord == null && mCurrentAfterWord == null) {
            showFavoriteWrap();
        } else if(mCurrentAfterWord == null) {
            showSearchText(mCurrentBeforeWord);
        } else if(mCurrentBeforeWord == null){
            showFavoriteWrap();
        } else {
            StringBuilder key = new StringBuilder();
            key.append(mCurrentBeforeWord).append(mCurrentAfterWord);
            showSearchText(key.toString());
        }
    }

    private void showSearchText(String key) {
        // A cached word reuses its three stored suggestions without a query; otherwise the
        // database is queried and the result cached.
        String[] list = getSavedSearchList(key);
        if(list == null) {
            setCompleteList(key);
            addSearchWordToList(key);
        } else {
            setSearchText(list, key);
        }
    }


    private String[] getSavedSearchList(String key) {
        return (String[])mSearchList.get(key);
    }

    private void setSearchText(String[] list, String key) {
        if(mCompleteList[0] != null) {
            showCompleteWrap();
            // Lists come only from addSearchWordToList, so they hold three entries, one per slot.
            for(int i = 0; i < list.length; i++) {
                mCompleteList[i].setText(list[i]);
            }
        }
    }

    private void showFavoriteWrap() {
        // Also blanks the suggestion slots, so a later addSearchWordToList finds slot 0 empty and
        // caches nothing stale.
        resetCompleteList();
        if(mCompleteWrap != null && mFavoriteWrap != null) {
            mCompleteWrap.setVisibility(View.GONE);
            mFavoriteWrap.setVisibility(View.VISIBLE);
        }
    }

    private void showCompleteWrap() {
        if(mCompleteWrap != null && mFavoriteWrap != null) {
            mCompleteWrap.setVisibility(View.VISIBLE);
            mFavoriteWrap.setVisibility(View.GONE);
        }
    }

    private void setCompleteList(String key) {
        if (mCompleteList[0] != null) {
            // Short keys or a missing database show the favorite strip without a query.
            if(key == null || key.length() < SEARCH_MIN|| mDatabase == null) {
                showFavoriteWrap();
                return;
            }

            Cursor cursor = null;
            try {
                int idx = 0;
                // Prefix match through LIKE with the key bound as a parameter; the table name is
                // concatenated from the fixed names set in this class. At most the three most
                // frequent words come back.
                cursor = mDatabase.rawQuery("select WORD from " + mTableName + " where WORD like ? order by FREQ desc limit 0, 3", new String[]{key + "%"});
                String text;
                while (cursor.moveToNext()) {
                    showCompleteWrap();
                    text = cursor.getString(0);
                    // On the second-language layout each result follows the key's case. Example:
                    // "HEL" turns "hello" into "HELLO", and "Hel" turns it into "Hello".
                    if(mCurrentKeyboard == mSecondKeyboard) {
                        if(key.length() > 1) {
                            if (isAllUpper(key)) {
                                text = text.toUpperCase();
                            } else if(Character.isUpperCase(key.charAt(0))) {
                                text = text.substring(0, 1).toUpperCase() + text.substring(1);
                            }
                        } else if(Character.isUpperCase(key.charAt(0))) {
                            text = text.substring(0, 1).toUpperCase() + text.substring(1);
                        }
                    }
                    mCompleteList[idx++].setText(text);
                }
                cursor.close();

                // No match shows the favorites instead.
                if(idx == 0) {
                    showFavoriteWrap();
                    return;
                }
                // With fewer than three matches the remaining slots are blanked.
                while (idx < mCompleteList.length) {
                    mCompleteList[idx++].setText("");
                }
            } catch (SQLiteException e) {
                // A query error is logged and the slots keep whatever they showed.
                Log.e("sql", "exception");
                e.printStackTrace();
            } finally {
                if(cursor != null)
                    cursor.close();
            }
        }
    }

    private String getCurrentText(EditorInfo editorInfo) {
        InputConnection ic = getCurrentInputConnection();
        if (ic != null) {
            ic.getCursorCapsMode(editorInfo.inputType);
            // Returns the editor's extracted text, or an empty string when there is no connection
            // or no text, so callers get a non-null value.
            ExtractedText extracted = ic.getExtractedText(new ExtractedTextRequest(), 0);
            CharSequence currentText;
            if(extracted != null && (currentText = extracted.text) != null) {
                return currentText.toString();
            } else {
                return "";
            }
        }
        return "";
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // After rotation the label size, theme, keys or emoticon mode and category highlight are
        // reapplied to the view.
        if(mInputView != null) {
            closeInputView();
            if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                mLandScape = false;
            } else {
                mLandScape = true;
            }
            setTextSize();
            setKeyboardTheme();
            checkKeyboardMode();
            showSelectedCategory();
        }
    }

    // Picks the letter produced by combining the previous letter with a function key
    private int getCombinationCharacter(int pre, int code) {
        int ch;
        if(code == FastKeyboardView.FUNC_CHAR_A) {
            ch = getCombinationA(pre);
        } else if(code == FastKeyboardView.FUNC_CHAR_B){
            ch = getCombinationB(pre);
        } else if(code == FastKeyboardView.FUNC_CHAR_C){
            ch = getCombinationC(pre);
        } else if(code == FastKeyboardView.FUNC_CHAR_D){
            ch = getCombinationD(pre);
        } else if(code == FastKeyboardView.FUNC_CHAR_E){
            ch = getCombinationE(pre);
        } else if(code == FastKeyboardView.FUNC_CHAR_F){
            ch = getCombinationF(pre);
        } else if(code == FastKeyboardView.FUNC_CHAR_G){
            ch = getCombinationG(pre);
        } else if(code == FastKeyboardView.FUNC_CHAR_H) {
            ch = getCombinationH(pre);
        } else {
            ch = getCombinationI(pre);
        }

        return ch;
    }

    private int getCombinationA(int pre) {
        // Returns 0 when pre has no entry.
        int mixCode = 0;
        switch(pre) {
            case 1581:
                mixCode = 1582;
                break;
            case 1583:
                mixCode = 1584;
                break;
            case 1585:
                mixCode = 1586;
                break;
            case 1589:
                mixCode = 1590;
                break;
            case 1591:
                mixCode = 1592;
                break;
            case 1593:
                mixCode = 1594;
                break;
            case 1601:
                mixCode = 1602;
                break;
            case 1607:
                mixCode = 1577;
                break;
        }
        return mixCode;
    }


    private int getCombinationB(int pre) {
        int mixCode = 0;
        switch(pre) {
            case 1575:
                mixCode = 1571;
                break;
            case 1608:
                mixCode = 1572;
                break;
            case 1609:
                mixCode = 1574;
                break;
        }
        return mixCode;
    }


    private int getCombinationC(int pre) {
        int mixCode = 0;
        switch(pre) {
            case 1575:
                mixCode = 1570;
                break;
        }
        return mixCode;
    }


    /**
     * Holds the same three pairs as getCombinationH.
     */
    private int getCombinationD(int pre) {
        int mixCode = 0;
        switch(pre) {
            case 1578:
                mixCode = 1579;
                break;
            case 1587:
                mixCode = 1588;
                break;
            case 1601:
                mixCode = 1700;
                break;
        }
        return mixCode;
    }


    private int getCombinationE(int pre) {
        int mixCode = 0;
        switch(pre) {
            case 1578:
                mixCode = 1576;
                break;
            case 1581:
                mixCode = 1580;
                break;
            case 1609:
                mixCode = 1610;
                break;
        }
        return mixCode;
    }


    private int getCombinationF(int pre) {
        int mixCode = 0;
        switch(pre) {
            case 1575:
                mixCode = 1573;
                break;
        }
        return mixCode;
    }


    /**
     * Holds every pair of getCombinationA and getCombinationB, plus two codes that map to each
     * other, so repeated presses alternate between them.
     */
    private int getCombinationG(int pre) {
        int mixCode = 0;
        switch(pre) {
            case 1570:
                mixCode = 1571;
                break;
            case 1571:
                mixCode = 1570;
                break;
            case 1575:
                mixCode = 1571;
                break;
            case 1581:
                mixCode = 1582;
                break;
            case 1583:
                mixCode = 1584;
                break;
            case 1585:
                mixCode = 1586;
                break;
            case 1589:
                mixCode = 1590;
                break;
            case 1591:
                mixCode = 1592;
                break;
            case 1593:
                mixCode = 1594;
                break;
            case 1601:
                mixCode = 1602;
                break;
            case 1607:
                mixCode = 1577;
                break;
            case 1608:
                mixCode = 1572;
                break;
            case 1609:
                mixCode = 1574;
                break;
        }
        return mixCode;
    }


    private int getCombinationH(int pre) {
        int mixCode = 0;
        switch(pre) {
            case 1578:
                mixCode = 1579;
                break;
            case 1587:
                mixCode = 1588;
                break;
            case 1601:
                mixCode = 1700;
                break;
        }
        return mixCode;
    }


    /**
     * Holds every pair of getCombinationE plus the single pair of getCombinationF.
     */
    private int getCombinationI(int pre) {
        int mixCode = 0;
        switch(pre) {
            case 1575:
                mixCode = 1573;
                break;
            case 1578:
                mixCode = 1576;
                break;
            case 1581:
                mixCode = 1580;
                break;
            case 1609:
                mixCode = 1610;
                break;
        }
        return mixCode;
    }

    private void resetCompleteList() {
        // Skipped until the slots are bound.
        if (mCompleteList[0] != null) {
            for(int i = 0; i < mCompleteList.length; i++) {
                mCompleteList[i].setText("");
            }
        }
    }

    @Override public void onPress(int primaryCode) {}

    @Override public void onRelease(int primaryCode) {
    }

    @Override public void onText(CharSequence text) {
    }

    @Override public void swipeLeft() {
        if(mInputView != null) {
            // Sends a fixed key code through onKey once per unit of swipe length the view reports,
            // so it behaves like repeated key presses.
            int length = mInputView.getSwipeLeftLength();
            for(int i = 0; i < length; i++) {
                onKey(1600, null);
            }
        }
    }

    @Override public void swipeRight() {

    }

    @Override public void swipeDown() {

    }

    @Override public void swipeUp() {

    }


    private boolean isAllUpper(String s) {
        // Only ASCII capitals count, so a key with accented or non-Latin letters is never all
        // upper here.
        return s.matches("^[A-Z]*$");
    }

    private boolean setCompleteDatabase() {
        String dbPath = getDatabasePath() + "/" + DB_NAME;
        // Any existing file is deleted first, then the asset copied; the copy result is returned
        // so onCreate stores the version only on success.
        if(databaseExist(dbPath)) {
            deleteWordDatabase(dbPath);
            Log.e("db", "delete");
        }
        boolean copied = copyDatabase(dbPath);
        Log.e("db", databaseExist(dbPath) + "");
        return copied;
    }

    private void deleteWordDatabase(String fullPath) {
        File dbFile = new File(fullPath);
        dbFile.delete();
    }

    private String getDatabasePath() {
        // From API 17 the app's data directory is used; older versions use a fixed path string.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return getApplicationContext().getApplicationInfo().dataDir + "/databases";
        } else {
            return "/data/data/com.example.arabickeyboard/databases";
        }
    }


    private boolean databaseExist(String fullPath) {
        boolean result = false;

        try {
            // Only checks whether the file exists.
            File dbFile = new File(fullPath);
            result = dbFile.exists();
        } catch (SQLiteException e) {
            Log.e("SQLiteException", "Database doesn't exist");
        }

        return result;
    }
    /**
     * Overwrites the file by copying the asset in 1 KB chunks. The databases directory is created
     * first if it is missing. Returns whether the whole asset was copied.
     */
    private boolean copyDatabase(String fullPath) {
        File dataDir= new File(getDatabasePath());
        if(!dataDir.exists()) {
            dataDir.mkdirs();
        }

        // Both streams are closed by try-with-resources, on success or failure.
        try (InputStream is = getApplicationContext().getAssets().open(DB_NAME);
             OutputStream os = new FileOutputStream(fullPath)) {
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at the end of the asset, which ends the loop.
            while((length = is.read(buffer)) > 0){
                os.write(buffer, 0, length);
            }

            os.flush();
            return true;
        } catch (IOException e) {
            Log.e("IOException", e.getMessage());
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onFinishInput() {
        // Clears per-field state, the composition, suggestion cache and word parts, and shows the
        // favorite strip, so nothing carries over to the next field.
        closeInputView();
        super.onFinishInput();
        mComposing.setLength(0);
        mSearchList.clear();
        mCurrentAfterWord = null;
        mCurrentBeforeWord = null;
        if(mCompleteWrap != null && mFavoriteWrap != null) {
            mCompleteWrap.setVisibility(View.GONE);
            mFavoriteWrap.setVisibility(View.VISIBLE);
        }
    }

    private void closeInputView() {
        try {
            if(mInputView != null) {
                // Any exception from the view is printed and ignored.
                mInputView.closing();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registered on the view in onCreateInputView, but its action does nothing.
     */
    FastKeyboardView.FastKeyboardActionListener fastKeyboardActionListener = new FastKeyboardView.FastKeyboardActionListener() {
        @Override
        public void action() {

        }
    };

    /**
     * Turns a press and hold into repeated clicks: one at once, one after initialInterval, then
     * one every normalInterval until release. Example with 700 and 100: clicks at 0, 700, 800, 900
     * ms and so on.
     */
    public static class RepeatListener implements View.OnTouchListener {

        private Handler handler = new Handler();

        private int initialInterval;
        private final int normalInterval;
        private final View.OnClickListener clickListener;

        private View downView;
        /**
         * Posts itself again with downView as the token before clicking, so removing callbacks by
         * that token stops the chain.
         */
        private Runnable handlerRunnable = new Runnable() {

            @Override
            public void run() {
                // A run left over after release finds downView null and stops.
                if(downView == null) {
                    return;
                }
                handler.removeCallbacksAndMessages(downView);
                handler.postAtTime(this, downView, SystemClock.uptimeMillis() + normalInterval);
                clickListener.onClick(downView);
            }
        };

        public RepeatListener(int initialInterval, int normalInterval, View.OnClickListener clickListener) {
            if (clickListener == null)
                throw new IllegalArgumentException("null runnable");
            if (initialInterval < 0 || normalInterval < 0)
                throw new IllegalArgumentException("negative interval");

            this.initialInterval = initialInterval;
            this.normalInterval = normalInterval;
            this.clickListener = clickListener;
        }

        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downView = view;
                    // Drops any run left from an earlier press.
                    handler.removeCallbacks(handlerRunnable);

                    handler.postAtTime(handlerRunnable, downView, SystemClock.uptimeMillis() + initialInterval);

                    clickListener.onClick(view);
                    // The pressed color is set on down and the normal color restored on up.
                    downView.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.popupDown));

                    return true;
                case MotionEvent.ACTION_UP:
                    // ACTION_UP falls through to the cancel cases so the repeats stop on every
                    // release; cancel and outside do not restore the background.
                    downView.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.completeBack));
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                    handler.removeCallbacksAndMessages(downView);
                    downView = null;
                    return true;
            }
            // Other actions are not consumed.
            return false;
        }

    };

    /**
     * An inner class so its click handler can reach the service's favorite and commit methods.
     */
    public class EmoticonAdapter extends BaseAdapter {

        private String[] emoticonList;

        public EmoticonAdapter(String[] list) {
            String[] tmpList = new String[list.length];
            int pid = 0;
            Paint paint = new Paint();
            // Widths are measured with a default Paint; an entry is kept, in list order, only if
            // wider than the first reference string and narrower than 1.25 times the second.
            float noneCharWidth = paint.measureText("\ufffe");
            float standardWidth = paint.measureText("\ud83d\udc27") * 1.25f;
            for(int i = 0; i < list.length; i ++) {
                float emoticonWidth = paint.measureText(list[i]);
                if(emoticonWidth > noneCharWidth && emoticonWidth < standardWidth ) {
                    tmpList[pid++] = list[i];
                }
            }
            // Kept entries are copied into an array of exact size.
            emoticonList = new String[pid];
            for(int i = 0; i < pid; i++) {
                emoticonList[i] = tmpList[i];
            }
        }

        @Override
        public int getCount() {
            return emoticonList.length;
        }

        @Override
        public Object getItem(int i) {
            return emoticonList[i];
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;

            // Inflated views are reused through a ViewHolder kept in the tag.
            if(v == null) {
                v = View.inflate(getApplicationContext(), R.layout.emoticon_item, null);

                ViewHolder viewHolder = new ViewHolder();
                viewHolder.textView = v.findViewById(R.id.emoticon_text);
                v.setTag(viewHolder);
            }

            String emoticon = (String)getItem(position);
            ViewHolder viewHolder = (ViewHolder)v.getTag();
            viewHolder.textView.setText(emoticon);
            // The click listener is replaced on each bind and reads the text from the tapped view.
            viewHolder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String emoticon = ((TextView) v).getText().toString();
                    // While a favorite slot blinks, a tap replaces that slot instead of typing.
                    if (mBlinkNum >= 0) {
                        updateFavoriteData(emoticon);
                    } else {
                        commitEmoticon(emoticon);
                        updateRecentData(emoticon);
                        setLightOff();
                        updateShiftMode();
                    }
                }
            });
            return v;
        }

        class ViewHolder {
            TextView textView;
        }
    }
}
