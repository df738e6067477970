/*
 * Checks the quote screens against the app's quote data: the category list, a category's quotes
 * narrowed by a search string, the liked-quotes list and the step from a quote to the editor. open
 * builds any screen with string extras given as key and value pairs. texts reads one TextView from
 * each laid-out row of the screen's RecyclerView. Likes are set on one screen and read on newly
 * built ones, so they must outlive a single activity.
 */
package com.melsavio.picturequotes.quotescreator;

import static com.melsavio.picturequotes.quotescreator.AppTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melsavio.picturequotes.quotescreator.activity.LikeAndDayQuotesListActivity;
import com.melsavio.picturequotes.quotescreator.activity.QuotesCategoryActivity;
import com.melsavio.picturequotes.quotescreator.activity.QuotesListActivity;
import com.melsavio.picturequotes.quotescreator.activity.SaveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuotesTest {

    /**
     * Extras alternate key and value; an odd count throws at the last key, which has no value
     * after it.
     */
    private static Activity open(Class<? extends Activity> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    /**
     * Only rows already laid out are children, so a long list yields just its visible rows.
     */
    private static List<String> texts(Activity activity, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list(activity).getChildCount(); i++) {
            texts.add(((TextView) list(activity).getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /**
     * Requires the screen to extend BaseActivity and to have a support action bar with a title.
     */
    private static String title(Activity activity) {
        return ((BaseActivity) activity).getSupportActionBar().getTitle().toString();
    }

    private static Activity category(String id, String search) {
        // categoryName is fixed at Success for every id; in these tests only the id decides which
        // quotes load.
        return open(QuotesListActivity.class, "categoryId", id, "categoryName", "Success", "searchString", search);
    }

    @Test
    public void categoriesShowInDisplayOrderWithThumbnailsAndOpenTheirQuotes() throws Exception {
        Activity activity = open(QuotesCategoryActivity.class);
        // Row order is not id order: Love is row 0 but id 2, while Life is row 1 and id 1.
        assertEquals(List.of("Love", "Life", "Success", "Friendship"), texts(activity, R.id.itemCategory));
        assertEquals(List.of("001", "002", "003", "004"), texts(activity, R.id.itemCount));
        ImageView thumbnail = list(activity).getChildAt(1).findViewById(R.id.categoryImage);
        // The thumbnail loads after setup, so it is polled for.
        waitUntil(() -> thumbnail.getDrawable() != null);

        // Tapping Life's card passes its id, its name and an empty search string.
        list(activity).getChildAt(1).findViewById(R.id.categoryCardview).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuotesListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("categoryId"));
        assertEquals("Life", next.getStringExtra("categoryName"));
        assertEquals("", next.getStringExtra("searchString"));
    }

    @Test
    public void quotesListShowsOnlyItsCategoryNarrowedByTheSearchString() {
        Activity all = category("3", "");
        assertEquals("Success", title(all));
        assertEquals(List.of("Success is the sum of efforts repeated every day.",
                "Start where you are and use what you have.", "Do not fear failure, fear never trying."),
                texts(all, R.id.quoteText));
        // The search keeps only quotes that contain the string; "every" matches one of the three.
        assertEquals(List.of("Success is the sum of efforts repeated every day."), texts(category("3", "every"), R.id.quoteText));
        // No match leaves the adapter empty rather than failing.
        assertEquals(0, list(category("3", "nothing like this")).getAdapter().getItemCount());
    }

    @Test
    public void likedQuotesListTheLikedOnesUntilTheirLikeIsTakenBack() {
        Activity love = category("2", "");
        // Likes the first and third Love quotes.
        list(love).getChildAt(0).findViewById(R.id.likeButton).performClick();
        list(love).getChildAt(2).findViewById(R.id.likeButton).performClick();

        Activity liked = open(LikeAndDayQuotesListActivity.class, "wayTo", "Liked");
        assertEquals("Liked Quotes", title(liked));
        assertEquals(List.of("Love is patient with the ones it keeps close.", "A kind word given with love is never lost."),
                texts(liked, R.id.quoteText));
        ImageView like = list(liked).getChildAt(0).findViewById(R.id.likeButton);
        // A liked quote's button is shown in the selected state.
        assertTrue(like.isSelected());

        // Unliking on this screen removes the quote from a newly opened liked list and from the
        // Love list as well.
        like.performClick();
        assertFalse(like.isSelected());
        assertEquals(List.of("A kind word given with love is never lost."),
                texts(open(LikeAndDayQuotesListActivity.class, "wayTo", "Liked"), R.id.quoteText));
        assertFalse(list(category("2", "")).getChildAt(0).findViewById(R.id.likeButton).isSelected());
    }

    @Test
    public void tappingAQuoteOpensThePictureEditorWithIt() {
        Activity activity = category("4", "");
        // Clicking the row itself, not its like button, sends the quote text in the quote extra.
        list(activity).getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaveActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Friends are the family we choose ourselves.", next.getStringExtra("quote"));
    }
}
