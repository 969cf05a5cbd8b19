/*
 * Draws and drives a custom soft keyboard: each key is painted by hand with theme drawables, shift
 * icons and case-adjusted labels, and touch input is watched for swipes. A key's long press, or an
 * upward or downward swipe, opens a mini keyboard in a PopupWindow. While that popup shows, the
 * main keys are dimmed, and a later touch cancels input and closes it. The swipe state fields are
 * shared across touch events: ACTION_DOWN resets and records them, and ACTION_UP measures the drag
 * and dispatches it. That dispatch happens only while mCurrentLanguage equals
 * BrineNiaKeyboard.LANG_FIRST.
 */
package com.brinenia.arabickeyboard;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.AudioManager;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import java.util.List;

/**
 *
 * 사용자가 화면에서 조작할 수 있는 View
 * 터치 및 스와이프등에 반응함.
 *
 */

public class FastKeyboardView extends KeyboardView {

    /**
     * Label sizes in dp; setTextSize multiplies them by screen density, and ENG_DIP is also
     * compared against mCurrentTextSize to decide uppercase labels.
     */
    public static final float ARAB_DIP = 22.0f;
    public static final float ENG_DIP = 18.0f;
    public static final float SYM_DIP = 15.0f;

    public static final int FUNC_CHAR_A = -205;
    public static final int FUNC_CHAR_B = -206;
    public static final int FUNC_CHAR_C = -207;
    public static final int FUNC_CHAR_D = -208;
    public static final int FUNC_CHAR_E = -209;
    public static final int FUNC_CHAR_F = -210;
    public static final int FUNC_CHAR_G = -211;
    public static final int FUNC_CHAR_H = -212;
    public static final int FUNC_CHAR_I = -213;

    /**
     * Equals the character code of a space, 32.
     */
    public static final int KEYCODE_SPACE = ' ';
    public static final int KEYCODE_REPEAT = -104;
    public static final int KEYCODE_LANGUAGE_SWITCH = -101;
    public static final int KEYCODE_GOTO_ENG = -103;

    /**
     * Values of mCapsMode, which double as indexes into mShiftIconList; 0 means neither shift nor
     * caps.
     */
    public static final int SHIFT_MODE = 1;
    public static final int CAPS_MODE = 2;

    /**
     * Values of mSwipeDirection; 0 means no swipe to dispatch.
     */
    private static final int SWIPE_LEFT = 1;
    private static final int SWIPE_UP = 2;
    private static final int SWIPE_DOWN = 3;

    private int mCurrentLanguage;
    private int mCapsMode;
    private int mTextColor;
    private int mHeightGap;
    private int mTheme;

    /**
     * Wall-clock milliseconds recorded when the delete key is long-pressed, and set back to 0 on
     * every ACTION_UP that reaches the end of onTouchEvent.
     */
    private long mLongClickStart;

    private float mDownX;
    private float mDownY;
    private float mUpX;
    private float mUpY;
    private float mCurrentTextSize;

    /**
     * How far a left swipe went, from 1 to 3, graded in isDrag against fractions of the screen
     * width.
     */
    private int mSwipeLeftLength;
    private int mSwipeDirection;

    private boolean mMiniKeyboardOnScreen;
    private boolean mPreventTouch;
    private boolean mBackSpaceClicked;
    private boolean mMultiTouch;
    private boolean mSwipeUpDown;

    private Paint mPaint;
    private Rect mTextBound;
    private Drawable mMainKey;
    private Drawable mSubKey;
    private Drawable mPressKey;
    private Drawable mLightKey;
    private Drawable mDrawingKey;
    private Drawable mShiftIconList[];

    private FastKeyboardView.FastKeyboardActionListener mFastKeyboardActionListener;

    private PopupWindow mPopupKeyboard;
    private PopupKeyboardView mMiniKeyboard;
    private LinearLayout mMiniKeyboardContainer;

    private int mPopupLayout;
    private int mPopupX;
    private int mPopupY;
    private final int[] mCoordinates = new int[2];



