// Stand-in for LikeButton (com.github.jd-alexander:LikeButton, not served): told when the button is toggled.
package com.like;

/**
 * Told when the user likes or unlikes through a {@link LikeButton}.
 */
public interface OnLikeListener {

    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
