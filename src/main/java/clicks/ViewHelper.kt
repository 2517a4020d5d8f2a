package clicks

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Parcel
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.clicks2.IrDialogClickListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.proto.AtProtobuf
import com.dordelix.Smart.TVRemote.Constants
import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Westinghouse_1
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Westinghouse_2
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Westinghouse_4
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Westinghouse_5
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Wharfedale1
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Wharfedale2
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Zenith1
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Zenith2
import com.dordelix.Smart.TVRemote.smarttvremotes.Acer_Tv
import com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.support.remote.core.AbstractDeviceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Ref

/**
 * Short helpers for native ad views, dialogs and IR remote screens.
 */
object ViewHelper {

    fun setBodyVisibility(adView: NativeAdView, visibility: Int) {
        // Throws NullPointerException if bodyView has not been assigned yet.
        adView.bodyView!!.visibility = visibility
    }

    fun setMediaVisibility(adView: NativeAdView, visibility: Int) {
        adView.mediaView!!.visibility = visibility
    }

    fun setCallToActionVisibility(adView: NativeAdView, visibility: Int) {
        adView.callToActionView!!.visibility = visibility
    }

    fun setAdvertiserVisibility(adView: NativeAdView, visibility: Int) {
        adView.advertiserView!!.visibility = visibility
    }

    fun bindHeadline(ad: NativeAd, headlineView: TextView): String? {
        headlineView.text = ad.headline
        return ad.body
    }

    fun bindBodyTextAndVisibility(
        ad: NativeAd, bodyView: TextView, adView: NativeAdView, visibility: Int,
    ) {
        bodyView.text = ad.body
        adView.bodyView!!.visibility = visibility
    }

    fun bindAdvertiser(ad: NativeAd, advertiserView: TextView, adView: NativeAdView, visibility: Int) {
        advertiserView.text = ad.advertiser
        adView.advertiserView!!.visibility = visibility
    }

    /**
     * A null mediaContentView throws NullPointerException carrying message before any view
     * changes.
     */
    fun bindMediaContent(
        mediaContentView: MediaView?,
        message: String?,
        ad: NativeAd,
        adView: NativeAdView,
        visibility: Int,
    ) {
        (mediaContentView ?: throw NullPointerException(message)).setMediaContent(ad.mediaContent)
        adView.mediaView!!.visibility = visibility
    }

    fun bindAdViews(
        adView: NativeAdView,
        headlineId: Int,
        advertiserId: Int,
        bodyId: Int,
        callToActionId: Int,
    ): View? {
        // Ids are looked up inside adView; an id missing from its layout leaves that slot null.
        adView.headlineView = adView.findViewById(headlineId)
        adView.advertiserView = adView.findViewById(advertiserId)
        adView.bodyView = adView.findViewById(bodyId)
        // The call-to-action view is only returned here; bindMediaAndCallToAction registers it.
        return adView.findViewById(callToActionId)
    }

    fun bindMediaAndCallToAction(
        adView: NativeAdView, mediaView: MediaView, callToActionId: Int, toast: String?,
    ): View {
        adView.mediaView = mediaView
        adView.callToActionView = adView.findViewById(callToActionId)
        // Throws with toast as its message when no headline view was set, e.g. when bindAdViews
        // has not run.
        return adView.headlineView ?: throw NullPointerException(toast)
    }

    fun reportUnconfigured(impl: AbstractDeviceImpl) {
        impl.onException(impl.UnconfiguredException())
    }

