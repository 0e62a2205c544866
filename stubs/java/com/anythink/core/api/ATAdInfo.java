// Stand-in for AnyThink's ATAdInfo: which placement and ad a callback is about.
package com.anythink.core.api;

public class ATAdInfo {
    private final String placementId;
    private final String showId;

    public ATAdInfo(String placementId, String showId) {
        this.placementId = placementId;
        this.showId = showId;
    }

    @Override
    public String toString() {
        return "{\"topon_placement\":\"" + placementId + "\",\"show_id\":\"" + showId + "\",\"network_name\":\"stand-in\"}";
    }
}
