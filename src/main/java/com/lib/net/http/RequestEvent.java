package com.lib.net.http;

/**
 * What a RequestListener is told about: the request of the given type.
 */
public interface RequestEvent {
    /**
     * The type passed to HttpRequest.create, which tells concurrent requests apart.
     */
    int getType();
}
