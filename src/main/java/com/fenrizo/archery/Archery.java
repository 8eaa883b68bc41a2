/*
 * Hosts the Unity game view in an Android activity and connects it to banner and interstitial ads,
 * in-app billing and analytics. onCreate builds the Unity player inside the layout, sets up the ad
 * views, a billing observer and a Handler, then reads the stored "ads removed" flag. The static
 * methods that Unity C# calls build Messages and pass them to the static handler, whose cases move
 * view work onto the UI thread. A completed purchase sets the static isFull flag, stores it in
 * preferences and notifies Unity, and onStart loads ads only while that flag is false. Lifecycle,
 * focus, configuration and key events are all forwarded to the Unity player.
 */
package com.fenrizo.archery;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.dumadugames.billing.BillingController;
import com.dumadugames.billing.BillingRequest;
import com.dumadugames.billing.helper.AbstractBillingObserver;
import com.dumadugames.billing.model.Transaction;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;
import com.google.analytics.tracking.android.EasyTracker;
import com.unity3d.player.UnityPlayer;

/**
 * Every Chartboost should... callback below returns true, and every did... callback does nothing.
 */
public class Archery extends Activity implements ChartboostDelegate {
	private UnityPlayer mUnityPlayer;
	private FrameLayout layout;
	/**
	 * Reassigned on each onCreate; onDestroy unregisters whichever instance is current at that
	 * time.
	 */
	private static AbstractBillingObserver billingObserver = null;
	// bannerBottom
	private AdView bannerBottom;
	// persistent "ads removed" state
	private static boolean isFull = false;
	// intrestitial ad
	private InterstitialAd admobInterstitial;
	private Chartboost chartboost;
	/**
	 * Message codes read by handler.handleMessage; any other value falls into the default case and
	 * does nothing.
	 */
	private static final int SHOW_INTRESTITIAL = 1;
	private static final int SHOW_EXIT = 2;
	private static final int SHOW_BANNER_TOP = 3;
	private static final int SHOW_BANNER_BOTTOM = 4;
	private static final int HIDE_BANNERS = 5;

	/**
	 * Assigned in onCreate, so the static bridge methods below need onCreate to have run first, or
	 * handler is still null.
	 */
	private static Handler handler;

