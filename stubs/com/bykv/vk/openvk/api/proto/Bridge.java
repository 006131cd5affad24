/*
 * Stand-in for the ad SDK's Bridge, which receives ad events by code with their arguments.
 */
package com.bykv.vk.openvk.api.proto;

public interface Bridge {
    <T> T call(int code, Object[] args, Class<T> type);
}
