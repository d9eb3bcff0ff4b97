// Stand-in for the publisher's ad SDK (com.b2x), which is not served: an ad callback's payload.
package com.b2x;

public class SdkEvent {
    public String instType, adNetwork, adUnitId, displayName, adNetworkPlacement;
    public double revenue;
    public boolean isReward;
}
