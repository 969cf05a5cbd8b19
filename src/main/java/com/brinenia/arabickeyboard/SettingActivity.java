/*
 * Settings screen that reads and writes keyboard preferences in the private "app_file"
 * SharedPreferences store: the second toggle language, the 34 or 64 key layout, one of four
 * themes, and the sound and vibration switches. onCreate computes one preview size first, then
 * each init method reads its stored value, checks the matching control and attaches listeners that
 * commit every change at once. Preview images come from assets at half resolution and are scaled
 * to that shared size. Touching a preview image performs a click on its radio button, so the same
 * save path runs. The sound and vibration choices are also copied into the static IS_SOUND and
 * IS_VIB fields.
 */
package com.brinenia.arabickeyboard;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

public class SettingActivity extends Activity {
	private ImageButton mBackButton;
	private Switch mSoundSwitch, mVibSwitch;
	/**
	 * Key for an int holding ENG, FRN or DEU; it defaults to ENG when nothing is stored.
	 */
	public final static String TOGGLE_LANGUAGE = "toggle_language";
	public final static int ENG = 0;
	public final static int FRN = 1;
	public final static int DEU = 2;
	public final static String FAVORITE_DATA = "favorite_data";
	public final static String THEME_DATA = "theme_data";
	public static final String RECENT_DATA = "recent_data";
	public final static String IS_64 = "is64";
	public final static String SOUND_DATA = "sound_data";
	public final static String VIB_DATA = "vib_data";

