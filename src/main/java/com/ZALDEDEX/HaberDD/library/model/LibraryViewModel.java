/*
 * Keeps a title-sorted snapshot of the library's folios and rebuilds it whenever the library map
 * signals an addition or removal, then dispatches its own changed signal with null. Readers take
 * the whole list from getDisplayableFolios, and each rebuild replaces the list rather than
 * changing it.
 */
package com.ZALDEDEX.HaberDD.library.model;

import com.ZALDEDEX.HaberDD.model.Folio;
import com.ZALDEDEX.HaberDD.signal.Signal;
import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The folios that the library shows, by title, recomputed as folios enter or leave the library.
 */
@Singleton
public class LibraryViewModel {
    private final LibraryModel _libraryModel;
    private final Signal<Void> _changedSignal = new Signal<Void>();
    /**
     * Volatile, so a list rebuilt on one thread is seen by readers on another.
     */
    private volatile List<Folio> _displayableFolios;

    @Inject
    public LibraryViewModel(LibraryModel libraryModel) {
        _libraryModel = libraryModel;
        _displayableFolios = sortedFolios();
        Signal.Handler<List<Folio>> folioHandler = new Signal.Handler<List<Folio>>() {
            @Override
            public void onDispatch(List<Folio> folios) {
                updateDisplayableFolios();
            }
        };
        libraryModel.getFolios().getAddSignal().add(folioHandler);
        libraryModel.getFolios().getRemoveSignal().add(folioHandler);
    }

    public List<Folio> getDisplayableFolios() {
        return _displayableFolios;
    }

    public Signal<Void> getChangedSignal() {
        return _changedSignal;
    }

    public void updateDisplayableFolios() {
        _displayableFolios = sortedFolios();
        _changedSignal.dispatch(null);
    }

    private List<Folio> sortedFolios() {
        // Sorts a copy of the map's values taken through clone, so later changes to the map don't
        // reach the built list.
        List<Folio> folios = new ArrayList<Folio>(_libraryModel.getFolios().clone().values());
        Collections.sort(folios, new Comparator<Folio>() {
            @Override
            public int compare(Folio first, Folio second) {
                // Null titles compare as empty and so come first; the comparison is
                // case-sensitive, so "Zebra" sorts before "apple".
                return Strings.nullToEmpty(first.getTitle()).compareTo(Strings.nullToEmpty(second.getTitle()));
            }
        });
        return folios;
    }
}
