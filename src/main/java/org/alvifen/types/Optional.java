package org.alvifen.types;

/**
 * A value that may be absent. An absent instance is shared, and {@link #get()} on it throws.
 *
 * @param <T> type of the held value
 */
public final class Optional<T> {

    /** The one absent instance. */
    private static final Optional<Object> ABSENT = new Optional<Object>(null, false);

    private final T value;
    private final boolean present;

    private Optional(final T value, final boolean present) {
        this.value = value;
        this.present = present;
    }

    @SuppressWarnings("unchecked")
    public static <T> Optional<T> absent() {
        return (Optional<T>) ABSENT;
    }

    public static <T> Optional<T> of(final T value) {
        return new Optional<T>(value, true);
    }

    public boolean isPresent() {
        return present;
    }

    /**
     * @throws IllegalStateException when the value is absent
     */
    public T get() {
        if (!present) {
            throw new IllegalStateException("Optional.get() called on an absent value.");
        }
        return value;
    }

    @Override
    public String toString() {
        return present ? "Optional.of(" + value + ")" : "Optional.absent()";
    }
}
