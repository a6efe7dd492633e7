/*
 * Like-button handler for the controller's code at a position fixed at construction. A like sends
 * status "1" and an unlike sends status "3".
 */
package app.upc;

import com.like.LikeButton;

class LikeListener implements com.like.OnLikeListener {
    final UpcController outer;
    final int position;
    LikeListener(UpcController outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public void liked(LikeButton likeButton) {
        // Concatenating with an empty string turns the stored code into the String that
        // updateStatus takes.
        outer.updateStatus(outer.codes.get(position) + "", "1");
    }

    @Override
    public void unLiked(LikeButton likeButton) {
        outer.updateStatus(outer.codes.get(position) + "", "3");
    }
}
