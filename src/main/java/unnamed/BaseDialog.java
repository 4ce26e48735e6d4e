/*
 * Gives every marquee dialog the tip background set in MarqueeSettings when its window is created.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

/** Base of the marquee dialogs: no title, and the theme's tip background behind the content. */
public class BaseDialog extends Dialog {
    public BaseDialog(Context context, int themeRes) {
        super(context, themeRes);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // 0 means no background was set, so the window keeps the theme's own; the null check
        // covers a dialog without a window.
        if (window != null && MarqueeSettings.getTipBackground() != 0) {
            window.setBackgroundDrawableResource(MarqueeSettings.getTipBackground());
        }
    }
}
