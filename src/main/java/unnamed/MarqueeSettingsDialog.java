/*
 * Settings dialog for the marquee effect. onCreate opens the "setting_preference"
 * SharedPreferences, records the enable and floating flags, then runs initViews, applyTheme and
 * applyState in that order, because the later two use the views and prefs the earlier steps set
 * up. Switches, seek bars and colour edits update the preview views and the optional
 * SettingsListener immediately. Save writes the switch and seek bar values plus the colour list;
 * cancel hands the flags captured at creation back to SettingsUtil. The floating checkbox depends
 * on overlay permission, and onOverlayResult and syncFloatingState bring it back in line when the
 * user returns from the permission screen.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.coocent.marquee.MarqueeMaskView;
import com.coocent.marquee.MarqueeSeekBarView;
import com.coocent.marquee.MarqueeSweepGradientView;
import com.coocent.marquee.MarqueeSwitchButton;
import com.coocent.marquee.MarqueeSwitchButton2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import music.volume.equalizer.R;

public class MarqueeSettingsDialog extends BaseDialog implements ColorListAdapter.ColorItemListener {
    /**
     * Held weakly so the dialog does not keep the activity reachable; each context use goes
     * through get().
     */
    public WeakReference<Activity> activityRef;
    public RelativeLayout rootLayout;
    /**
     * The "marquee_enable" value read in onCreate after the first-launch default is applied;
     * cancel writes it back through SettingsUtil.
     */
    public boolean enabledPref;
    /**
     * Current floating state: true only when the stored flag and overlay permission both hold. It
     * is changed by applyFloating, onOverlayResult and syncFloatingState, and it decides whether
     * moreText is enabled.
     */
    public boolean floatingActive;
    /**
     * Built by updateColors with one slot more than colorItems; the extra last slot repeats the
     * first colour.
     */
    public int[] colors;
    public TextView titleText;
    public MarqueeSwitchButton switchMain;
    public MarqueeSwitchButton2 switchBg;
    public MarqueeSwitchButton switchIcon;
    /**
     * When true, initViews hides the width row.
     */
    public boolean hideWidth = false;
    /**
     * A value of 0 leaves the root layout width as the layout file sets it.
     */
    public int dialogWidth = 0;
    public TextView widthIcon;
    public TextView speedIcon;
    public TextView widthValue;
    public TextView speedValue;
    public TextView cancelButton;
    public TextView saveButton;
    public TextView moreText;
    public AppCompatCheckBox floatingCheckBox;
    public RelativeLayout floatingLayout;
    public RecyclerView colorList;
    /**
     * List loaded from ColorStore and handed to the adapter. Picker callbacks edit it in place,
     * and saveSettings persists it.
     */
    public ArrayList<ColorItem> colorItems;
    public ColorListAdapter colorAdapter;
    /**
     * Optional. Every use is null-checked, and its visibility doubles as the "dialog is active"
     * test in onOverlayResult and syncFloatingState.
     */
    public MarqueeMaskView maskView;
    public MarqueeSeekBarView widthSeekBar;
    public MarqueeSeekBarView speedSeekBar;
    public SharedPreferences prefs;
    /**
     * Optional previews updated live. Every use of this array and of gradientView below is
     * null-checked.
     */
    public MarqueeSweepGradientView[] gradientViews;
    public MarqueeSweepGradientView gradientView;
    /**
     * Recreated on each moreText click. It is dismissed on detach, or when syncFloatingState finds
     * floating no longer possible.
     */
    public MarqueeRadianDialog previewDialog;
    /**
     * The "marquee_floating_enable" value at creation; cancel restores it through SettingsUtil.
     */
    public boolean floatingPref;
    /**
     * Optional; every call on it is null-checked.
     */
    public SettingsListener listener;

    /**
     * Only stores its arguments. Views are looked up later, in initViews, once onCreate has set
     * the content view.
     */
    public MarqueeSettingsDialog(Activity activity, int dialogWidth, boolean hideWidth, MarqueeSweepGradientView[] gradientViews, MarqueeMaskView maskView, MarqueeSweepGradientView gradientView) {
        super(activity, R.style.marquee_dialog);
        activityRef = new WeakReference<>(activity);
        this.hideWidth = hideWidth;
        this.dialogWidth = dialogWidth;
        this.gradientViews = gradientViews;
        this.maskView = maskView;
        this.gradientView = gradientView;
        Log.v("MarqueeSettingsDialog", "build MarqueeSettingsDialog");
    }

    /**
     * Enabling first checks overlay permission. Without it, floatingActive goes back to false, a
     * permission request is shown with an AppCompat dialog theme, and the box is unchecked and the
     * stored flag cleared. Disabling stores floating mode 3, unchecks the box and clears the
     * stored flag.
     */
    public final void applyFloating(boolean enabled) {
        floatingActive = enabled;
        if (enabled) {
            if (OverlayPermissionHelper.getInstance().hasPermission(activityRef.get())) {
                floatingCheckBox.setChecked(true);
                SettingsUtil.setFloatingEnabled(activityRef.get(), true);
            } else {
                floatingActive = false;
                OverlayPermissionHelper.getInstance().requestPermission(activityRef.get(), R.style.Theme_AppCompat_Light_Dialog_Alert);
                floatingCheckBox.setChecked(false);
                SettingsUtil.setFloatingEnabled(activityRef.get(), false);
            }
        } else {
            SettingsUtil.setFloatingMode(activityRef.get(), 3);
            floatingCheckBox.setChecked(false);
            SettingsUtil.setFloatingEnabled(activityRef.get(), false);
        }
    }

    /**
     * Called after every enable toggle and at the end of onCreate. It resets the listener and
     * restarts the gradient preview, then enables or greys every control from the stored
     * "marquee_enable" flag, which defaults to false.
     */
    public final void applyState() {
        if (listener != null) listener.onReset();

        if (gradientViews != null) {
            MarqueeEffectHelper.startPreview(activityRef.get(), gradientViews, true, false);
        }

        boolean enabled = prefs.getBoolean("marquee_enable", false);
        switchMain.setIsShow(enabled);
        switchMain.setOnBitmap(MarqueeSettings.getSwitchOnBitmap());

        switchBg.setIsShow(enabled);
        switchIcon.setIsShow(enabled);

        widthSeekBar.setEnable(enabled);
        widthSeekBar.updateColor(MarqueeSettings.getSeekBarColor(), enabled);

        speedSeekBar.setEnable(enabled);
        speedSeekBar.updateColor(MarqueeSettings.getSeekBarColor(), enabled);

        colorList.setEnabled(enabled);
        // The adapter gets this dialog as its colour listener only while the effect is enabled.
        colorAdapter.setListener(enabled ? this : null);
        // Position colorItems.size() is the add slot just past the last colour, so it is redrawn
        // to show the new enabled state.
        colorAdapter.notifyItemChanged(colorItems.size());

        floatingLayout.setEnabled(enabled);
        floatingCheckBox.setEnabled(enabled);
        // The "more" entry needs both the effect enabled and floating active.
        moreText.setEnabled(enabled && floatingActive);

        if (gradientView != null) {
            FloatingHelper.applyFloatingView(activityRef.get(), gradientView, floatingActive);
        }
    }

    public final void applyTheme() {

        // Ripple backgrounds are applied only on Lollipop and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            floatingLayout.setBackgroundResource(R.drawable.marquee_btn_ripple);
            moreText.setBackgroundResource(R.drawable.marquee_btn_ripple);
        }

        // The first state set means "not checked" (a negated attribute), so both states get the
        // theme colour.
        ViewTintHelper.setButtonTint(floatingCheckBox, new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_checked}, // unchecked
                        new int[]{android.R.attr.state_checked}   // checked
                },
                new int[]{MarqueeSettings.getThemeColor(), MarqueeSettings.getThemeColor()}
        ));

        {
            rootLayout.setBackgroundColor(MarqueeSettings.getBackgroundColor());
            int textColor = MarqueeSettings.getTextColor();
            titleText.setTextColor(textColor);
            widthIcon.setTextColor(textColor);
            speedIcon.setTextColor(textColor);
            widthValue.setTextColor(textColor);
            speedValue.setTextColor(textColor);

            // Relative compound drawables need API 17 or later. If any of the icon theme, width
            // icon or speed icon is null, both icons fall back to their resource ids.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (MarqueeSettings.getIconTheme() == null || MarqueeSettings.getWidthIcon() == null || MarqueeSettings.getSpeedIcon() == null) {
                    widthIcon.setCompoundDrawablesRelativeWithIntrinsicBounds(null, activityRef.get().getResources().getDrawable(MarqueeSettings.getWidthIconRes()), null, null);
                    speedIcon.setCompoundDrawablesRelativeWithIntrinsicBounds(null, activityRef.get().getResources().getDrawable(MarqueeSettings.getSpeedIconRes()), null, null);
                } else {
                    widthIcon.setCompoundDrawablesRelativeWithIntrinsicBounds(null, MarqueeSettings.getWidthIcon(), null, null);
                    speedIcon.setCompoundDrawablesRelativeWithIntrinsicBounds(null, MarqueeSettings.getSpeedIcon(), null, null);
                }
            }

            // These calls replace the per-bar colours set in initViews with the common seek bar
            // colour. applyState, which runs next, then applies the real enabled flag.
            widthSeekBar.setEnable(true);
            widthSeekBar.updateColor(MarqueeSettings.getSeekBarColor(), true);

            speedSeekBar.setEnable(true);
            speedSeekBar.updateColor(MarqueeSettings.getSeekBarColor(), true);
        }

    }

    public final void initViews() {
        rootLayout = findViewById(R.id.rootLinLayout);
        if (rootLayout != null) {
            ViewGroup.LayoutParams lp = rootLayout.getLayoutParams();
            // A non-zero width from the constructor overrides the layout width; 0 keeps it.
            if (dialogWidth != 0) {
                lp.width = dialogWidth;
                rootLayout.setLayoutParams(lp);
            }
        }

        if (maskView != null)
            maskView.setVisibility(View.VISIBLE);

        switchMain = findViewById(R.id.marqueeSwitch);
        switchIcon = findViewById(R.id.marqueeSwitch2_icon);
        switchBg = findViewById(R.id.marqueeSwitch2_bg);

        // The themed icon and background switches replace the plain switch only when theme
        // switches are requested and a non-zero theme colour exists.
        if (MarqueeSettings.useThemeSwitch() && MarqueeSettings.getThemeColor() != 0) {
            switchMain.setVisibility(View.GONE);
            switchIcon.setVisibility(View.VISIBLE);
            switchBg.setVisibility(View.VISIBLE);
        } else {
            switchMain.setVisibility(View.VISIBLE);
            switchIcon.setVisibility(View.GONE);
            switchBg.setVisibility(View.GONE);
        }

        // Both visible switch variants write "marquee_enable" immediately and refresh all controls
        // through applyState. Cancel later writes back the value captured in onCreate.
        switchMain.setOnchangeListener(new MarqueeSwitchButton.a() {
            @Override
            public void a(boolean enabled) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("marquee_enable", enabled);
                editor.apply();
                applyState();
            }
        });

        switchIcon.setOnchangeListener(new MarqueeSwitchButton.a() {
            @Override
            public void a(boolean enabled) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("marquee_enable", enabled);
                editor.apply();
                applyState();
            }
        });

        if (hideWidth) {
            RelativeLayout widthRelLayout = findViewById(R.id.widthRelLayout);
            if (widthRelLayout != null) widthRelLayout.setVisibility(View.GONE);
        }

        titleText = findViewById(R.id.titleTv);
        widthIcon = findViewById(R.id.widthIcon);
        speedIcon = findViewById(R.id.speedIcon);

        widthValue = findViewById(R.id.widthTv);
        speedValue = findViewById(R.id.speedTv);
        widthSeekBar = findViewById(R.id.widthView);
        speedSeekBar = findViewById(R.id.speedView);
        saveButton = findViewById(R.id.marquee_save);
        cancelButton = findViewById(R.id.marquee_cancel);

        // Cancel undoes live changes by passing the flags captured in onCreate back to
        // SettingsUtil. It then tells the listener, hides the mask, stops the preview (passing
        // whether music is playing, and false if AudioManager is unavailable), hides the single
        // gradient view and closes.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsUtil.setMarqueeEnabled(activityRef.get(), enabledPref);
                SettingsUtil.setFloatingEnabled(activityRef.get(), floatingPref);

                if (listener != null) listener.onDismissed();

                if (maskView != null) maskView.setVisibility(View.GONE);

                if (gradientViews != null) {
                    AudioManager am = (AudioManager) activityRef.get().getSystemService(Context.AUDIO_SERVICE);
                    boolean isMusicActive = am != null && am.isMusicActive();
                    MarqueeEffectHelper.stopPreview(activityRef.get(), gradientViews, isMusicActive, false);

                }
                if (gradientView != null) gradientView.setVisibility(View.GONE);

                MarqueeSettingsDialog.this.dismiss();
            }
        });

        // Save persists the current control values through saveSettings, then runs the same
        // teardown as cancel.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveSettings();

                if (listener != null) listener.onDismissed();

                if (maskView != null) maskView.setVisibility(View.GONE);
                if (gradientViews != null) {
                    AudioManager am = (AudioManager) activityRef.get().getSystemService(Context.AUDIO_SERVICE);
                    boolean isMusicActive = am != null && am.isMusicActive();

                    MarqueeEffectHelper.stopPreview(activityRef.get(), gradientViews, isMusicActive, false);
                }
                if (gradientView != null) gradientView.setVisibility(View.GONE);

                MarqueeSettingsDialog.this.dismiss();
            }
        });

        // Button text uses the theme colour only when requested and non-zero; otherwise it uses
        // the configured button text colour.
        if (MarqueeSettings.useThemeButtonColor() && MarqueeSettings.getThemeColor() != 0) {
            cancelButton.setTextColor(MarqueeSettings.getThemeColor());
            saveButton.setTextColor(MarqueeSettings.getThemeColor());
        } else {
            cancelButton.setTextColor(MarqueeSettings.getButtonTextColor());
            saveButton.setTextColor(MarqueeSettings.getButtonTextColor());
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (MarqueeSettings.getButtonBackground() != null) {
                cancelButton.setBackground(MarqueeSettings.getCancelBackground());
                saveButton.setBackground(MarqueeSettings.getSaveBackground());
            } else {
                cancelButton.setBackgroundResource(MarqueeSettings.getButtonBackgroundRes());
                saveButton.setBackgroundResource(MarqueeSettings.getButtonBackgroundRes());
            }
        }

        // Defaults are width 2 and speed 5. The width label shows the stored value plus one, so 2
        // displays as "3"; the speed label shows the raw value.
        int width = prefs.getInt("marquee_width", 2);
        int speed = prefs.getInt("marquee_speed", 5);

        widthValue.setText(String.valueOf(width + 1));
        speedValue.setText(String.valueOf(speed));
        widthSeekBar.setEnable(true);
        widthSeekBar.updateColor(MarqueeSettings.getWidthSeekBarColor(), true);
        // The width bar tops out at 10 and the speed bar below at 15.
        widthSeekBar.setMaxValue(10);
        widthSeekBar.setCurrentValue(width);
        // Each width change goes to the listener, every preview view and the label. The label adds
        // one again, keeping it consistent with the initial text.
        widthSeekBar.setOnSeekBarChangeListener(new MarqueeSeekBarView.OnSeekBarChangeListener() {
            @Override
            public void onValueChanged(int progress, boolean fromUser, boolean stopped) {
                if (listener != null) listener.onWidthChanged(progress);
                if (gradientViews != null) {
                    for (int i = 0; i < gradientViews.length; i++) {
                        gradientViews[i].setWidth(progress);
                    }
                }

                widthValue.setText(String.valueOf(progress + 1));
                if (gradientView != null) gradientView.setWidth(progress);
            }
        });

        widthSeekBar.setOnSeekBarTouchListener(new MarqueeSeekBarView.OnSeekBarTouchListener() {
            @Override
            public void onTouched(boolean ifTouched) {
                if (listener != null) listener.onWidthTouched(ifTouched);
            }
        });

        speedSeekBar.setEnable(true);
        speedSeekBar.updateColor(MarqueeSettings.getSpeedSeekBarColor(), true);
        speedSeekBar.setMaxValue(15);
        speedSeekBar.setCurrentValue(speed);
        // Speed drives the preview rotation through setBaseRotate; the label shows the progress
        // as-is.
        speedSeekBar.setOnSeekBarChangeListener(new MarqueeSeekBarView.OnSeekBarChangeListener() {
            @Override
            public void onValueChanged(int progress, boolean fromUser, boolean stopped) {
                if (listener != null) listener.onSpeedChanged(progress);
                if (gradientViews != null) {
                    for (int i = 0; i < gradientViews.length; i++) {
                        gradientViews[i].setBaseRotate(progress);
                    }
                }

                speedValue.setText(String.valueOf(progress));
                if (gradientView != null) gradientView.setBaseRotate(progress);
            }
        });

        colorList = findViewById(R.id.marqueeRecView);
        colorList.setHasFixedSize(true);
        // Colours scroll horizontally, and the adapter shares the colorItems list, so in-place
        // edits appear once notified.
        colorList.setLayoutManager(new LinearLayoutManager(activityRef.get(), LinearLayoutManager.HORIZONTAL, false));
        colorItems = ColorStore.getInstance(activityRef.get()).getColors();
        colorAdapter = new ColorListAdapter(activityRef.get(), colorItems);
        colorList.setAdapter(colorAdapter);

        // Floating counts as active only when the stored flag and overlay permission both hold.
        // The result is written back, so a stored true without permission becomes false.
        floatingActive = SettingsUtil.isFloatingEnabled(activityRef.get()) &&
                OverlayPermissionHelper.getInstance().hasPermission(activityRef.get());
        SettingsUtil.setFloatingEnabled(activityRef.get(), floatingActive);
        floatingCheckBox = findViewById(R.id.floatingCheckBox);
        floatingActive = SettingsUtil.isFloatingEnabled(activityRef.get()) &&
                OverlayPermissionHelper.getInstance().hasPermission(activityRef.get());
        // Set before the listener is attached, so this initial state does not run applyFloating.
        // The listener also uses moreText, which is only looked up further down.
        floatingCheckBox.setChecked(floatingActive);
        SettingsUtil.setFloatingEnabled(activityRef.get(), floatingActive);
        floatingCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // applyFloating may reset floatingActive to false when permission is missing, so
                // the lines below follow floatingActive rather than isChecked.
                applyFloating(isChecked);

                moreText.setTextColor(floatingActive ? Color.WHITE : Color.parseColor("#999999"));
                moreText.setEnabled(floatingActive);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    Drawable drawable = DrawableCompat.wrap(activityRef.get().getResources().getDrawable(R.drawable.marquee_ic_revolving_lamp_radian));
                    // The icon tint follows moreText's text colours, so it greys out together with
                    // the text.
                    DrawableCompat.setTintList(drawable, moreText.getTextColors());
                    moreText.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
                }

                if (gradientView != null) {
                    // The floating view is applied as active, then shown or hidden according to
                    // the resulting floatingActive.
                    FloatingHelper.applyFloatingView(activityRef.get(), gradientView, true);
                    gradientView.setVisibility(floatingActive ? View.VISIBLE : View.GONE);
                }
            }
        });

        floatingLayout = findViewById(R.id.floatingRelLayout);
        floatingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping anywhere on the row toggles the checkbox through its normal click path.
                floatingCheckBox.performClick();
            }
        });

        moreText = findViewById(R.id.moreTv);
        // White when floating is active, grey otherwise.
        moreText.setTextColor(floatingActive ? Color.WHITE : Color.parseColor("#999999"));
        moreText.setEnabled(floatingActive);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

            Drawable drawable = DrawableCompat.wrap(activityRef.get().getResources().getDrawable(R.drawable.marquee_ic_revolving_lamp_radian));
            DrawableCompat.setTintList(drawable, moreText.getTextColors());
            moreText.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
        }
        moreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preview is sized to the dialog's current root layout. While it is up, the
                // main preview views are made invisible and the listener gets false. Confirm and
                // cancel both restore them and report true.
                previewDialog = new MarqueeRadianDialog(activityRef.get(), rootLayout.getWidth(), rootLayout.getHeight(), gradientView);
                previewDialog.setListener(new MarqueeRadianDialog.DialogActionListener() {
                    @Override
                    public void confirm() {
                        if (listener != null) listener.onFloatingToggled(true);
                        if (gradientViews != null) {
                            for (int i = 0; i < gradientViews.length; i++) {
                                gradientViews[i].setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void cancel() {
                        if (listener != null) listener.onFloatingToggled(true);
                        if (gradientViews != null) {
                            for (int i = 0; i < gradientViews.length; i++) {
                                gradientViews[i].setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });

                if (listener != null) listener.onFloatingToggled(false);
                if (gradientViews != null) {
                    for (int i = 0; i < gradientViews.length; i++) {
                        gradientViews[i].setVisibility(View.INVISIBLE);
                    }
                }

                // Non-cancelable, so it closes only through its own actions or the dismiss calls
                // in this class.
                previewDialog.setCancelable(false);
                previewDialog.show();
            }
        });
    }

    /**
     * Result of the overlay permission request. It acts only while this dialog's mask is showing,
     * the request code is the overlay permission's, and permission is now actually held.
     */
    public void onOverlayResult(int requestCode) {
        if (maskView != null && maskView.getVisibility() == View.VISIBLE && requestCode == OverlayPermissionHelper.REQUEST_CODE &&
                OverlayPermissionHelper.getInstance().hasPermission(activityRef.get())) {
            floatingCheckBox.setChecked(true);
            floatingActive = true;
            SettingsUtil.setFloatingEnabled(activityRef.get(), true);
        }
    }

    /**
     * Runs only while the mask is visible. If permission, the stored flag or the allowed flag
     * fails, floating is cleared and persisted and any open preview is closed. If all three hold,
     * the box is rechecked. Changing the box here fires its listener, so applyFloating and the
     * moreText update run as well.
     */
    public void syncFloatingState() {
        if (maskView != null && maskView.getVisibility() == View.VISIBLE) {
            if (!OverlayPermissionHelper.getInstance().hasPermission(activityRef.get()) || !SettingsUtil.isFloatingEnabled(activityRef.get()) || !SettingsUtil.isFloatingAllowed(activityRef.get())) {
                if (floatingCheckBox != null) {
                    floatingCheckBox.setChecked(false);
                    floatingActive = false;
                    SettingsUtil.setFloatingEnabled(activityRef.get(), floatingActive);
                }

                if (previewDialog != null && previewDialog.isShowing()) {
                    // The preview's own cancel tells the listener and shows the main views again.
                    previewDialog.listener.cancel();

                    previewDialog.dismiss();
                }
            }

            if (OverlayPermissionHelper.getInstance().hasPermission(activityRef.get()) && SettingsUtil.isFloatingAllowed(activityRef.get()) && SettingsUtil.isFloatingEnabled(activityRef.get())) {
                if (floatingCheckBox != null) {
                    floatingCheckBox.setChecked(true);
                    floatingActive = true;
                }
            }
        }
    }

    public final void saveSettings() {
        SharedPreferences.Editor editor = prefs.edit();
        // The enable flag is read from the plain switch.
        editor.putBoolean("marquee_enable", switchMain.c());
        editor.putInt("marquee_width", widthSeekBar.getValue());
        editor.putInt("marquee_speed", speedSeekBar.getValue());
        editor.apply();

        // Colours go to ColorStore separately from the SharedPreferences values.
        if (colorItems != null) ColorStore.getInstance(activityRef.get()).saveColors(colorItems);
    }

    /**
     * Produces one more slot than there are items and copies the first colour into the last. For
     * example, items red and blue give [red, blue, red]. With no items, the single slot copies
     * itself and stays 0.
     */
    public final void updateColors() {
        colors = new int[colorItems.size() + 1];
        for (int i = 0; i < colors.length; i++) {
            if (i == colors.length - 1) {
                colors[i] = colors[0];
            } else {
                // Item colours are parsed from their stored "#AARRGGBB" strings.
                colors[i] = Color.parseColor(colorItems.get(i).getColor());
            }
        }
        if (listener != null) listener.onColorsChanged(colors);
        if (gradientViews != null) {
            for (int i = 0; i < gradientViews.length; i++) {
                gradientViews[i].setColors(colors);

            }
        }
        if (gradientView != null) gradientView.setColors(colors);
    }

    @Override
    public void onColorItemClick(final int position) {
        // The picker opens on the tapped colour. Its third argument is true only while more than
        // two colours exist.
        ColorPickerDialog colorPicker = new ColorPickerDialog(activityRef.get(),
                Color.parseColor(colorItems.get(position).getColor()), colorItems.size() > 2);
        colorPicker.setCallback(new ColorPickerBase.ColorPickerCallback() {

            @Override
            public void onColorSelected(int colorRGB, String colorName) {
                // The bounds check skips the update if the list no longer has this position.
                if (position >= 0 && position < colorItems.size()) {
                    // Stored as eight uppercase hex digits with alpha; for example, 0xFFFF0000
                    // becomes "#FFFF0000".
                    String color = String.format("#%08X", colorRGB);
                    colorItems.get(position).setColor(color);
                    colorAdapter.notifyItemChanged(position);
                    updateColors();
                }
            }

            @Override
            public void onDelete() {
                if (colorItems.size() > 0) {
                    // Removal shifts later items down; updateColors runs before the full adapter
                    // refresh.
                    colorItems.remove(position);
                    updateColors();
                    colorAdapter.notifyDataSetChanged();
                }
            }
        });
        colorPicker.setAlphaSliderVisible(true);
        colorPicker.setHexInputVisible(true);
        colorPicker.show();
    }

    @Override
    public void onAddColor(final int position) {
        // The starting colour is the theme colour only when requested and non-zero; otherwise it
        // is the configured picker colour.
        int defColor = (MarqueeSettings.useThemePickerColor() && MarqueeSettings.getThemeColor() != 0) ? MarqueeSettings.getThemeColor() : MarqueeSettings.getPickerColor();
        ColorPickerDialog colorPicker = new ColorPickerDialog(activityRef.get(),
                defColor);
        colorPicker.setCallback(new ColorPickerBase.ColorPickerCallback() {

            @Override
            public void onColorSelected(int colorRGB, String colorName) {
                String color = String.format("#%08X", colorRGB);
                ColorItem item = new ColorItem();
                // The name counter defaults to 2 and is incremented before use, so the first added
                // colour is saved as 3 and named with the marquee_color string plus " 3".
                int marqueeColorName = prefs.getInt("marquee_color_name", 2);
                marqueeColorName++;
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("marquee_color_name", marqueeColorName);
                editor.apply();
                String name = activityRef.get().getResources().getString(R.string.marquee_color) + " " + marqueeColorName;
                item.setName(name);
                item.setColor(color);
                colorItems.add(item);
                updateColors();
                // The tapped add slot now shows the new item, and the add slot moves after it.
                colorAdapter.notifyItemChanged(position);
                colorAdapter.notifyItemInserted(colorItems.size());
                // Scrolls to the new item, the last colour position.
                colorList.smoothScrollToPosition(colorItems.size() - 1);
            }

            // Adding has nothing to delete, so this does nothing.
            @Override
            public void onDelete() {

            }
        });
        colorPicker.setAlphaSliderVisible(true);
        colorPicker.setHexInputVisible(true);
        colorPicker.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v("MarqueeSettingsDialog", "onCreate");
        setContentView(R.layout.marquee_dialog_settings);

        prefs = activityRef.get().getSharedPreferences("setting_preference", Context.MODE_PRIVATE);

        // On the very first open, the effect is switched on and the first-run flag is cleared.
        // enabledPref below therefore captures true on that first run.
        if (prefs.getBoolean("first_enter_marquee_activity", true)) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("first_enter_marquee_activity", false);
            editor.putBoolean("marquee_enable", true);
            editor.apply();
        }

        this.enabledPref = prefs.getBoolean("marquee_enable", false);
        this.floatingPref = prefs.getBoolean("marquee_floating_enable", false);

        // Order matters: applyTheme and applyState use the views initViews looks up and the prefs
        // opened above.
        initViews();
        applyTheme();
        applyState();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        colorAdapter.setListener(this);

        if (previewDialog != null && previewDialog.isShowing()) previewDialog.dismiss();

    }

    /**
     * Callbacks that mirror the dialog's live edits. onFloatingToggled gets false while the
     * preview hides the main views and true when they return.
     */
    public interface SettingsListener {
        void onWidthTouched(boolean touched);

        void onReset();

        void onDismissed();

        void onFloatingToggled(boolean visible);

        void onSpeedChanged(int speed);

        void onWidthChanged(int width);

        void onColorsChanged(int[] colors);
    }
}
