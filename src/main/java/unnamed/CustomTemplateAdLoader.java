/*
 * Stores the listener given at construction; the static getListener and wrapAd let other code
 * fetch that listener and turn a remote ad into the CustomTemplateAd that the listener takes.
 */
package unnamed;

/** Loads custom template ads and hands each, wrapped, to its listener. */
public final class CustomTemplateAdLoader {
    private final OnCustomTemplateAdLoadedListener listener;

    public CustomTemplateAdLoader(OnCustomTemplateAdLoadedListener listener) {
        this.listener = listener;
    }

    public interface OnCustomTemplateAdLoadedListener {
        void onCustomTemplateAdLoaded(CustomTemplateAd ad);
    }

    /** A loaded custom template ad as the app sees it. */
    public static final class CustomTemplateAd {
        public final CustomTemplateAdRemote remote;

        public CustomTemplateAd(CustomTemplateAdRemote remote) {
            this.remote = remote;
        }
    }

    public static OnCustomTemplateAdLoadedListener getListener(CustomTemplateAdLoader owner) {
        return owner.listener;
    }

    public static CustomTemplateAd wrapAd(CustomTemplateAdLoader owner, CustomTemplateAdRemote ad) {
        // The owner argument is not read; each call makes a new wrapper around the remote ad.
        return new CustomTemplateAd(ad);
    }
}
