package com.app.base;

/**
 * Failure of an API call; json() wraps an answer that could not be read as JSON.
 */
public class AppException extends Exception {

    private AppException(Throwable cause) {
        super(cause);
    }

    public static AppException json(Exception e) {
        return new AppException(e);
    }
}
