/*
 * Stand-in for the ad SDK's ad-info type that av passes on to its Bridge.
 */
package com.bytedance.sdk.openadsdk.a.yp.yp;

public class a {
}
