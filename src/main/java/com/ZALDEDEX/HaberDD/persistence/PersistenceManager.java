/*
 * Wraps the ORMLite DAO for folios. A DAO that can't be made is fatal, while failures to load,
 * save or delete are logged and swallowed, so callers see an empty list or no effect.
 */
package com.ZALDEDEX.HaberDD.persistence;

import com.ZALDEDEX.HaberDD.debug.log.DpsLog;
import com.ZALDEDEX.HaberDD.debug.log.DpsLogCategory;
import com.ZALDEDEX.HaberDD.model.Folio;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Loads, saves and deletes the folios kept in the app's database.
 */
@Singleton
public class PersistenceManager {
    private final Dao<Folio, String> _folioDao;

    @Inject
    public PersistenceManager(ApplicationOpenHelper openHelper) {
        try {
            _folioDao = openHelper.getDao(Folio.class);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    public List<Folio> getFolios() {
        try {
            return _folioDao.queryForAll();
        } catch (SQLException e) {
            DpsLog.e(DpsLogCategory.PERSISTENCE, e, "Can't load the folios");
            // On a failed query the library starts with no folios rather than failing.
            return new ArrayList<Folio>();
        }
    }

    public void save(Collection<Folio> folios) {
        try {
            // createOrUpdate inserts or updates by id; the first failure stops the loop, leaving
            // earlier folios saved and later ones not.
            for (Folio folio : folios) {
                _folioDao.createOrUpdate(folio);
            }
        } catch (SQLException e) {
            DpsLog.e(DpsLogCategory.PERSISTENCE, e, "Can't save the folios");
        }
    }

    public void delete(Folio folio) {
        try {
            _folioDao.delete(folio);
        } catch (SQLException e) {
            DpsLog.e(DpsLogCategory.PERSISTENCE, e, "Can't delete folio %s", folio.getId());
        }
    }
}
