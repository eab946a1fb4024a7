/*
 * Loads a paged list of videos for category "3" from a remote API through VolleyJsonParser, parses
 * each response with Gson and shows the rows in a two-column grid. Scrolling for more moves the
 * start/end window forward by totalCount and appends the next page, and a pull to refresh resets
 * the window and clears the list first. The first non-empty page attaches the adapter and shows an
 * ad with no follow-up action; later pages only notify the adapter. A tap on a row alternates
 * AdMob and Appnext through the same PreferencesHelper toggle and opens VideoPlayerActivity once
 * the ad closes or fails.
 */
package com.fenvidor.punjabihits.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnVideoEnded;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.fenvidor.punjabihits.R;
import com.fenvidor.punjabihits.Utils.CheckInternet;
import com.fenvidor.punjabihits.Utils.PreferencesHelper;
import com.fenvidor.punjabihits.Utils.Utilities;
import com.fenvidor.punjabihits.activities.VideoPlayerActivity;
import com.fenvidor.punjabihits.adpters.SongListAdapter;
import com.fenvidor.punjabihits.classes.APIs;
import com.fenvidor.punjabihits.interfaces.OnLoadMoreListener;
import com.fenvidor.punjabihits.interfaces.OnlistClick;
import com.fenvidor.punjabihits.model.Data;
import com.fenvidor.punjabihits.model.SongListResponse;
import com.fenvidor.punjabihits.volley.VolleyJsonParser;

import java.util.ArrayList;
import java.util.HashMap;

public class SongListFragment extends Fragment {

    Context context;
    RecyclerView rvSongList;
    ArrayList<Data> list;
    CheckInternet chkNet;
    SongListAdapter listAdapter;
    SwipeRefreshLayout swipe_view;
    /**
     * Window sent as the "start" and "end" parameters. The first request sends 1 and 12, and after
     * one load-more they become 13 and 24.
     */
    int start = 1;
    int end = 12;
    /**
     * Page size: added to both start and end on each load-more, and also sent as "totalrec".
     */
    int totalCount = 12;
    /**
     * True until the first non-empty page attaches the adapter; resetAllFlag sets it back, so
     * after a refresh the next page attaches the adapter again and shows another ad.
     */
    boolean isFirstTime = true;

    PreferencesHelper preferencesHelper;

    /**
     * When true, getSongList calls dismissDialog on the parser right after sending the request and
     * then clears the flag. Load-more and refresh set it; the first load leaves it false.
     */
    boolean isfromswipe = false;

    /**
     * Receives every API response. On success and on failure alike it stops the refresh spinner
     * first.
     */
    VolleyJsonParser.VolleyCallback vSongs = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            Log.e("Result", ">>>>>>>>" + result);
            swipe_view.setRefreshing(false);
            if (result != null) {
                try {
                    SongListResponse response = new Gson().fromJson(result, SongListResponse.class);
                    // Only a result of "1" is used; any other value leaves the list and the
                    // adapter untouched.
                    if (response.getResult().equals("1")) {
                        if (response.getData().size() > 0) {
                            listAdapter.isLoading = true;
                            // Pages are appended, not replaced; an empty page adds nothing and
                            // only sets listAdapter.isLoading to false.
                            list.addAll(response.getData());
                            setAlbumAdapter();
                        } else {
                            listAdapter.isLoading = false;
                        }
                    }
                    Log.d("TAG", "onSuccess: ");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Log.d("TAG", "onError: ");
            }
        }

