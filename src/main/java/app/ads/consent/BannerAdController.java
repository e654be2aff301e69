/*
 * Manages one banner AdView inside a host container and loads it only after consent allows ads.
 * loadBanner sets the unit id and size, resizes the container to the banner height and creates the
 * ConsentManager. onResume, onPause and the connectivity receiver then drive that manager, so
 * loadBanner must run before any of them. Consent results return through consentListener, which
 * adds and loads the AdView once ads may be requested. The receiver stays registered from the
 * first onResume until onDestroy.
 */
package app.ads.consent;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Insets;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowMetrics;
import android.widget.FrameLayout;

import app.ads.AdRequestFactory;
import app.ads.InterstitialCache;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import compat.ApiLevels;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;

import queue.LocationRepository;

public final class BannerAdController {
    public static final Companion Companion = new Companion();
    private final Activity activity;
    private final String adPlacement;
    private final LocationRepository queueRepository;
    private final ConsentFormRepository consentFormRepository;
    private final BannerType bannerType;
    private final ViewGroup adViewContainer;
    private final String adUnitId;
    /**
     * Null until loadBanner runs; the lifecycle methods and the connectivity receiver all
     * dereference it.
     */
    private ConsentManager consentManager;
    /**
     * Set once the AdView is added to the container and never reset, so later consent results do
     * not add or load it again.
     */
    private boolean isAdViewLoaded;
    private final AdView adView;
    private final ConsentManager.ConsentListener consentListener;
    /**
     * Evaluated on the first getAdSize call and reused afterwards, so later width changes do not
     * alter the size.
     */
    private final Lazy adSize;
    private final BroadcastReceiver connectivityReceiver;
    private boolean isReceiverRegistered;
    private WeakReference consentCallbackRef;

