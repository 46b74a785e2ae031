/*
 * Checks that CoverGridView, inflated from R.layout.library, picks its column count from its
 * measured width and orientation and passes it to its adapter. It also checks that ContentViewer
 * mode leaves out the entitlement banner.
 */
package com.ZALDEDEX.HaberDD.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;

import com.ZALDEDEX.HaberDD.R;
import com.ZALDEDEX.HaberDD.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CoverGridViewTest {

    private static CoverGridView inflate(Activity activity) {
        return (CoverGridView) activity.getLayoutInflater().inflate(R.layout.library, null);
    }

    /** The column count the grid gives its adapter at each width, shown as rows of 60 folios. */
    private static int columnsAt(String orientation, int width) {
        // Qualifiers apply to activities built afterwards, so they are set before buildActivity.
        RuntimeEnvironment.setQualifiers(orientation);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CoverGridView grid = inflate(activity);
        CoverAdapter adapter = CoverAdapterTest.adapter(activity, CoverAdapterTest.folios(60));
        grid.setAdapter(adapter);
        // Widths are given in dp and converted with xdpi / 160; for example, 400 dp at 320 xdpi
        // becomes 800 px. An EXACTLY spec fixes that width, so the column count the grid picks
        // while measuring shows up in the adapter.
        float dp = activity.getResources().getDisplayMetrics().xdpi / 160;
        grid.measure(View.MeasureSpec.makeMeasureSpec((int) (width * dp), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        // 60 divides evenly by every count from 1 to 6, so the number of rows gives the columns
        // exactly; for example, 20 rows means 3 columns.
        return 60 / adapter.getCount();
    }

    @Test
    public void columnsFollowWidthAndOrientation() {
        // At the same width, landscape must give more columns than portrait: at 800 dp it gives 5
        // against 3, and at 1100 dp 6 against 4.
        int[][] portrait = {{250, 1}, {400, 2}, {800, 3}, {1100, 4}};
        for (int[] widthAndColumns : portrait) {
            assertEquals(widthAndColumns[1], columnsAt("port", widthAndColumns[0]));
        }
        int[][] landscape = {{350, 2}, {450, 3}, {600, 4}, {800, 5}, {1100, 6}};
        for (int[] widthAndColumns : landscape) {
            assertEquals(widthAndColumns[1], columnsAt("land", widthAndColumns[0]));
        }
    }

    @Test
    public void contentViewerModeHasNoBanner() throws Exception {
        // The setting is turned on before inflation; the grid must then keep exactly one header
        // view, and no view may have the entitlement_banner id.
        TestSupport.setSetting("ContentViewer", true);
        CoverGridView grid = inflate(Robolectric.buildActivity(Activity.class).setup().get());
        assertNull(grid.findViewById(R.id.entitlement_banner));
        assertEquals(1, grid.getHeaderViewsCount());
    }
}
