package com.dalrotia.tsl.hse.be.parsers;

public class ParseResult<T> {

    private final boolean success;
    private final T entity;

    public ParseResult(T entity) {
        this.success = true;
        this.entity = entity;
    }    
    
    public ParseResult() {
        this.success = false;
        this.entity = null;
    }
    
    /**
     * Throws for a failed result, so check isSuccess first. A successful result may still hold a
     * null entity.
     */
    public T getEntity() {
        if (!success) {
            throw new UnsupportedOperationException("Entity not available");
        }
        return entity;
    }
    
    /**
     * A successful parse also constructs an entity.
     * 
     * @return <code>true</code> when the parse process was successful.
     */
    public boolean isSuccess() {
        return success;
    }
    
}
