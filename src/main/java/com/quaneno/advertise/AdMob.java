/*
 * Wraps the Google Mobile Ads SDK to provide interstitial, rewarded video and banner ads through
 * the AdvertiseBase interface. The constructor starts SDK initialization, and only its completion
 * callback creates the interstitial and rewarded objects and issues their first loads, so both
 * ready checks return false until then. Results reach the base class through interstitialCallback
 * and rewardedCallback, and each full-screen ad reloads itself after it closes. The banner exists
 * only after setBannerId and is shown or hidden by showBanner, while the lifecycle methods forward
 * pause, resume and destroy to whichever SDK objects exist.
 */
package com.quaneno.advertise;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class AdMob extends AdvertiseBase {

	// interstitial ad
	private InterstitialAd mInterstitialAd = null;
	// whether user completed video
	private boolean mIsVideoCompleted = false;
	// id of rewarded video
	private String mVideoId;
	// how many times ad loading failed
	private int mVideoAdLoadingAttempt = 0;
	// whether ad loading attempts limit was reached
	private boolean mIsVideoAdLoadingFailed = false;
	// rewarded video ad
	private RewardedVideoAd mRewardedVideoAd = null;

	// default banner position
	private static final int BANNER_DEFAULT_GRAVITY = Gravity.BOTTOM | Gravity.FILL_HORIZONTAL;
	// is banner visible (to prevent unneeded calls)
	private boolean mIsBannerVisible = false;
	// ad view instance (banner)
	private AdView mAdView = null;
	// popup window (to show banner)
	private PopupWindow mBannerPopup = null;

	public AdMob(final Activity activity, final String rootId, final boolean debug, final String interId,
			final String videoId) {
		super(activity, rootId, "(AdMob) ", debug);

		// Initialization is asynchronous, so the ad fields stay null until this callback runs; the
		// null checks in the ready and lifecycle methods depend on that.
		MobileAds.initialize(activity, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
				logMessage("onInitializationComplete");
				setupInterstitial(interId);
				setupRewarded(videoId);
			}
		});
	}

	// ======================================================================================
	// Interstitial
	// ======================================================================================

	/**
	 * Initialize interstitial ad
	 */
	private void setupInterstitial(final String adUnitId) {
		mInterstitialAd = new InterstitialAd(getActivity());
		mInterstitialAd.setAdUnitId(adUnitId);

		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				logMessage("onAdLoaded()");
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				logMessage("onAdFailedToLoad(" + errorCode + ")");
			}

			@Override
			public void onAdOpened() {
				// Code to be executed when the ad is displayed.
				logMessage("onAdOpened()");
			}

			@Override
			public void onAdLeftApplication() {
				logMessage("onAdLeftApplication()");
				// Code to be executed when the user has left the app.
			}

			@Override
			public void onAdClosed() {
				logMessage("onAdClosed()");
				// Reports true on every close, then starts loading the next ad so a later
				// showInterstitial has one ready.
				interstitialCallback(true);
				// Code to be executed when when the interstitial ad is closed.
				cacheInterstitial();
			}
		});

		// First load; without it isLoaded stays false until an ad has been closed, which cannot
		// happen.
		cacheInterstitial();
	}

	@Override
	public boolean isInterstitialReady() {
		// False before SDK initialization completes, because mInterstitialAd is still null then.
		boolean ready = (mInterstitialAd != null && mInterstitialAd.isLoaded());
		logMessage("isInterstitialReady(" + ready + ")");
		return ready;
	}

	@Override
	public void showInterstitial() {
		boolean show = isInterstitialReady();
		logMessage("showInterstitial(" + show + ")");
		if (show) {
			mInterstitialAd.show();
		}
	}

	private void cacheInterstitial() {
		logMessage("cacheInterstitial()");
		AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();

		mInterstitialAd.loadAd(adRequest);
	}

	// ======================================================================================
	// Rewarded
	// ======================================================================================

	/**
	 * Initialize rewarded ad. <b>videoId</b> – the Ad or AdGroup id of the
	 * rewarded video ad specified through the AdMob website.
	 */
	private void setupRewarded(final String videoId) {
		mVideoId = videoId;

		mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(getActivity());

		mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {

			@Override
			public void onRewarded(RewardItem reward) {
				logMessage("onRewarded! currency: " + reward.getType() + "  amount: " + reward.getAmount());
				// Set only here and cleared in showRewarded just before show, so the close
				// callback reports whether this particular viewing earned a reward.
				mIsVideoCompleted = true;
			}

			@Override
			public void onRewardedVideoAdLeftApplication() {
				logMessage("onRewardedVideoAdLeftApplication");
			}

			@Override
			public void onRewardedVideoAdClosed() {
				logMessage("onRewardedVideoAdClosed");
				// Passes the completion flag, then reloads so the next rewarded request has an ad.
				rewardedCallback(mIsVideoCompleted);
				loadRewardedVideoAd();
			}

			@Override
			public void onRewardedVideoAdFailedToLoad(int errorCode) {
				logMessage("onRewardedVideoAdFailedToLoad (" + errorCode + ")");

				// Allows one automatic retry: the first failure moves the counter from 0 to 1 and
				// reloads, and a second failure sets the give-up flag. Only a successful load
				// resets the counter, so after giving up, a load from isRewardedReady that fails
				// sets the flag again with no retry.
				if (mVideoAdLoadingAttempt < 1) {
					mVideoAdLoadingAttempt++;
					loadRewardedVideoAd();
				} else {
					mIsVideoAdLoadingFailed = true;
				}
			}

			@Override
			public void onRewardedVideoAdLoaded() {
				logMessage("onRewardedVideoAdLoaded");
				mVideoAdLoadingAttempt = 0;
			}

			@Override
			public void onRewardedVideoAdOpened() {
				logMessage("onRewardedVideoAdOpened");
			}

			@Override
			public void onRewardedVideoStarted() {
				logMessage("onRewardedVideoStarted");
			}

			@Override
			public void onRewardedVideoCompleted() {
				logMessage("onRewardedVideoCompleted");
			}
		});

		loadRewardedVideoAd();
	}

	private void loadRewardedVideoAd() {
		logMessage("loadRewardedVideoAd()");
		// Cleared at the start of every load, so isRewardedReady does not start a second request
		// while this one is pending.
		mIsVideoAdLoadingFailed = false;
		AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();

		mRewardedVideoAd.loadAd(mVideoId, adRequest);
	}

	@Override
	public boolean isRewardedReady() {
		boolean ready = (mRewardedVideoAd != null && mRewardedVideoAd.isLoaded());
		logMessage("isRewardedReady(" + ready + ")");

		// Reloads only after the retry limit was hit. A load still in progress leaves the flag
		// false, so this repeated check does not send duplicate requests.
		if (!ready && mRewardedVideoAd != null && mIsVideoAdLoadingFailed) {
			loadRewardedVideoAd();
		}

		return ready;
	}

	@Override
	public void showRewarded() {
		boolean show = isRewardedReady();
		logMessage("showRewarded(" + show + ")");
		if (show) {
			// Resets the reward flag so a reward left over from an earlier viewing is not reported
			// again.
			mIsVideoCompleted = false;
			mRewardedVideoAd.show();
		}
	}

	// ======================================================================================
	// Banner
	// ======================================================================================

	/**
	 * Setup banner
	 */
	public void setBannerId(final String bannerId) {
		// Must run before showBanner, which does nothing while mAdView is null.
		mAdView = new AdView(getActivity());
		mAdView.setAdSize(AdSize.SMART_BANNER);
		mAdView.setAdUnitId(bannerId);

		mAdView.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {
				logMessage("onBannerAdLoaded");
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				logMessage("onBannerAdFailedToLoad: " + errorCode);
			}

			@Override
			public void onAdOpened() {
				logMessage("onBannerAdOpened");
			}

			@Override
			public void onAdClicked() {
				logMessage("onBannerAdClicked");
			}

			@Override
			public void onAdLeftApplication() {
				logMessage("onBannerAdLeftApplication");
			}

			@Override
			public void onAdClosed() {
				logMessage("onBannerAdClosed");
			}
		});

		// The popup floats the banner over the activity window without changing its layout. Making
		// it non-focusable leaves input focus with the activity, and turning clipping off lets it
		// sit at the screen edge.
		mBannerPopup = new PopupWindow(mAdView);
		mBannerPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		mBannerPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		mBannerPopup.setFocusable(false);
		mBannerPopup.setClippingEnabled(false);
	}

	public void showBanner(final boolean show) {
		logMessage("showBanner(" + (show ? "show" : "hide") + ")");
		// Returns early when there is no banner or the requested state already holds, so repeated
		// calls do not show the popup twice or request another ad.
		if (mAdView == null || (mIsBannerVisible == show))
			return;

		mIsBannerVisible = show;

		if (show) {
			mAdView.setVisibility(View.VISIBLE);

			View rootView = getActivity().getWindow().getDecorView().getRootView();
			// Anchored to the root view with bottom, full-width gravity and a zero offset.
			mBannerPopup.showAtLocation(rootView, BANNER_DEFAULT_GRAVITY, 0, 0);

			AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();

			// A fresh ad is requested each time the banner goes from hidden to shown.
			mAdView.loadAd(adRequest);
		} else {
			mAdView.setVisibility(View.GONE);
			mBannerPopup.dismiss();
		}
	}

	@Override
	public boolean makeCallsOnUI() {
		return true;
	}

	// ======================================================================================
	// LifeCycle
	// ======================================================================================

	@Override
	public void onResume() {
		// Each SDK object is forwarded only if it was created, since setup may not have run yet.
		if (mRewardedVideoAd != null) {
			mRewardedVideoAd.resume(getActivity());
		}
		if (mAdView != null) {
			mAdView.resume();
		}
	}

	@Override
	public void onPause() {
		if (mRewardedVideoAd != null) {
			mRewardedVideoAd.pause(getActivity());
		}
		if (mAdView != null) {
			mAdView.pause();
		}
	}

	@Override
	public void onDestroy() {
		if (mRewardedVideoAd != null) {
			mRewardedVideoAd.destroy(getActivity());
			// Nulling the field makes isRewardedReady return false and the other lifecycle calls
			// skip this object afterwards.
			mRewardedVideoAd = null;
		}
		if (mAdView != null) {
			mAdView.destroy();
			mAdView = null;
			// Dismisses the popup and resets the visibility flag, so that after a new setBannerId
			// a call to showBanner(true) is not skipped by the unchanged-state guard.
			mBannerPopup.dismiss();
			mBannerPopup = null;
			mIsBannerVisible = false;
		}
	}
}
