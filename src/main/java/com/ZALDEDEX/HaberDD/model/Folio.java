/*
 * Holds one folio's metadata as an ORMLite-mapped row of the folio table, with its id as the
 * primary key and its state stored by enum name. Entitlement fields change only through
 * updateWith, which records each real change and dispatches the list on the folio's changed
 * signal. The operation currently changing the folio's state is held in memory only and is never
 * stored. unpersist deletes the row through a statically injected persistence manager.
 */
package com.ZALDEDEX.HaberDD.model;

import com.ZALDEDEX.HaberDD.library.operation.Operation;
import com.ZALDEDEX.HaberDD.model.vo.FolioDescriptor;
import com.ZALDEDEX.HaberDD.persistence.PersistenceManager;
import com.ZALDEDEX.HaberDD.signal.Signal;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * An issue of the magazine, as the library keeps it and the database stores it.
 */
@DatabaseTable(tableName = "folio")
public class Folio {

    public enum State {
        NONE,
        DOWNLOADING,
        INSTALLED
    }

    /**
     * Static injection; it must have run before unpersist is called.
     */
    @Inject
    static PersistenceManager _persistenceManager;

    @DatabaseField(id = true)
    String id;
    @DatabaseField
    String productId;
    @DatabaseField
    String title;
    @DatabaseField
    String previewUrl;
    @DatabaseField
    boolean free;
    @DatabaseField
    String entitlementType;
    @DatabaseField
    String subscriberId;
    @DatabaseField
    String subscriberType;
    /**
     * Stored as the constant's name rather than its ordinal, so reordering the constants doesn't
     * change stored rows.
     */
    @DatabaseField(dataType = DataType.ENUM_STRING)
    State state = State.NONE;

    /**
     * Not a database field, so it is lost when the folio is reloaded from the database.
     */
    private Operation<?> _currentStateChangingOperation;
    private final Signal<List<PropertyChange<Folio>>> _changedSignal = new Signal<List<PropertyChange<Folio>>>();

    Folio() {
        // for ORMLite
    }

    /**
     * free, subscriberId and subscriberType are left at false and null.
     */
    public Folio(String id, String productId, String title, String previewUrl, String entitlementType, State state) {
        this.id = id;
        this.productId = productId;
        this.title = title;
        this.previewUrl = previewUrl;
        this.entitlementType = entitlementType;
        this.state = state;
    }

    public String getId() {
        return id;
    }

    public String getProductId() {
        return productId;
    }

    public String getTitle() {
        return title;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public boolean isFree() {
        return free;
    }

    public String getEntitlementType() {
        return entitlementType;
    }

    public String getSubscriberId() {
        return subscriberId;
    }

    public String getSubscriberType() {
        return subscriberType;
    }

    public State getState() {
        return state;
    }

    public boolean isDownloading() {
        return state == State.DOWNLOADING;
    }

    public boolean isInstalled() {
        return state == State.INSTALLED;
    }

    public Operation<?> getCurrentStateChangingOperation() {
        return _currentStateChangingOperation;
    }

    public void setCurrentStateChangingOperation(Operation<?> operation) {
        _currentStateChangingOperation = operation;
    }

    public Signal<List<PropertyChange<Folio>>> getChangedSignal() {
        return _changedSignal;
    }

    /**
     * Takes the descriptor's entitlement values that are not null, dispatches the properties that
     * changed and returns whether any did.
     *
     * @param key the key of the operation making the change
     */
    public boolean updateWith(Object key, FolioDescriptor descriptor) {
        List<PropertyChange<Folio>> changes = new ArrayList<PropertyChange<Folio>>();
        // With entitlementType "a" and a descriptor holding "b", a null subscriberId and the
        // folio's own subscriberType, only one change, from "a" to "b", is recorded and
        // dispatched, and the method returns true.
        if (descriptor.entitlementType != null && !descriptor.entitlementType.equals(entitlementType)) {
            changes.add(new PropertyChange<Folio>(this, "entitlementType", entitlementType, descriptor.entitlementType));
            entitlementType = descriptor.entitlementType;
        }
        if (descriptor.subscriberId != null && !descriptor.subscriberId.equals(subscriberId)) {
            changes.add(new PropertyChange<Folio>(this, "subscriberId", subscriberId, descriptor.subscriberId));
            subscriberId = descriptor.subscriberId;
        }
        if (descriptor.subscriberType != null && !descriptor.subscriberType.equals(subscriberType)) {
            changes.add(new PropertyChange<Folio>(this, "subscriberType", subscriberType, descriptor.subscriberType));
            subscriberType = descriptor.subscriberType;
        }
        // Nothing is dispatched when no value changed, so handlers never get an empty list.
        if (!changes.isEmpty()) {
            _changedSignal.dispatch(changes);
        }
        return !changes.isEmpty();
    }

    /**
     * Deletes this folio's stored metadata.
     */
    public void unpersist() {
        // Deletes the row for this object through the DAO; a failure is logged there, not thrown.
        _persistenceManager.delete(this);
    }

}
