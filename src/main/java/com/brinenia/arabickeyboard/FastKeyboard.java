/*
 * Turns the platform Keyboard's parsed XML keys into FastKey objects, shifted down by a
 * top-padding dimension, with a centred icon rectangle worked out for each key. Icons from every
 * instance go into static lists, so setIconColor tints all of them with one call. The enter key is
 * recorded while the layout is parsed inside the super constructor. setImeOptions later swaps that
 * key's icon or label to match the editor's action, and it does nothing until that parsing has
 * happened.
 */
package com.brinenia.arabickeyboard;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.support.v4.content.ContextCompat;
import android.view.inputmethod.EditorInfo;

import java.util.ArrayList;
import java.util.List;

public class FastKeyboard extends Keyboard {

    private static Drawable mSearchIcon;
    /**
     * These static lists are shared by every FastKeyboard instance and are never cleared here, so
     * each keyboard built adds its icons to the same tint list.
     */
    private static List<Drawable> mIconList = new ArrayList<>();
    private static List<Bitmap> mBitmapList = new ArrayList<>();
    private Drawable mEnterIcon;


    private FastKey mEnterKey;
    private Context mContext;

    public FastKeyboard(Context context, int layoutTemplateResId) {
        super(context, layoutTemplateResId);
        mContext = context;
        mSearchIcon = ContextCompat.getDrawable(mContext, R.drawable.ic_search_black_18dp);
    }

    @Override
    protected Key createKeyFromXml(Resources res, Row parent, int x, int y, XmlResourceParser parser) {
        int top = (int) res.getDimension(R.dimen.keyboard_pd_top);
        FastKeyboard.FastKey key = new FastKeyboard.FastKey(res, parent, x, y + top, parser);
        // Code 10 is the line-feed character, so this key is taken as enter; its original icon is
        // saved so the default case of setImeOptions can restore it.
        if (key.codes[0] == 10) {
            mEnterKey = key;
            mEnterIcon = key.icon;
        }
        if (key.icon != null) {
            setIconPosition(key);
            Bitmap bitmap = ((BitmapDrawable) key.icon).getBitmap();
            // Only the first drawable seen for each bitmap is kept, so icons that share a bitmap
            // are tinted once.
            if (!mBitmapList.contains(bitmap)) {
                mBitmapList.add(bitmap);
                mIconList.add(key.icon);
            }
        }
        return key;
    }

    public static void setIconColor(int color) {
        for (int i = 0; i < mIconList.size(); i++) {
            mIconList.get(i).setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
        mSearchIcon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Stores left, top, right, bottom in keyboard coordinates; for x=0, width=100 and a 24-pixel
     * icon, left is 38 and right is 62.
     */
    private void setIconPosition(FastKey key) {
        key.iconPosition = new int[4];
        key.iconPosition[0] = (key.width - key.icon.getIntrinsicWidth()) / 2 + key.x;
        key.iconPosition[1] = (key.height - key.icon.getIntrinsicHeight()) / 2 + key.y;
        key.iconPosition[2] = key.iconPosition[0] + key.icon.getIntrinsicWidth();
        key.iconPosition[3] = key.iconPosition[1] + key.icon.getIntrinsicHeight();
    }

    public void setImeOptions(Resources res, int imeOptions) {
        if (mEnterKey != null) {
            // Keeping the no-enter-action flag in the mask means a set flag matches no action
            // case, which drops to default and shows the normal enter icon.
            switch (imeOptions & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION)) {
                case EditorInfo.IME_ACTION_GO:
                    // Go and Send clear both icons so the text label is drawn instead.
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = null;
                    mEnterKey.label = res.getText(R.string.label_go_key);
                    break;
                case EditorInfo.IME_ACTION_SEARCH:
                    mEnterKey.icon = mSearchIcon;
                    mEnterKey.label = null;
                    break;
                case EditorInfo.IME_ACTION_SEND:
                    mEnterKey.iconPreview = null;
                    mEnterKey.icon = null;
                    mEnterKey.label = res.getText(R.string.label_send_key);
                    break;
                default:
                    mEnterKey.icon = mEnterIcon;
                    mEnterKey.label = null;
                    break;
            }
        }
    }


    static class FastKey extends Key {

        boolean isLightOn = false;
        int[] iconPosition;

        public FastKey(Resources res, Row parent, int x, int y, XmlResourceParser parser) {
            super(res, parent, x, y, parser);
        }

        @Override
        public boolean isInside(int x, int y) {
            // The cancel key's touch area is offset vertically by 10 pixels
            if (codes[0] == Keyboard.KEYCODE_CANCEL) {
                // Testing y-10 moves the accepted area 10 pixels below the key's drawn bounds.
                return super.isInside(x, y - 10);
            } else {
                return super.isInside(x, y);
            }
        }
    }

}
