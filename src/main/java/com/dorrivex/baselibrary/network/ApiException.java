package com.dorrivex.baselibrary.network;

/**
 * A failure status of the server, with its message.
 */
public class ApiException extends RuntimeException {

    private int status;

    public ApiException(int status, String msg) {
        super(msg);
        this.status = status;
    }

    public ApiException(String msg) {
        // Without a status, getStatus() returns -1.
        this(-1, msg);
    }

    public int getStatus() {
        return status;
    }
}
