/*
 * Holds the dialogs' look in static fields shared by the whole process. Builder collects values in
 * its own fields, and apply copies the four it keeps into the statics in one step. Until apply
 * runs, the getters return white text, the default theme colour, and no tip background or switch
 * icon. Every seek bar, button and picker colour getter returns the same theme colour, the
 * drawable getters return null, and the icon getters return fixed resources. So only the text
 * colour, theme colour, tip background and switch-on icon can vary. rotateDrawable is a standalone
 * helper that renders a resource to a bitmap and transforms it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import music.volume.equalizer.R;

/**
 * The look of the marquee dialogs. A screen fills it through
 * {@link Builder#apply()}; the dialogs read it through the static getters.
 */
public class MarqueeSettings {
    /**
     * Used as the theme colour before any apply and as the Builder's accent default.
     */
    private static final int DEFAULT_THEME_COLOR = 0xFF03A9F4;
    private static final int DEFAULT_BACKGROUND_COLOR = 0xFF2B2B2B;
    /**
     * Default corner radius for all four radii, which MarqueeEffectHelper falls back to when no
     * radius is stored.
     */
    private static final int DEFAULT_RADIAN = 12;

    private static int textColor = Color.WHITE;
    private static int themeColor = DEFAULT_THEME_COLOR;
    /**
     * Stays 0 until apply sets a resource; getBackgroundColor treats 0 as none.
     */
    private static int tipBackground;
    private static int switchOnIcon;

    /** Rotates and scales a drawable resource into a new bitmap drawable. */
    public static Drawable rotateDrawable(Context context, int drawableRes, float degrees, float scaleX, float scaleY) {
        Drawable source = context.getResources().getDrawable(drawableRes);
        // A drawable without an intrinsic size reports a negative width or height; clamping to 1
        // keeps createBitmap from getting a zero or negative size.
        int w = Math.max(1, source.getIntrinsicWidth());
        int h = Math.max(1, source.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        source.setBounds(0, 0, w, h);
        // The drawable is rendered at its intrinsic size into the ARGB bitmap before any
        // transform.
        source.draw(new Canvas(bitmap));
        Matrix matrix = new Matrix();
        // Rotation is applied before scaling, and the new bitmap takes the bounds of the
        // transformed image. For example, a 24 by 48 source rotated 90 degrees at scale 1 comes
        // out 48 by 24. The final true argument filters pixels while rotating or scaling.
        matrix.postRotate(degrees);
        matrix.postScale(scaleX, scaleY);
        return new BitmapDrawable(context.getResources(), Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true));
    }

    public static int getTextColor() {
        return textColor;
    }

    public static int getThemeColor() {
        return themeColor;
    }

    /** The dialog background drawable (0 for none), set as the dialogs' window background. */
    public static int getTipBackground() {
        return tipBackground;
    }

    /** Transparent when a tip background is set, so that it shows through. */
    public static int getBackgroundColor() {
        return tipBackground != 0 ? Color.TRANSPARENT : DEFAULT_BACKGROUND_COLOR;
    }

    public static int getSwitchOnBitmap() {
        return switchOnIcon;
    }

    public static int getSeekBarColor() {
        return themeColor;
    }

    public static int getWidthSeekBarColor() {
        return themeColor;
    }

    public static int getSpeedSeekBarColor() {
        return themeColor;
    }

    public static int getRadianSeekBarColor() {
        return themeColor;
    }

    public static int getButtonTextColor() {
        return themeColor;
    }

    public static int getPickerColor() {
        return themeColor;
    }

    public static boolean useThemeSwitch() {
        return false;
    }

    public static boolean useThemeButtonColor() {
        return false;
    }

    public static boolean useThemePickerColor() {
        return false;
    }

    public static Drawable getIconTheme() {
        return null;
    }

    public static Drawable getWidthIcon() {
        return null;
    }

    public static Drawable getSpeedIcon() {
        return null;
    }

    public static Drawable getRadianDrawable() {
        return null;
    }

    public static Drawable getThemeImage() {
        return null;
    }

    public static Drawable getButtonBackground() {
        return null;
    }

    public static Drawable getCancelBackground() {
        return null;
    }

    public static Drawable getSaveBackground() {
        return null;
    }

    /**
     * Icon resources are fixed, and the four radius icons share one drawable.
     */
    public static int getButtonBackgroundRes() {
        return R.drawable.marquee_btn_ripple;
    }

    public static int getWidthIconRes() {
        return R.drawable.marquee_ic_width;
    }

    public static int getSpeedIconRes() {
        return R.drawable.marquee_ic_speed;
    }

    public static int getRadianIconRes() {
        return R.drawable.marquee_ic_radian;
    }

    public static int getRadianTopOutIconRes() {
        return R.drawable.marquee_ic_radian;
    }

    public static int getRadianBottomIconRes() {
        return R.drawable.marquee_ic_radian;
    }

    public static int getRadianBottomOutIconRes() {
        return R.drawable.marquee_ic_radian;
    }

    /**
     * All four default radii return the same constant, so every unstored corner falls back to 12.
     */
    public static int getDefaultRadian() {
        return DEFAULT_RADIAN;
    }

    public static int getDefaultRadianTopOut() {
        return DEFAULT_RADIAN;
    }

    public static int getDefaultRadianBottomIn() {
        return DEFAULT_RADIAN;
    }

    public static int getDefaultRadianBottomOut() {
        return DEFAULT_RADIAN;
    }

    /**
     * Collects a theme; {@link #apply()} makes it the one the dialogs use. The setters of looks
     * that neither dialog draws keep nothing.
     */
    public static class Builder {
        /**
         * These defaults match the static defaults, so applying an untouched Builder restores the
         * initial look.
         */
        private int textColor = Color.WHITE;
        private int accentColor = DEFAULT_THEME_COLOR;
        private int tipBackground;
        private int switchOnIcon;

        public Builder setTextColor(int color) {
            textColor = color;
            return this;
        }

        public Builder setAccentColor(int color) {
            accentColor = color;
            return this;
        }

        public Builder setTipBackground(int drawableRes) {
            tipBackground = drawableRes;
            return this;
        }

        public Builder setMarqueeEnabled(boolean enabled) {
            return this;
        }

        public Builder setLeftIcon(int drawableRes) {
            return this;
        }

        public Builder setRightIcon(int drawableRes) {
            return this;
        }

        public Builder setMiddleIcon(int drawableRes) {
            return this;
        }

        public Builder setInnerIcon(int drawableRes) {
            return this;
        }

        public Builder setInnerLeftDrawable(Drawable drawable) {
            return this;
        }

        public Builder setInnerRightDrawable(Drawable drawable) {
            return this;
        }

        public Builder setInnerMiddleDrawable(Drawable drawable) {
            return this;
        }

        public Builder setSwitchOnIcon(int drawableRes) {
            switchOnIcon = drawableRes;
            return this;
        }

        public Builder setSwitchOffIcon(int drawableRes) {
            return this;
        }

        public Builder setPowerOnIcon(int drawableRes) {
            return this;
        }

        public Builder setPowerOffIcon(int drawableRes) {
            return this;
        }

        public Builder setDividerColor(int color) {
            return this;
        }

        public Builder setCustomMode(boolean customMode) {
            return this;
        }

        /**
         * Replaces the earlier theme in full: a value not set on this Builder is reset to its
         * default, so the tip background goes back to 0.
         */
        public void apply() {
            MarqueeSettings.textColor = textColor;
            MarqueeSettings.themeColor = accentColor;
            MarqueeSettings.tipBackground = tipBackground;
            MarqueeSettings.switchOnIcon = switchOnIcon;
        }
    }
}
