/*
 * Holds the current folio and announces each change with both the old and the new value.
 */
package com.ZALDEDEX.HaberDD.folioview.model;

import com.ZALDEDEX.HaberDD.model.Folio;
import com.ZALDEDEX.HaberDD.signal.ChangeSignalMessage;
import com.ZALDEDEX.HaberDD.signal.Signal;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The folio that the reading screen shows.
 */
@Singleton
public class FolioViewModel {
    /**
     * Null until setCurrentFolio is given a folio, and again after it is given null.
     */
    private Folio _currentFolio;
    private final Signal<ChangeSignalMessage<Folio>> _currentFolioChangedSignal = new Signal<ChangeSignalMessage<Folio>>();

    @Inject
    public FolioViewModel() {
    }

    public Folio getCurrentFolio() {
        return _currentFolio;
    }

    public void setCurrentFolio(Folio folio) {
        Folio oldFolio = _currentFolio;
        // Compared by identity, so setting the same instance again dispatches nothing. For
        // example, going from folio A to null sends the pair (A, null).
        if (oldFolio != folio) {
            _currentFolio = folio;
            _currentFolioChangedSignal.dispatch(new ChangeSignalMessage<Folio>(oldFolio, folio));
        }
    }

    public Signal<ChangeSignalMessage<Folio>> getCurrentFolioChangedSignal() {
        return _currentFolioChangedSignal;
    }
}
