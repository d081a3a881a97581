/*
 * Extends the state-saving fragment pager adapter so it remembers the current primary fragment
 * and, after each update, marks that fragment as visible to the user.
 */
package com.rallerel.oa.coordination.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public abstract class MGFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    private Fragment mCurrentPrimaryItem;

    public MGFragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        mCurrentPrimaryItem = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        // Errors from committing the pending fragment transaction are printed and swallowed, so
        // the visibility hint below is still applied.
        try {
            super.finishUpdate(container);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        if (mCurrentPrimaryItem != null) {
            mCurrentPrimaryItem.setUserVisibleHint(true);
        }
    }

    public Fragment getCurrentPrimaryItem() {
        return mCurrentPrimaryItem;
    }
}
