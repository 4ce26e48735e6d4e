/*
 * Turns a remote ad response into a zzag built from the stored context. It fills the zzag with the
 * response's info and details text, the config value and the request's ad unit id.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.util.zzag;

public final class AdInfoMapper implements ResultTransformer {
    public final Context context;
    public final AdConfig adConfig;
    public final RequestInfo requestInfo;

    public AdInfoMapper(Context context, AdConfig adConfig, RequestInfo requestInfo) {
        this.context = context;
        this.adConfig = adConfig;
        this.requestInfo = requestInfo;
    }

    @Override
    public final Object apply(Object response) {
        // A ClassCastException is thrown here if the input is not an AdResponse.
        AdResponse remoteResponse = (AdResponse) response;
        zzag adInfo = new zzag(context);
        adInfo.zzem(remoteResponse.info);
        adInfo.zzen(remoteResponse.details.toString());
        adInfo.zzad(adConfig.value);
        adInfo.setAdUnitId(requestInfo.adUnitId);
        return adInfo;
    }
}
