/*
 * Stand-in for the Firebase Instance ID SDK (firebase-iid): the served firebase-messaging hands
 * FirebaseMessaging.getToken() on to this component, which here issues the registration token
 * that Google's servers would issue. One token per instance, kept until deleted; Tasks come from
 * the served play-services-tasks.
 */
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

public final class FirebaseInstanceId implements FirebaseInstanceIdInternal {
    private final String id = UUID.randomUUID().toString();
    private String token;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public synchronized String getToken() {
        if (token == null) {
            token = id + ":" + UUID.randomUUID();
        }
        return token;
    }

    @Override
    public Task<String> getTokenTask() {
        return Tasks.forResult(getToken());
    }

    /**
     * Sender id and scope are ignored: the one token is dropped and the next getToken makes a new
     * one, unlike the real SDK, which deletes it on the server.
     */
    @Override
    public synchronized void deleteToken(String senderId, String scope) {
        token = null;
    }

    /** A token is never refreshed here, so there is no new token to report. */
    @Override
    public void addNewTokenListener(NewTokenListener listener) {
    }

    /** Makes the instance available to FirebaseApp's components (named in the manifest). */
    public static final class Registrar implements ComponentRegistrar {
        @Override
        public List<Component<?>> getComponents() {
            return Collections.singletonList(Component.builder(FirebaseInstanceIdInternal.class)
                    .factory(container -> new FirebaseInstanceId()).build());
        }
    }
}
