/*
 * Each bind fills one row from a QuoteInfo and attaches two listeners. The star flips the
 * in-memory liked flag, writes it through DatabaseHelper.setLiked and redraws the star. A tap on
 * the row opens SaveActivity with the quote text. The adapter keeps the list it is given, so
 * toggles change those same objects.
 */
package com.melsavio.picturequotes.quotescreator.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melsavio.picturequotes.quotescreator.R;
import com.melsavio.picturequotes.quotescreator.activity.SaveActivity;
import com.melsavio.picturequotes.quotescreator.util.DatabaseHelper;
import com.melsavio.picturequotes.quotescreator.utility.QuoteInfo;

import java.util.ArrayList;

/**
 * Quote rows shared by the category and liked lists: the star marks a quote liked or not, a tap
 * on the row opens the quote in SaveActivity.
 */
public class RecyclerQuoteAdapter extends RecyclerView.Adapter<RecyclerQuoteAdapter.ViewHolder> {
    Context context;
    /**
     * Read by position on every bind; its size is the item count.
     */
    ArrayList<QuoteInfo> quoteInfoList;

    public RecyclerQuoteAdapter(Context context, ArrayList<QuoteInfo> quoteInfoList) {
        this.context = context;
        this.quoteInfoList = quoteInfoList;
    }

    @Override
    public int getItemCount() {
        return quoteInfoList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        QuoteInfo item = quoteInfoList.get(position);
        holder.tvQuote.setText(item.getQUOTE_TEXT());
        // Sets the star at bind time, because a recycled holder still shows the previous quote's
        // state.
        showLiked(holder.likeButton, item.isLiked());

        // The listeners are set again on each bind, so a recycled row acts on its current item and
        // not on an earlier one.
        holder.likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The object is flipped first; the database and the star both read the new value.
                // In the liked list an unliked row stays visible until the list is read again.
                item.setLiked(!item.isLiked());
                try (DatabaseHelper db = new DatabaseHelper(context)) {
                    db.setLiked(item.getQUOTE_ID(), item.isLiked());
                }
                showLiked(holder.likeButton, item.isLiked());
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No "uri" extra is sent, so SaveActivity opens this quote on a plain background.
                Intent intent = new Intent(context, SaveActivity.class);
                intent.putExtra("quote", item.getQUOTE_TEXT());
                context.startActivity(intent);
            }
        });
    }

    private static void showLiked(ImageView likeButton, boolean liked) {
        likeButton.setImageResource(liked ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        // Selected state follows the flag as well, for drawables that depend on the selected
        // state.
        likeButton.setSelected(liked);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false leaves attaching the row to the RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_quote_item, parent, false);
        return new ViewHolder(itemView);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvQuote;
        ImageView likeButton;

        public ViewHolder(View itemView) {
            super(itemView);

            tvQuote = itemView.findViewById(R.id.quoteText);
            likeButton = itemView.findViewById(R.id.likeButton);
        }
    }
}
