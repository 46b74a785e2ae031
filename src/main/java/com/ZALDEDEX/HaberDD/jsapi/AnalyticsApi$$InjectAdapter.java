/*
 * Dagger binding that creates and member-injects AnalyticsApi instances. attach must run before
 * get, since it resolves the TrackerService binding passed to the constructor and the members
 * binding of the JsApiService superclass; get builds the object with the resolved tracker and then
 * routes it through injectMembers.
 */
package com.ZALDEDEX.HaberDD.jsapi;

import com.ZALDEDEX.HaberDD.analytics.TrackerService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<AnalyticsApi>} implementation which injects members on requested instances.
 */
public final class AnalyticsApi$$InjectAdapter extends Binding<AnalyticsApi> implements MembersInjector<AnalyticsApi>, Provider<AnalyticsApi> {
    private Binding<TrackerService> trackerService;
    private Binding<JsApiService> jsApiService;

    public AnalyticsApi$$InjectAdapter() {
        // The true argument registers the binding as a singleton, in line with the @Singleton on
        // AnalyticsApi.
        super("com.ZALDEDEX.HaberDD.jsapi.AnalyticsApi", "members/com.ZALDEDEX.HaberDD.jsapi.AnalyticsApi", true, AnalyticsApi.class);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        trackerService = (Binding<TrackerService>)linker.requestBinding("com.ZALDEDEX.HaberDD.analytics.TrackerService", AnalyticsApi.class);
        jsApiService = (Binding<JsApiService>)linker.requestBinding("members/com.ZALDEDEX.HaberDD.jsapi.JsApiService", AnalyticsApi.class, false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(trackerService);
        injectMembersBindings.add(jsApiService);
    }

    @Override
    public AnalyticsApi get() {
        AnalyticsApi result = new AnalyticsApi(trackerService.get());
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(AnalyticsApi object) {
        // Only superclass members are injected here; AnalyticsApi's own dependency arrives through
        // the constructor.
        jsApiService.injectMembers(object);
    }

}
