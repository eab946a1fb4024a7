/*
 * A TextView that is its own click listener: each click flips the liked flag, restyles the view
 * through setLiked, and then tells the listener the new state.
 */
package com.fenvidor.punjabihits.like;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.fenvidor.punjabihits.R;

/**
 * A heart that a click toggles between liked and unliked; the state shows as its word and colour,
 * and each change is told to the OnLikeListener.
 */
public class LikeButton extends TextView implements View.OnClickListener {

    /**
     * Mirrors what the view shows; setLiked is the only place that changes it.
     */
    private boolean liked;
    private OnLikeListener onLikeListener;

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
        // Applies the unliked look at creation, which replaces any text set in the layout with the
        // like string.
        setLiked(false);
    }

    public void setOnLikeListener(OnLikeListener onLikeListener) {
        this.onLikeListener = onLikeListener;
    }

    /**
     * Does not notify the listener, so a stored state can be shown without counting as a click.
     */
    public void setLiked(boolean liked) {
        this.liked = liked;
        setText(liked ? R.string.liked : R.string.like);
        setTextColor(liked ? Color.WHITE : Color.BLACK);
        setBackgroundColor(liked ? Color.rgb(198, 40, 40) : Color.rgb(238, 238, 238));
    }

    @Override
    public void onClick(View view) {
        // The flag is flipped before the listener runs, so liked is already the new state: going
        // from false to true calls liked, and going from true to false calls unLiked.
        setLiked(!liked);
        if (onLikeListener != null) {
            if (liked) {
                onLikeListener.liked(this);
            } else {
                onLikeListener.unLiked(this);
            }
        }
    }
}