    public FastKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSwipeLeftLength = 1;
        mBackSpaceClicked = false;
        mMultiTouch = false;
        mSwipeUpDown = false;

        init(context);
    }

    public FastKeyboardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mSwipeLeftLength = 1;
        mBackSpaceClicked = false;
        mMultiTouch = false;
        mSwipeUpDown = false;

        init(context);
    }

    /**
     * Loads the first theme's key drawables and the three shift icons, ordered to match mCapsMode.
     * It then sets up the centered anti-aliased paint and an empty popup window. The stored sound
     * and vibration preferences can only switch the static SettingActivity flags on; a stored
     * false leaves them as they are.
     */
    private void init(Context context) {
        mMainKey = ContextCompat.getDrawable(getContext(), R.drawable.a_main);
        mSubKey = ContextCompat.getDrawable(getContext(), R.drawable.a_sub);
        mPressKey = ContextCompat.getDrawable(getContext(), R.drawable.a_press);
        mLightKey = ContextCompat.getDrawable(getContext(), R.drawable.light);
        mDrawingKey = null;
        mShiftIconList = new Drawable[3];
        mShiftIconList[0] = ContextCompat.getDrawable(getContext(), R.drawable.ic_forward_black_24dp);
        mShiftIconList[1] = ContextCompat.getDrawable(getContext(), R.drawable.ic_forward_blue_24dp);
        mShiftIconList[2] = ContextCompat.getDrawable(getContext(), R.drawable.ic_caps_lock_blue_24dp);

        mTextColor = Color.BLACK;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(mTextColor);

        mCapsMode = 0;
        mTextBound = new Rect();
        mHeightGap = (int) getContext().getResources().getDimension(R.dimen.keyboard_pd_top);

        mPopupLayout = R.layout.keyboard_popup_layout;
        mPopupKeyboard = new PopupWindow(context);
        mPopupKeyboard.setBackgroundDrawable(null);

        SharedPreferences pref = getContext().getSharedPreferences("app_file", Context.MODE_PRIVATE);
        Boolean on = pref.getBoolean("sound_data", false);
        if(on) SettingActivity.IS_SOUND = true;

        on = pref.getBoolean("vib_data", false);
        if(on) SettingActivity.IS_VIB = true;

    }

    /**
     * color[0] becomes the label color and color[1] the background color; the third and fourth
     * themes then replace that background with an image. An unmatched theme value keeps the
     * previous drawables. Only the shift and caps icons are tinted red or cleared, so the plain
     * shift icon keeps its own color.
     */
    public void setTheme(int theme, int color[]) {
        mTheme = theme;
        mHeightGap = (int) getContext().getResources().getDimension(R.dimen.keyboard_pd_top);

        mTextColor = color[0];
        setBackgroundColor(color[1]);


        if (mTheme == SettingActivity.THEME_A) {
            mMainKey = ContextCompat.getDrawable(getContext(), R.drawable.a_main);
            mSubKey = ContextCompat.getDrawable(getContext(), R.drawable.a_sub);
            mPressKey = ContextCompat.getDrawable(getContext(), R.drawable.a_press);
            mLightKey = ContextCompat.getDrawable(getContext(), R.drawable.light);
            mShiftIconList[1].clearColorFilter();
            mShiftIconList[2].clearColorFilter();
        } else if (mTheme == SettingActivity.THEME_B) {
            mMainKey = ContextCompat.getDrawable(getContext(), R.drawable.main_2);
            mSubKey = ContextCompat.getDrawable(getContext(), R.drawable.func_2);
            mPressKey = ContextCompat.getDrawable(getContext(), R.drawable.press_2);
            mLightKey = ContextCompat.getDrawable(getContext(), R.drawable.light_2);
            mShiftIconList[1].clearColorFilter();
            mShiftIconList[2].clearColorFilter();
        } else if (mTheme == SettingActivity.THEME_C) {
            mMainKey = ContextCompat.getDrawable(getContext(), R.drawable.main_c);
            mSubKey = ContextCompat.getDrawable(getContext(), R.drawable.func_c);
            mPressKey = ContextCompat.getDrawable(getContext(), R.drawable.press_c);
            mLightKey = ContextCompat.getDrawable(getContext(), R.drawable.light_c);
            mShiftIconList[1].setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
            mShiftIconList[2].setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);

            setBackgroundResource(R.drawable.bg_c);
        } else if (mTheme == SettingActivity.THEME_D) {
            mMainKey = ContextCompat.getDrawable(getContext(), R.drawable.main_d);
            mSubKey = ContextCompat.getDrawable(getContext(), R.drawable.func_d);
            mPressKey = ContextCompat.getDrawable(getContext(), R.drawable.press_d);
            mLightKey = ContextCompat.getDrawable(getContext(), R.drawable.light_d);
            mShiftIconList[1].setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
            mShiftIconList[2].setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);

            setBackgroundResource(R.drawable.bg_d);
        }
    }

    @Override
    public void setKeyboard(Keyboard keyboard) {
        super.setKeyboard(keyboard);
    }

    /**
     * set different text size according to the keyboard.
     *
     * @param size
     */
    public void setCurrentTextSize(float size) {
        mCurrentTextSize = size;
    }
    /**
     * Converts dp to pixels, e.g. 22 dp at density 2.0 gives a 44 px paint size.
     */
    private void setTextSize(float size) {
        float density = getContext().getResources().getDisplayMetrics().density;
        mPaint.setTextSize(size * density);
    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The parent's measurement runs first, then is replaced by the full sizes given in the
        // specs, whatever their mode.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int measuredWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int measuredHeight = View.MeasureSpec.getSize(heightMeasureSpec);

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    public void closing() {
        // Also closes this view's own popup, which the parent class does not manage.
        super.closing();
        dismissPopupKeyboard();
    }

    @Override
    public void onDraw(Canvas canvas) {

        final List<Keyboard.Key> keys = getKeyboard().getKeys();

        for (int i = 0; i < keys.size(); i++) {

            mPaint.setColor(mTextColor);
            // Every key must be a FastKeyboard.FastKey or this cast throws; a label takes priority
            // over an icon.
            FastKeyboard.FastKey key = (FastKeyboard.FastKey) keys.get(i);

            // draw BackgroundKey
            drawBackgroundKey(canvas, key);

            if (key.label != null) {
                // draw text
                drawText(canvas, key);
            } else if (key.icon != null) {
                // draw icon
                drawIcon(canvas, key);
            }
        }

        // draw the background layer (translucent) on the keyboard
        if (mMiniKeyboardOnScreen) {
            // Dims the whole keyboard while the mini keyboard is open; dismissPopupKeyboard and
            // showPopupKeyboard invalidate the view so this overlay is added or removed.
            mPaint.setColor(ContextCompat.getColor(getContext(), R.color.popupTransparent));
            canvas.drawRect(0, 0, getWidth(), getHeight(), mPaint);
        }
    }

    /**
     * True when edgeFlags lies numerically between EDGE_LEFT (1) and EDGE_BOTTOM (8); 0 and values
     * above 8, such as combined flags, count as main keys.
     */
    private boolean isSubKey(FastKeyboard.FastKey key) {
        if (key.edgeFlags < Keyboard.EDGE_LEFT)
            return false;
        else if (key.edgeFlags > Keyboard.EDGE_BOTTOM)
            return false;
        else
            return true;
    }

    private void drawBackgroundKey(Canvas canvas, FastKeyboard.FastKey key) {

        // Precedence is pressed, then lit, then sub key, then main key.
        mDrawingKey = mMainKey;

        if (key.isLightOn && key.pressed)
            mDrawingKey = mPressKey;
        else if (key.pressed)
            mDrawingKey = mPressKey;
        else if (key.isLightOn)
            mDrawingKey = mLightKey;
        else if (isSubKey(key))
            mDrawingKey = mSubKey;

        if (mDrawingKey != null) {
            mDrawingKey.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
            mDrawingKey.draw(canvas);
        }
    }

    private void drawText(Canvas canvas, FastKeyboard.FastKey key) {

        // Sub keys always use SYM_DIP, whatever size the current layout set.
        setTextSize(mCurrentTextSize);
        if(isSubKey(key))
            setTextSize(SYM_DIP);

        // Rewrites the key's label itself, so its case stays changed after drawing. Labels are
        // uppercased only for the ENG_DIP layout while shifted, and lowercased otherwise.
        if(mCurrentTextSize == ENG_DIP && isShifted())
            key.label = key.label.toString().toUpperCase();
        else
            key.label = key.label.toString().toLowerCase();

        String str = key.label.toString();
        mPaint.getTextBounds(str, 0, str.length(), mTextBound);

        // Align.CENTER centers horizontally. mTextBound.top is negative, so the baseline sits half
        // the glyph height below the key's middle. For example, height 100 and top -30 put the
        // baseline at key.y + 65.
        canvas.drawText(key.label.toString(),
                key.x + key.width / 2,
                key.y + (key.height - mTextBound.top) / 2,
                mPaint);
    }

    private void drawIcon(Canvas canvas, FastKeyboard.FastKey key) {

        // The shift key's icon follows mCapsMode: index 1 for shift, 2 for caps lock, 0 otherwise.
        if (key.codes[0] == Keyboard.KEYCODE_SHIFT) {
            if (mCapsMode == SHIFT_MODE)
                key.icon = mShiftIconList[1];
            else if (mCapsMode == CAPS_MODE)
                key.icon = mShiftIconList[2];
            else
                key.icon = mShiftIconList[0];
        }

        mDrawingKey = key.icon;
        // iconPosition is read as left, top, right, bottom.
        mDrawingKey.setBounds(key.iconPosition[0],
                key.iconPosition[1],
                key.iconPosition[2],
                key.iconPosition[3]);

        mDrawingKey.draw(canvas);

        mDrawingKey = mMainKey;
    }

    public int getCapsMode() {
        return mCapsMode;
    }

    public void setCapsMode(int capsMode) {
        mCapsMode = capsMode;
    }

    public void setOnFastKeyboardActionListener(FastKeyboardView.FastKeyboardActionListener listener) {
        mFastKeyboardActionListener = listener;
    }

    /**
     * Clears both popup flags and redraws so the dim overlay disappears; any exception from the
     * window is printed and swallowed.
     */
    private void dismissPopupKeyboard() {
        try {
            if (mPopupKeyboard != null && mPopupKeyboard.isShowing()) {
                mPopupKeyboard.dismiss();
                mMiniKeyboardOnScreen = false;
                mPreventTouch = false;

                invalidateAllKeys();
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean onLongPress(Keyboard.Key popupKey) {
        boolean result = false;

        int popupKeyboardId = popupKey.popupResId;

        if (popupKeyboardId != 0) {

            setPopupKeyLayout(popupKeyboardId);
            // sets the mini keyboard's size
            Point point = loadPopupKeyboard(popupKey);

            // Shows a mini keyboard
            showPopupKeyboard(point.x, point.y);

            result = true;

        } else if (popupKey.codes[0] == Keyboard.KEYCODE_DELETE) {
            setLongClickStart();
        }

        return result;
    }

    /**
     * The container and mini keyboard are inflated once. The listener captured here is whatever
     * the view held at that first call. Key and text events are forwarded to it and then close the
     * popup, while swipes inside the popup are ignored.
     */
    private void setPopupKeyLayout(int popupKeyboardId) {
        if (mMiniKeyboardContainer == null) {
            final KeyboardView.OnKeyboardActionListener listener = getOnKeyboardActionListener();

            LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            mMiniKeyboardContainer = (LinearLayout) layoutInflater.inflate(mPopupLayout, null);
            mMiniKeyboard = mMiniKeyboardContainer.findViewById(R.id.popup_keyboard_view);
            mMiniKeyboard.setOnKeyboardActionListener(new OnKeyboardActionListener() {

                public void onKey(int primaryCode, int[] keyCodes) {
                    listener.onKey(primaryCode, keyCodes);
                    dismissPopupKeyboard();
                }

                public void onText(CharSequence text) {
                    listener.onText(text);
                    dismissPopupKeyboard();
                }

                public void swipeLeft() { }
                public void swipeRight() { }
                public void swipeUp() { }
                public void swipeDown() { }

                public void onPress(int primaryCode) {
                    listener.onPress(primaryCode);
                }

                public void onRelease(int primaryCode) {
                    listener.onRelease(primaryCode);
                }
            });
        }
        makePopupKeyboard(popupKeyboardId);

    }

    /**
     * Swipe popups get text size 100 and other popups 75; mSwipeUpDown is cleared so the larger
     * size applies to one popup only. Measuring with AT_MOST against this view's size gives
     * loadPopupKeyboard and showPopupKeyboard the measured width and height they read.
     */
    private void makePopupKeyboard(int popupKeyboardId) {
        Keyboard miniKeyboard = new Keyboard(getContext(), popupKeyboardId);
        if(mSwipeUpDown) {
            mMiniKeyboard.setTextSize(100);
            mSwipeUpDown = false;
        } else {
            mMiniKeyboard.setTextSize(75);
        }
        mMiniKeyboard.setKeyboard(miniKeyboard);
        mMiniKeyboard.setPopupParent(this);

        mMiniKeyboardContainer.measure(
                View.MeasureSpec.makeMeasureSpec(getWidth(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(getHeight(), View.MeasureSpec.AT_MOST)
        );
        //재 수정된 KeyboardView를 가져오도록 코딩..
        mMiniKeyboard = mMiniKeyboardContainer.findViewById(R.id.popup_keyboard_view);
    }

    /**
     * Aligns the popup's right edge with the key's right edge and its bottom with the key's top,
     * then adds padding and the view's window position. For example, a key at x 300 and y 200 with
     * width 100, and a 250×120 container, gives 150 and 80. Padding 10 and window position (0,
     * 500) then make (160, 590).
     */
    private Point loadPopupKeyboard(Keyboard.Key popupKey) {
        // Gets the position of the parent view
        getLocationInWindow(mCoordinates);

        // Calculates the position of a mini keyboard
        mPopupX = popupKey.x;
        mPopupY = popupKey.y;

        mPopupX += popupKey.width;
        mPopupX -= mMiniKeyboardContainer.getMeasuredWidth();
        mPopupY -= mMiniKeyboardContainer.getMeasuredHeight();


        final int x = mPopupX + mMiniKeyboardContainer.getPaddingRight() + mCoordinates[0];
        final int y = mPopupY + mMiniKeyboardContainer.getPaddingBottom() + mCoordinates[1];

        // Calculates a shift value
        // A shift value less than zero is amended to "0"
        mMiniKeyboard.setPopupOffset(x < 0 ? 0 : x, y);
        // The offset passed to the mini keyboard clamps x at 0, but the returned point keeps the
        // unclamped x. The popup also copies this keyboard's shift state.
        mMiniKeyboard.setShifted(isShifted());
        return new Point(x, y);
    }

    /**
     * Requires makePopupKeyboard to have measured the container first; the flag set here makes
     * onDraw dim the keys and onTouchEvent intercept touches.
     */
    private void showPopupKeyboard(int x, int y) {
        mPopupKeyboard.setContentView(mMiniKeyboardContainer);
        mPopupKeyboard.setWidth(mMiniKeyboardContainer.getMeasuredWidth());
        mPopupKeyboard.setHeight(mMiniKeyboardContainer.getMeasuredHeight());
        mPopupKeyboard.showAtLocation(this, Gravity.NO_GRAVITY, x, y);
        mMiniKeyboardOnScreen = true;
        invalidateAllKeys();
    }

    @Override
    public boolean onTouchEvent(MotionEvent me) {
        boolean handled = false;

        // 키버튼을 터치했을 때 소리와 진동
        if(me.getAction() == MotionEvent.ACTION_DOWN) {
            if(SettingActivity.IS_SOUND) {
                AudioManager am = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                am.playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD);
            }
            if(SettingActivity.IS_VIB) {
                performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            }

        }

        // 미니 키보드가 보이는 동안 터치를 취소함
        if (mMiniKeyboardOnScreen) {
            // The gesture that opened the popup ends with mPreventTouch still false, so its
            // ACTION_UP passes through and the popup stays. A new touch, or any multi-finger
            // event, sets the flag and is cancelled, and its ACTION_UP dismisses the popup.
            if (me.getPointerCount() > 1 || me.getAction() == MotionEvent.ACTION_DOWN) {
                mPreventTouch = true;
                me.setAction(MotionEvent.ACTION_CANCEL);
            }
            if (me.getAction() == MotionEvent.ACTION_UP && mPreventTouch) {
                // Dismiss a PopupWindow
                me.setAction(MotionEvent.ACTION_CANCEL);
                dismissPopupKeyboard();
            }
        } else if (mCurrentLanguage == BrineNiaKeyboard.LANG_FIRST) {

            // 두 개 이상의 손가락이 스와이프되면 드래그 조작 안 함
            if(me.getPointerCount() > 1) {
                // Once a second finger is seen, the gesture's ACTION_UP goes straight to the
                // parent. That skips swipe detection and leaves mLongClickStart as it was.
                mMultiTouch = true;
            }
            if(me.getAction() == MotionEvent.ACTION_UP && mMultiTouch) {
                mMultiTouch = false;
                return super.onTouchEvent(me);
            }


            // A new touch resets the swipe length to 1, clears the backspace flag and records the
            // start point used by isDrag.
            if(me.getAction() == MotionEvent.ACTION_DOWN) {
                mSwipeLeftLength = 1;
                if(mBackSpaceClicked) mBackSpaceClicked = false;
                mDownX = me.getX();
                mDownY = me.getY();
            }

            if(me.getAction() == MotionEvent.ACTION_UP && !mBackSpaceClicked) {
                mUpX = me.getX();
                mUpY = me.getY();

                // A drag is cancelled before the parent sees ACTION_UP, so it does not also type
                // or open a popup for the key under the finger.
                if(isDrag()) {
                    // 터치시 미니 키패드가 나오는 걸 방지한다.
                    me.setAction(MotionEvent.ACTION_CANCEL);

                    loadSwipe();
                }
            }
        }

        if(me.getAction() == MotionEvent.ACTION_UP) {
            resetLongClickStart();
        }

        // 애플리케이션이 비정상적으로 종료되는 것을 방지
        try {
            // Exceptions from the parent's touch handling are swallowed and the event is reported
            // as unhandled.
            handled = super.onTouchEvent(me);
        } catch (Exception e) {
        }

        return handled;
    }

    public void setCurrentLanguage(int currentLanguage) {
        mCurrentLanguage = currentLanguage;
    }

    public long getLongClickStart() {
        return mLongClickStart;
    }

    public void setLongClickStart() {
        mLongClickStart = System.currentTimeMillis();
    }

    public void resetLongClickStart() {
        mLongClickStart = 0;
    }

    public void setBackSpaceClicked(boolean clicked) {
        mBackSpaceClicked = clicked;
    }
    public boolean isBackSpaceClicked() {
        return mBackSpaceClicked;
    }

    public int getSwipeLeftLength() { return mSwipeLeftLength; }

    @Override
    protected void swipeLeft() {
        if(mBackSpaceClicked) {
            motionInvalidate(MotionEvent.ACTION_UP);
            mBackSpaceClicked = false;
        } else if(mCurrentLanguage == BrineNiaKeyboard.LANG_FIRST) {
            super.swipeLeft();
        }
    }

    @Override
    protected void swipeUp() {
        // The parent notifies the action listener; a centered swipe mini keyboard then opens from
        // the matching XML layout.
        if(mCurrentLanguage == BrineNiaKeyboard.LANG_FIRST) {
            super.swipeUp();
            loadSwipeMiniKeyboard(R.xml.swipe_up);
        }
    }

    @Override
    protected void swipeDown() {
        if(mCurrentLanguage == BrineNiaKeyboard.LANG_FIRST) {
            super.swipeDown();
            loadSwipeMiniKeyboard(R.xml.swipe_down);
        }
    }

    /**
     * Key index 1 only feeds loadPopupKeyboard, for the popup offset and shift state, so the
     * keyboard must hold at least two keys. The shown position is then replaced. For example, a
     * 1080 px view and a 600 px container give x 240, and y comes from a dimension resource.
     */
    private void loadSwipeMiniKeyboard(int id) {
        mSwipeUpDown = true;
        Keyboard.Key popupKey = getKeyboard().getKeys().get(1);

        setPopupKeyLayout(id);
        // sets the mini keyboard's size
        Point point = loadPopupKeyboard(popupKey);

        // 팝업 미니키보드를 가로 가운데에 위치시킴
        int x = (getMeasuredWidth() - mMiniKeyboardContainer.getMeasuredWidth())/2;
        int y = (int) getContext().getResources().getDimension(R.dimen.complete_wrap_height);

        point.set(x, y);

        // Shows a mini keyboard
        showPopupKeyboard(point.x, point.y);
    }

    /**
     * Builds an event at (0, 0) whose event time is 100 ms after its down time, and runs it
     * through this view's own onTouchEvent.
     */
    private void motionInvalidate(int action) {
        long downTime = SystemClock.uptimeMillis();
        long eventTime = SystemClock.uptimeMillis() + 100;
        float x = 0.0f;
        float y = 0.0f;
        int metaState = 0;

        MotionEvent motionEvent = MotionEvent.obtain(
                downTime,
                eventTime,
                action,
                x,
                y,
                metaState
        );

        onTouchEvent(motionEvent);
    }

    /**
     * Thresholds come from integer division of the screen width. At 1080 px they are 54, 216 and
     * 360. A leftward move of 250 px sets length 2, one of 400 sets 3, and one of 100 keeps the
     * length of 1 set on touch-down.
     */
    private boolean isDrag() {
        boolean isSwipeGesture = false;

        // 스와이프를 인식하기 위한 범위를 설정함
        float std = getContext().getResources().getDisplayMetrics().widthPixels / 20;
        float stdTwo = getContext().getResources().getDisplayMetrics().widthPixels / 5;
        float stdThree = getContext().getResources().getDisplayMetrics().widthPixels / 3;

        float x = mUpX - mDownX;
        float y = mUpY - mDownY;

        if ((Math.abs(x) > std) || (Math.abs(y) > std)) {
            mSwipeDirection =  0;
            // A rightward move past the threshold, or a vertical one while the popup shows, still
            // counts as a drag. Direction stays 0, so the touch is cancelled and nothing is
            // dispatched.
            if (Math.abs(x) >= Math.abs(y)) {
                if(x < 0) {
                    if(Math.abs(x) > stdThree)
                        mSwipeLeftLength = 3;
                    else if(Math.abs(x) > stdTwo)
                        mSwipeLeftLength = 2;
                    mSwipeDirection = SWIPE_LEFT;
                }
            } else {
                if(!mMiniKeyboardOnScreen) {
                    if(Math.abs(y) > std) {
                        if(y > 0)
                            mSwipeDirection  = SWIPE_DOWN;
                        else
                            mSwipeDirection  = SWIPE_UP;
                    }
                }
            }
            isSwipeGesture = true;
        }
        return isSwipeGesture;
    }

    /**
     * Dispatches the direction found by isDrag; 0 does nothing.
     */
    private void loadSwipe() {
        if(mSwipeDirection  == SWIPE_LEFT) {
            swipeLeft();
        } else if(mSwipeDirection == SWIPE_UP) {
            swipeUp();
        } else if(mSwipeDirection == SWIPE_DOWN) {
            swipeDown();
        }
    }

    /**
     * Single no-argument callback; an instance is stored through setOnFastKeyboardActionListener.
     */
    interface FastKeyboardActionListener {
        void action();
    }
}
