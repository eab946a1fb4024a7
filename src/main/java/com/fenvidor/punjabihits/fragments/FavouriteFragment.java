/*
 * Shows the favourite songs kept in the local database as a two-column grid, and on a tap shows
 * one interstitial ad and then opens VideoPlayerActivity with that song's url and name.
 * onActivityCreated builds the helpers, registers a receiver for the AppConstant.RefreshFav
 * action, removes duplicate rows and loads every song, and a later broadcast repeats that load. A
 * tap alternates between AdMob and Appnext through a toggle stored by PreferencesHelper. An AdMob
 * load failure hands off to Appnext, and Appnext opens the player on either error or close. All ad
 * callbacks read the shared list field at the moment they fire.
 */
package com.fenvidor.punjabihits.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.fenvidor.punjabihits.R;
import com.fenvidor.punjabihits.Utils.CheckInternet;
import com.fenvidor.punjabihits.Utils.PreferencesHelper;
import com.fenvidor.punjabihits.activities.VideoPlayerActivity;
import com.fenvidor.punjabihits.adpters.SongListAdapter;
import com.fenvidor.punjabihits.classes.AppConstant;
import com.fenvidor.punjabihits.classes.DatabaseHelper;
import com.fenvidor.punjabihits.interfaces.OnlistClick;
import com.fenvidor.punjabihits.model.Data;

import java.util.ArrayList;

public class FavouriteFragment extends Fragment {

    /**
     * Null until onActivityCreated; every helper, the receiver and each ad call use it.
     */
    Context context;
    RecyclerView rvFavList;
    ArrayList<Data> list;
    CheckInternet chkNet;
    SongListAdapter listAdapter;
    PreferencesHelper preferencesHelper;
    DatabaseHelper databaseHelper;

    BroadcastReceiver brRefreshFav;
    /**
     * Built when the fragment is constructed; the receiver registered with it only gets broadcasts
     * whose action equals AppConstant.RefreshFav.
     */
    IntentFilter ifRefreshFav = new IntentFilter(AppConstant.RefreshFav);

    /**
     * position is an index into list. Example: toggle "1" takes the AdMob branch and stores "0";
     * the next tap reads "0", and since any value other than "1" (case ignored) takes the Appnext
     * branch, it stores "1" again.
     */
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

    public FavouriteFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_favourite, container, false);
        // Only the view lookup happens here; the layout manager and adapter wait for
        // onActivityCreated, where context is set.
        rvFavList = rootView.findViewById(R.id.rvFavList);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // context is set only here, and the helpers and the receiver below depend on it, so these
        // lines must run before initRefreshFav.
        context = getActivity();
        chkNet = new CheckInternet(context);
        preferencesHelper = new PreferencesHelper(context);
        databaseHelper = new DatabaseHelper(context);

        initRefreshFav();

        // Two columns that scroll vertically, with no reversed layout.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false);
        rvFavList.setLayoutManager(layoutManager);

        // Duplicates are removed from the database before reading, so the grid lists each stored
        // song once.
        databaseHelper.deleteDuplicates();
        list = new ArrayList<>();
        list.addAll(databaseHelper.getAllSongs());

        // With no favourites no adapter is attached and the grid stays blank; a later broadcast
        // attaches one even when the list is empty.
        if (list.size() > 0) {
            listAdapter = new SongListAdapter(context, rvFavList, list, "", onlistClick);
            rvFavList.setAdapter(listAdapter);
        }
    }

    /**
     * Unregisters with the same context used in initRefreshFav, once per view, as onActivityCreated
     * registers once per view. The null check covers a view destroyed before onActivityCreated ran.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (brRefreshFav != null) {
            context.unregisterReceiver(brRefreshFav);
        }
    }

    /**
     * Each broadcast replaces list and builds a new adapter rather than updating the old one. The
     * ad callbacks read the list field when they fire, so they index whichever list is current at
     * that moment. The receiver is registered on the Activity context and stays registered until
     * onDestroyView.
     */
    public void initRefreshFav() {
        brRefreshFav = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // Repeats the load from onActivityCreated but skips the size check, so an empty
                // result still replaces the adapter.
                databaseHelper.deleteDuplicates();
                list = new ArrayList<>();
                list.addAll(databaseHelper.getAllSongs());

                // context here is the receiver's own parameter, which shadows the fragment field.
                listAdapter = new SongListAdapter(context, rvFavList, list, "", onlistClick);
                rvFavList.setAdapter(listAdapter);
            }
        };
        // Must follow the helper setup in onActivityCreated, because onReceive uses databaseHelper
        // as soon as a broadcast arrives.
        context.registerReceiver(brRefreshFav, ifRefreshFav);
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
     * These are kept as fields. Each showAppnextInterstitial call replaces all of them, and its
     * onAdLoaded shows the interstitial of that same call.
     */
    private Interstitial interstitial;
    private OnAdClicked onAdClicked;
    private OnAdClosed onAdClosed;
    private OnAdError onAdError;
    private OnAdLoaded onAdLoaded;
    private OnVideoEnded onVideoEnded;


    /**
     * Loads an Appnext interstitial for the song at pos and shows it once loaded. Both the error
     * callback and the close callback open the player, so the song plays whether or not an ad
     * appears. The clicked callback is empty, and onVideoEnded is built but never set on the ad.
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

                // A failed ad still opens the player for the tapped song.
                Intent intent = new Intent(context, VideoPlayerActivity.class);
                intent.putExtra("url", list.get(pos).getYoutubevideo_videourl());

                intent.putExtra("name", list.get(pos).getYoutubevideo_name());
                context.startActivity(intent);

            }
        };
        onAdClosed = new OnAdClosed() {
            @Override
            public void onAdClosed() {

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
     * Makes a new AdMob interstitial on each tap and requests an ad. The player opens only from
     * onAdClosed. onAdFailedToLoad passes the same position to showAppnextInterstitial, which
     * opens the player itself, and the stored toggle is not changed on that path.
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

                // Reads list when the ad closes, so a refresh broadcast received while the ad was
                // open changes which list is indexed.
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
