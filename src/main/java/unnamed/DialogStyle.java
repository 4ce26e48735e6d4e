/*
 * Holds the colours and background of the preset dialogs in one shared static style.
 */
package unnamed;

import android.graphics.Color;

/**
 * Colours of the preset dialogs. apply() makes this style the one that the next dialog takes.
 */
public class DialogStyle {
    public static DialogStyle current;

    public int textColor = Color.WHITE;
    public int titleColor = Color.WHITE;
    public int accentColor = Color.rgb(0, 188, 212);
    public int hintColor = Color.GRAY;
    public int backgroundRes = 0;

    /**
     * Without an applied style each call returns a new default object, so edits to it last only if
     * apply is then called on it.
     */
    public static DialogStyle current() {
        return current != null ? current : new DialogStyle();
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setTitleColor(int color) {
        titleColor = color;
    }

    public void setAccentColor(int color) {
        accentColor = color;
    }

    public void setHintColor(int color) {
        hintColor = color;
    }

    public void setBackgroundRes(int resId) {
        backgroundRes = resId;
    }

    public void apply() {
        // Stores this object itself, so later setter calls on it reach dialogs made afterwards;
        // the last style applied wins.
        current = this;
    }
}
