/*
 * Builds its whole layout in code in onCreate: a padded vertical panel with a title and a
 * single-line name field. Below them is a right-aligned button row that always starts with Cancel,
 * then gets the subclass's buttons from addButtons. nameInput and buttonRow exist only after
 * onCreate, so getName, finish and addButton depend on the dialog having been created.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import music.volume.equalizer.R;

/**
 * Base of the preset dialogs: a title, a name field and a row of buttons, in DialogStyle's
 * colours. The buttons hand the typed name to the Listener; a refused name keeps the dialog open.
 */
public abstract class PresetDialog extends Dialog {
    /**
     * Read once at construction, so a style changed afterwards reaches only dialogs created later.
     */
    public final DialogStyle style = DialogStyle.current();
    public final int titleRes;
    public final String initialName;
    public Listener listener;
    public EditText nameInput;
    public LinearLayout buttonRow;

    public PresetDialog(Context context, int titleRes, String initialName) {
        super(context);
        this.titleRes = titleRes;
        this.initialName = initialName;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Adds the dialog's own buttons to buttonRow. */
    public abstract void addButtons();

    public String getName() {
        return nameInput.getText().toString();
    }

    /** Closes on an accepted change, or shows why the name was refused. */
    public void finish(boolean accepted) {
        if (accepted) {
            dismiss();
        } else {
            nameInput.setError(getContext().getString(R.string.preset_name_refused));
        }
    }

    /**
     * Final, so every button gets the accent text and a transparent background; buttons appear in
     * the order they are added.
     */
    public final Button addButton(int textRes, View.OnClickListener onClick) {
        Button button = new Button(getContext());
        button.setText(textRes);
        button.setTextColor(style.accentColor);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setOnClickListener(onClick);
        buttonRow.addView(button);
        return button;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since a window feature cannot be requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Converts 16 dp to pixels: at density 2 this is 32 px on each side.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getContext().getResources().getDisplayMetrics());
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        // 0 means no background resource, so the panel keeps the default.
        if (style.backgroundRes != 0) {
            content.setBackgroundResource(style.backgroundRes);
        }

        TextView title = new TextView(getContext());
        title.setText(titleRes);
        title.setTextColor(style.titleColor);
        title.setTextSize(18);
        content.addView(title);

        nameInput = new EditText(getContext());
        nameInput.setSingleLine(true);
        nameInput.setTextColor(style.textColor);
        nameInput.setHintTextColor(style.hintColor);
        nameInput.setHint(R.string.preset_name_hint);
        if (initialName != null) {
            nameInput.setText(initialName);
            // Puts the cursor at the end of the prefilled name.
            nameInput.setSelection(initialName.length());
        }
        content.addView(nameInput);

        buttonRow = new LinearLayout(getContext());
        buttonRow.setGravity(android.view.Gravity.END);
        // Cancel only dismisses the dialog and never calls the listener.
        addButton(R.string.preset_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Runs after buttonRow exists, so a subclass's addButton calls have a row to add to.
        addButtons();
        content.addView(buttonRow);
        setContentView(content);
    }

    /**
     * Each method returns a verdict on the change; onDelete takes no name.
     */
    public interface Listener {
        boolean onAdd(String name);

        boolean onRename(String name);

        boolean onDelete();
    }
}
