/*
 * Shows a list of song records in a RecyclerView, with a spinner row wherever the list holds null,
 * and lets each song be marked as a favourite in the local SQLite store. The constructor hooks a
 * scroll listener that calls the load-more callback, then prepares the shared image loader and its
 * display options. Binding fills each row's text and thumbnail and sends row taps to the click
 * callback by position. It also turns heart toggles into an insert or delete through
 * DatabaseHelper, followed by a RefreshFav broadcast.
 */
package com.fenvidor.punjabihits.adpters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvidor.punjabihits.R;
import com.fenvidor.punjabihits.Utils.Utilities;
import com.fenvidor.punjabihits.classes.AppConstant;
import com.fenvidor.punjabihits.classes.DatabaseHelper;
import com.fenvidor.punjabihits.classes.ProgressWheel;
import com.fenvidor.punjabihits.interfaces.OnLoadMoreListener;
import com.fenvidor.punjabihits.interfaces.OnlistClick;
import com.fenvidor.punjabihits.like.LikeButton;
import com.fenvidor.punjabihits.like.OnLikeListener;
import com.fenvidor.punjabihits.model.Data;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

public class SongListAdapter extends RecyclerView.Adapter {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; they must
     * stay distinct, here 1 for a song row and 2 for the spinner row.
     */
    public static int VIEW_NORMAL = 1;
    private Context context;
    ArrayList<Data> songList;
    ImageLoader imageLoader;
    /**
     * Both counters are refreshed on every scroll event and read only inside the scroll listener.
     */
    private int lastVisibleItem;
    private int totalItemCount;
    public static int VIEW_PROG = 2;
    /**
     * Compared case-insensitively with "list" during binding to decide whether the heart button is
     * shown.
     */
    String from;
    DisplayImageOptions options;
    /**
     * Set by the caller; while true, the next scroll that shows the last row fires onLoadMore once
     * and then clears the flag, so another load needs the caller to set it to true again.
     */
    public boolean isLoading;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * One helper per adapter, used for the favourite check on each bind and for the insert or
     * delete on each toggle.
     */
    DatabaseHelper databaseHelper;
    OnlistClick onlistClick;

    public SongListAdapter(Context context, RecyclerView recyclerView,
                           final ArrayList<Data> songList, String from,OnlistClick onlistClick) {

        this.context = context;
        this.songList = songList;
        this.from = from;
        this.onlistClick=onlistClick;
        databaseHelper = new DatabaseHelper(context);
        // The listener is attached only for a LinearLayoutManager, since
        // findLastVisibleItemPosition comes from it; with any other layout manager load-more never
        // fires.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                    .getLayoutManager();
            recyclerView
                    .addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView,
                                               int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                            // Example: with 20 entries the callback fires once the last visible
                            // position reaches 19 while isLoading is true.
                            totalItemCount = songList.size();
                            lastVisibleItem = linearLayoutManager
                                    .findLastVisibleItemPosition();
                            if (isLoading
                                    && lastVisibleItem == totalItemCount - 1) {
                                if (onLoadMoreListener != null) {
                                    onLoadMoreListener.onLoadMore();
                                }
                                isLoading = false;
                            }
                        }
                    });
        }

        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(context ));
        options = Utilities.getDisplayOptions();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {

        RecyclerView.ViewHolder holder;
        // Any view type other than VIEW_NORMAL gets the progress layout, so the spinner row is the
        // fallback.
        if (viewType == VIEW_NORMAL) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.song_list_item, parent, false);
            holder = new MyViewHolder(itemView);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.matrial_progress_vertical, parent, false);
            holder = new ProgressViewHolder(v);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder,
                                 final int position) {

        // Only song rows are bound; a ProgressViewHolder needs no data, so spinner rows are left
        // as inflated.
        if (holder instanceof MyViewHolder) {
            ((MyViewHolder) holder).txt_songname.setText(songList.get(position).getYoutubevideo_name());
            ((MyViewHolder) holder).txt_movieName.setText(songList.get(position).getYoutubevideo_moviename());


            imageLoader.displayImage(songList.get(position).getYoutubevideo_image(), ((MyViewHolder) holder).ivSong, options);




            ((MyViewHolder) holder).relmain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the position captured at bind time, which the click callback maps
                    // back into its own list.
                    onlistClick.onListClick(position);
                }
            });

            // Hidden hearts still get their liked state and listener set below.
            if (from.equalsIgnoreCase("list")){
                ((MyViewHolder) holder).heart_button.setVisibility(View.VISIBLE);
            }else{
                ((MyViewHolder) holder).heart_button.setVisibility(View.GONE);
            }
            // A recycled row keeps the heart of the song it showed before, so show this song's state.
            ((MyViewHolder) holder).heart_button.setLiked(databaseHelper.hasSong(songList.get(position)));
            ((MyViewHolder) holder).heart_button.setOnLikeListener(new OnLikeListener() {
                // Each toggle writes the change first and then broadcasts RefreshFav, so receivers
                // that reload favourites read the updated table.
                @Override
                public void liked(LikeButton likeButton) {
                    databaseHelper.addSong(songList.get(position));

                    Intent iRefresh = new Intent(AppConstant.RefreshFav);
                    context.sendBroadcast(iRefresh);
                }

                @Override
                public void unLiked(LikeButton likeButton) {
                    // Deletes by ID, so every stored row carrying this song's ID is removed.
                    databaseHelper.deleteSong(songList.get(position));

                    Intent iRefresh = new Intent(AppConstant.RefreshFav);
                    context.sendBroadcast(iRefresh);

                }
            });



        }


    }

    /**
     * Holder for the spinner row made for each null list entry; the adapter never touches its
     * ProgressWheel after creation.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressWheel progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.progress_wheel);
        }
    }

    @Override
    public int getItemCount() {
        // Null spinner entries are counted too, so each one takes a row.
        return songList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks where the spinner row goes; every other entry is a song row.
        return songList.get(position) == null ? VIEW_PROG : VIEW_NORMAL;
    }

    public void setOnLoadMoreListener(
            OnLoadMoreListener onLoadMoreListener) {
        // Can be set after construction, because the scroll listener reads this field on every
        // event; while it is null, reaching the end only clears isLoading.
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Looks up the row's views once, so binding only sets their contents.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivSong;
        TextView txt_songname, txt_movieName;
        RelativeLayout relmain;
        LikeButton heart_button;

        MyViewHolder(View view) {
            super(view);
            ivSong = view.findViewById(R.id.ivSong);
            txt_songname = view.findViewById(R.id.txt_songname);
            txt_movieName = view.findViewById(R.id.txt_movieName);
            relmain = view.findViewById(R.id.relmain);
            heart_button = view.findViewById(R.id.heart_button);
        }


    }


}
