/*
 * Builds its whole view in code on creation and keeps one colour in the color field, which is
 * shown in a preview, four sliders and an optional hex field. Slider moves and hex edits both go
 * through setColor. setColor writes the new colour to every control while the updating flag is
 * raised, so those writes fire no further changes. OK hands the current colour and its hex text to
 * the callback, Delete calls onDelete, and all three buttons close the dialog.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import music.volume.equalizer.R;

/**
 * A plain colour picker: a preview, a hex field, alpha, red, green and blue sliders, and Delete
 * (when the colour may be deleted), Cancel and OK.
 */
public class ColorPickerDialog extends ColorPickerBase {
    private static final int PREVIEW_DP = 48;
    private static final int PADDING_DP = 16;
    private final boolean deletable;
    private int color;
    private boolean alphaSliderVisible;
    private boolean hexInputVisible;
    /**
     * True only while setColor writes to the controls; the listeners ignore any change made while
     * it is set.
     */
    private boolean updating;
    private View preview;
    private final SeekBar[] sliders = new SeekBar[4];
    EditText hexInput;
    Button deleteButton;
    Button okButton;

    public ColorPickerDialog(Context context, int color) {
        this(context, color, false);
    }

    public ColorPickerDialog(Context context, int color, boolean deletable) {
        super(context);
        this.color = color;
        this.deletable = deletable;
    }

    /**
     * Read once in onCreate, so it takes effect only when called before the dialog is first shown.
     */
    public void setAlphaSliderVisible(boolean visible) {
        alphaSliderVisible = visible;
    }

    /**
     * Like setAlphaSliderVisible, it takes effect only when called before the dialog is first
     * shown.
     */
    public void setHexInputVisible(boolean visible) {
        hexInputVisible = visible;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(MarqueeSettings.getBackgroundColor());
        int padding = dp(PADDING_DP);
        root.setPadding(padding, padding, padding, padding);

        preview = new View(context);
        root.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(PREVIEW_DP)));

        hexInput = new EditText(context);
        hexInput.setSingleLine(true);
        hexInput.setTextColor(MarqueeSettings.getTextColor());
        hexInput.setVisibility(hexInputVisible ? View.VISIBLE : View.GONE);
        hexInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Skips the change setColor itself makes, which stops a write-back loop.
                if (updating) return;
                try {
                    // Passes false so the field is not rewritten while the user types.
                    // Color.parseColor accepts forms such as #RRGGBB and #AARRGGBB.
                    setColor(Color.parseColor(s.toString().trim()), false);
                } catch (IllegalArgumentException e) {
                    // Not a colour yet: the user is still typing.
                }
            }
        });
        root.addView(hexInput);

        // Alpha, red, green, blue, as the bytes of the colour from the top.
        for (int i = 0; i < sliders.length; i++) {
            sliders[i] = new SeekBar(context);
            sliders[i].setMax(255);
            sliders[i].setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (!updating) {
                        // Builds the colour from all four sliders, not just the one that moved. A
                        // hidden alpha slider still holds the colour's alpha, so hiding it keeps
                        // that alpha.
                        setColor(Color.argb(sliders[0].getProgress(), sliders[1].getProgress(), sliders[2].getProgress(), sliders[3].getProgress()), true);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            root.addView(sliders[i]);
        }
        // Only alpha can be hidden; the red, green and blue sliders always show.
        sliders[0].setVisibility(alphaSliderVisible ? View.VISIBLE : View.GONE);

        LinearLayout buttons = new LinearLayout(context);
        deleteButton = button(buttons, R.string.marquee_delete);
        // Shown only when the dialog was made with deletable true; the two-argument constructor
        // passes false.
        deleteButton.setVisibility(deletable ? View.VISIBLE : View.GONE);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) callback.onDelete();
                dismiss();
            }
        });
        button(buttons, android.R.string.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        okButton = button(buttons, android.R.string.ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the last colour given to setColor, whether it came from the sliders or
                // from the hex field.
                if (callback != null) callback.onColorSelected(color, hex(color));
                dismiss();
            }
        });
        root.addView(buttons);
        setContentView(root);
        // Fills every control from the starting colour once all of them exist; setColor needs the
        // preview, sliders and hex field to be created.
        setColor(color, true);
    }

    /** Shows the colour in the preview and the sliders, and in the hex field when asked to. */
    private void setColor(int color, boolean updateHex) {
        this.color = color;
        updating = true;
        preview.setBackgroundColor(color);
        sliders[0].setProgress(Color.alpha(color));
        sliders[1].setProgress(Color.red(color));
        sliders[2].setProgress(Color.green(color));
        sliders[3].setProgress(Color.blue(color));
        if (updateHex) hexInput.setText(hex(color));
        updating = false;
    }

    private static String hex(int color) {
        // Prints all 32 bits as eight hex digits. Opaque colours are negative ints and %X writes
        // them unsigned, so -1 gives #FFFFFFFF.
        return String.format("#%08X", color);
    }

    private Button button(LinearLayout row, int textRes) {
        Button button = new Button(getContext());
        button.setText(textRes);
        // Width 0 with weight 1 splits the row evenly among the buttons that are not gone.
        row.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return button;
    }

    private int dp(int value) {
        // At density 3.0 the 48 dp preview is 144 px high.
        return Math.round(value * getContext().getResources().getDisplayMetrics().density);
    }
}
