/*
 * Stand-in for Xiaomi's game-center account; sign-in always fails, so none is made.
 */
package com.xiaomi.gamecenter.sdk.entry;

public class MiAccountInfo {
    private String uid;
    private String sessionId;

    public String getUid() {
        return uid;
    }

    public String getSessionId() {
        return sessionId;
    }
}
