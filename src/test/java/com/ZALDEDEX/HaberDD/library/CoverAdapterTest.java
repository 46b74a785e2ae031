/*
 * Checks how CoverAdapter groups folios into rows of CoverGroup views: how many rows a column
 * count gives, which folios each row holds, and when a recycled row is reused or replaced.
 * folios() and adapter() are package-visible because CoverGridViewTest builds its adapters with
 * them.
 */
package com.ZALDEDEX.HaberDD.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ZALDEDEX.HaberDD.TestSupport;
import com.ZALDEDEX.HaberDD.library.model.LibraryViewModel;
import com.ZALDEDEX.HaberDD.library.preview.FolioPreviewProvider;
import com.ZALDEDEX.HaberDD.model.Folio;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoverAdapterTest {

    /**
     * Folios f0 to f(count-1), titled "Folio 0" and so on, all in state NONE.
     */
    static List<Folio> folios(int count) {
        List<Folio> folios = new ArrayList<Folio>();
        for (int i = 0; i < count; i++) {
            folios.add(new Folio("f" + i, null, "Folio " + i, null, null, Folio.State.NONE));
        }
        return folios;
    }

    static CoverAdapter adapter(Activity activity, List<Folio> folios) {
        return new CoverAdapter(activity, TestSupport.get(LibraryViewModel.class),
                TestSupport.get(FolioPreviewProvider.class), folios);
    }

    @Test
    public void rowsHoldNumColumnsFoliosAndTheLastRowClearsItsEmptyCells() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Folio> folios = folios(5);
        CoverAdapter adapter = adapter(activity, folios);
        // A column count of 0 still gives one row per folio, 5 for 5, just as one column would.
        adapter.setNumColumns(0);
        assertEquals(5, adapter.getCount());
        CoverGroup oneColumn = (CoverGroup) adapter.getView(0, null, null);

        // Two columns put the 5 folios into ceil(5/2) = 3 rows, {0,1}, {2,3} and {4}, so item 2 is
        // the one-folio sublist.
        adapter.setNumColumns(2);
        assertEquals(3, adapter.getCount());
        assertEquals(folios.subList(4, 5), adapter.getItem(2));
        // The one-column view can't hold a two-column row, so a new CoverGroup is expected. The
        // unused second cell of the last row gets an empty title and is INVISIBLE.
        CoverGroup lastRow = (CoverGroup) adapter.getView(2, oneColumn, null);
        assertNotSame(oneColumn, lastRow);
        assertEquals("Folio 4", title(lastRow, 0));
        assertEquals("", title(lastRow, 1));
        assertEquals(View.INVISIBLE, lastRow.getCoverView(1).getVisibility());
        // A row with two columns is reused for row 0, which must refill its second cell and make
        // it VISIBLE again.
        assertSame(lastRow, adapter.getView(0, lastRow, null));
        assertEquals("Folio 1", title(lastRow, 1));
        assertEquals(View.VISIBLE, lastRow.getCoverView(1).getVisibility());
    }

    /**
     * The title is read as the second child of the cell.
     */
    private static String title(CoverGroup row, int column) {
        return ((TextView) row.getCoverView(column).getChildAt(1)).getText().toString();
    }
}
