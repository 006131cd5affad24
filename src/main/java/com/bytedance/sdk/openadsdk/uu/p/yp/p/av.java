/*
 * Forwards four operations to a Bridge by numeric call id, each packing its arguments by index
 * into a holder built with b.a(n) and passing bridgeArgs.b() with a Void result type; all calls
 * share the one bridge fixed at construction.
 */
package com.bytedance.sdk.openadsdk.uu.p.yp.p;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.a.yp.yp.a;
import com.xiaomi.ad.mediation.sdk.b;

public class av {
    private final Bridge bridge;

    public av(Bridge bridge) {
        // A null bridge argument is replaced by b.b.
        this.bridge = bridge == null ? b.b : bridge;
    }

    public void p(int tag, String message) {
        b bridgeArgs = b.a(2);
        bridgeArgs.a(0, tag);
        bridgeArgs.a(1, message);
        bridge.call(124101, bridgeArgs.b(), Void.class);
    }

    public void p(a adInfo) {
        b bridgeArgs = b.a(1);
        bridgeArgs.a(0, adInfo);
        bridge.call(124102, bridgeArgs.b(), Void.class);
    }

    public void yp() {
        b bridgeArgs = b.a(0);
        bridge.call(124104, bridgeArgs.b(), Void.class);
    }

    public void yp(a adInfo) {
        b bridgeArgs = b.a(1);
        bridgeArgs.a(0, adInfo);
        bridge.call(124103, bridgeArgs.b(), Void.class);
    }
}
