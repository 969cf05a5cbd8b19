/*
 * Draws a mini keyboard by hand. Each key gets one of two shared drawables, picked by its pressed
 * state, and its label is centred in black by one anti-aliased paint. setTextSize changes that
 * paint and redraws every key, so the size holds for all later onDraw calls.
 */
package com.brinenia.arabickeyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

/**
 * Mini keyboard shown by FastKeyboardView for long presses and swipes. Key labels are drawn at the
 * size in pixels that setTextSize gives.
 */
public class PopupKeyboardView extends KeyboardView {

    private Paint mPaint;
    private Rect mTextBound;
    private Drawable mKeyBack;
    private Drawable mPressKey;

    public PopupKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(Color.BLACK);
        mTextBound = new Rect();
        mKeyBack = ContextCompat.getDrawable(context, R.drawable.a_main);
        mPressKey = ContextCompat.getDrawable(context, R.drawable.a_press);
    }

    /**
     * The size is in pixels; invalidateAllKeys makes keys already shown pick up the new size.
     */
    public void setTextSize(float size) {
        mPaint.setTextSize(size);
        invalidateAllKeys();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // With no keyboard set there is nothing to draw, so the background and labels are skipped.
        if (getKeyboard() == null) {
            return;
        }
        for (Keyboard.Key key : getKeyboard().getKeys()) {
            Drawable back = key.pressed ? mPressKey : mKeyBack;
            // The same two drawables serve every key, so they are re-bounded before each draw.
            back.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
            back.draw(canvas);
            if (key.label != null) {
                // A shifted keyboard shows its labels upper-cased.
                String str = isShifted() ? key.label.toString().toUpperCase() : key.label.toString();
                mPaint.getTextBounds(str, 0, str.length(), mTextBound);
                // top is negative above the baseline, so the baseline sits at (height - top) / 2.
                // For height 90 and top -30 that is 60 down, and the glyph spans 30 to 60,
                // centred.
                canvas.drawText(str, key.x + key.width / 2, key.y + (key.height - mTextBound.top) / 2, mPaint);
            }
        }
    }
}