        @Override
        public void onFailure(String jsonResponse) {
            Log.e("TAG", "onFailure: " + jsonResponse);
            // start and end were already moved forward before a load-more request was sent, and
            // this path does not move them back.
            swipe_view.setRefreshing(false);
        }
    };
    OnlistClick onlistClick = new OnlistClick() {
        @Override
        public void onListClick(int position) {

            // Alternate between AdMob and Appnext interstitials on each click
            if (preferencesHelper.getAdToggle().equalsIgnoreCase("1")) {
                preferencesHelper.setAdToggle("0");

                showAdmobInterstitial(position);
            } else {
                preferencesHelper.setAdToggle("1");

                showAppnextInterstitial(position);
            }
        }
    };

    public SongListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_songlist, container, false);
        rvSongList = rootView.findViewById(R.id.rvSongList);
        swipe_view = rootView.findViewById(R.id.swipe_view);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        context = getActivity();
        chkNet = new CheckInternet(context);
        preferencesHelper = new PreferencesHelper(context);

        GridLayoutManager layoutManager = new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false);
        rvSongList.setLayoutManager(layoutManager);

        list = new ArrayList<Data>();
        // Created empty, before any data arrives; it is attached to the RecyclerView only by
        // setAlbumAdapter after the first non-empty page.
        listAdapter = new SongListAdapter(context, rvSongList, list, "list", onlistClick);
        listAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                // Advance the paging window by one page and fetch it
                if (list.size() > 0) {
                    // Set before getSongList, which reads it while sending the request.
                    isfromswipe = true;
                    Log.e("", "Start before ---> " + start);
                    Log.e("", "end before ---> " + end);
                    start = start + totalCount;
                    end = end + totalCount;
                    getSongList();
                    Log.e("", "Start after ---> " + start);
                    Log.e("", "end after ---> " + end);
                }

            }
        });

        swipe_view.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh starts over from start 1 with an empty list, then requests the first
                // page again.
                isfromswipe = true;
                resetAllFlag();
                if (chkNet.isNetworkConnected()) {
                    getSongList();
                } else {
                    // Without a connection only a dialog is shown; the list was already cleared by
                    // resetAllFlag.
                    Utilities.showAlertDialog(context, getString(R.string.msg_nointernet));
                }
            }
        });

        if (chkNet.isNetworkConnected()) {
            getSongList();
        } else {
            Utilities.showAlertDialog(context, getString(R.string.msg_nointernet));
        }
    }

    /**
     * Restores the first-page window and the first-page state, and empties the list the adapter
     * shows.
     */
    public void resetAllFlag() {
        start = 1;
        end = 12;
        totalCount = 12;
        list.clear();
        listAdapter.notifyDataSetChanged();
        isFirstTime = true;
    }

    /**
     * Sends one asynchronous request built from the current window. Category is fixed to "3", and
     * the reply reaches vSongs.
     */
    private void getSongList() {
        Log.d("TAG", "Popular Brands API: " + APIs.getyoutubevideolist);
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("api", APIs.getyoutubevideolist);
        param.put("start", "" + start);
        param.put("end", "" + end);
        param.put("totalrec", "" + totalCount);
        param.put("category", "3");

        // A new parser is created for every request.
        VolleyJsonParser volleyParser = new VolleyJsonParser(context);
        volleyParser.makeStringReq(APIs.BASE_URL, param, vSongs);
        if (isfromswipe) {
            isfromswipe = false;
            volleyParser.dismissDialog();
        }
    }

    /**
     * On the first page it attaches the adapter and shows an ad-only interstitial, which
     * alternates through the same toggle the row taps use; every later page only refreshes the
     * adapter.
     */
    private void setAlbumAdapter() {
        if (isFirstTime == true) {
            isFirstTime = false;
            rvSongList.setAdapter(listAdapter);

            if (preferencesHelper.getAdToggle().equalsIgnoreCase("1")) {
                preferencesHelper.setAdToggle("0");

                showAdmobInterstitial();
            } else {
                preferencesHelper.setAdToggle("1");

                showAppnextInterstitial();
            }

        } else {
            listAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    /**
     * Shared by both showAppnextInterstitial variants. Each call replaces the interstitial and
     * every callback.
     */
    private Interstitial interstitial;
    private OnAdClicked onAdClicked;
    private OnAdClosed onAdClosed;
    private OnAdError onAdError;
    private OnAdLoaded onAdLoaded;
    private OnVideoEnded onVideoEnded;


    /**
     * Same row flow as a tap: the ad shows once loaded, and both the error and close callbacks
     * open the player for list.get(pos). onVideoEnded is built but never set on the ad.
     */
    public void showAppnextInterstitial(final int pos) {

        final Interstitial ad = new Interstitial(context, "YOUR_APPNEXT_PLACEMENT_ID");
        onVideoEnded = new OnVideoEnded() {
            @Override
            public void videoEnded() {

            }
        };
        onAdLoaded = new OnAdLoaded() {
            @Override
            public void adLoaded(String banner) {
                ad.showAd();
            }
        };
        onAdError = new OnAdError() {
            @Override
            public void adError(String error) {

                // A failed ad still plays the tapped video.
                Intent intent = new Intent(context, VideoPlayerActivity.class);
                intent.putExtra("url", list.get(pos).getYoutubevideo_videourl());

                intent.putExtra("name", list.get(pos).getYoutubevideo_name());
                context.startActivity(intent);

            }
        };
        onAdClosed = new OnAdClosed() {
            @Override
            public void onAdClosed() {

                // list is read when the ad closes, so rows appended by a later page in the
                // meantime are in it.
                Intent intent = new Intent(context, VideoPlayerActivity.class);
                intent.putExtra("url", list.get(pos).getYoutubevideo_videourl());

                intent.putExtra("name", list.get(pos).getYoutubevideo_name());
                context.startActivity(intent);


            }
        };
        onAdClicked = new OnAdClicked() {
            @Override
            public void adClicked() {
            }
        };

        // The callbacks are attached before loadAd so they are in place for the load result.
        interstitial = ad;
        interstitial.setOnAdClickedCallback(onAdClicked);
        interstitial.setOnAdClosedCallback(onAdClosed);
        interstitial.setOnAdErrorCallback(onAdError);
        interstitial.setOnAdLoadedCallback(onAdLoaded);
        interstitial.loadAd();
    }

    InterstitialAd mInterstitialAd;

    /**
     * AdMob interstitial for a clicked row. Closing it opens the player, and a load failure falls
     * back to showAppnextInterstitial(position), which opens the player itself. The flag is not
     * updated on fallback.
     */
    public void showAdmobInterstitial(final int position) {

        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");

        AdRequest adRequest = new AdRequest.Builder().build();

        mInterstitialAd.loadAd(adRequest);

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Shows the ad only when it reports as loaded.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();

                // Closing the ad is the only path here that opens the player directly.
                Intent intent = new Intent(context, VideoPlayerActivity.class);
                intent.putExtra("url", list.get(position).getYoutubevideo_videourl());
                intent.putExtra("name", list.get(position).getYoutubevideo_name());
                context.startActivity(intent);

            }

            @Override
            public void onAdFailedToLoad(int i) {


                super.onAdFailedToLoad(i);
                // Fall back to the Appnext interstitial
                showAppnextInterstitial(position);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }
        });
    }

    /**
     * Ad-only Appnext variant used after the first page loads. It shows the ad once loaded, and
     * its error, close and click callbacks are empty, so no screen opens afterwards.
     */
    public void showAppnextInterstitial() {

        final Interstitial ad = new Interstitial(context, "YOUR_APPNEXT_PLACEMENT_ID");
        onVideoEnded = new OnVideoEnded() {
            @Override
            public void videoEnded() {

            }
        };
        onAdLoaded = new OnAdLoaded() {
            @Override
            public void adLoaded(String banner) {
                ad.showAd();
            }
        };
        onAdError = new OnAdError() {
            @Override
            public void adError(String error) {


            }
        };
        onAdClosed = new OnAdClosed() {
            @Override
            public void onAdClosed() {


            }
        };
        onAdClicked = new OnAdClicked() {
            @Override
            public void adClicked() {
            }
        };

        interstitial = ad;
        interstitial.setOnAdClickedCallback(onAdClicked);
        interstitial.setOnAdClosedCallback(onAdClosed);
        interstitial.setOnAdErrorCallback(onAdError);
        interstitial.setOnAdLoadedCallback(onAdLoaded);
        interstitial.loadAd();
    }

    /**
     * Ad-only AdMob variant. If it fails to load, it falls back to the ad-only
     * showAppnextInterstitial.
     */
    public void showAdmobInterstitial() {

        // Like the row variant, a new interstitial replaces mInterstitialAd on every call.
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");

        AdRequest adRequest = new AdRequest.Builder().build();

        mInterstitialAd.loadAd(adRequest);

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }

            // Nothing follows a close here, unlike the row variant, which opens the player.
            @Override
            public void onAdClosed() {
                super.onAdClosed();

            }

            @Override
            public void onAdFailedToLoad(int i) {


                super.onAdFailedToLoad(i);
                // Fall back to the Appnext interstitial
                showAppnextInterstitial();
            }

            // This callback and the three after it only call the base class.
            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }
        });
    }
}
