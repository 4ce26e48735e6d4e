/*
 * Only holds the context, tracker, item source and scheduler it is given, in final fields set once
 * by the constructor; no behaviour is defined on them here.
 */
package unnamed;

import android.content.Context;

/** Presents an overlay with the items of its source. */
public final class OverlayPresenter {
    public final Context context;
    public final Tracker tracker;
    public final ItemSource itemSource;
    public final Scheduler scheduler;

    public OverlayPresenter(Context context, Tracker tracker, ItemSource itemSource, Scheduler scheduler) {
        this.context = context;
        this.tracker = tracker;
        this.itemSource = itemSource;
        this.scheduler = scheduler;
    }
}
