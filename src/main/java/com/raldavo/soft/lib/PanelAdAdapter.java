/*
 * Wraps a PanelAdapter and inserts native ads at regular row positions, passing every other row to
 * the wrapped adapter. Ad positions are the keys of a sparse array, filled by fillListWithAd when
 * the adapter is built, when the wrapped data changes and when the ad library reports a loaded ad.
 * A content row maps back to the wrapped adapter by subtracting the ads placed before it, and ad
 * rows use a holder of their own.
 */
package com.raldavo.soft.lib;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.NativeAd;
import com.appodeal.ads.NativeCallbacks;
import com.appodeal.ads.native_ad.views.NativeAdViewAppWall;
import com.appodeal.ads.native_ad.views.NativeAdViewNewsFeed;

import java.util.List;

public class PanelAdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements NativeCallbacks {

    /**
     * View type for ad rows; the wrapped adapter's view types must differ from this value.
     */
    private static final int VIEW_HOLDER_NATIVE_AD_TYPE = 600;
    private static final int DEFAULT_NATIVE_STEP = 5;

    private PanelAdapter userAdapter;
    private Activity activity;
    private SparseArray<NativeAd> nativeAdList = new SparseArray<>();
    private int nativeStep = DEFAULT_NATIVE_STEP;

    PanelAdAdapter(final PanelAdapter userAdapter, int number, Activity activity) {
        this.userAdapter = userAdapter;
        this.activity = activity;
        // number is how many content items come before each ad, so the step is one more; with 2,
        // ads land at rows 2, 5 and 8.
        this.nativeStep = number + 1;
        userAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                // Any change in the wrapped data redraws the whole list and then tries to place
                // more ads, since the new item count may reach further ad positions.
                PanelAdAdapter.this.notifyDataSetChanged();
                fillListWithAd();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                PanelAdAdapter.this.notifyDataSetChanged();
                fillListWithAd();
            }
        });
        // Registers this adapter for native ad events, so an ad that loads later triggers another
        // fill through onNativeLoaded.
        Appodeal.setNativeCallbacks(this);
        fillListWithAd();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_HOLDER_NATIVE_AD_TYPE) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.panel_ad_item, parent, false);
            return new NativeCustomAdViewHolder(view, activity);
        } else {
            return userAdapter.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NativeCustomAdViewHolder) {
            ((NativeCustomAdViewHolder) holder).fillNative(nativeAdList.get(position));
        } else {
            // The cast holds because rows of any type other than the ad type come from the wrapped
            // adapter's own onCreateViewHolder.
            userAdapter.onBindViewHolder((PanelAdapter.ViewHolder) holder,
                    getPositionInUserAdapter(position));
        }
    }

    @Override
    public int getItemCount() {
        return getNativeAdsCount() + getUserAdapterItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isNativeAdPosition(position)) return VIEW_HOLDER_NATIVE_AD_TYPE;
        else return userAdapter.getItemViewType(getPositionInUserAdapter(position));
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Ad views are released from interaction tracking and dropped when their row is recycled,
        // so the next bind builds one for the ad at its new position.
        if (holder instanceof NativeCustomAdViewHolder) {
            ((NativeCustomAdViewHolder) holder).unregisterViewForInteraction();
        }
    }

    private int getNativeAdsCount() {
        if (nativeAdList != null) {
            return nativeAdList.size();
        }
        return 0;
    }

    private int getUserAdapterItemCount() {
        if (userAdapter != null) {
            return userAdapter.getItemCount();
        }
        return 0;
    }

    private boolean isNativeAdPosition(int pos) {
        return (nativeAdList.get(pos) != null);
    }

    /**
     * Subtracts the ads before this row, capped at the number of ads placed; with step 3 and ads
     * at 2 and 5, row 6 maps to 6 minus 2, which is content item 4.
     */
    private int getPositionInUserAdapter(int position) {
        return position - Math.min(nativeAdList.size(), position / nativeStep);
    }

    private void fillListWithAd() {
        // Places ads until the next slot lies past the current row count or no ad is ready. With 5
        // items and step 3, ads go at rows 2 and 5, giving 7 rows, and the loop stops because 8 is
        // not below 7.
        int nextAdPosition = findNextAdPosition();
        while (canUseThisPosition(nextAdPosition)) {
            NativeAd nativeAd = getNativeAdItem();
            if (nativeAd == null) {
                break;
            }
            nativeAdList.put(nextAdPosition, nativeAd);
            notifyItemInserted(nextAdPosition);
            nextAdPosition = findNextAdPosition();
        }
    }

    @Nullable
    private NativeAd getNativeAdItem() {
        // Takes one ad from those the ad library has ready; an empty result ends the fill loop.
        List<NativeAd> nativeAds = Appodeal.getNativeAds(1);
        return nativeAds.isEmpty() ? null : nativeAds.get(0);
    }

    private int findNextAdPosition() {
        if (nativeAdList.size() > 0) {
            // The last key is the largest because SparseArray keeps its keys sorted, so the next
            // slot is one step past the newest ad.
            int key = nativeAdList.keyAt(nativeAdList.size() - 1);
            return key + nativeStep;
        } else {
            return nativeStep - 1;
        }
    }

    private boolean canUseThisPosition(int position) {
        // A slot is usable only when no ad holds it and it lies within the current row count, so
        // ads are never placed past the end of the content.
        return (nativeAdList.get(position) == null) && (getItemCount() > position);
    }

    @Override
    public void onNativeLoaded() {
        // Retries the fill when an ad finishes loading, covering slots skipped earlier because no
        // ad was ready.
        fillListWithAd();
    }

    @Override
    public void onNativeFailedToLoad() {

    }

    @Override
    public void onNativeShown(NativeAd nativeAd) {

    }

    @Override
    public void onNativeClicked(NativeAd nativeAd) {

    }

    @Override
    public void onNativeExpired() {
    }

    /**
     * Holds the ad container of an ad row and at most one ad view of each kind, which fillNative
     * creates and unregisterViewForInteraction releases.
     */
    static class NativeCustomAdViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout layoutAdMREC;
        private NativeAdViewNewsFeed nativeAdViewNewsFeed;
        private NativeAdViewAppWall nativeAdViewAppWall;
        private Activity activity;

        NativeCustomAdViewHolder(View itemView, Activity activity) {
            super(itemView);
            layoutAdMREC = itemView.findViewById(R.id.layoutAdMREC);
            this.activity = activity;
        }

        /**
         * A holder builds its ad view on its first bind after it is created or recycled. Later binds
         * leave the existing view in place.
         */
        void fillNative(NativeAd nativeAd) {
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            float yInches= metrics.heightPixels/metrics.ydpi;
            float xInches= metrics.widthPixels/metrics.xdpi;
            double diagonalInches = Math.sqrt(xInches*xInches + yInches*yInches);
            // Screens of 6 inches or more get the app-wall layout, the same threshold MainActivity
            // uses for its two-column grid; smaller screens get the news-feed layout.
            if (diagonalInches >= 6) {
                if (nativeAdViewAppWall == null) {
                    nativeAdViewAppWall = new NativeAdViewAppWall(activity, nativeAd);
                    layoutAdMREC.addView(nativeAdViewAppWall);
                }
            } else {
                if (nativeAdViewNewsFeed == null) {
                    nativeAdViewNewsFeed = new NativeAdViewNewsFeed(activity, nativeAd);
                    layoutAdMREC.addView(nativeAdViewNewsFeed);
                }
            }
        }

        void unregisterViewForInteraction() {
            if (nativeAdViewNewsFeed != null) {
                nativeAdViewNewsFeed.unregisterViewForInteraction();
                nativeAdViewNewsFeed = null;
            }
            if (nativeAdViewAppWall != null) {
                nativeAdViewAppWall.unregisterViewForInteraction();
                nativeAdViewAppWall = null;
            }
            layoutAdMREC.removeAllViews();
        }
    }
}
