/*
 * Exercises three parts of the picture flow: the grid of created pictures, the SaveActivity editor
 * that writes pictures, and the sticker picker whose result the editor places on its frame.
 * picture writes real PNG files into the folder that FileUtil.getFolderName gives for the app
 * name. Both the grid and the save counts read that same directory. waitUntil is needed wherever a
 * screen fills itself after setup, as with loading the grid or a sticker image.
 */
package com.melsavio.picturequotes.quotescreator;

import static com.melsavio.picturequotes.quotescreator.AppTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melsavio.picturequotes.quotescreator.activity.SaveActivity;
import com.melsavio.picturequotes.quotescreator.activity.StickerList;
import com.melsavio.picturequotes.quotescreator.activity.WorkActivity;
import com.melsavio.picturequotes.quotescreator.util.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PictureTest {
    /**
     * The grid test first expects no pictures here, and the saving test counts files, so both rely
     * on the folder starting empty.
     */
    private final File folder = new File(FileUtil.getFolderName(RuntimeEnvironment.getApplication().getString(R.string.app_name)));

    /**
     * Writes a blank 8x8 ARGB PNG under the given name, creating the folder first; an existing
     * file of that name is overwritten.
     */
    private File picture(String name) throws Exception {
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * setClass points the caller's intent at SaveActivity, so callers pass only the extras.
     */
    private static SaveActivity editor(Intent intent) {
        return Robolectric.buildActivity(SaveActivity.class, intent.setClass(RuntimeEnvironment.getApplication(), SaveActivity.class)).setup().get();
    }

    @Test
    public void createdQuotesGridShowsTheFolderAndOpensAPictureForEditing() throws Exception {
        WorkActivity empty = Robolectric.buildActivity(WorkActivity.class).setup().get();
        GridView emptyGrid = empty.findViewById(R.id.gridView);
        // The adapter is present only once loading has finished; with no files, the not-found
        // label is then visible.
        waitUntil(() -> emptyGrid.getAdapter() != null);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.tvNotFound).getVisibility());

        File first = picture("a.png");
        picture("b.png");
        WorkActivity activity = Robolectric.buildActivity(WorkActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.gridView);
        // Both a.png and b.png must be laid out as children before the grid is clicked.
        waitUntil(() -> grid.getAdapter() != null && grid.getChildCount() == 2);
        assertEquals(View.GONE, activity.findViewById(R.id.tvNotFound).getVisibility());

        // The file order in the grid is not fixed, so the position is chosen by testing whether
        // item 0 is a.png. For example, if item 0 is b.png's path, position 1 is clicked.
        grid.performItemClick(grid.getChildAt(0), grid.getAdapter().getItem(0).equals(first.getPath()) ? 0 : 1, 0);
        Intent edit = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SaveActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(first.getPath(), edit.getStringExtra("uri"));
        assertEquals("AddQuote", edit.getStringExtra("way"));
        assertTrue(edit.getBooleanExtra("isWork", false));

        // A RESULT_OK from the editor clears the grid at once and then reloads it. The child count
        // of 0 shows that the clear came before the reload finished.
        shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, null);
        assertEquals(0, grid.getChildCount());
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2 && grid.getChildCount() == 2);
    }

    @Test
    public void savingAQuoteWritesANewPictureAndSavingAWorkRewritesIt() throws Exception {
        // A quote extra alone opens the editor with that text filled in and no picture file.
        SaveActivity fromQuote = editor(new Intent().putExtra("quote", "Keep going."));
        assertEquals("Keep going.", ((EditText) fromQuote.findViewById(R.id.quoteEdit)).getText().toString());
        fromQuote.findViewById(R.id.btnSave).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(fromQuote).getResultCode());
        assertTrue(fromQuote.isFinishing());
        // Saving adds one new file to the empty folder and finishes with RESULT_OK.
        assertEquals(1, folder.list().length);

        File work = picture("work.png");
        // With isWork true and a file uri, saving rewrites that file rather than adding one. The
        // count is 2 only because work.png was just added next to the first save.
        SaveActivity fromWork = editor(new Intent().putExtra("uri", work.getPath()).putExtra("way", "AddQuote").putExtra("isWork", true));
        ((EditText) fromWork.findViewById(R.id.quoteEdit)).setText("More text");
        fromWork.findViewById(R.id.btnSave).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(fromWork).getResultCode());
        assertEquals(2, folder.list().length);
        // The rewritten file is as wide as the frame on screen, showing that the frame was drawn
        // into it.
        assertEquals(fromWork.findViewById(R.id.pictureFrame).getWidth(), BitmapFactory.decodeFile(work.getPath()).getWidth());
    }

    @Test
    public void stickerPickerShowsATabPerFolderAndReturnsTheTappedSticker() throws Exception {
        StickerList picker = Robolectric.buildActivity(StickerList.class).setup().get();
        TabLayout tabs = picker.findViewById(R.id.result_tabs);
        // One tab is expected per sticker folder, here Circles and Squares in that order.
        assertEquals(2, tabs.getTabCount());
        assertEquals("Circles", tabs.getTabAt(0).getText());
        assertEquals("Squares", tabs.getTabAt(1).getText());

        ViewPager pager = picker.findViewById(R.id.viewpager);
        // The pager's first child is the grid for the first tab, Circles.
        GridView stickers = (GridView) pager.getChildAt(0);
        waitUntil(() -> stickers.getChildCount() == 3 && ((ImageView) stickers.getChildAt(0)).getDrawable() != null);
        stickers.performItemClick(stickers.getChildAt(2), 2, 2);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("assets://stickers/basic/Circles/red.png", shadowOf(picker).getResultIntent().getStringExtra("sticker"));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void editorPutsTheReturnedStickerOnThePicture() throws Exception {
        SaveActivity activity = editor(new Intent());
        FrameLayout frame = activity.findViewById(R.id.pictureFrame);
        // The child count before picking is the index where the new sticker view appears
        // afterwards.
        int views = frame.getChildCount();
        activity.findViewById(R.id.btnSticker).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(StickerList.class.getName(), pick.getComponent().getClassName());

        // The picker's result is fed in directly; the editor adds one ImageView to the frame and
        // fills it later.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("sticker", "assets://stickers/basic/Squares/teal.png"));
        assertEquals(views + 1, frame.getChildCount());
        ImageView sticker = (ImageView) frame.getChildAt(views);
        waitUntil(() -> sticker.getDrawable() != null);
    }
}
