/*
 * Sets a compound button's tint through CompoundButtonCompat, which also applies it on platform
 * versions that have no native button tint.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.widget.CompoundButton;

import androidx.core.widget.CompoundButtonCompat;

public class ViewTintHelper {
    public static void setButtonTint(CompoundButton button, ColorStateList tint) {
        CompoundButtonCompat.setButtonTintList(button, tint);
    }
}
