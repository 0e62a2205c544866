// Stand-in for AnyThink's ATNetworkConfirmInfo (download confirmation; never sent here).
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
