package com.ZALDEDEX.HaberDD.jsapi;

import com.ZALDEDEX.HaberDD.utils.concurrent.ThreadUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding that supports field and method injections.
 * This binding class is associated with classes that have
 *   injectable annotations but no no-args constructor.
 */
public final class JsApiMediator$$InjectAdapter extends Binding<JsApiMediator> implements MembersInjector<JsApiMediator> {
  /**
   * Null until attach() runs; the linker fills it from the graph.
   */
  private Binding<ThreadUtils> _threadUtils;

  /**
   * A null provide key means this binding can only fill fields of an existing mediator; the graph
   * never constructs one itself.
   */
  public JsApiMediator$$InjectAdapter() {
    super(null, "members/com.ZALDEDEX.HaberDD.jsapi.JsApiMediator", false, JsApiMediator.class);
  }

  @Override
  public void attach(Linker linker) {
    // The key must be the fully qualified name of the field's type.
    _threadUtils = (Binding<ThreadUtils>) linker.requestBinding("com.ZALDEDEX.HaberDD.utils.concurrent.ThreadUtils", JsApiMediator.class);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(_threadUtils);
  }

  @Override
  public void injectMembers(JsApiMediator object) {
    object._threadUtils = _threadUtils.get();
  }
}