    fun readWrapper(parcel: Parcel): IObjectWrapper? {
        val result = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder())
        // Recycles the caller's parcel after the binder is read; it must not be used after this
        // call.
        parcel.recycle()
        return result
    }

    fun transmitWestinghouse2(data: String, c: Char, device: Westinghouse_2, path: String) {
        // Parses the text before the first c, so "12#34" with '#' gives 12; without c the whole
        // data is parsed. A non-numeric prefix throws NumberFormatException. The other transmit
        // helpers parse the same way.
        device.transmit(path, Integer.parseInt(data.substringBefore(c)))
    }

    fun transmitWestinghouse4(data: String, c: Char, device: Westinghouse_4, path: String) {
        device.transmit(path, Integer.parseInt(data.substringBefore(c)))
    }

    fun transmitWestinghouse5(data: String, c: Char, device: Westinghouse_5, path: String) {
        device.transmit(path, Integer.parseInt(data.substringBefore(c)))
    }

    fun transmitWestinghouse1(data: String, c: Char, device: Westinghouse_1, path: String) {
        device.transmit(path, Integer.parseInt(data.substringBefore(c)))
    }

    fun transmitWharfedale1(data: String, c: Char, device: Wharfedale1, path: String) {
        device.transmit(path, Integer.parseInt(data.substringBefore(c)))
    }

    fun transmitWharfedale2(data: String, c: Char, device: Wharfedale2, path: String) {
        device.transmit(path, Integer.parseInt(data.substringBefore(c)))
    }

    fun transmitZenith1(data: String, c: Char, device: Zenith1, path: String) {
        device.transmit(path, Integer.parseInt(data.substringBefore(c)))
    }

    fun transmitZenith2(data: String, c: Char, device: Zenith2, path: String) {
        device.transmit(path, Integer.parseInt(data.substringBefore(c)))
    }

    // The forms the brand fragments call (an Int last argument is the index of the separator that
    // precedes the pattern).
    fun send(data: String, c: Char, device: Westinghouse_2, index: Int) = transmitWestinghouse2(data, c, device, data.substring(index + 1))
    fun transmitWharfedale2(data: String, c: Char, device: Wharfedale2, index: Int) = transmitWharfedale2(data, c, device, data.substring(index + 1))
    fun sendCode(data: String, c: Char, device: Zenith2, path: String) = transmitZenith2(data, c, device, path)

    fun logWithUnit(msg: String, unit: Unit, tag: String?) {
        // Appends Unit's string form, "kotlin.Unit", to msg.
        Log.d(tag, msg + unit)
    }

    fun localeKey(id: Int, builder: FieldDescriptor.Builder): FieldDescriptor {
        // Marks the field with protobuf field number id.
        return builder.withProperty(AtProtobuf.builder().tag(id).build()).build()
    }

    fun dismissAndStartActivity(dialog: Dialog?, toast: String?, context: Context, destination: Class<*>) {
        // A null dialog throws here, with toast as the parameter name, before the activity starts.
        Intrinsics.checkNotNullParameter(dialog, toast)
        Constants.startMyActivity(context, destination)
        dialog!!.cancel()
    }

    fun applyDialogBackground(color: Int, window: Window, dialog: Dialog, viewId: Int): View? {
        window.setBackgroundDrawable(ColorDrawable(color))
        return dialog.findViewById(viewId)
    }

    fun loadAdRequest(builder: AdLoader) {
        builder.loadAd(AdRequest.Builder().build())
    }

    fun showDialogOnClick(context: Context, dialog: Dialog, playIcon: Int, modelNumber: Button) {
        modelNumber.setOnClickListener(IrDialogClickListener(context, dialog, playIcon))
        dialog.show()
    }

    fun inflateView(tag: LayoutInflater?, key: Int, root: ViewGroup?, value: String?): View {
        val view = tag!!.inflate(key, root)
        return view ?: throw NullPointerException(value)
    }

    fun setupDialogWindow(dialog: Dialog, windowArgs: Int, fragment: Boolean, level: Int): Window {
        // requestWindowFeature must precede setContentView; Android throws AndroidRuntimeException
        // if content is already set.
        dialog.requestWindowFeature(windowArgs)
        dialog.setCancelable(fragment)
        dialog.setContentView(level)
        // Throws NullPointerException if the dialog has no window.
        return dialog.window!!
    }

    fun newObjectRef(value: String?, adapter: String?): Ref.ObjectRef<Any?> {
        val countryDialog = Ref.ObjectRef<Any?>()
        // Only value is checked, with adapter as its name; the returned ref is new and holds null.
        Intrinsics.checkNotNullExpressionValue(value, adapter)
        return countryDialog
    }

    // The names (and the argument orders of one screen) the callers use for the helpers above.
    fun inflateAs(tag: LayoutInflater?, key: Int, root: ViewGroup?, value: String?) = inflateView(tag, key, root, value)
    fun inflateLayout(tag: LayoutInflater?, key: Int, root: ViewGroup?, value: String?) = inflateView(tag, key, root, value)
    fun inflateShimmerLayoutLegacy(tag: LayoutInflater?, key: Int, root: ViewGroup?, value: String?) = inflateView(tag, key, root, value)
    fun bindAssetViews(adView: NativeAdView, headlineId: Int, advertiserId: Int, bodyId: Int, callToActionId: Int) = bindAdViews(adView, headlineId, advertiserId, bodyId, callToActionId)
    fun bindHeadline(adView: NativeAdView, headlineId: Int, advertiserId: Int, bodyId: Int, callToActionId: Int) = bindAdViews(adView, headlineId, advertiserId, bodyId, callToActionId)
    fun bindCallToActionView(adView: NativeAdView, mediaView: MediaView, callToActionId: Int, toast: String?) = bindMediaAndCallToAction(adView, mediaView, callToActionId, toast)
    fun bindMediaView(adView: NativeAdView, mediaView: MediaView, callToActionId: Int, toast: String?) = bindMediaAndCallToAction(adView, mediaView, callToActionId, toast)
    fun bindMediaAndCallToAction(ad: NativeAd, headlineView: TextView) = bindHeadline(ad, headlineView)
    fun bindCallToAction(ad: NativeAd, headlineView: TextView) = bindHeadline(ad, headlineView)
    fun setHeadlineAndGetBody(ad: NativeAd, headlineView: TextView) = bindHeadline(ad, headlineView)
    fun showBody(ad: NativeAd, bodyView: TextView, adView: NativeAdView, visibility: Int) = bindBodyTextAndVisibility(ad, bodyView, adView, visibility)
    fun bindBody(ad: NativeAd, bodyView: TextView, adView: NativeAdView, visibility: Int) = bindBodyTextAndVisibility(ad, bodyView, adView, visibility)
    fun showAdvertiser(ad: NativeAd, advertiserView: TextView, adView: NativeAdView, visibility: Int) = bindAdvertiser(ad, advertiserView, adView, visibility)
    fun bindAdvertiserTextAndVisibility(ad: NativeAd, advertiserView: TextView, adView: NativeAdView, visibility: Int) = bindAdvertiser(ad, advertiserView, adView, visibility)
    fun showMedia(mediaContentView: MediaView?, message: String?, ad: NativeAd, adView: NativeAdView, visibility: Int) = bindMediaContent(mediaContentView, message, ad, adView, visibility)
    fun loadAd(builder: AdLoader) = loadAdRequest(builder)
    fun loadNativeAd(builder: AdLoader) = loadAdRequest(builder)
    fun loadWithDefaultRequest(builder: AdLoader) = loadAdRequest(builder)
    fun log(msg: String, unit: Unit, tag: String?) = logWithUnit(msg, unit, tag)
    fun logWithTag(msg: String, unit: Unit, tag: String?) = logWithUnit(msg, unit, tag)
    fun logValue(msg: String, unit: Unit, tag: String?) = logWithUnit(msg, unit, tag)
    fun dismissAndStartActivity(dialog: Dialog?, context: Context?, destination: Class<*>) = dismissAndStartActivity(dialog, "dialog", context!!, destination)
    fun dismissAndOpen(dialog: Dialog?, toast: String?, context: Context, destination: Class<*>) = dismissAndStartActivity(dialog, toast, context, destination)
    fun dismissAndOpenActivity(dialog: Dialog?, toast: String?, context: Context, destination: Class<*>) = dismissAndStartActivity(dialog, toast, context, destination)
    fun openFromDialog(dialog: Dialog?, toast: String?, context: Context, destination: Class<*>) = dismissAndStartActivity(dialog, toast, context, destination)
    fun findDialogView(color: Int, window: Window, dialog: Dialog, viewId: Int) = applyDialogBackground(color, window, dialog, viewId)
    fun findDialogButton(color: Int, window: Window, dialog: Dialog, viewId: Int) = applyDialogBackground(color, window, dialog, viewId)
    fun setBackgroundAndFindView(color: Int, window: Window, dialog: Dialog, viewId: Int) = applyDialogBackground(color, window, dialog, viewId)
    fun initDialog(dialog: Dialog, windowArgs: Int, fragment: Boolean, level: Int) = setupDialogWindow(dialog, windowArgs, fragment, level)
    fun prepareDialog(dialog: Dialog, windowArgs: Int, fragment: Boolean, level: Int) = setupDialogWindow(dialog, windowArgs, fragment, level)
    fun setupIrDialog(dialog: Dialog, windowArgs: Int, fragment: Boolean, level: Int) = setupDialogWindow(dialog, windowArgs, fragment, level)
    fun setupDialogNoIrWindow(dialog: Dialog, windowArgs: Int, fragment: Boolean, level: Int) = setupDialogWindow(dialog, windowArgs, fragment, level)
}
