package com.dalrotia.tsl.hse.be.parsers;

/**
 * A container where the entity is stored when the parser was successful in parsing the target entity.
 *
 * @param <T> The target class type where the parsing started to get the result.
 */
public final class ParserReturn<T> {

    /**
     * Unlike ParseResult, getParsed never throws. Failure shows only through isSuccess, because a
     * success built with null also returns null.
     */
    private final boolean success;
    private final T parsed;

    public ParserReturn(final T parsed) {
        success = true;
        this.parsed = parsed;
    }    
    
    public ParserReturn() {
        success = false;
        parsed = null;
    }

    /**
     * A successful parse ends in the parsed entity being available.
     * 
     * @return <code>true</code> when the parse process was successful.
     * @see #getParsed()
     */
    public boolean isSuccess() {
        return success;
    }
    
    /**
     * @return The parsed entity or <code>null</code> when {@link #isSuccess()} returns <code>false</code>.
     */
    public T getParsed() {
        return parsed;
    }
    
}
