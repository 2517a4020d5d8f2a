/*
 * Feeds a ViewPager from a list of ItemFragment entries. The page count is the list size, and each
 * position gives that entry's fragment and title. The list is kept by reference, so changes made
 * by the caller show up in later calls.
 */
package com.dordelix.Smart.TVRemote.smart_tv_htc;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class ViewPagerAdapter extends FragmentPagerAdapter {
   private ArrayList<ItemFragment> pages;

    public ViewPagerAdapter( FragmentManager fm, int behavior, ArrayList<ItemFragment> pages) {
        super(fm, behavior);
        this.pages = pages;
    }


    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Fragment getItem(int position) {
        Log.d("getItemasd", "getItem:       " + pages.get(position));
        return pages.get(position).getFragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).getTittle();
    }
}
