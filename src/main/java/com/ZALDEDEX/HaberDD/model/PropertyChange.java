/*
 * Immutable record of one named property's change on a source object, such as the entries in the
 * LibraryModel and Folio change lists.
 */
package com.ZALDEDEX.HaberDD.model;

/**
 * One property of a source object that changed, with its old and new value.
 */
public class PropertyChange<T> {
    private final T _source;
    private final String _propertyName;
    /**
     * The values are typed Object so one class serves properties of any type; readers cast them by
     * property name.
     */
    private final Object _oldValue;
    private final Object _newValue;

    public PropertyChange(T source, String propertyName, Object oldValue, Object newValue) {
        _source = source;
        _propertyName = propertyName;
        _oldValue = oldValue;
        _newValue = newValue;
    }

    public T getSource() {
        return _source;
    }

    public String getPropertyName() {
        return _propertyName;
    }

    public Object getOldValue() {
        return _oldValue;
    }

    public Object getNewValue() {
        return _newValue;
    }
}
