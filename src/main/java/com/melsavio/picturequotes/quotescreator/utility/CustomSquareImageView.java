package com.melsavio.picturequotes.quotescreator.utility;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An ImageView as tall as it is wide, for grid cells. */
public class CustomSquareImageView extends AppCompatImageView {

    public CustomSquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measuring with the width spec twice makes the height follow the width. The height spec
        // is ignored.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
