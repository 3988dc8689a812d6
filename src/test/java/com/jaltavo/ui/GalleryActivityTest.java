/*
 * Opens GalleryActivity from MainActivity's gallery option and waits for the server's five images
 * in a 7-column grid. A tap starts ViewImageActivity and records the position in the companion's
 * selectedPosition, and the back buttons finish both screens. A second gallery, built while the
 * server answers with an error, still shows five rows that can be tapped.
 */
package com.jaltavo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltavo.R;
import com.jaltavo.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {
    /** the gallery fills in 7 columns; a tap shows that image full screen; backs finish. */
    @Test
    public void galleryOpensTheTappedImage() {
        TestSupport.prepare();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onOptionClick(MainActivity.OPT_GALLERY);
        Intent open = shadowOf(main).getNextStartedActivity();
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, open).setup().get();
        RecyclerView rv = gallery.findViewById(R.id.rvGallery);
        // Rows arrive through a network callback, so the main looper is pumped until five are
        // there.
        TestSupport.idleUntil(() -> rv.getAdapter().getItemCount() == 5);
        assertEquals(7, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());

        rv.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent started = shadowOf(gallery).getNextStartedActivity();
        assertEquals(ViewImageActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(3, GalleryActivity.Companion.getSelectedPosition());
        ViewImageActivity view = Robolectric.buildActivity(ViewImageActivity.class, started).setup().get();
        ImageView image = view.findViewById(R.id.iv_full_image);
        // Picasso loads the full image asynchronously, so the pump waits until a drawable is set.
        TestSupport.idleUntil(() -> image.getDrawable() != null);
        view.findViewById(R.id.iv_back_view).performClick();
        assertTrue(view.isFinishing());

        gallery.findViewById(R.id.ivBack).performClick();
        assertTrue(gallery.isFinishing());

        // Opened again, an error answer leaves the grid with the images that it shows.
        GalleryActivity[] again = new GalleryActivity[1];
        // The API points at a path that answers 404 while the screen is built, and answeringFrom
        // waits for the call to end.
        TestSupport.answeringFrom(TestSupport.ERROR_STATUS,
                () -> again[0] = Robolectric.buildActivity(GalleryActivity.class, open).setup().get());
        RecyclerView shown = again[0].findViewById(R.id.rvGallery);
        // The error answer leaves five rows; it does not empty the grid.
        assertEquals(5, shown.getAdapter().getItemCount());
        shown.findViewHolderForAdapterPosition(4).itemView.performClick();
        // A tap on the last row still records its position.
        assertEquals(4, GalleryActivity.Companion.getSelectedPosition());
    }
}
