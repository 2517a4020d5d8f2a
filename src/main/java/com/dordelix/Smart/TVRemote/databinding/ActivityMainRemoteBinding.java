/*
 * Wraps the remote-control screen layout in an object that holds a typed reference to each
 * required child view, including nested bindings for the dial pad and the menu. inflate turns the
 * layout resource into a view tree and passes its root to bind, or callers can use bind directly
 * on an existing tree. bind finds every child by ID in one fixed order and calls the private
 * constructor only once all of them are found. The first absent ID ends the search with a
 * NullPointerException that names that resource.
 */
package com.dordelix.Smart.TVRemote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.dordelix.Smart.TVRemote.R;

/**
 * Every public field is final and non-null once an instance exists, because bind returns an
 * instance only after each lookup has succeeded, so callers need no null checks on these views.
 */
public final class ActivityMainRemoteBinding {
    public final ImageView MenuOpen;
    public final LinearLayout adsLayout;
    public final ImageView apps;
    public final ImageView blueBtn;
    public final ImageView buttonAv;
    public final ImageView channelDown;
    public final ImageView channelList;
    public final ImageView channelUp;
    /**
     * Holds a nested binding that DialpadBinding.bind builds from the view carrying the dialpad
     * ID, not the view itself, so the dial pad's own children are reached through this object.
     */
    public final DialpadBinding dialpad;
    public final TextView dialpada;
    public final FrameLayout flAdplaceholder;
    public final ImageView greenBtn;
    public final ImageView home;
    public final ImageView indexItem;
    public final LinearLayout llCh;
    public final LinearLayout llIRAdProgress;
    public final LinearLayout llMenu;
    public final LinearLayout llVolume;
    /**
     * Like dialpad, a nested binding that MenuLayoutBinding.bind builds from the view with the
     * menus ID.
     */
    public final MenuLayoutBinding menus;
    public final ImageView muteBtn;
    public final ImageView power;
    public final ImageView redBtn;
    public final RelativeLayout rel1;
    public final RelativeLayout rel2;
    public final RelativeLayout rel3;
    /**
     * Kept private and exposed through getRoot; it is the same object as the view passed to bind,
     * cast to RelativeLayout.
     */
    private final RelativeLayout rootView;
    public final ImageView volumeDown;
    public final ImageView volumeUp;
    public final ImageView yellowBtn;

    /**
     * Private so that instances come only from bind, which ensures every argument was found; the
     * constructor stores the references as given and checks nothing.
     */
    private ActivityMainRemoteBinding(RelativeLayout rootView, ImageView MenuOpen, LinearLayout adsLayout, ImageView apps, ImageView blueBtn, ImageView buttonAv, ImageView channelDown, ImageView channelList, ImageView channelUp, DialpadBinding dialpad, TextView dialpada, FrameLayout flAdplaceholder, ImageView greenBtn, ImageView home, ImageView indexItem, LinearLayout llCh, LinearLayout llIRAdProgress, LinearLayout llMenu, LinearLayout llVolume, MenuLayoutBinding menus, ImageView muteBtn, ImageView power, ImageView redBtn, RelativeLayout rel1, RelativeLayout rel2, RelativeLayout rel3, ImageView volumeDown, ImageView volumeUp, ImageView yellowBtn) {
        this.rootView = rootView;
        this.MenuOpen = MenuOpen;
        this.adsLayout = adsLayout;
        this.apps = apps;
        this.blueBtn = blueBtn;
        this.buttonAv = buttonAv;
        this.channelDown = channelDown;
        this.channelList = channelList;
        this.channelUp = channelUp;
        this.dialpad = dialpad;
        this.dialpada = dialpada;
        this.flAdplaceholder = flAdplaceholder;
        this.greenBtn = greenBtn;
        this.home = home;
        this.indexItem = indexItem;
        this.llCh = llCh;
        this.llIRAdProgress = llIRAdProgress;
        this.llMenu = llMenu;
        this.llVolume = llVolume;
        this.menus = menus;
        this.muteBtn = muteBtn;
        this.power = power;
        this.redBtn = redBtn;
        this.rel1 = rel1;
        this.rel2 = rel2;
        this.rel3 = rel3;
        this.volumeDown = volumeDown;
        this.volumeUp = volumeUp;
        this.yellowBtn = yellowBtn;
    }

