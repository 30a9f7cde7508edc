package org.alvifen.types.collections;

/**
 * A test that an element of a collection either meets or does not.
 *
 * @param <T> type of the tested elements
 */
public interface MatchCriteria<T> {

    boolean match(T element);
}
