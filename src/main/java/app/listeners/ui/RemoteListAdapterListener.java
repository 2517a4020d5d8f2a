/*
 * Adapts RemoteListActivity to two callback interfaces at once, item clicks from the themes
 * adapter and native ad loads. It forwards each event with the activity as the first argument.
 */
package app.listeners.ui;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;
import com.dordelix.Smart.TVRemote.smart_tv_adapters.ThemesCharactersSmartAdapter;
import com.dordelix.Smart.TVRemote.smart_tv_models.ThemesCharastersModel;
import com.dordelix.Smart.TVRemote.smart_tv_ui.RemoteListActivity;

public final class RemoteListAdapterListener implements NativeAd.OnNativeAdLoadedListener, ThemesCharactersSmartAdapter.OnItemClickListener {

    /**
     * Only state. No index is kept, because each interface has a single method and routing needs
     * no choice.
     */
    public final RemoteListActivity activity;

    public RemoteListAdapterListener(RemoteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position, ThemesCharastersModel model) {
        // The view, adapter position and model pass through unchanged.
        RemoteListActivity.onItemClick(activity, view, position, model);
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        // Runs on each ad load this instance is registered for.
        RemoteListActivity.onNativeAdLoaded(activity, ad);
    }
}
