package com.lib.net.http;

/**
 * Follows an HttpRequest: started and finished come before the network call, then the response
 * (the reply JSON, or null), or cancelled instead.
 */
public interface RequestListener {
    void onRequestStarted(RequestEvent event);

    void onRequestFinished(RequestEvent event);

    void onRequestCancelled(RequestEvent event);

    /**
     * response is the reply JSON or the error JSON, or null when the body could not be built.
     */
    void onRequestResponse(RequestEvent event, Object response);
}