	/**
	 * Being static, this survives activity recreation within the same process.
	 */
	private static boolean exit = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.unity_game_screen);
		layout = findViewById(R.id.game_view);
		bannerBottom = findViewById(R.id.banner_view_bottom);
		admobInterstitial = new InterstitialAd(this,
				getString(R.string.admob));

		// Initialize the Chartboost Library
		chartboost = Chartboost.sharedChartboost();
		chartboost.onCreate(this,
				"YOUR_CHARTBOOST_APP_ID",
				"YOUR_CHARTBOOST_APP_SIGNATURE", null);

		mUnityPlayer = new UnityPlayer(this);
		// Falls back to mode 1 when the Unity settings hold no "gles_mode" entry.
		int glesMode = mUnityPlayer.getSettings().getInt("gles_mode", 1);
		boolean trueColor8888 = false;
		mUnityPlayer.init(glesMode, trueColor8888);
		layout.addView(mUnityPlayer.getView());

		// initialize billing observer
		billingObserver = new AbstractBillingObserver(this) {
			@Override
			public void onPurchaseStateChanged(String aItemId,
					Transaction.PurchaseState aSTate) {
				// Only the PURCHASED state acts; any other state leaves isFull and the stored flag
				// unchanged.
				if (aSTate.equals(Transaction.PurchaseState.PURCHASED)) {
					// Calls the method "Receiver" on the Unity object "ExternalInterfaceHandler"
					// with the string "true".
					UnityPlayer.UnitySendMessage("ExternalInterfaceHandler",
							"Receiver", "true");
					isFull = true;
					//store state
					SharedPreferences preferences = getSharedPreferences("RemoveAds", 0);
					SharedPreferences.Editor edit=preferences.edit();
					edit.putBoolean("isFull",isFull);
					edit.commit();
				}

			}

			@Override
			public void onSubscriptionChecked(boolean aResult) {

			}

			@Override
			public void onRequestPurchaseResponse(String aItemId,
					BillingRequest.ResponseCode aCode) {

			}

			@Override
			public void onBillingChecked(boolean aResult) {

			}
		};

		// ui manager
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case SHOW_EXIT:
					// runOnUiThread runs the Runnable at once when already on the UI thread and
					// posts it otherwise.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// Trace: on the first exit request with a loaded interstitial, the ad
							// shows and exit becomes true, and the next request finishes. If no ad
							// is ready, the first request finishes at once.
							if (!exit && admobInterstitial.isReady()) {
								admobInterstitial.show();
								exit = true;
							} else {
								finish();
							}
						}
					});
					break;
				case SHOW_INTRESTITIAL:
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							admobInterstitial.show();
						}
					});

					break;
				case SHOW_BANNER_TOP:
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							
						}
					});
					break;
				case SHOW_BANNER_BOTTOM:
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// Only bannerBottom is touched; the layout holds no top banner view.
							bannerBottom.setVisibility(View.VISIBLE);
						}
					});
					break;
				case HIDE_BANNERS:
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// GONE also removes the banner's space from the layout, unlike
							// INVISIBLE.
							bannerBottom.setVisibility(View.GONE);
						}
					});
					break;
				default:
					break;
				}
			}

		};
		// Registered only after the observer and handler exist, so a purchase callback finds both
		// ready.
		BillingController.registerObserver(billingObserver);
		//update state
		SharedPreferences preferences = getSharedPreferences("RemoveAds", 0);
		// Defaults to false when no purchase has ever been stored.
		isFull = preferences.getBoolean("isFull", false);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// When ads are removed, nothing is loaded; the banner's visibility is left as it is.
		if (!isFull) {
			bannerBottom.loadAd(new AdRequest());
			admobInterstitial.loadAd(new AdRequest());
		}
		// Paired with activityStop in onStop.
		EasyTracker.getInstance(this).activityStart(this);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		mUnityPlayer.pause();

		// Quits the Unity player when the activity is finishing rather than only pausing;
		// onDestroy also calls quit.
		if (isFinishing()) {
			mUnityPlayer.quit();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		mUnityPlayer.resume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mUnityPlayer.quit();
		BillingController.unregisterObserver(billingObserver);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Key events go only to Unity; its return value decides whether the event counts as
		// handled.
		return mUnityPlayer.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return mUnityPlayer.onKeyUp(keyCode, event);
	}

	// methods called by unity c#
	public static void purchaseItem(String productId, Activity activity) {
		// The outcome reaches billingObserver.onPurchaseStateChanged, which stores the ads-removed
		// flag.
		BillingController.requestPurchase(activity, productId,
				true, null);
	}

	public static void restorePurchases(Activity activity) {

	}

	public static void submitScore(String aLeaderboard, int aScore,
			Activity activity) {

	}

	public static void unlockAchievement(String aId, Activity activity) {

	}

	public static void showLeaderBoards(Activity activity) {

	}

	public static void showAchievements(Activity activity) {
	}

	public static void showIntrestitial(Activity activity) {
		// handleMessage runs synchronously on the calling thread; only the view work inside it is
		// moved onto the UI thread.
		Message msg = new Message();
		msg.what = SHOW_INTRESTITIAL;
		handler.handleMessage(msg);
	}

	public static void showBanner(boolean aBottom, Activity activity) {
		Message msg = new Message();
		// Goes through SHOW_BANNER_BOTTOM, which makes bannerBottom visible.
		msg.what = SHOW_BANNER_BOTTOM;
		handler.handleMessage(msg);
	}

	public static void hideBanner(boolean aBottom, Activity activity) {
		Message msg = new Message();
		// HIDE_BANNERS sets bannerBottom to GONE.
		msg.what = HIDE_BANNERS;
		handler.handleMessage(msg);
	}

	public static void like(Activity activity) {

	}

	public static void follow(Activity activity) {

	}

	public static void submitFlurryEvent(String msg, Activity activity) {

	}

	public static void showExitPopup(Activity activity) {
		Message msg = new Message();
		// SHOW_EXIT either shows the interstitial once or finishes the activity, based on the
		// static exit flag.
		msg.what = SHOW_EXIT;
		handler.handleMessage(msg);
	}

	// Chartboost delegate implementation
	@Override
	public boolean shouldDisplayLoadingViewForMoreApps() {
		// Returning true allows Chartboost to display and request every interstitial and more-apps
		// screen, including in the first session.
		return true;
	}

	@Override
	public boolean shouldDisplayInterstitial(String arg0) {
		return true;
	}

	@Override
	public boolean shouldRequestInterstitialsInFirstSession() {
		return true;
	}

	@Override
	public boolean shouldRequestInterstitial(String arg0) {
		return true;
	}

	@Override
	public boolean shouldRequestMoreApps() {
		return true;
	}

	@Override
	public boolean shouldDisplayMoreApps() {
		return true;
	}

	@Override
	public void didCacheInterstitial(String arg0) {

	}

	@Override
	public void didCloseInterstitial(String arg0) {

	}

	@Override
	public void didClickInterstitial(String arg0) {

	}

	@Override
	public void didShowInterstitial(String arg0) {

	}

	@Override
	public void didDismissInterstitial(String arg0) {

	}

	@Override
	public void didFailToLoadInterstitial(String arg0) {

	}

	@Override
	public void didCacheMoreApps() {

	}

	@Override
	public void didClickMoreApps() {

	}

	@Override
	public void didCloseMoreApps() {

	}

	@Override
	public void didDismissMoreApps() {

	}

	@Override
	public void didFailToLoadMoreApps() {

	}

	@Override
	public void didFailToLoadUrl(String arg0) {

	}

	@Override
	public void didShowMoreApps() {

	}

}
