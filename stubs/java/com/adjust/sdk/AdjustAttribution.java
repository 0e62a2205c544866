// Stand-in for the Adjust SDK's AdjustAttribution: the fields the app reports.
package com.adjust.sdk;

public class AdjustAttribution {
    public String trackerToken, trackerName, network, campaign, adgroup, creative, clickLabel, adid, costType;
    public Double costAmount;
}
