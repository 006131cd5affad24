/*
 * Stand-in for the HN union SDK's ad error; the stand-in ads never fail, so none is made.
 */
package com.hn.union.ad.sdk.platform;

public class HNAdError {
}
