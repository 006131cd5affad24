/*
 * Checks the calls made on av by building it with a recording Bridge that keeps each code and
 * argument list it receives, in order. The test then compares that record against the expected
 * sequence after four calls. A second test passes null in place of a Bridge and checks only that
 * the calls do not throw.
 */
package com.bytedance.sdk.openadsdk.uu.p.yp.p;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.a.yp.yp.a;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AvTest {

    @Test
    public void eachEventReachesTheBridgeWithItsCodeAndArguments() {
        List<Object> calls = new ArrayList<>();
        // Stores the code and the argument list as consecutive entries and returns null for every
        // call.
        Bridge recorder = new Bridge() {
            @Override
            public <T> T call(int code, Object[] args, Class<T> type) {
                calls.add(code);
                calls.add(Arrays.asList(args));
                return null;
            }
        };
        av events = new av(recorder);
        a adInfo = new a();
        events.p(3, "shown");
        events.p(adInfo);
        events.yp(adInfo);
        events.yp();
        // The expected list alternates code and argument list; the last call passes no arguments,
        // hence its empty list.
        assertEquals(Arrays.asList(124101, Arrays.asList(3, "shown"), 124102, Arrays.asList(adInfo),
                124103, Arrays.asList(adInfo), 124104, Arrays.asList()), calls);
    }

    @Test
    public void nullBridgeFallsBackToTheDefault() {
        // No assertion: the test passes when none of these calls throws.
        av events = new av(null);
        events.p(1, "x");
        events.yp();
    }
}