    /**
     * Returns the top-level view of the tree that all the other fields belong to, ready to be set
     * as content or added to a container.
     */
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container and is not
     * attached anywhere.
     */
    public static ActivityMainRemoteBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because parent.addView is then called
     * on it directly.
     */
    public static ActivityMainRemoteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so inflate returns the layout's own root rather
        // than the parent; a given parent still supplies layout parameters for that root.
        View root = inflater.inflate(R.layout.activity_main_remote, parent, false);
        if (attachToParent) {
            // Attaching is done by hand after inflation so that the value passed to bind stays the
            // layout root.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view tree whose root is a RelativeLayout containing all the IDs below, whether
     * inflated here or elsewhere. Each lookup is nested inside the null check of the one before
     * it, so the IDs are checked strictly in this order and the first missing one stops the
     * search; the IDs after it are never looked up.
     */
    public static ActivityMainRemoteBinding bind(View rootView) {
        // id is updated just before each lookup, so when a lookup returns null and control drops
        // out of the nested ifs, id names exactly the ID that was not found.
        int id = R.id.Menu_open;
        // findChildViewById returns null when no descendant carries the ID; if the view found is
        // of another class, the cast throws ClassCastException instead of reaching the
        // missing-view error.
        ImageView MenuOpen = (ImageView) ViewBindings.findChildViewById(rootView, R.id.Menu_open);
        if (MenuOpen != null) {
            id = R.id.ads_layout;
            LinearLayout adsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ads_layout);
            if (adsLayout != null) {
                id = R.id.apps;
                ImageView apps = (ImageView) ViewBindings.findChildViewById(rootView, R.id.apps);
                if (apps != null) {
                    id = R.id.blue_btn;
                    ImageView blueBtn = (ImageView) ViewBindings.findChildViewById(rootView, R.id.blue_btn);
                    if (blueBtn != null) {
                        id = R.id.button_av;
                        ImageView buttonAv = (ImageView) ViewBindings.findChildViewById(rootView, R.id.button_av);
                        if (buttonAv != null) {
                            id = R.id.channel_down;
                            ImageView channelDown = (ImageView) ViewBindings.findChildViewById(rootView, R.id.channel_down);
                            if (channelDown != null) {
                                id = R.id.channel_list;
                                ImageView channelList = (ImageView) ViewBindings.findChildViewById(rootView, R.id.channel_list);
                                if (channelList != null) {
                                    id = R.id.channel_up;
                                    ImageView channelUp = (ImageView) ViewBindings.findChildViewById(rootView, R.id.channel_up);
                                    if (channelUp != null) {
                                        id = R.id.dialpad;
                                        // Looked up as a plain View because it is the root of an
                                        // included layout whose children are bound separately on
                                        // the next line.
                                        View dialpad = ViewBindings.findChildViewById(rootView, R.id.dialpad);
                                        if (dialpad != null) {
                                            // The nested binding is created as soon as the dial
                                            // pad view is found, so any exception it raises
                                            // propagates before the remaining IDs, from dialpada
                                            // onward, are checked.
                                            DialpadBinding binding_dialpad = DialpadBinding.bind(dialpad);
                                            id = R.id.dialpada;
                                            TextView dialpada = (TextView) ViewBindings.findChildViewById(rootView, R.id.dialpada);
                                            if (dialpada != null) {
                                                id = R.id.fl_adplaceholder;
                                                FrameLayout flAdplaceholder = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.fl_adplaceholder);
                                                if (flAdplaceholder != null) {
                                                    id = R.id.green_btn;
                                                    ImageView greenBtn = (ImageView) ViewBindings.findChildViewById(rootView, R.id.green_btn);
                                                    if (greenBtn != null) {
                                                        id = R.id.home;
                                                        ImageView home = (ImageView) ViewBindings.findChildViewById(rootView, R.id.home);
                                                        if (home != null) {
                                                            id = R.id.index_item;
                                                            ImageView indexItem = (ImageView) ViewBindings.findChildViewById(rootView, R.id.index_item);
                                                            if (indexItem != null) {
                                                                id = R.id.ll_ch;
                                                                LinearLayout llCh = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_ch);
                                                                if (llCh != null) {
                                                                    id = R.id.ll_IRAdProgress;
                                                                    LinearLayout llIRAdProgress = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_IRAdProgress);
                                                                    if (llIRAdProgress != null) {
                                                                        id = R.id.ll_menu;
                                                                        LinearLayout llMenu = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_menu);
                                                                        if (llMenu != null) {
                                                                            id = R.id.ll_volume;
                                                                            LinearLayout llVolume = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_volume);
                                                                            if (llVolume != null) {
                                                                                id = R.id.menus;
                                                                                // Same pattern as dialpad: the menu container is
                                                                                // found as a plain View and wrapped in its own
                                                                                // binding before mute_btn is checked.
                                                                                View menus = ViewBindings.findChildViewById(rootView, R.id.menus);
                                                                                if (menus != null) {
                                                                                    MenuLayoutBinding binding_menus = MenuLayoutBinding.bind(menus);
                                                                                    id = R.id.mute_btn;
                                                                                    ImageView muteBtn = (ImageView) ViewBindings.findChildViewById(rootView, R.id.mute_btn);
                                                                                    if (muteBtn != null) {
                                                                                        id = R.id.power;
                                                                                        ImageView power = (ImageView) ViewBindings.findChildViewById(rootView, R.id.power);
                                                                                        if (power != null) {
                                                                                            id = R.id.red_btn;
                                                                                            ImageView redBtn = (ImageView) ViewBindings.findChildViewById(rootView, R.id.red_btn);
                                                                                            if (redBtn != null) {
                                                                                                id = R.id.rel_1;
                                                                                                RelativeLayout rel1 = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rel_1);
                                                                                                if (rel1 != null) {
                                                                                                    id = R.id.rel_2;
                                                                                                    RelativeLayout rel2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rel_2);
                                                                                                    if (rel2 != null) {
                                                                                                        id = R.id.rel_3;
                                                                                                        RelativeLayout rel3 = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rel_3);
                                                                                                        if (rel3 != null) {
                                                                                                            id = R.id.volume_down;
                                                                                                            ImageView volumeDown = (ImageView) ViewBindings.findChildViewById(rootView, R.id.volume_down);
                                                                                                            if (volumeDown != null) {
                                                                                                                id = R.id.volume_up;
                                                                                                                ImageView volumeUp = (ImageView) ViewBindings.findChildViewById(rootView, R.id.volume_up);
                                                                                                                if (volumeUp != null) {
                                                                                                                    id = R.id.yellow_btn;
                                                                                                                    ImageView yellowBtn = (ImageView) ViewBindings.findChildViewById(rootView, R.id.yellow_btn);
                                                                                                                    if (yellowBtn != null) {
                                                                                                                        // Reached only when every lookup above succeeded;
                                                                                                                        // the root is cast to RelativeLayout last, so a root
                                                                                                                        // of another type throws ClassCastException even
                                                                                                                        // though every child was found.
                                                                                                                        return new ActivityMainRemoteBinding((RelativeLayout) rootView, MenuOpen, adsLayout, apps, blueBtn, buttonAv, channelDown, channelList, channelUp, binding_dialpad, dialpada, flAdplaceholder, greenBtn, home, indexItem, llCh, llIRAdProgress, llMenu, llVolume, binding_menus, muteBtn, power, redBtn, rel1, rel2, rel3, volumeDown, volumeUp, yellowBtn);
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the tree has every view except ads_layout, id still holds R.id.ads_layout
        // here, and getResourceName turns it into its full package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown unchecked, so it reaches the caller of bind or inflate without any throws
        // declaration and fails at binding time rather than later when a field is used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
