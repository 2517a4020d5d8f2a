/*
 * Groups stateless helpers for screens that show native ads, dialogs and infrared remote pads. Ad
 * binding runs in order: bindAdViews registers the headline, advertiser and body views and returns
 * the media view, then bindMediaAndCallToAction registers that media view and the call-to-action.
 * The later bind and visibility helpers reach views through those registrations and throw if they
 * are missing. The transmit helpers parse the numeric prefix of a separated string and send it
 * with a pattern to a remote fragment. Dialog helpers set up windows, wire buttons, inflate
 * layouts and close a dialog after starting an activity.
 */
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

/**
 * Short helpers for native ad views, dialogs and IR remote screens.
 */
object ViewHelper {

    /**
     * Each of these four setters needs the matching view already registered on adView, for example
     * by bindAdViews or bindMediaAndCallToAction, and an unset view throws NullPointerException.
     */
    fun setBodyVisibility(adView: NativeAdView, visibility: Int) {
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

    /** Shows the ad's headline and returns its body text. */
    fun bindHeadline(ad: NativeAd, headlineView: TextView): String? {
        headlineView.text = ad.headline
        return ad.body
    }

    /**
     * The text goes to bodyView but the visibility goes to the view registered on adView, so the
     * two are the same view only if the caller registered bodyView.
     */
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
     * A null mediaContentView throws with message before anything changes. Visibility is then set
     * on the view registered as the ad's media view, which need not be mediaContentView.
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

    /**
     * Each findViewById may return null, which leaves that slot unset and makes any later setter
     * for it throw.
     */
    fun bindAdViews(
        adView: NativeAdView,
        headlineId: Int,
        advertiserId: Int,
        bodyId: Int,
        mediaViewId: Int,
    ): View? {
        adView.headlineView = adView.findViewById(headlineId)
        adView.advertiserView = adView.findViewById(advertiserId)
        adView.bodyView = adView.findViewById(bodyId)
        // The media view is only returned here; bindMediaAndCallToAction registers it.
        return adView.findViewById(mediaViewId)
    }

    fun bindMediaAndCallToAction(
        adView: NativeAdView, mediaView: MediaView, callToActionId: Int, message: String?,
    ): View {
        adView.mediaView = mediaView
        adView.callToActionView = adView.findViewById(callToActionId)
        // Throws with message when no headline view was set, e.g. when bindAdViews has not run.
        return adView.headlineView ?: throw NullPointerException(message)
    }

    /**
     * Builds a new UnconfiguredException, an inner class bound to impl, and reports it through
     * impl's own onException.
     */
    fun reportUnconfigured(impl: AbstractDeviceImpl) {
        impl.onException(impl.UnconfiguredException())
    }

    /**
     * Reads one strong binder and wraps it as IObjectWrapper. The parcel is recycled afterwards,
     * so the caller must not touch it again.
     */
    fun readWrapper(parcel: Parcel): IObjectWrapper? {
        val result = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder())
        parcel.recycle()
        return result
    }

    fun transmitWestinghouse2(data: String, separator: Char, device: Westinghouse_2, code: String) {
        // Parses the text before the first separator, so "12#34" with '#' gives 12; without it the
        // whole data is parsed. A non-numeric prefix throws NumberFormatException. The other transmit
        // helpers parse the same way.
        device.transmit(code, Integer.parseInt(data.substringBefore(separator)))
    }

    fun transmitWestinghouse4(data: String, separator: Char, device: Westinghouse_4, code: String) {
        device.transmit(code, Integer.parseInt(data.substringBefore(separator)))
    }

    fun transmitWestinghouse5(data: String, separator: Char, device: Westinghouse_5, code: String) {
        device.transmit(code, Integer.parseInt(data.substringBefore(separator)))
    }

    fun transmitWestinghouse1(data: String, separator: Char, device: Westinghouse_1, code: String) {
        device.transmit(code, Integer.parseInt(data.substringBefore(separator)))
    }

    fun transmitWharfedale1(data: String, separator: Char, device: Wharfedale1, code: String) {
        device.transmit(code, Integer.parseInt(data.substringBefore(separator)))
    }

