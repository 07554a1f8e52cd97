/*
 * Receives a request's outcome: success flag, error message, decoded result.
 */
package com.teldevia.dev;

public interface IDataCallback<Result> {

    public void accept(boolean success, String errorMessage, Result result);
}
