package com.ixtelin.androidsdk.core.ce;

/**
 * A filter registered by name with ContextEvaluator.registerToEventFilter.
 */
public interface EventFilter {
}