    fun transmitWharfedale2(data: String, separator: Char, device: Wharfedale2, code: String) {
        device.transmit(code, Integer.parseInt(data.substringBefore(separator)))
    }

    fun transmitZenith1(data: String, separator: Char, device: Zenith1, code: String) {
        device.transmit(code, Integer.parseInt(data.substringBefore(separator)))
    }

    fun transmitZenith2(data: String, separator: Char, device: Zenith2, code: String) {
        device.transmit(code, Integer.parseInt(data.substringBefore(separator)))
    }

    // The forms the brand fragments call (an Int last argument is the index of the separator that
    // precedes the pattern).
    fun send(data: String, separator: Char, device: Westinghouse_2, index: Int) = transmitWestinghouse2(data, separator, device, data.substring(index + 1))
    /**
     * With data "12#ABC", separator '#' and index 2, the pattern is "ABC" and the value is 12,
     * because the pattern is everything after index.
     */
    fun transmitWharfedale2(data: String, separator: Char, device: Wharfedale2, index: Int) = transmitWharfedale2(data, separator, device, data.substring(index + 1))
    fun sendCode(data: String, separator: Char, device: Zenith2, code: String) = transmitZenith2(data, separator, device, code)

    /**
     * Concatenating unit appends the text "kotlin.Unit" after msg, since that is what Unit's
     * toString returns.
     */
    fun logWithUnit(msg: String, unit: Unit, tag: String?) {
        Log.d(tag, msg + unit)
    }

    /**
     * Attaches a protobuf tag numbered id to the descriptor being built, so the encoder writes
     * this field under that field number.
     */
    fun localeKey(id: Int, builder: FieldDescriptor.Builder): FieldDescriptor {
        return builder.withProperty(AtProtobuf.builder().tag(id).build()).build()
    }

    fun dismissAndStartActivity(dialog: Dialog?, paramName: String?, context: Context, destination: Class<*>) {
        // A null dialog throws here, under paramName, before the activity starts.
        Intrinsics.checkNotNullParameter(dialog, paramName)
        // The activity starts before the dialog is cancelled, so an exception from startMyActivity
        // leaves the dialog open.
        Constants.startMyActivity(context, destination)
        dialog!!.cancel()
    }

    /**
     * Gives the window a solid color background and returns a view from the dialog's content, or
     * null if viewId is not found.
     */
    fun applyDialogBackground(color: Int, window: Window, dialog: Dialog, viewId: Int): View? {
        window.setBackgroundDrawable(ColorDrawable(color))
        return dialog.findViewById(viewId)
    }

    fun loadAdRequest(builder: AdLoader) {
        builder.loadAd(AdRequest.Builder().build())
    }

    /**
     * The listener is attached before show, so the button already responds once the dialog
     * appears, and brandIndex reaches IrDialogClickListener unchanged.
     */
    fun showDialogOnClick(context: Context, dialog: Dialog, brandIndex: Int, button: Button) {
        button.setOnClickListener(IrDialogClickListener(context, dialog, brandIndex))
        dialog.show()
    }

    /**
     * A null inflater throws before inflating. With a non-null root, inflate attaches the layout
     * and returns root rather than the inflated view.
     */
    fun inflateView(inflater: LayoutInflater?, layoutId: Int, root: ViewGroup?, message: String?): View {
        val view = inflater!!.inflate(layoutId, root)
        return view ?: throw NullPointerException(message)
    }

    /**
     * requestWindowFeature has to run before setContentView, because the platform rejects feature
     * requests once content is added; the window is then asserted non-null.
     */
    fun setupDialogWindow(dialog: Dialog, feature: Int, cancelable: Boolean, layoutId: Int): Window {
        dialog.requestWindowFeature(feature)
        dialog.setCancelable(cancelable)
        dialog.setContentView(layoutId)
        return dialog.window!!
    }

    // The form without a parameter name checks the dialog under the name "dialog".
    fun dismissAndStartActivity(dialog: Dialog?, context: Context?, destination: Class<*>) = dismissAndStartActivity(dialog, "dialog", context!!, destination)
}
