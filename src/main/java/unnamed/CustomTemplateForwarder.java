/*
 * Receives a loaded remote custom-template ad, wraps it through the owning loader and passes the
 * wrapped ad to that loader's listener.
 */
package unnamed;

public final class CustomTemplateForwarder extends CustomTemplateAdLoadedStub {
    public final CustomTemplateAdLoader owner;

    public CustomTemplateForwarder(CustomTemplateAdLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void onTemplateAdLoaded(CustomTemplateAdRemote ad) {
        CustomTemplateAdLoader.getListener(owner).onCustomTemplateAdLoaded(CustomTemplateAdLoader.wrapAd(owner, ad));
    }
}
