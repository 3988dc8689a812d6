/*
 * Drives FaqActivity as MainActivity's options start it, against the test server. It covers the
 * five ViewPager pages, the next, back and close buttons, lists filled from server answers, taps
 * that open links as ACTION_VIEW intents, paging away and back, recreation, and answers that come
 * late or fail. open builds one MainActivity per test and starts FaqActivity from the intent it
 * recorded. list waits until a RecyclerView holds a given count, and tap clicks a row and drains
 * the main looper.
 */
package com.jaltavo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jaltavo.R;
import com.jaltavo.TestSupport;
import com.jaltavo.ui.fragment.BookFragment;
import com.jaltavo.ui.fragment.FAQFragment;
import com.jaltavo.ui.fragment.PlayList2Fragment;
import com.jaltavo.ui.fragment.PlayListFragment;
import com.jaltavo.ui.fragment.ScreenSlidePagerAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FaqActivityTest {
    private MainActivity main;
    private ActivityController<FaqActivity> controller;
    private FaqActivity faq;
    private ViewPager pager;

    @Before
    public void setUp() {
        TestSupport.prepare();
    }

    /** The FAQ screen as the main screen's option opens it; one main screen serves a test. */
    private void open(int option) {
        // Later opens in the same test reuse this main screen, so getNextStartedActivity reads
        // from one activity.
        if (main == null) {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
        }
        main.onOptionClick(option);
        // setup runs create, start and resume with the intent that MainActivity started.
        controller = Robolectric.buildActivity(FaqActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        faq = controller.get();
        pager = faq.findViewById(R.id.view_pager);
    }

    private void click(int id) {
        faq.findViewById(id).performClick();
    }

    /** The list `id` under root once it holds `count` items. */
    private RecyclerView list(View root, int id, int count) {
        RecyclerView rv = root.findViewById(id);
        // Items arrive through a network callback, so the main looper is pumped until the adapter
        // is set and holds count items; fails after 10 seconds.
        TestSupport.idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == count);
        return rv;
    }

    private View page(int page) {
        // The fragment at that index of the adapter's list; requireView throws if the page has no
        // view.
        return ((ScreenSlidePagerAdapter) pager.getAdapter()).getList().get(page).requireView();
    }

    private static int columns(RecyclerView rv) {
        return ((GridLayoutManager) rv.getLayoutManager()).getSpanCount();
    }

    private void tap(RecyclerView rv, int position) {
        // The row must already be laid out for that position, or findViewHolderForAdapterPosition
        // returns null.
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Runs the click's queued work before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertOpened(String url) {
        // getNextStartedActivity removes the intent it returns, so each call checks the next
        // activity started.
        Intent intent = shadowOf(faq).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    private static boolean shown(View v) {
        return v.getVisibility() == View.VISIBLE;
    }

    /** five pages in order, start page, arrows hidden at the ends, close with its sound. */
    @Test
    public void pagesArrowsAndClose() {
        open(MainActivity.OPT_FAQ);
        ScreenSlidePagerAdapter adapter = (ScreenSlidePagerAdapter) pager.getAdapter();
        // The order is FAQ, resources, books, gallery, flags; PlayList2Fragment serves both page 1
        // and page 3, and isGallery tells them apart.
        assertEquals(Arrays.asList(FAQFragment.class, PlayList2Fragment.class, BookFragment.class,
                PlayList2Fragment.class, PlayListFragment.class), Arrays.asList(adapter.getList().stream().map(Object::getClass).toArray()));
        assertFalse(((PlayList2Fragment) adapter.getItem(1)).isGallery());
        assertTrue(((PlayList2Fragment) adapter.getItem(3)).isGallery());
        assertEquals(0, pager.getCurrentItem());
        assertFalse(shown(faq.findViewById(R.id.img_back)));
        // Four next clicks walk from page 0 to page 4, and back is shown on every page from 1 on.
        for (int i = 1; i <= 4; i++) {
            click(R.id.img_next);
            assertEquals(i, pager.getCurrentItem());
            assertTrue(shown(faq.findViewById(R.id.img_back)));
        }
        // On the last page the next arrow is hidden.
        assertFalse(shown(faq.findViewById(R.id.img_next)));
        click(R.id.img_back);
        assertEquals(3, pager.getCurrentItem());
        assertTrue(shown(faq.findViewById(R.id.img_next)));

        // With sound on and the player paused, isPlaying after the close shows that the close
        // played it.
        MainActivity.playBTSound = true;
        MainActivity.bt_click_sound.pause();
        click(R.id.img_close);
        assertTrue(MainActivity.bt_click_sound.isPlaying());
        assertTrue(faq.isFinishing());
    }

    /** FAQ, resources and gallery pages fill from the server; taps open the links. */
    @Test
    public void faqResourcesAndGalleryPages() {
        open(MainActivity.OPT_FAQ);
        RecyclerView faqGrid = list(page(0), R.id.rv_grid, 3);
        // The FAQ grid uses 7 columns; resources and flags use 5 and the gallery uses 3.
        assertEquals(7, columns(faqGrid));
        tap(faqGrid, 1);
        assertOpened("https://example.org/faq/2");

        pager.setCurrentItem(1);
        RecyclerView resources = list(page(1), R.id.rv_grid, 4);
        assertEquals(5, columns(resources));
        tap(resources, 3);
        assertOpened("https://example.org/resources/4");

        pager.setCurrentItem(3);
        View gallery = page(3);
        RecyclerView slides = list(gallery, R.id.rv_grid, 3);
        assertEquals(3, columns(slides));
        tap(slides, 2);
        // A gallery tap shows imageLayout inside the page instead of opening a link; tapping the
        // shown image opens the link, and close hides the layout.
        assertTrue(shown(gallery.findViewById(R.id.imageLayout)));
        gallery.findViewById(R.id.IvshowImage).performClick();
        assertOpened("https://example.org/slides/3");
        gallery.findViewById(R.id.close).performClick();
        assertFalse(shown(gallery.findViewById(R.id.imageLayout)));
    }

    /** books (card dialog at the tapped book, card opens its link) and flags. */
    @Test
    public void booksAndFlagsPages() {
        open(MainActivity.OPT_BOOKS);
        // OPT_BOOKS opens the screen on page 2.
        assertEquals(2, pager.getCurrentItem());
        tap(list(page(2), R.id.rv_book, 3), 1);
        Dialog cards = ShadowDialog.getLatestDialog();
        assertTrue(cards.isShowing());
        RecyclerView rv = list(cards.getWindow().getDecorView(), R.id.rv_book_dialog, 3);
        // The card list starts at the tapped book, so row 0 reads Book two for a tap on position
        // 1.
        assertEquals("Book two", TestSupport.texts(rv).get(0));
        tap(rv, 1);
        assertOpened("https://example.org/books/2");

        click(R.id.img_next); // creates page 4; its answer waits for the main looper
        // The progress dialog appears when page 4 asks for flags and must be gone once the flags
        // list has filled.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertEquals(Arrays.asList("Loading..."), TestSupport.texts(progress.getWindow().getDecorView()));
        pager.setCurrentItem(4);
        RecyclerView flags = list(page(4), R.id.rv_grid, 3);
        assertFalse(progress.isShowing());
        assertEquals(5, columns(flags));
        tap(flags, 0);
        assertOpened("https://example.org/flags/1");
    }

    /** Whether page p has no view, or its list `id` has had an answer. */
    private boolean answered(int page, int id) {
        // getView is null for a page whose view has not been made or has been destroyed.
        View view = ((ScreenSlidePagerAdapter) pager.getAdapter()).getList().get(page).getView();
        // A page without a view counts as answered, since a walk can pass a page that holds no
        // view.
        return view == null || ((RecyclerView) view.findViewById(id)).getAdapter() != null;
    }

    /** a flags answer that comes after paging away; after a walk there and back each list holds its items once. */
    @Test
    public void booksAndFlagsSurvivePagingAway() {
        open(MainActivity.OPT_FAQ);
        PlayListFragment flags = (PlayListFragment) ((ScreenSlidePagerAdapter) pager.getAdapter()).getItem(4);
        // Reaching page 4 starts its flags request; paging straight back to 0 lets the answer
        // arrive after the page is left.
        pager.setCurrentItem(4, false);
        pager.setCurrentItem(0, false);
        // The fragment's list filling shows the late answer was kept.
        TestSupport.idleUntil(() -> !flags.getPlayListLIST().isEmpty());
        // The walk reaches both ends and comes back, so pages lose and regain their views; after
        // each step the pump waits until books and flags pages that have views hold adapters.
        for (int i : new int[] {1, 2, 3, 4, 3, 2, 1, 0, 1, 2, 3}) {
            pager.setCurrentItem(i, false);
            TestSupport.idleUntil(() -> answered(2, R.id.rv_book) && answered(4, R.id.rv_grid));
        }
        // Three items each after the walk, so returning to a page does not add the server's items
        // again.
        assertEquals(3, ((RecyclerView) page(2).findViewById(R.id.rv_book)).getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) page(4).findViewById(R.id.rv_grid)).getAdapter().getItemCount());
    }

    /** after the system recreates the screen, the pages it restores keep their kind. */
    @Test
    public void recreatedPagesKeepTheirKind() {
        open(MainActivity.OPT_BOOKS); // pages 1 to 3
        // recreate destroys the activity and rebuilds it from saved state; the FragmentManager
        // restores pages under FragmentPagerAdapter's tags.
        controller.recreate();
        faq = controller.get();
        // The tag joins the ViewPager's id and the page position.
        Fragment resources = faq.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":1");
        Fragment gallery = faq.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":3");
        assertFalse(((PlayList2Fragment) resources).isGallery());
        // The restored gallery page still shows 3 columns, so it came back as a gallery.
        assertEquals(3, columns(list(gallery.requireView(), R.id.rv_grid, 3)));
    }

    /** answers that come after the screen has closed, failed or not, crash nothing. */
    @Test
    public void answersAfterClosingAreDropped() {
        // One run where every call fails and one with real answers; the test passes if neither
        // crashes after the screen is destroyed.
        for (String base : new String[] {TestSupport.UNREACHABLE, TestSupport.SERVER.baseUrl()}) {
            TestSupport.answeringFrom(base, () -> {
                open(MainActivity.OPT_FAQ);
                pager.setCurrentItem(2, false); // pages 0 to 3 have asked the server
                // Destroyed inside the body, so answeringFrom then waits for the calls to end and
                // their callbacks to run on a closed screen.
                controller.pause().stop().destroy();
            });
        }
    }

    /** the flags page's loading ends on an error answer and on a failed call. */
    @Test
    public void flagsLoadingEndsWithoutAnAnswer() {
        // ERROR_STATUS answers 404 with no body; UNREACHABLE makes the call fail.
        for (String base : new String[] {TestSupport.ERROR_STATUS, TestSupport.UNREACHABLE}) {
            Dialog[] progress = new Dialog[1];
            TestSupport.answeringFrom(base, () -> {
                open(MainActivity.OPT_FAQ);
                pager.setCurrentItem(4, false);
                // Taken inside the body, where page 4 has just asked and the dialog shows.
                progress[0] = ShadowDialog.getLatestDialog();
                assertTrue(progress[0].isShowing());
            });
            // Checked after answeringFrom has waited for the call and its callback, so loading
            // must end on both outcomes.
            assertFalse(progress[0].isShowing());
        }
    }
}
