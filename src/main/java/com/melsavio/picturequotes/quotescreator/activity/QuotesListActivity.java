/*
 * Opens with the "categoryName" extra as its title and lists that category's quotes from
 * DatabaseHelper, filtered by "searchString". Each opening also passes through
 * AdInterstitialManager, so visits to this screen drive the interstitial rhythm.
 */
package com.melsavio.picturequotes.quotescreator.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsavio.picturequotes.quotescreator.AdInterstitialManager;
import com.melsavio.picturequotes.quotescreator.BaseActivity;
import com.melsavio.picturequotes.quotescreator.R;
import com.melsavio.picturequotes.quotescreator.adapter.RecyclerQuoteAdapter;
import com.melsavio.picturequotes.quotescreator.util.DatabaseHelper;

/**
 * The quotes of the category in the "categoryId" extra that contain "searchString" ("" for all).
 */
public class QuotesListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quotes_list);
        setActionBarTitle(getIntent().getStringExtra("categoryName"));

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        try (DatabaseHelper db = new DatabaseHelper(this)) {
            // Both extras are bound as query parameters. A "searchString" of "" matches every
            // quote in the category.
            recyclerView.setAdapter(new RecyclerQuoteAdapter(this, db.getQuotes(
                    getIntent().getStringExtra("categoryId"), getIntent().getStringExtra("searchString"))));
        }

        // The manager decides whether this opening shows a held interstitial or loads one; AdsTest
        // traces the turns.
        AdInterstitialManager.getInstance().manageInterstitial(this);
    }
}
