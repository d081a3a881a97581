/*
 * Pages fragments described by AdapterData entries, each giving a fragment class and an optional
 * argument bundle. getItem creates a fresh fragment for a position by reflection. instantiateItem
 * and destroyItem keep mFragments in step with the pages currently held. updateList swaps in a new
 * list and forces every page to be rebuilt.
 */
package com.rallerel.oa.coordination.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectedAdapter extends MGFragmentStatePagerAdapter {
    private static final String BUNDLE_CHANNEL_POSITION = "fragment_position";
    private List<AdapterData> dataList = new ArrayList<>();
    /**
     * Maps each page position to its live fragment; it is filled by instantiateItem and emptied by
     * destroyItem and updateList.
     */
    private final HashMap<Integer, Fragment> mFragments = new HashMap<>();
    private final FragmentManager mFragmentManager;

    public SelectedAdapter(FragmentManager fm, List<AdapterData> list) {
        super(fm);
        mFragmentManager = fm;
        this.dataList = list;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public AdapterData getData(int position) {
        if (position < getCount()) {
            if (dataList != null) {
                return dataList.get(position);
            }
        }
        return null;
    }

    @Override
    public Fragment getItem(int position) {
        if (dataList == null || position < 0 || position >= dataList.size()) {
            return null;
        }
        AdapterData adapterData = dataList.get(position);
        if (adapterData != null) {
            try {
                // newInstance needs an accessible no-argument constructor; instantiation or access
                // failures are printed and null is returned.
                Fragment fragment = (Fragment) adapterData.clazz.newInstance();
                if (fragment != null) {
                    if (adapterData.bundle != null) {
                        // The bundle is shared with the AdapterData entry, so the page position is
                        // written into that same object before it is set as the arguments. A null
                        // bundle leaves the fragment with no arguments.
                        adapterData.bundle.putInt(BUNDLE_CHANNEL_POSITION, position);
                        fragment.setArguments(adapterData.bundle);
                    }
                    return fragment;
                }
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object object = super.instantiateItem(container, position);
        mFragments.put(position, (Fragment) object);
        return object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        mFragments.remove(position);
    }

    @Override
    public Parcelable saveState() {
        return super.saveState();
    }

    public void updateList(List<AdapterData> dataList) {
        if (!mFragments.isEmpty()) {
            mFragments.clear();
        }
        // Copying first keeps the data when the caller passes this adapter's own list, which the
        // clear below would otherwise empty before addAll runs.
        List<AdapterData> newData = new ArrayList<>(dataList);
        if (!this.dataList.isEmpty()) {
            this.dataList.clear();
        }
        this.dataList.addAll(newData);
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every page makes notifyDataSetChanged discard and recreate
        // all fragments, not just the ones that changed.
        return POSITION_NONE;
    }

    public static class AdapterData {
        public Class clazz;
        public Bundle bundle;

        public AdapterData(Class clazz, Bundle bundle) {
            this.clazz = clazz;
            this.bundle = bundle;
        }
    }
}