	/**
	 * Set to true at start only when the stored value is true; a stored false leaves the current
	 * value unchanged, while the switch listener always writes the new state here.
	 */
	public static Boolean IS_SOUND = false;
	public static Boolean IS_VIB = false;
	public final static String APP_FILE = "app_file";
	private RadioButton mRadioEnglish, mRadioFrench, mRadioDeutsch,
			mRadio34, mRadio64;
	private RadioButton[] mThemeRadioList;
	/**
	 * Sets the length of both theme arrays and so the ids looked up, theme_0 to theme_3; a stored
	 * theme index is used directly as an index into these arrays.
	 */
	public final static int THEME_SIZE = 4;
	public final static int THEME_A = 0;
	public final static int THEME_B = 1;
	public final static int THEME_C = 2;
	public final static int THEME_D = 3;
	private ImageView mImage34, mImage64;
	private ImageView[] mThemeImgList;
	/**
	 * Width and height in pixels for every preview image; replaced in onCreate before any image is
	 * attached.
	 */
	private int[] mImgSize = new int[2];


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_setting);
		// Must run before initLayoutSetting and initThemeSetting, because attachBitmap scales to
		// mImgSize and would otherwise get the initial zero size.
		mImgSize = getImageSize();
		mBackButton = findViewById(R.id.setting_back);
		mBackButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		initLayoutSetting();
		initToggleLanguage();
		initThemeSetting();
		initSoundAndVib();
	}

	private void initSoundAndVib() {
		mSoundSwitch = findViewById(R.id.snd_switch);
		mVibSwitch = findViewById(R.id.vib_switch);
		SharedPreferences prefs = getSharedPreferences(APP_FILE,
				Activity.MODE_PRIVATE);
		// Missing key reads as false, so sound starts off on a fresh install.
		Boolean isOn = prefs.getBoolean(SettingActivity.SOUND_DATA, false);
		if (isOn) {
			mSoundSwitch.setChecked(isOn);
			SettingActivity.IS_SOUND = isOn;
		}
		mSoundSwitch
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					public void onCheckedChanged(CompoundButton btn,
							boolean isChecked) {
						SharedPreferences prefs = getSharedPreferences(
								APP_FILE, Activity.MODE_PRIVATE);
						btn.setChecked(isChecked);
						SettingActivity.IS_SOUND = isChecked;
						// commit writes synchronously, so the value is stored before the listener
						// returns.
						prefs.edit()
								.putBoolean(SettingActivity.SOUND_DATA,
										isChecked).commit();

					}
				});

		isOn = prefs.getBoolean(SettingActivity.VIB_DATA, false);
		if (isOn) {
			mVibSwitch.setChecked(isOn);
			SettingActivity.IS_VIB = isOn;
		}
		mVibSwitch
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					public void onCheckedChanged(CompoundButton btn,
							boolean isChecked) {
						SharedPreferences prefs = getSharedPreferences(
								APP_FILE, Activity.MODE_PRIVATE);
						btn.setChecked(isChecked);
						SettingActivity.IS_VIB = isChecked;
						prefs.edit()
								.putBoolean(SettingActivity.VIB_DATA, isChecked)
								.commit();

					}
				});

	}

	/**
	 * Returns null when scaling runs out of memory; finish() does not stop this method, so the
	 * caller still receives the null.
	 */
	private Bitmap getResizeBitmap(Bitmap origin, final int w, final int h) {
		Bitmap resize = null;
		try {
			resize = Bitmap.createScaledBitmap(origin, w, h, true);
		} catch (OutOfMemoryError e) {
			Toast.makeText(getApplicationContext(), "can't change the size",
					Toast.LENGTH_SHORT).show();
			finish();
		}
		return resize;
	}

	/**
	 * Loads assets/images/<name>.png with inSampleSize 2, which halves each side: an 800x400 file
	 * decodes as 400x200. On IOException it shows a toast, calls finish() and returns null. The
	 * stream is closed in every case.
	 */
	private Bitmap getBitmapById(String name) {
		AssetManager assets = getApplicationContext().getResources()
				.getAssets();
		InputStream buffer = null;
		Bitmap bitmap = null;
		try {
			buffer = assets.open("images/" + name + ".png");
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 2;
			bitmap = BitmapFactory.decodeStream(buffer, null, options);
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "Failed to load bitmap",
					Toast.LENGTH_SHORT).show();
			finish();
		} finally {
			if (buffer != null) {
				try {
					buffer.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return bitmap;
	}

	/**
	 * Width is half the screen minus padding and both horizontal margins, capped at 600; height
	 * follows the aspect ratio of key_34. Example: a 1080 px screen with a 16 px margin and 10 px
	 * padding gives 540 - 10 - 32 = 498; a 400x200 key_34 then gives a height of 498 * 200 / 400 =
	 * 249.
	 */
	private int[] getImageSize() {
		// get size of device screen in pixel
		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);

		// get margin and padding of image in view
		final int margin = (int) getResources().getDimension(
				R.dimen.activity_horizontal_margin) * 2;

		final int padding = (int) getResources().getDimension(
				R.dimen.padding_10dp);

		// The margin was cast to int before being doubled, so any fraction is dropped first.
		int imgWidth = (size.x / 2) - padding - margin;

		if (imgWidth > 600) {
			imgWidth = 600;
		}

		Bitmap bitmap = getBitmapById("key_34");

		// keep the ratio
		int imgHeight = (imgWidth * bitmap.getHeight()) / bitmap.getWidth();

		return new int[] { imgWidth, imgHeight };
	}

	private void initToggleLanguage() {
		mRadioEnglish = findViewById(R.id.radio_english);
		mRadioFrench = findViewById(R.id.radio_french);
		mRadioDeutsch = findViewById(R.id.radio_deutsch);

		SharedPreferences prefs = getSharedPreferences(APP_FILE,
				Activity.MODE_PRIVATE);
		int secondLan = prefs.getInt(TOGGLE_LANGUAGE, ENG);
		if (secondLan == ENG) {
			mRadioEnglish.setChecked(true);
		} else if (secondLan == FRN) {
			mRadioFrench.setChecked(true);
		} else {
			mRadioDeutsch.setChecked(true);
		}

		mRadioEnglish.setOnClickListener(toggleLanguageListener);
		mRadioFrench.setOnClickListener(toggleLanguageListener);
		mRadioDeutsch.setOnClickListener(toggleLanguageListener);
	}

	// attach bitmap to imageview
	private void attachBitmap(Bitmap bmp, ImageView v) {
		try {
			// Every preview, including the theme images, is scaled to the same size, whose height
			// comes from key_34's ratio.
			v.setImageBitmap(getResizeBitmap(bmp, mImgSize[0], mImgSize[1]));
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(),
					"Unable to retrieve Settings", Toast.LENGTH_SHORT)
					.show();
			finish();
		}
	}

	private void initLayoutSetting() {

		// init images
		boolean is64 = getSharedPreferences(APP_FILE, Activity.MODE_PRIVATE)
				.getBoolean(IS_64, true);
		mRadio34 = findViewById(R.id.radio_34);
		mRadio64 = findViewById(R.id.radio_64);

		mImage34 = findViewById(R.id.key_34);
		mImage64 = findViewById(R.id.key_64);

		attachBitmap(getBitmapById("key_34"), mImage34);
		attachBitmap(getBitmapById("key_64"), mImage64);

		if (is64) {
			mRadio64.setChecked(true);
		} else {
			mRadio34.setChecked(true);
		}

		mRadio34.setOnClickListener(radioLayoutListener);
		mRadio64.setOnClickListener(radioLayoutListener);

		// Lets the preview images act as tap targets for the layout radios.
		mImage34.setOnTouchListener(imageLayoutListener);
		mImage64.setOnTouchListener(imageLayoutListener);
	}

	private void initThemeSetting() {
		// init radio button
		if (mThemeRadioList == null) {
			mThemeRadioList = new RadioButton[THEME_SIZE];
		}
		// init image view
		if (mThemeImgList == null) {
			mThemeImgList = new ImageView[THEME_SIZE];
		}

		// get theme data;
		SharedPreferences prefs = getSharedPreferences(APP_FILE,
				Activity.MODE_PRIVATE);
		// Defaults to THEME_A; the value later indexes mThemeRadioList directly.
		int theme = prefs.getInt(THEME_DATA, THEME_A);

		int id;

		// init theme radio button
		for (int i = 0; i < mThemeRadioList.length; i++) {
			// init radio button
			id = getResources().getIdentifier("theme_" + i, "id",
					getPackageName());

			mThemeRadioList[i] = findViewById(id);

			// set onClick Listener to radio theme button
			mThemeRadioList[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The index comes from the view's tag, not from the loop variable, so each
					// theme radio's tag must parse to its own position from 0 to 3.
					int idx = Integer.parseInt(v.getTag().toString());
					mThemeRadioList[idx].setChecked(true);
					// Unchecks every other theme radio, so only idx stays checked.
					for (int i = 0; i < mThemeRadioList.length; i++) {
						if (i != idx) {
							mThemeRadioList[i].setChecked(false);
						}
					}

					// save the selected theme
					SharedPreferences prefs = getSharedPreferences(APP_FILE,
							Activity.MODE_PRIVATE);
					SharedPreferences.Editor editor = prefs.edit();
					editor.putInt(THEME_DATA, idx);
					editor.commit();
				}
			});

			// init image view corresponding radio
			id = getResources().getIdentifier("theme_img_" + i, "id",
					getPackageName());
			mThemeImgList[i] = findViewById(id);

			// decode bitmap
			attachBitmap(getBitmapById("theme_" + i), mThemeImgList[i]);

			// set on touch listener to images to enable radio button when click
			// image
			mThemeImgList[i].setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Dims the image to half opacity while pressed. UP restores it and clicks the
					// radio. CANCEL restores it without a click. Returning true consumes every
					// event.
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						v.setAlpha(0.5f);
					} else if (event.getAction() == MotionEvent.ACTION_UP) {
						v.setAlpha(1.0f);
						// get index of theme
						int idx = Integer.parseInt(v.getTag().toString());

						// perform click corresponding radio button to change
						// theme
						mThemeRadioList[idx].performClick();
					} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
						v.setAlpha(1.0f);
					}
					return true;
				}
			});
		}

		// set theme
		mThemeRadioList[theme].setChecked(true);
	}

	// event listener to handle on click item
	View.OnClickListener toggleLanguageListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			SharedPreferences prefs = getSharedPreferences(APP_FILE,
					Activity.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();

			// Any view other than the English or French radio saves DEU.
			if (v.getId() == R.id.radio_english) {
				editor.putInt(TOGGLE_LANGUAGE, ENG);
			} else if (v.getId() == R.id.radio_french) {
				editor.putInt(TOGGLE_LANGUAGE, FRN);
			} else {
				editor.putInt(TOGGLE_LANGUAGE, DEU);
			}

			editor.commit();
		}
	};

	// event listener to handle on click radio 34 and 64 layout;
	View.OnClickListener radioLayoutListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			SharedPreferences prefs = getSharedPreferences(APP_FILE,
					Activity.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			// Any view other than radio_64 stores false, which selects the 34 layout.
			if (v.getId() == R.id.radio_64) {
				editor.putBoolean(IS_64, true);
			} else {
				editor.putBoolean(IS_64, false);
			}

			editor.commit();
		}
	};

	// event listener to handle on click imageview layout;
	View.OnTouchListener imageLayoutListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				v.setAlpha(0.5f);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				v.setAlpha(1.0f);
				// Any image other than key_64 clicks the 34 radio.
				if (v.getId() == R.id.key_64) {
					// Clicking the radio runs radioLayoutListener, so the layout is saved the same
					// way as a direct tap.
					mRadio64.performClick();
				} else {
					mRadio34.performClick();
				}
			} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
				v.setAlpha(1.0f);
			}
			return true;
		}
	};

}
