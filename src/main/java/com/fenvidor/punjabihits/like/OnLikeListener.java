/*
 * Gets the button that changed: liked after it turns on, unLiked after it turns off.
 */
package com.fenvidor.punjabihits.like;

public interface OnLikeListener {

    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
