/*
 * Binds the remote list screen layout, collecting its search views, list, ad containers and
 * contact button into final fields. inflate builds the view tree from the layout resource and
 * passes its root to bind. bind finds each required child by ID in a fixed order and returns a
 * binding only when all twelve are present; otherwise it throws a NullPointerException naming the
 * first missing ID.
 */
package com.dordelix.Smart.TVRemote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ferfalk.simplesearchview.SimpleSearchView;
import com.dordelix.Smart.TVRemote.R;

/**
 * An instance exists only after every lookup in bind has succeeded, so none of its public views is
 * null.
 */
public final class ActivityRemoteListBinding {
    public final Button btContact;
    public final LinearLayout cardAd;
    public final FrameLayout flAdplaceholder;
    public final FrameLayout llAdviewVideosList;
    public final LinearLayout llIRAdProgress;
    public final RelativeLayout llbanner;
    public final RecyclerView recyclerView;
    public final RelativeLayout rlMainContent;
    public final ImageView search;
    public final TextView searchBg;
    public final CardView searchRel;
    public final SimpleSearchView searchView;
    /**
     * Returned by getRoot; it is the view passed to bind, cast to RelativeLayout when the binding
     * is built.
     */
    private final RelativeLayout rootView;

    private ActivityRemoteListBinding(RelativeLayout rootView, Button btContact, LinearLayout cardAd, FrameLayout flAdplaceholder, FrameLayout llAdviewVideosList, LinearLayout llIRAdProgress, RelativeLayout llbanner, RecyclerView recyclerView, RelativeLayout rlMainContent, ImageView search, TextView searchBg, CardView searchRel, SimpleSearchView searchView) {
        this.rootView = rootView;
        this.btContact = btContact;
        this.cardAd = cardAd;
        this.flAdplaceholder = flAdplaceholder;
        this.llAdviewVideosList = llAdviewVideosList;
        this.llIRAdProgress = llIRAdProgress;
        this.llbanner = llbanner;
        this.recyclerView = recyclerView;
        this.rlMainContent = rlMainContent;
        this.search = search;
        this.searchBg = searchBg;
        this.searchRel = searchRel;
        this.searchView = searchView;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * No parent is given, so the root receives no layout parameters from a container and stays
     * unattached.
     */
    public static ActivityRemoteListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityRemoteListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so the result is the layout's own root; a non-null
        // parent only supplies its layout parameters.
        View root = inflater.inflate(R.layout.activity_remote_list, parent, false);
        // When this is true, parent must not be null, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups are nested so each runs only if the one before it found a view. A cast to the
     * declared widget class throws ClassCastException when a view with the right ID has a
     * different type.
     */
    public static ActivityRemoteListBinding bind(View rootView) {
        // id is set before every lookup, which lets the code after the nested block report the
        // exact ID that came back null.
        int id = R.id.btContact;
        Button btContact = (Button) ViewBindings.findChildViewById(rootView, R.id.btContact);
        if (btContact != null) {
            id = R.id.card_ad;
            LinearLayout cardAd = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.card_ad);
            if (cardAd != null) {
                id = R.id.fl_adplaceholder;
                FrameLayout flAdplaceholder = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.fl_adplaceholder);
                if (flAdplaceholder != null) {
                    id = R.id.ll_adview_videos_list;
                    FrameLayout llAdviewVideosList = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.ll_adview_videos_list);
                    if (llAdviewVideosList != null) {
                        id = R.id.ll_IRAdProgress;
                        LinearLayout llIRAdProgress = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_IRAdProgress);
                        if (llIRAdProgress != null) {
                            id = R.id.llbanner;
                            RelativeLayout llbanner = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.llbanner);
                            if (llbanner != null) {
                                id = R.id.recycler_view;
                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler_view);
                                if (recyclerView != null) {
                                    id = R.id.rlMainContent;
                                    RelativeLayout rlMainContent = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rlMainContent);
                                    if (rlMainContent != null) {
                                        id = R.id.search;
                                        ImageView search = (ImageView) ViewBindings.findChildViewById(rootView, R.id.search);
                                        if (search != null) {
                                            id = R.id.search_bg;
                                            TextView searchBg = (TextView) ViewBindings.findChildViewById(rootView, R.id.search_bg);
                                            if (searchBg != null) {
                                                id = R.id.search_rel;
                                                CardView searchRel = (CardView) ViewBindings.findChildViewById(rootView, R.id.search_rel);
                                                if (searchRel != null) {
                                                    id = R.id.searchView;
                                                    // searchView is the last required ID; if it alone is
                                                    // absent, id still holds R.id.searchView when
                                                    // control reaches the error.
                                                    SimpleSearchView searchView = (SimpleSearchView) ViewBindings.findChildViewById(rootView, R.id.searchView);
                                                    if (searchView != null) {
                                                        // The root is cast only here, after every child was
                                                        // found, so a root that is not a RelativeLayout
                                                        // fails with ClassCastException rather than the
                                                        // missing-view error.
                                                        return new ActivityRemoteListBinding((RelativeLayout) rootView, btContact, cardAd, flAdplaceholder, llAdviewVideosList, llIRAdProgress, llbanner, recyclerView, rlMainContent, search, searchBg, searchRel, searchView);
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
        // getResourceName converts the numeric ID into its full package:type/entry name, which
        // makes the exception message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
