// Stand-in for the ArcGIS Runtime internal base class of the server tasks: holds the input, the
// service URL, the credentials and the listener.
package com.esri.core.internal.tasks;

import com.esri.core.io.UserCredentials;

import java.io.Serializable;

public abstract class d_2<V> implements Serializable {

    private static final long serialVersionUID = 1L;
    protected String serviceURL;
    protected TaskParameters actionInput;
    private final UserCredentials credentials;
    private final transient TaskListener<V> listener;

    public d_2(TaskParameters input, String url, UserCredentials credentials) {
        this(input, url, credentials, null);
    }

    public d_2(TaskParameters input, String url, UserCredentials credentials,
            TaskListener<V> listener) {
        this.actionInput = input;
        this.serviceURL = url;
        this.credentials = credentials;
        this.listener = listener;
    }

    public TaskParameters getActionInput() {
        return actionInput;
    }

    public UserCredentials getServiceCredentials() {
        return credentials;
    }

    public TaskListener<V> getResponseListener() {
        return listener;
    }

    public abstract Object execute() throws Exception;
}
