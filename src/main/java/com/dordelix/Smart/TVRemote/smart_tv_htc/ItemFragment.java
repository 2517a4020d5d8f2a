/*
 * Pairs a page fragment with its title. ViewPagerAdapter returns the fragment from getItem and the
 * title from getPageTitle for each position.
 */
package com.dordelix.Smart.TVRemote.smart_tv_htc;

import androidx.fragment.app.Fragment;

public class ItemFragment {
    public String tittle;
    public Fragment fragment;

    public ItemFragment(Fragment fragment,String tittle) {
        this.fragment = fragment;
        this.tittle = tittle;

    }

    public Fragment getFragment() {
        return fragment;
    }

    public String getTittle() {
        return tittle;
    }
}
