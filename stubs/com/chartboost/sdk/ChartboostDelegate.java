// Stand-in for the Chartboost ad service's delegate: the callbacks that Archery implements.
package com.chartboost.sdk;

public interface ChartboostDelegate {
	boolean shouldDisplayLoadingViewForMoreApps();

	boolean shouldDisplayInterstitial(String location);

	boolean shouldRequestInterstitialsInFirstSession();

	boolean shouldRequestInterstitial(String location);

	boolean shouldRequestMoreApps();

	boolean shouldDisplayMoreApps();

	void didCacheInterstitial(String location);

	void didCloseInterstitial(String location);

	void didClickInterstitial(String location);

	void didShowInterstitial(String location);

	void didDismissInterstitial(String location);

	void didFailToLoadInterstitial(String location);

	void didCacheMoreApps();

	void didClickMoreApps();

	void didCloseMoreApps();

	void didDismissMoreApps();

	void didFailToLoadMoreApps();

	void didFailToLoadUrl(String url);

	void didShowMoreApps();
}
