/*
 * Keeps app settings and ad identifiers in one private SharedPreferences file named "shared_call",
 * opened once in the constructor and shared by every getter and setter. Each getter reads one key
 * and returns a fixed default when that key has never been written, so callers always get a value.
 * Each setter opens an editor, writes one key and calls apply(), which updates the in-memory
 * preferences at once and writes to disk in the background, so a getter called right after a
 * setter already sees the new value.
 */
package com.dordelix.Smart.TVRemote.smartv_db;

import android.content.Context;
import android.content.SharedPreferences;

public class app_dbShared {
    Context context;
    /**
     * Public key names that other classes can use. Changing one of these strings leaves any value
     * already stored under the old key unreachable.
     */
    public String vibrating_settings="vibrating_settings";
    public String productBought="productBought";
    public String settingRead="settingRead";
    public String mirrorRead="mirrorRead";
    /**
     * The stored key is "audio_enabled", which differs from the field name.
     */
    public String enabled="audio_enabled";
    public String privacyAllow="privacyAllow";
    public String keyLangCode="langCode";

    /**
     * Final and set only in the constructor, so every method works on the same preferences
     * instance.
     */
    private final SharedPreferences sharedPreferences;
    public app_dbShared(Context context){
        this.context=context;
        sharedPreferences = this.context.getSharedPreferences(
                "shared_call", Context.MODE_PRIVATE);
    }
    public boolean getIs_Vibrating() {
        return sharedPreferences.getBoolean(vibrating_settings, false);
    }
    public boolean getAudioPermission() {
        // Defaults to true, so audio counts as enabled until false is stored under this key.
        return sharedPreferences.getBoolean(enabled, true);
    }
    public String getLang() {
        // Falls back to "en" when no language has been saved. setLang writes the same key.
        return sharedPreferences.getString(keyLangCode, "en");
    }


    public boolean getBoardingScreen() {
        // Uses a literal key shared with setBoardingScreen. It returns true until false is stored
        // there.
        return sharedPreferences.getBoolean("remote_how_to_use", true);
    }
    public boolean getproductBought() {
        return sharedPreferences.getBoolean(productBought, false);
    }



    // App open Ads
    public String getOpenAppAd() {
        // Returns the stored ad unit ID, or the built-in default string when setOpenAppAd has not
        // run. The native, interstitial, banner and app ID pairs below follow the same
        // get-or-default pattern, each with its own literal key.
        return sharedPreferences.getString("my_app_open", "ca-app-pub-3940256099942544/9257395921");
    }
    public void setOpenAppAd(String adUnitId) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("my_app_open", adUnitId);
        editor.apply();
    }

    // Native Ads
    public String getAdmobNative() {
        return sharedPreferences.getString("my_native", "ca-app-pub-3940256099942544/2247696110");
    }
    public void setAdmobNative(String adUnitId) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("my_native", adUnitId);
        editor.apply();
    }

    // Interstitial Ads
    public String getAdmobInterstitial() {
        return sharedPreferences.getString("my_interstitial", "ca-app-pub-3940256099942544/1033173712");
    }
    public void setAdmobInterstitial(String adUnitId) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("my_interstitial", adUnitId);
        editor.apply();
    }

    // Banner Ads
    public String getAdmobBanner() {
        return sharedPreferences.getString("my_banner", "ca-app-pub-3940256099942544/6300978111");
    }
    public void setAdmobBanner(String adUnitId) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("my_banner", adUnitId);
        editor.apply();
    }
    // AdMob app id
    public String getAppId() {
        return sharedPreferences.getString("my_app_id", "ca-app-pub-3940256099942544~3347511713");
    }
    public void setAppId(String appId) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("my_app_id", appId);
        editor.apply();
    }
    public void setBoardingScreen(boolean isFirstTime) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("remote_how_to_use", isFirstTime);
        editor.apply();
    }

    public void setConfigVersion(long verCode) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Stored as a long under the literal key shown here, so any reader must use exactly this
        // spelling.
        editor.putLong("config_verison", verCode);
        editor.apply();
    }

    public void setLang(String value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(keyLangCode, value);
        editor.apply();
    }
    public void setSettingRead(boolean value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(settingRead, value);
        editor.apply();
    }

    public void setPrivacyAllow(boolean value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(privacyAllow, value);
        editor.apply();
    }

}
