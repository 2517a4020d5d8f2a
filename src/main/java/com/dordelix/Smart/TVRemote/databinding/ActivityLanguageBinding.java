/*
 * Gives typed access to the twelve required children of the activity_language layout through one
 * object with a field per child. The inflate overloads build the tree and pass it to bind, which
 * checks each id in turn from ads_layout to vv, nesting every next lookup inside the last success.
 * The result is a fully filled instance or a NullPointerException naming the first id that was not
 * found. getRoot returns the ConstraintLayout at the top.
 */
package com.dordelix.Smart.TVRemote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ferfalk.simplesearchview.SimpleSearchView;
import com.dordelix.Smart.TVRemote.R;

public final class ActivityLanguageBinding {
    private final ConstraintLayout rootView;
    public final RelativeLayout adsLayout;
    public final FrameLayout frameBanner;
    public final GridView gvLangCode;
    public final ImageView ivBackNew;
    public final RelativeLayout rlActionbar;
    public final ImageView search;
    public final TextView searchBg;
    public final CardView searchRel;
    public final SimpleSearchView searchView;
    public final TextView tvSubLang;
    public final TextView tvTitle;
    public final View vv;

    /**
     * Private, so an instance exists only after bind has found every child, and none of its fields
     * are null.
     */
    private ActivityLanguageBinding(ConstraintLayout rootView, RelativeLayout adsLayout, FrameLayout frameBanner, GridView gvLangCode, ImageView ivBackNew, RelativeLayout rlActionbar, ImageView search, TextView searchBg, CardView searchRel, SimpleSearchView searchView, TextView tvSubLang, TextView tvTitle, View vv) {
        this.rootView = rootView;
        this.adsLayout = adsLayout;
        this.frameBanner = frameBanner;
        this.gvLangCode = gvLangCode;
        this.ivBackNew = ivBackNew;
        this.rlActionbar = rlActionbar;
        this.search = search;
        this.searchBg = searchBg;
        this.searchRel = searchRel;
        this.searchView = searchView;
        this.tvSubLang = tvSubLang;
        this.tvTitle = tvTitle;
        this.vv = vv;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityLanguageBinding inflate(LayoutInflater layoutInflater) {
        // Passes no parent and no attach, leaving it to the caller to put getRoot() on screen.
        return inflate(layoutInflater, null, false);
    }

    public static ActivityLanguageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // false is passed here so inflate returns the layout's own root, which bind needs.
        // Attaching is handled by the next step when asked.
        View root = layoutInflater.inflate(R.layout.activity_language, viewGroup, false);
        if (attachToParent) {
            // viewGroup must be non-null when attachToParent is true, or this throws before bind
            // is reached.
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static ActivityLanguageBinding bind(View view) {
        // id is reassigned before every lookup and left untouched on failure. This keeps it
        // pointing at the id whose view came back null.
        int id = R.id.ads_layout;
        // Example: if frame_banner is not in the layout, adsLayout is found and id moves to
        // R.id.frame_banner. That lookup returns null, and every later lookup is skipped.
        RelativeLayout adsLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
        if (adsLayout != null) {
            id = R.id.frame_banner;
            FrameLayout frameBanner = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (frameBanner != null) {
                id = R.id.gvLangCode;
                GridView gvLangCode = (GridView) ViewBindings.findChildViewById(view, id);
                if (gvLangCode != null) {
                    id = R.id.ivBack_new;
                    ImageView ivBackNew = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (ivBackNew != null) {
                        id = R.id.rl_actionbar;
                        // rl_actionbar is expected as a RelativeLayout here; a view of another
                        // class under this id throws ClassCastException instead of the
                        // missing-view message.
                        RelativeLayout rlActionbar = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                        if (rlActionbar != null) {
                            id = R.id.search;
                            ImageView search = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (search != null) {
                                id = R.id.search_bg;
                                TextView searchBg = (TextView) ViewBindings.findChildViewById(view, id);
                                if (searchBg != null) {
                                    id = R.id.search_rel;
                                    CardView searchRel = (CardView) ViewBindings.findChildViewById(view, id);
                                    if (searchRel != null) {
                                        id = R.id.searchView;
                                        // The view under searchView must be the imported
                                        // SimpleSearchView class or a subclass of it, or this cast
                                        // throws ClassCastException.
                                        SimpleSearchView searchView = (SimpleSearchView) ViewBindings.findChildViewById(view, id);
                                        if (searchView != null) {
                                            id = R.id.tv_sub_lang;
                                            TextView tvSubLang = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (tvSubLang != null) {
                                                id = R.id.tvTitle;
                                                TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (tvTitle != null) {
                                                    id = R.id.vv;
                                                    // vv is taken as a plain View, so any view type with
                                                    // this id is accepted.
                                                    View vv = ViewBindings.findChildViewById(view, id);
                                                    if (vv != null) {
                                                        // The root is cast to ConstraintLayout only after
                                                        // all twelve lookups pass; a root of another class
                                                        // fails here with ClassCastException.
                                                        return new ActivityLanguageBinding((ConstraintLayout) view, adsLayout, frameBanner, gvLangCode, ivBackNew, rlActionbar, search, searchBg, searchRel, searchView, tvSubLang, tvTitle, vv);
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
        // id is always one of the R.id values set above, so getResourceName has a valid id to turn
        // into the name shown in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
