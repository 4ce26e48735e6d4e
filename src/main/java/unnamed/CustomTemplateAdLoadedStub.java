/*
 * Subclasses decide what happens with each loaded remote custom template ad.
 */
package unnamed;

/** The receiving side of the call that a custom template ad has loaded. */
public abstract class CustomTemplateAdLoadedStub {
    public abstract void onTemplateAdLoaded(CustomTemplateAdRemote ad);
}
