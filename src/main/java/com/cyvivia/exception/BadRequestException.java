package com.cyvivia.exception;

/**
 * Thrown when the server answers a request with 400 Bad Request.
 */
public class BadRequestException extends Exception {
    public BadRequestException() {
        super("Bad request");
    }
}
