/*
 * Chooses a list by the "wayTo" extra. "Liked" reads the liked quotes into memory and titles the
 * screen; any other value, or none, leaves the list empty. The list then feeds the shared quote
 * adapter.
 */
package com.melsavio.picturequotes.quotescreator.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsavio.picturequotes.quotescreator.BaseActivity;
import com.melsavio.picturequotes.quotescreator.R;
import com.melsavio.picturequotes.quotescreator.adapter.RecyclerQuoteAdapter;
import com.melsavio.picturequotes.quotescreator.util.DatabaseHelper;
import com.melsavio.picturequotes.quotescreator.utility.QuoteInfo;

import java.util.ArrayList;

/**
 * The quote list picked by the "wayTo" extra: "Liked" lists the liked quotes.
 */
public class LikeAndDayQuotesListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quotes_list);

        // The empty default is what every value other than "Liked" shows.
        ArrayList<QuoteInfo> quotes = new ArrayList<>();
        // The constant comes first, so a missing extra (null) just fails the test.
        if ("Liked".equals(getIntent().getStringExtra("wayTo"))) {
            setActionBarTitle("Liked Quotes");
            // The rows are copied into the list before the helper closes, so closing it here
            // leaves the adapter's data intact.
            try (DatabaseHelper db = new DatabaseHelper(this)) {
                quotes = db.getLikedQuotes();
            }
        }

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RecyclerQuoteAdapter(this, quotes));
    }
}
