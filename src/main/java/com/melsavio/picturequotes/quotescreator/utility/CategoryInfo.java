/*
 * Holds one category row as four strings, in the column order that getCategories reads.
 */
package com.melsavio.picturequotes.quotescreator.utility;

/** One quote category, as a row of the category table holds it. */
public class CategoryInfo {
    private final String CATEGORY_ID;
    private final String CATEGORY_NAME;
    private final String CATEGORY_DRAWABLE;
    /**
     * Kept as text as stored; the numeric ordering of categories happens in the query's CAST, not
     * here.
     */
    private final String CATEGORY_DISPLAY_SEQ;

    public CategoryInfo(String categoryId, String categoryName, String categoryDrawable, String categoryDisplaySeq) {
        CATEGORY_ID = categoryId;
        CATEGORY_NAME = categoryName;
        CATEGORY_DRAWABLE = categoryDrawable;
        CATEGORY_DISPLAY_SEQ = categoryDisplaySeq;
    }

    public String getCATEGORY_ID() {
        return CATEGORY_ID;
    }

    public String getCATEGORY_NAME() {
        return CATEGORY_NAME;
    }

    public String getCATEGORY_DRAWABLE() {
        return CATEGORY_DRAWABLE;
    }

    public String getCATEGORY_DISPLAY_SEQ() {
        return CATEGORY_DISPLAY_SEQ;
    }
}
