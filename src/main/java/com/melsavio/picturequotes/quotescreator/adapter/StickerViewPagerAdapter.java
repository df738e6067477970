/*
 * The constructor lists the sorted category folders under "stickers", picks the folder at
 * categoryPosition, and makes its sorted subfolders the tabs. getItem gives each tab a
 * StickerFragment that carries its folder path in its arguments. instantiateItem and destroyItem
 * keep a position-to-fragment map that currentFragment reads. listAssets serves both the adapter
 * and the fragments, so tabs and stickers follow the same sort.
 */
package com.melsavio.picturequotes.quotescreator.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.melsavio.picturequotes.quotescreator.R;
import com.melsavio.picturequotes.quotescreator.util.GlideHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.TreeSet;

/**
 * One page per tab folder of the sticker category at categoryPosition under assets/stickers,
 * titled by the folder's name.
 */
public class StickerViewPagerAdapter extends FragmentPagerAdapter {
    /**
     * The assets root that holds every sticker category.
     */
    private static final String STICKERS = "stickers";
    /**
     * The chosen category's asset path, e.g. "stickers/love" when categoryPosition picks "love".
     */
    private final String folder;
    private final String[] tabs;
    /**
     * Only the pages the pager currently holds; destroyItem removes the rest.
     */
    private final SparseArray<Fragment> fragments = new SparseArray<>();

    public StickerViewPagerAdapter(Context context, FragmentManager fragmentManager, int categoryPosition) {
        // Only the visible page's fragment is resumed; the pages around it stop at started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // categoryPosition indexes the sorted listing: with folders "animals" and "love", position
        // 1 gives "stickers/love". An index beyond the listing throws.
        folder = STICKERS + "/" + listAssets(context, STICKERS)[categoryPosition];
        tabs = listAssets(context, folder);
    }

    /**
     * The names in an assets folder, sorted, as the asset manager promises no order. Some hosts
     * list the whole tree below the folder, so only each entry's first part is kept.
     */
    static String[] listAssets(Context context, String path) {
        try {
            // The TreeSet sorts the names and merges duplicates that come from trimming.
            TreeSet<String> names = new TreeSet<>();
            for (String name : context.getAssets().list(path)) {
                // Keeps the first path part: "love/a.png" and "love/b.png" both become "love",
                // once.
                names.add(name.split("/")[0]);
            }
            return names.toArray(new String[0]);
        } catch (IOException e) {
            // An unreadable folder gives no names, so no tabs or no stickers instead of a crash.
            return new String[0];
        }
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        // The path travels in the arguments, which are kept when the system recreates the
        // fragment.
        args.putString("folder", folder + "/" + tabs[position]);
        StickerFragment fragment = new StickerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return tabs.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs[position];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super may return a fragment that the FragmentManager already holds without calling
        // getItem, so the map records the fragment that is really shown.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    /** The fragment shown at this page, or null when the pager holds none there. */
    public Fragment currentFragment(int position) {
        // Null is returned for pages that were destroyed or were never made.
        return fragments.get(position);
    }

    /**
     * A grid of the stickers in one folder; a tap returns the sticker's "assets://" path to the
     * caller of the hosting activity as RESULT_OK.
     */
    public static class StickerFragment extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Set by getItem; a fragment made any other way has no arguments and fails here.
            String stickerFolder = getArguments().getString("folder");
            ArrayList<String> paths = new ArrayList<>();
            for (String name : listAssets(getContext(), stickerFolder)) {
                paths.add("assets://" + stickerFolder + "/" + name);
            }

            GridView gridView = new GridView(getContext());
            gridView.setNumColumns(3);
            gridView.setAdapter(new ArrayAdapter<String>(getContext(), R.layout.sticker_grid_item, paths) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // A recycled cell is reused. The cast requires sticker_grid_item to have an
                    // ImageView as its root.
                    ImageView imageView = (ImageView) (convertView != null ? convertView
                            : inflater.inflate(R.layout.sticker_grid_item, parent, false));
                    GlideHelper.loadImageWithGlide(getContext(), imageView, paths.get(position));
                    return imageView;
                }
            });
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The activity hosting this fragment finishes with the path in "sticker", the
                    // extra that SaveActivity's result handler reads.
                    getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("sticker", paths.get(position)));
                    getActivity().finish();
                }
            });
            return gridView;
        }
    }
}
