package com.cyvivia.services.connection;

import java.io.InputStream;

/**
 * Allows for the setup of request specific callbacks during processing of a
 * response.
 *
 * @param <T> the type of the return object
 */
public interface ResponseHandler<T> {

    /**
     * This method is invoked when a response is successfully sent and contains
     * an entity.
     *
     * @param responseStream the input stream returned from the response.
     * @return the resulting object
     */
    public T onSuccess(InputStream responseStream) throws Exception;

    /**
     * This method is invoked when the response contains no entity.
     *
     * @return the resulting object
     */
    public T onEmptyResponse() throws Exception;
}
