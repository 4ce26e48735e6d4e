package unnamed;

import androidx.fragment.app.DialogFragment;

/** The promotion dialogs' base: an androidx DialogFragment. */
public class BaseDialogFragment extends DialogFragment {
}
