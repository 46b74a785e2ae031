/*
 * Checks that LibraryViewModel keeps its displayable folios in step with LibraryModel's folio map,
 * ordered by title rather than by insertion, and that it signals each change.
 */
package com.ZALDEDEX.HaberDD.library.model;

import static org.junit.Assert.assertEquals;

import com.ZALDEDEX.HaberDD.TestSupport;
import com.ZALDEDEX.HaberDD.model.Folio;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibraryViewModelTest {

    @Test
    public void displayableFoliosFollowTheLibraryByTitle() {
        LibraryModel libraryModel = TestSupport.get(LibraryModel.class);
        LibraryViewModel viewModel = TestSupport.get(LibraryViewModel.class);
        // An AtomicInteger lets the lambda count; one signal per put or remove is expected, three
        // in all.
        AtomicInteger changes = new AtomicInteger();
        viewModel.getChangedSignal().add(nothing -> changes.incrementAndGet());

        // Beta goes in before Alpha, so the order Alpha then Beta can only come from sorting by
        // title.
        libraryModel.getFolios().put("b", new Folio("b", null, "Beta", null, null, Folio.State.NONE));
        libraryModel.getFolios().put("a", new Folio("a", null, "Alpha", null, null, Folio.State.NONE));
        assertEquals(List.of("Alpha", "Beta"), titles(viewModel));
        libraryModel.getFolios().remove("a");

        assertEquals(List.of("Beta"), titles(viewModel));
        assertEquals(3, changes.get());
    }

    private static List<String> titles(LibraryViewModel viewModel) {
        List<String> titles = new ArrayList<String>();
        for (Folio folio : viewModel.getDisplayableFolios()) {
            titles.add(folio.getTitle());
        }
        return titles;
    }
}
