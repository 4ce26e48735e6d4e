/*
 * Shows a dialog with four seek bars, one for each corner radius of a marquee gradient view: top
 * inner, top outer, bottom inner and bottom outer. The radii are read from the
 * "setting_preference" store. Dragging a bar previews the radius live on the view and updates its
 * label. Save writes all four values back, and Cancel restores the stored radii on the view. The
 * width and height given to the constructor resize the root layout when both are nonzero. Colours,
 * icons and button backgrounds come from MarqueeSettings. The listener hears confirm after a save
 * and cancel before a restore.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.coocent.marquee.MarqueeSeekBarView;
import com.coocent.marquee.MarqueeSweepGradientView;

import music.volume.equalizer.R;

public class MarqueeRadianDialog
extends BaseDialog {
    /**
     * Used for the preference store and for the drawable lookups in applyTheme.
     */
    public final Context context;
    public RelativeLayout rootLayout;
    /**
     * Null until onCreate, so updateEnabledState, initViews and the Save handler all depend on
     * onCreate having run.
     */
    public SharedPreferences preferences;
    public TextView saveButton;
    public TextView cancelButton;
    /**
     * Target size for the root layout; a 0 in either dimension keeps the layout's inflated size.
     */
    public int width = 0;
    public int height = 0;
    /**
     * Optional; both button handlers check it for null at click time, so it can be set before or
     * after the dialog is shown.
     */
    public DialogActionListener listener;
    public TextView radianIcon;
    public TextView radianTopOutIcon;
    public TextView radianBottomIcon;
    public TextView radianBottomOutIcon;
    public TextView radianTv;
    public TextView radianTopOutTv;
    public TextView radianBottomTv;
    public TextView radianBottomOutTv;
    /**
     * Each of the four bars is capped at 60 in initViews and drives one radius setter on the
     * gradient view.
     */
    public MarqueeSeekBarView radianView;
    public MarqueeSeekBarView radianTopOutView;
    public MarqueeSeekBarView radianBottomView;
    public MarqueeSeekBarView radianBottomOutView;
    /**
     * May be null; the previews and the Cancel restore are then skipped, and only the labels
     * change.
     */
    public MarqueeSweepGradientView mMarqueeSweepGradientView;

    public MarqueeRadianDialog(Context context, int width, int height, MarqueeSweepGradientView marqueeSweepGradientView) {
        // Views are not looked up here; that waits until onCreate sets the content.
        super(context, R.style.marquee_dialog);
        this.context = context;
        this.width = width;
        this.height = height;
        this.mMarqueeSweepGradientView = marqueeSweepGradientView;
    }

    public void setListener(DialogActionListener dialogActionListener) {
        this.listener = dialogActionListener;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The content must be set before initViews calls findViewById, or every lookup would
        // return null.
        this.setContentView(R.layout.marquee_dialog_settings_radian);
        // Loaded before initViews, which reads the stored radii.
        this.preferences = this.context.getSharedPreferences("setting_preference", Context.MODE_PRIVATE);
        this.initViews();
        this.applyTheme();
        // applyTheme ends by enabling all four bars, so this has to run after it for the stored
        // "marquee_enable" flag to decide the final state.
        this.updateEnabledState();
    }

    /**
     * With no stored "marquee_enable" value the default is false, so every bar ends up disabled
     * and drawn in its disabled colour.
     */
    public final void updateEnabledState() {
        boolean enabled = this.preferences.getBoolean("marquee_enable", false);
        this.radianView.setEnable(enabled);
        this.radianView.updateColor(MarqueeSettings.getSeekBarColor(), enabled);
        this.radianTopOutView.setEnable(enabled);
        this.radianTopOutView.updateColor(MarqueeSettings.getSeekBarColor(), enabled);
        this.radianBottomView.setEnable(enabled);
        this.radianBottomView.updateColor(MarqueeSettings.getSeekBarColor(), enabled);
        this.radianBottomOutView.setEnable(enabled);
        this.radianBottomOutView.updateColor(MarqueeSettings.getSeekBarColor(), enabled);
    }

    /**
     * Also re-enables every bar with the general seek bar colour, replacing the radian seek bar
     * colour that initViews set.
     */
    public final void applyTheme() {
        this.rootLayout.setBackgroundColor(MarqueeSettings.getBackgroundColor());
        int textColor = MarqueeSettings.getTextColor();
        this.radianIcon.setTextColor(textColor);
        this.radianTopOutIcon.setTextColor(textColor);
        this.radianBottomIcon.setTextColor(textColor);
        this.radianBottomOutIcon.setTextColor(textColor);
        this.radianTv.setTextColor(textColor);
        this.radianTopOutTv.setTextColor(textColor);
        this.radianBottomTv.setTextColor(textColor);
        this.radianBottomOutTv.setTextColor(textColor);
        // Relative compound drawables need API 17; below that, the icons keep the drawables from
        // the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // One shared theme drawable goes on all four icons only when the drawable, the icon
            // theme and the theme image are all set; otherwise each icon gets its own resource.
            if (MarqueeSettings.getRadianDrawable() != null && MarqueeSettings.getIconTheme() != null && MarqueeSettings.getThemeImage() != null) {
                this.radianIcon.setCompoundDrawablesRelativeWithIntrinsicBounds(null, MarqueeSettings.getRadianDrawable(), null, null);
                this.radianTopOutIcon.setCompoundDrawablesRelativeWithIntrinsicBounds(null, MarqueeSettings.getRadianDrawable(), null, null);
                this.radianBottomIcon.setCompoundDrawablesRelativeWithIntrinsicBounds(null, MarqueeSettings.getRadianDrawable(), null, null);
                this.radianBottomOutIcon.setCompoundDrawablesRelativeWithIntrinsicBounds(null, MarqueeSettings.getRadianDrawable(), null, null);
            } else {
                this.radianIcon.setCompoundDrawablesRelativeWithIntrinsicBounds(null, this.context.getResources().getDrawable(MarqueeSettings.getRadianIconRes()), null, null);
                this.radianTopOutIcon.setCompoundDrawablesRelativeWithIntrinsicBounds(null, this.context.getResources().getDrawable(MarqueeSettings.getRadianTopOutIconRes()), null, null);
                this.radianBottomIcon.setCompoundDrawablesRelativeWithIntrinsicBounds(null, this.context.getResources().getDrawable(MarqueeSettings.getRadianBottomIconRes()), null, null);
                this.radianBottomOutIcon.setCompoundDrawablesRelativeWithIntrinsicBounds(null, this.context.getResources().getDrawable(MarqueeSettings.getRadianBottomOutIconRes()), null, null);
            }
        }
        this.radianView.setEnable(true);
        this.radianView.updateColor(MarqueeSettings.getSeekBarColor(), true);
        this.radianTopOutView.setEnable(true);
        this.radianTopOutView.updateColor(MarqueeSettings.getSeekBarColor(), true);
        this.radianBottomView.setEnable(true);
        this.radianBottomView.updateColor(MarqueeSettings.getSeekBarColor(), true);
        this.radianBottomOutView.setEnable(true);
        this.radianBottomOutView.updateColor(MarqueeSettings.getSeekBarColor(), true);
    }

    public final void initViews() {
        RelativeLayout layout = (RelativeLayout)this.findViewById(R.id.rootLinLayout);
        this.rootLayout = layout;
        if (layout != null) {
            ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
            // Both dimensions must be nonzero: for example, width 800 with height 0 leaves the
            // layout as inflated.
            if (this.height != 0 && this.width != 0) {
                layoutParams.width = this.width;
                layoutParams.height = this.height;
                this.rootLayout.setLayoutParams(layoutParams);
            }
        }
        this.radianIcon = (TextView)this.findViewById(R.id.radianIcon);
        this.radianTopOutIcon = (TextView)this.findViewById(R.id.radianTopOutIcon);
        this.radianBottomIcon = (TextView)this.findViewById(R.id.radianBottomIcon);
        this.radianBottomOutIcon = (TextView)this.findViewById(R.id.radianBottomOutIcon);
        this.radianTv = (TextView)this.findViewById(R.id.radianTv);
        this.radianTopOutTv = (TextView)this.findViewById(R.id.radianTopOutTv);
        this.radianBottomTv = (TextView)this.findViewById(R.id.radianBottomTv);
        this.radianBottomOutTv = (TextView)this.findViewById(R.id.radianBottomOutTv);
        this.radianView = (MarqueeSeekBarView)this.findViewById(R.id.radianView);
        this.radianTopOutView = (MarqueeSeekBarView)this.findViewById(R.id.radianTopOutView);
        this.radianBottomView = (MarqueeSeekBarView)this.findViewById(R.id.radianBottomView);
        this.radianBottomOutView = (MarqueeSeekBarView)this.findViewById(R.id.radianBottomOutView);
        // Each key falls back to its theme default, so a radius that was never saved shows the
        // default rather than 0.
        int radian = this.preferences.getInt("marquee_radian", MarqueeSettings.getDefaultRadian());
        int radianTopOut = this.preferences.getInt("marquee_radian_top_out", MarqueeSettings.getDefaultRadianTopOut());
        int radianBottomIn = this.preferences.getInt("marquee_radian_bottom_in", MarqueeSettings.getDefaultRadianBottomIn());
        int radianBottomOut = this.preferences.getInt("marquee_radian_bottom_out", MarqueeSettings.getDefaultRadianBottomOut());
        this.radianTv.setText(String.valueOf(radian));
        this.radianTopOutTv.setText(String.valueOf(radianTopOut));
        this.radianBottomTv.setText(String.valueOf(radianBottomIn));
        this.radianBottomOutTv.setText(String.valueOf(radianBottomOut));
        this.radianView.setEnable(true);
        this.radianView.updateColor(MarqueeSettings.getRadianSeekBarColor(), true);
        // The maximum is set before the current value, so the stored radius is placed against the
        // 60 cap.
        this.radianView.setMaxValue(60);
        this.radianView.setCurrentValue(radian);
        this.radianView.setOnSeekBarChangeListener(new MarqueeSeekBarView.OnSeekBarChangeListener(){

            @Override
            public void onValueChanged(int value, boolean fromUser, boolean stopped) {
                if (mMarqueeSweepGradientView != null) {
                    mMarqueeSweepGradientView.setRadiusTopIn(value);
                }
                radianTv.setText(String.valueOf(value));
            }
        });
        this.radianTopOutView.setEnable(true);
        this.radianTopOutView.updateColor(MarqueeSettings.getRadianSeekBarColor(), true);
        this.radianTopOutView.setMaxValue(60);
        this.radianTopOutView.setCurrentValue(radianTopOut);
        this.radianTopOutView.setOnSeekBarChangeListener(new MarqueeSeekBarView.OnSeekBarChangeListener(){

            @Override
            public void onValueChanged(int value, boolean fromUser, boolean stopped) {
                if (mMarqueeSweepGradientView != null) {
                    mMarqueeSweepGradientView.setRadiusTopOut(value);
                }
                radianTopOutTv.setText(String.valueOf(value));
            }
        });
        this.radianBottomView.setEnable(true);
        this.radianBottomView.updateColor(MarqueeSettings.getRadianSeekBarColor(), true);
        this.radianBottomView.setMaxValue(60);
        this.radianBottomView.setCurrentValue(radianBottomIn);
        this.radianBottomView.setOnSeekBarChangeListener(new MarqueeSeekBarView.OnSeekBarChangeListener(){

            @Override
            public void onValueChanged(int value, boolean fromUser, boolean stopped) {
                if (mMarqueeSweepGradientView != null) {
                    mMarqueeSweepGradientView.setRadiusBottomIn(value);
                }
                radianBottomTv.setText(String.valueOf(value));
            }
        });
        this.radianBottomOutView.setEnable(true);
        this.radianBottomOutView.updateColor(MarqueeSettings.getRadianSeekBarColor(), true);
        this.radianBottomOutView.setMaxValue(60);
        this.radianBottomOutView.setCurrentValue(radianBottomOut);
        this.radianBottomOutView.setOnSeekBarChangeListener(new MarqueeSeekBarView.OnSeekBarChangeListener(){

            @Override
            public void onValueChanged(int value, boolean fromUser, boolean stopped) {
                if (mMarqueeSweepGradientView != null) {
                    mMarqueeSweepGradientView.setRadiusBottomOut(value);
                }
                radianBottomOutTv.setText(String.valueOf(value));
            }
        });
        this.saveButton = (TextView)this.findViewById(R.id.marquee_save);
        this.cancelButton = (TextView)this.findViewById(R.id.marquee_cancel);
        this.cancelButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // The listener is told before the view is restored and the dialog is dismissed.
                if (listener != null) {
                    listener.cancel();
                }
                // Opens the store by name again rather than using the preferences field; it uses
                // the same name and mode.
                SharedPreferences sharedPreferences = context.getSharedPreferences("setting_preference", Context.MODE_PRIVATE);
                // This undoes the live previews by reloading the stored radii. A key that was
                // never saved reloads as the theme default, as the dialog started from.
                int radian = sharedPreferences.getInt("marquee_radian", MarqueeSettings.getDefaultRadian());
                int radianTopOut = sharedPreferences.getInt("marquee_radian_top_out", MarqueeSettings.getDefaultRadianTopOut());
                int radianBottomIn = sharedPreferences.getInt("marquee_radian_bottom_in", MarqueeSettings.getDefaultRadianBottomIn());
                int radianBottomOut = sharedPreferences.getInt("marquee_radian_bottom_out", MarqueeSettings.getDefaultRadianBottomOut());
                // Without a gradient view, Cancel only dismisses.
                if (mMarqueeSweepGradientView != null) {
                    mMarqueeSweepGradientView.setRadiusTopIn(radian);
                    mMarqueeSweepGradientView.setRadiusTopOut(radianTopOut);
                    mMarqueeSweepGradientView.setRadiusBottomIn(radianBottomIn);
                    mMarqueeSweepGradientView.setRadiusBottomOut(radianBottomOut);
                }
                MarqueeRadianDialog.this.dismiss();
            }
        });
        this.saveButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // Saves the bars' current values under the same four keys that initViews and
                // Cancel read.
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt("marquee_radian", radianView.getValue());
                editor.putInt("marquee_radian_top_out", radianTopOutView.getValue());
                editor.putInt("marquee_radian_bottom_in", radianBottomView.getValue());
                editor.putInt("marquee_radian_bottom_out", radianBottomOutView.getValue());
                // apply updates the in-memory values at once and writes to disk in the background,
                // so a later Cancel or dialog reads the new radii straight away.
                editor.apply();
                if (listener != null) {
                    // Called after the values are stored, so the listener can read the saved
                    // radii.
                    listener.confirm();
                }
                MarqueeRadianDialog.this.dismiss();
            }
        });
        // The theme colour is used only when it is enabled and nonzero; otherwise both buttons use
        // the button text colour.
        if (MarqueeSettings.useThemeButtonColor() && MarqueeSettings.getThemeColor() != 0) {
            this.cancelButton.setTextColor(MarqueeSettings.getThemeColor());
            this.saveButton.setTextColor(MarqueeSettings.getThemeColor());
        } else {
            this.cancelButton.setTextColor(MarqueeSettings.getButtonTextColor());
            this.saveButton.setTextColor(MarqueeSettings.getButtonTextColor());
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21, if a button background exists, cancel and save each get their own
            // drawable from MarqueeSettings; otherwise both share one background resource.
            if (MarqueeSettings.getButtonBackground() != null) {
                this.cancelButton.setBackground(MarqueeSettings.getCancelBackground());
                this.saveButton.setBackground(MarqueeSettings.getSaveBackground());
            } else {
                this.cancelButton.setBackgroundResource(MarqueeSettings.getButtonBackgroundRes());
                this.saveButton.setBackgroundResource(MarqueeSettings.getButtonBackgroundRes());
            }
        }
    }

    /**
     * confirm fires after a save; cancel fires before the stored radii are put back.
     */
    public static interface DialogActionListener {
        public void confirm();

        public void cancel();
    }
}
