// Stand-in for the ad service's banner positions: the screens ask for no banner.
package com.bravenex.funny.facerig;

/**
 * Where a banner goes. The screens only use NONE.
 */
public enum BannerPosition {
    NONE
}
