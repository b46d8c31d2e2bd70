/*
 * Unchecked exception whose message MyObserver.onError searches for codes and for the text after
 * "->".
 */
package com.beltetra.http;

public class ServerException extends RuntimeException {
    public ServerException(String msg) {
        super(msg);
    }
}
