/*
 * Shows categories as clickable cards in a RecyclerView, one card per entry in the list given to
 * the constructor. onCreateViewHolder inflates the card layout, and ViewHolder looks up its child
 * views once. onBindViewHolder fills those views from the entry at the position: a thumbnail
 * loaded through GlideHelper from the app's assets, the category name, and a zero-padded sequence
 * number, both in the Montserrat font. Tapping a card opens QuotesListActivity with that
 * category's id and name and an empty search string.
 */
package com.melsavio.picturequotes.quotescreator.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.melsavio.picturequotes.quotescreator.R;
import com.melsavio.picturequotes.quotescreator.activity.QuotesListActivity;
import com.melsavio.picturequotes.quotescreator.util.GlideHelper;
import com.melsavio.picturequotes.quotescreator.utility.CategoryInfo;

import java.util.ArrayList;
import java.util.Locale;

import me.grantland.widget.AutofitTextView;

public class RecyclerCategoryAdapter extends RecyclerView.Adapter<RecyclerCategoryAdapter.ViewHolder> {
    Context context;
    ArrayList<CategoryInfo> categoryInfoList;

    public RecyclerCategoryAdapter(Context context, ArrayList<CategoryInfo> categoryInfoList) {
        this.context = context;
        this.categoryInfoList = categoryInfoList;
    }

    @Override
    public int getItemCount() {
        return categoryInfoList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CategoryInfo item = categoryInfoList.get(position);
        String imageUrl = "assets://cat_thumbs/" + item.getCATEGORY_DRAWABLE() + ".jpg";
        GlideHelper.loadImageWithGlide(context,holder.imageView,imageUrl);

        // The typeface is loaded from assets again on every bind.
        Typeface myTypeface = Typeface.createFromAsset(holder.tvTitle.getContext().getAssets(), "Montserrat-Medium.ttf");
        holder.tvTitle.setText(item.getCATEGORY_NAME());
        holder.tvTitle.setTypeface(myTypeface);
        holder.tvItemCount.setTypeface(myTypeface);

        // %03d pads to at least three digits, so 7 shows as 007 and 1234 stays 1234.
        holder.tvItemCount.setText(String.format(Locale.getDefault(), "%03d", Integer.valueOf(item.getCATEGORY_DISPLAY_SEQ())));


        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, QuotesListActivity.class);

                // The listener uses the position captured when it was bound and reads the list
                // again at tap time.
                intent.putExtra("categoryId", categoryInfoList.get(position).getCATEGORY_ID());
                intent.putExtra("categoryName", categoryInfoList.get(position).getCATEGORY_NAME());
                intent.putExtra("searchString", "");
                context.startActivity(intent);
            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_category_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an item's id changes when items are inserted, removed or
        // moved.
        return position;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        ImageView imageView;
        TextView tvTitle;
        AutofitTextView tvItemCount;

        public ViewHolder(View itemView) {
            super(itemView);

            cardView = itemView.findViewById(R.id.categoryCardview);
            imageView = itemView.findViewById(R.id.categoryImage);
            tvTitle = itemView.findViewById(R.id.itemCategory);
            tvItemCount = itemView.findViewById(R.id.itemCount);
        }
    }
}
