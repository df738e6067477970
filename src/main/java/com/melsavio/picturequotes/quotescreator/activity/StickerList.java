/*
 * Sticker picker screen: a ViewPager of sticker pages with matching tabs, built for the category
 * index passed in by the caller. Activity results are passed on to the fragment of the page on
 * screen. View references are dropped on destroy, before Constants.freeMemory is called.
 */
package com.melsavio.picturequotes.quotescreator.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.viewpager.widget.ViewPager;

import com.melsavio.picturequotes.quotescreator.BaseActivity;
import com.melsavio.picturequotes.quotescreator.R;
import com.melsavio.picturequotes.quotescreator.adapter.StickerViewPagerAdapter;
import com.melsavio.picturequotes.quotescreator.utility.Constants;
import com.google.android.material.tabs.TabLayout;

public class StickerList extends BaseActivity implements TabLayout.OnTabSelectedListener {
    StickerViewPagerAdapter _adapter;
    ViewPager viewPager;
    TabLayout tabs;

    String label1;
    String label2;
    String label3;
    int categoryPosition;

    SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sticker_list);
        setActionBarTitle("Choose Sticker");

        init();
    }

    private void init() {
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // A missing "position" extra falls back to 0. The value is handed to the adapter to decide
        // which category's pages it supplies.
        categoryPosition = getIntent().getIntExtra("position", 0);

        viewPager = findViewById(R.id.viewpager);
        _adapter = new StickerViewPagerAdapter(this, getSupportFragmentManager(), categoryPosition);
        tabs = findViewById(R.id.result_tabs);

        viewPager.setAdapter(_adapter);
        // Tabs are generated from the adapter's pages, so this has to follow setAdapter.
        tabs.setupWithViewPager(viewPager);

        viewPager.setCurrentItem(0);
        // All three tab callbacks are empty. Switching pages relies entirely on the tab/pager link
        // made by setupWithViewPager.
        tabs.addOnTabSelectedListener(this);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Results are forwarded to the fragment behind the current page. The child-count check skips
     * forwarding while the pager has no pages attached. The fragment gets every request code,
     * including ones it did not start.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (viewPager != null && viewPager.getChildCount() != 0) {
            if (_adapter.currentFragment(viewPager.getCurrentItem()) != null) {
                _adapter.currentFragment(viewPager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
            }
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            _adapter = null;
            viewPager = null;
            tabs = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Constants.freeMemory();
    }

}