    public BannerAdController(Activity activity, String adPlacement, LocationRepository queueRepository, ConsentFormRepository consentFormRepository, BannerType bannerType, ViewGroup adViewContainer, String adUnitId) {
        this.activity = activity;
        this.adPlacement = adPlacement;
        this.queueRepository = queueRepository;
        this.consentFormRepository = consentFormRepository;
        this.bannerType = bannerType;
        this.adViewContainer = adViewContainer;
        this.adUnitId = adUnitId;
        this.adView = new AdView(activity);
        BannerAdController controller = this;
        // ConsentManager keeps only a weak reference to its listener, so this field is what keeps
        // the lambda alive for the controller's lifetime.
        this.consentListener = (loadAd, notifyCallback) -> handleConsentResult(controller, loadAd, notifyCallback);
        this.adSize = LazyKt.lazy(() -> createAdSize(controller));
        this.connectivityReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The string equals Context.CONNECTIVITY_SERVICE; a missing or unexpected service
                // ends the handler without action.
                Object systemService = context.getSystemService("connectivity");
                ConnectivityManager connectivityManager = systemService instanceof ConnectivityManager ? (ConnectivityManager) systemService : null;
                if (connectivityManager == null) {
                    return;
                }
                NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
                // On a live or reconnecting network, consent is retried unless a form is already
                // required; requestConsent also returns at once while a request is running.
                if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
                    if (!BannerAdController.this.consentManager.isFormRequired()) {
                        BannerAdController.this.consentManager.requestConsent();
                    }
                }
            }
        };
    }

    public static final class Companion {
        private Companion() {
        }
    }

    /**
     * createAdSize branches on the two singleton implementations and throws
     * NoWhenBranchMatchedException for any other implementation.
     */
    public interface BannerType {

        /**
         * Stateless singleton; equals matches by type, so any instance compares equal to INSTANCE
         * as createAdSize expects.
         */
        public static final class AnchoredAdaptive implements BannerType {
            public static final AnchoredAdaptive INSTANCE = new AnchoredAdaptive();

            private AnchoredAdaptive() {
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof AnchoredAdaptive)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return 1248617836;
            }

            @Override
            public String toString() {
                return "AnchoredAdaptive";
            }
        }

        public static final class FixedSizeNormal implements BannerType {
            public static final FixedSizeNormal INSTANCE = new FixedSizeNormal();

            private FixedSizeNormal() {
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof FixedSizeNormal)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return -965927462;
            }

            @Override
            public String toString() {
                return "FixedSizeNormal";
            }
        }
    }

    /**
     * Uses the AdView's width, or the window width when that is still 0 before layout, and divides
     * the pixels by display density to get dp. For example, 1080 px at density 2.625 gives 411 dp
     * for an anchored adaptive banner. FixedSizeNormal ignores the width and uses the standard
     * banner size.
     */
    private static final AdSize createAdSize(BannerAdController controller) {
        AdSize adSize;
        float width = controller.adView.getWidth();
        if (width == 0.0F) {
            int widthPixels;
            if (ApiLevels.supportsWindowMetrics()) {
                WindowMetrics currentMetrics = controller.activity.getWindowManager().getCurrentWindowMetrics();
                WindowInsets windowInsets = currentMetrics.getWindowInsets();
                // Navigation bar and display cutout insets are subtracted. For example, bounds of
                // 1080 with a 0 left inset and a 126 right inset leave 954 px.
                Insets insets = windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars() | WindowInsets.Type.displayCutout());
                widthPixels = currentMetrics.getBounds().width() - (insets.right + insets.left);
            } else {
                DisplayMetrics outMetrics = new DisplayMetrics();
                // Older API levels fall back to the full display width, with no insets subtracted.
                controller.activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
                widthPixels = outMetrics.widthPixels;
            }
            width = widthPixels;
        }
        // The cast truncates, so 411.4 dp becomes 411.
        int adWidth = (int) (width / controller.activity.getResources().getDisplayMetrics().density);
        BannerType bannerType = controller.bannerType;
        if (bannerType.equals(BannerType.AnchoredAdaptive.INSTANCE)) {
            adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(controller.activity, adWidth);
        } else if (bannerType.equals(BannerType.FixedSizeNormal.INSTANCE)) {
            adSize = AdSize.BANNER;
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return adSize;
    }

    private final AdSize getAdSize() {
        return (AdSize) this.adSize.getValue();
    }

    /**
     * Must run before onResume, because it creates the ConsentManager that the lifecycle methods
     * use. The AdView is not attached here; that waits for a consent result.
     */
    public final void loadBanner() {
        this.adView.setAdUnitId(this.adUnitId);
        this.adView.setAdSize(getAdSize());
        ViewGroup.LayoutParams layoutParams = this.adViewContainer.getLayoutParams();
        // Container height is the banner height in dp converted to pixels. For example, 50 dp at
        // density 3.0 gives 150 px, truncated by the int cast.
        float adHeight = getAdSize().getHeight();
        float density = this.activity.getResources().getDisplayMetrics().density;
        layoutParams.height = (int) (adHeight * density);
        this.adViewContainer.setLayoutParams(layoutParams);
        this.consentManager = new ConsentManager(this.activity, this.consentFormRepository, this.consentListener, this.queueRepository);
    }

    public final void onResume() {
        // Each resume re-checks consent; the manager ignores the call while a request is running
        // or a form is required.
        this.consentManager.requestConsent();
        this.adView.resume();
        registerReceiver();
    }

    public final void onPause() {
        // Dispose either finishes an already shown consent form or removes a waiting one from the
        // queue, so it is not kept across the pause.
        this.consentManager.dispose();
        this.adView.pause();
    }

    public final void onDestroy() {
        this.adView.destroy();
        // Unregistering is guarded by the flag, so calling onDestroy without an earlier onResume
        // does not throw from unregisterReceiver.
        unregisterReceiver();
    }

    /**
     * isAdViewLoaded makes the ad view get added and loaded at most once. Adding a view that
     * already has a parent throws. The callback is held weakly and skipped once collected.
     */
    private static final void handleConsentResult(BannerAdController controller, boolean loadAd, boolean notifyCallback) {
        if (loadAd && !controller.isAdViewLoaded) {
            controller.loadAdView();
        }
        if (notifyCallback) {
            Reference consentCallback = controller.consentCallbackRef;
            if (consentCallback != null) {
                Runnable consentCallbackRunnable = (Runnable) consentCallback.get();
                if (consentCallbackRunnable != null) {
                    consentCallbackRunnable.run();
                }
            }
        }
    }

    private final void registerReceiver() {
        if (!this.isReceiverRegistered) {
            // The flag keeps repeated onResume calls from registering the same receiver twice.
            IntentFilter receiverFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
            this.activity.registerReceiver(this.connectivityReceiver, receiverFilter);
            this.isReceiverRegistered = true;
        }
    }

    private final void unregisterReceiver() {
        if (this.isReceiverRegistered) {
            this.activity.unregisterReceiver(this.connectivityReceiver);
            this.isReceiverRegistered = false;
        }
    }

    /** Centers the ad view in its container, adds it and loads an ad. */
    private final void loadAdView() {
        FrameLayout.LayoutParams layoutParams;
        // Marked before anything else, so if adding or loading throws, later consent results still
        // skip this method.
        this.isAdViewLoaded = true;
        ViewGroup.LayoutParams currentParams = this.adView.getLayoutParams();
        // Gravity applies only when the AdView already carries FrameLayout parameters; otherwise
        // addView gives it the container's default parameters.
        if (currentParams instanceof FrameLayout.LayoutParams) {
            layoutParams = (FrameLayout.LayoutParams) currentParams;
        } else {
            layoutParams = null;
        }
        FrameLayout.LayoutParams params = layoutParams;
        if (params != null) {
            params.gravity = Gravity.CENTER;
        }
        if (params != null) {
            this.adView.setLayoutParams(params);
        }
        this.adViewContainer.addView(this.adView);
        AdRequest adRequest = AdRequestFactory.INSTANCE.createRequest(false);
        try {
            this.adView.loadAd(adRequest);
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
        }
        String placement = this.adPlacement;
        // With a placement set, the interstitial cache is also asked to ensure an ad is loaded for
        // that placement once the banner starts loading.
        if (placement != null) {
            InterstitialCache.getInstance(this.activity).ensureAdLoaded(this.activity, placement);
        }
    }
}
