/*
 * Holds one quote row; the id and text are fixed, and the liked flag changes in memory.
 */
package com.melsavio.picturequotes.quotescreator.utility;

/** One quote, as a row of the quote table holds it. */
public class QuoteInfo {
    private final long QUOTE_ID;
    private final String QUOTE_TEXT;
    /**
     * The adapter flips this flag and writes it to the database itself; changing it here alone is
     * not saved.
     */
    private boolean liked;

    public QuoteInfo(long quoteId, String quoteText, boolean liked) {
        QUOTE_ID = quoteId;
        QUOTE_TEXT = quoteText;
        this.liked = liked;
    }

    public long getQUOTE_ID() {
        return QUOTE_ID;
    }

    public String getQUOTE_TEXT() {
        return QUOTE_TEXT;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }
}
