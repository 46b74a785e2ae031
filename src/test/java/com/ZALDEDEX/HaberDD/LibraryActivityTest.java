/*
 * Robolectric tests for the library screen. The first saves two folios and checks that the cover
 * grid shows them sorted by title, with the banner visible. The second recreates the activity and
 * checks that the old view tree can be garbage-collected.
 */
package com.ZALDEDEX.HaberDD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ZALDEDEX.HaberDD.library.CoverGroup;
import com.ZALDEDEX.HaberDD.library.CoverGridView;
import com.ZALDEDEX.HaberDD.model.Folio;

import java.lang.ref.WeakReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LibraryActivityTest {

    @Test
    public void nativeLibraryShowsSavedFoliosByTitleUnderTheBanner() throws Exception {
        // Saved in reverse title order, so the assertions below show that the grid sorts them.
        TestSupport.saveFolios(TestSupport.folio("f1", "Zeta", "red.png", null, Folio.State.NONE),
                TestSupport.folio("f2", "Alpha", "green.png", null, Folio.State.NONE));

        LibraryActivity activity = Robolectric.buildActivity(LibraryActivity.class).setup().get();
        CoverGridView grid = (CoverGridView) activity.findViewById(R.id.cover_grid);
        // The test waits for three children and reads the row of covers at index 2.
        TestSupport.await(() -> grid.getChildCount() == 3);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.entitlement_banner).getVisibility());
        CoverGroup row = (CoverGroup) grid.getChildAt(2);
        assertEquals(2, row.getNumColumns());
        for (int i = 0; i < 2; i++) {
            // Each cover view holds its image at child 0 and its title at child 1; images arrive
            // asynchronously, so each one is awaited.
            ImageView cover = (ImageView) row.getCoverView(i).getChildAt(0);
            TestSupport.await(() -> cover.getDrawable() != null);
        }
        assertEquals("Alpha", ((TextView) row.getCoverView(0).getChildAt(1)).getText().toString());
        assertEquals("Zeta", ((TextView) row.getCoverView(1).getChildAt(1)).getText().toString());
    }

    @Test
    public void aLibraryRecreatedOnRotationLetsItsOldScreenGo() throws Exception {
        ActivityController<LibraryActivity> controller = Robolectric.buildActivity(LibraryActivity.class).setup();
        // A weak reference lets the test see whether anything still holds the first activity's
        // grid after recreation.
        WeakReference<View> oldGrid = new WeakReference<View>(controller.get().findViewById(R.id.cover_grid));
        controller.recreate();
        // System.gc is only a request, so it is repeated up to 20 times, about a second in all,
        // and stops as soon as the grid is gone.
        for (int i = 0; i < 20 && oldGrid.get() != null; i++) {
            System.gc();
            Thread.sleep(50);
        }
        assertNull(oldGrid.get());
    }
}
