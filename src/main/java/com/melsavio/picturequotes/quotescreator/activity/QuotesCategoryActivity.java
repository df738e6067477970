/*
 * Reads every category once through DatabaseHelper, ordered by its display sequence, and shows the
 * rows through RecyclerCategoryAdapter. It then asks AdNativeManager to fill the container below
 * the list.
 */
package com.melsavio.picturequotes.quotescreator.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsavio.picturequotes.quotescreator.AdNativeManager;
import com.melsavio.picturequotes.quotescreator.BaseActivity;
import com.melsavio.picturequotes.quotescreator.R;
import com.melsavio.picturequotes.quotescreator.adapter.RecyclerCategoryAdapter;
import com.melsavio.picturequotes.quotescreator.util.DatabaseHelper;

/**
 * The quote categories in display order, with a native ad below the list.
 */
public class QuotesCategoryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quotes_category);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The helper closes when the block ends; the categories are already copied into the list
        // the adapter holds.
        try (DatabaseHelper db = new DatabaseHelper(this)) {
            recyclerView.setAdapter(new RecyclerCategoryAdapter(this, db.getCategories()));
        }

        // When no ad loads the container stays without children, as AdsTest checks.
        ViewGroup nativeContainer = findViewById(R.id.nativeContainer);
        AdNativeManager.showNativeAd(this, nativeContainer, getString(R.string.admob_native_id), false);
    }
}
