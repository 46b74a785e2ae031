/*
 * Gets operations from the object graph so their injected members are set, then calls
 * postConstruct, which can therefore rely on those members.
 */
package com.ZALDEDEX.HaberDD.library.operation;

import dagger.ObjectGraph;

import javax.inject.Inject;

/**
 * Makes operations, injected from the application graph.
 */
public class OperationFactory {
    private final ObjectGraph _graph;

    @Inject
    public OperationFactory(ObjectGraph graph) {
        _graph = graph;
    }

    public SignOut createSignOut() {
        return create(SignOut.class);
    }

    private <T extends Operation<?>> T create(Class<T> operationClass) {
        T operation = _graph.get(operationClass);
        operation.postConstruct();
        return operation;
    }
}
