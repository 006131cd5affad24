/*
 * Stand-in for the ad SDK's Bridge argument builder, and its default Bridge, which accepts every
 * call and returns null.
 */
package com.xiaomi.ad.mediation.sdk;

import com.bykv.vk.openvk.api.proto.Bridge;

public class b {
    public static Bridge b = new Bridge() {
        @Override
        public <T> T call(int code, Object[] args, Class<T> type) {
            return null;
        }
    };

    private final Object[] args;

    private b(int size) {
        args = new Object[size];
    }

    public static b a(int size) {
        return new b(size);
    }

    public void a(int index, Object value) {
        args[index] = value;
    }

    public Object[] b() {
        return args;
    }
}
