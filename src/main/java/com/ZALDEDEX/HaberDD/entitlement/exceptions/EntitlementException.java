package com.ZALDEDEX.HaberDD.entitlement.exceptions;

/**
 * The entitlement server could not be reached or refused the request.
 */
public class EntitlementException extends Exception {

    /**
     * Used when the server answers with a status other than 200. The other constructor keeps an IO
     * or parse cause.
     */
    public EntitlementException(String message) {
        super(message);
    }

    public EntitlementException(String message, Throwable cause) {
        super(message, cause);
    }
}
