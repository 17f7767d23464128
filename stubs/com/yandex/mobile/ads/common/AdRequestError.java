/* Stand-in of the ad network's SDK (stubs/): no network, no real ads; it only lets ListBuy run. */
package com.yandex.mobile.ads.common;

public class AdRequestError {
}
