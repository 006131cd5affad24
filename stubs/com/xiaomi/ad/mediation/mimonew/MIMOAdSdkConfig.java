/*
 * Stand-in for Xiaomi's ad mediation SDK configuration.
 */
package com.xiaomi.ad.mediation.mimonew;

public class MIMOAdSdkConfig {

    public MIMOAdSdkConfig(boolean debug, boolean staging) {
    }
}
