/*
 * Holds the library's folios, keyed by id, in a map that signals each addition and removal; the
 * constructor fills it from the database once. It also turns the authentication provider's sign-in
 * changes into a list of property changes on its own changed signal. Callers save through persist
 * and take folios out through removeFolios, and both work on the same shared map.
 */
package com.ZALDEDEX.HaberDD.library.model;

import com.ZALDEDEX.HaberDD.auth.AuthenticationProvider;
import com.ZALDEDEX.HaberDD.model.Folio;
import com.ZALDEDEX.HaberDD.model.PropertyChange;
import com.ZALDEDEX.HaberDD.persistence.PersistenceManager;
import com.ZALDEDEX.HaberDD.signal.Signal;
import com.ZALDEDEX.HaberDD.signal.collection.SignalingHashMap;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The library: every folio by id, loaded from the database when the model is made, and whether the
 * reader is signed in.
 */
@Singleton
public class LibraryModel {
    private final PersistenceManager _persistenceManager;
    private final AuthenticationProvider _authenticationProvider;
    private final SignalingHashMap<String, Folio> _folios = new SignalingHashMap<String, Folio>();
    private final Signal<List<PropertyChange<LibraryModel>>> _changedSignal = new Signal<List<PropertyChange<LibraryModel>>>();

    @Inject
    public LibraryModel(PersistenceManager persistenceManager, AuthenticationProvider authenticationProvider) {
        _persistenceManager = persistenceManager;
        _authenticationProvider = authenticationProvider;
        // Folios are gathered in a plain map first, so the signaling map gets one putAll and
        // dispatches a single add carrying all of them, not one add per folio.
        Map<String, Folio> folios = new HashMap<String, Folio>();
        for (Folio folio : persistenceManager.getFolios()) {
            folios.put(folio.getId(), folio);
        }
        _folios.putAll(folios);
        authenticationProvider.getAuthenticationChangedSignal().add(new Signal.Handler<Boolean>() {
            @Override
            public void onDispatch(Boolean signedIn) {
                // The old value is taken as the negation of the new one, so signing in is reported
                // as a change from false to true.
                _changedSignal.dispatch(Collections.singletonList(
                        new PropertyChange<LibraryModel>(LibraryModel.this, "isSignedIn", !signedIn, signedIn)));
            }
        });
    }

    public SignalingHashMap<String, Folio> getFolios() {
        return _folios;
    }

    public boolean isSignedIn() {
        return _authenticationProvider.isAuthenticated();
    }

    public Signal<List<PropertyChange<LibraryModel>>> getChangedSignal() {
        return _changedSignal;
    }

    /**
     * Saves every folio of the library.
     */
    public void persist() {
        _persistenceManager.save(_folios.values());
    }

    /**
     * Takes the folios out of the library.
     *
     * @param key the key of the operation making the change
     */
    public void removeFolios(Object key, List<Folio> folios) {
        // Each removed id dispatches its own remove signal, and an id not in the map dispatches
        // nothing; the database rows are not touched here.
        for (Folio folio : folios) {
            _folios.remove(folio.getId());
        }
    }
}
