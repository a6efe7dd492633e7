// Stand-in for LikeButton (com.github.jd-alexander:LikeButton, not served): a toggle view that flips
// on click and tells its listener.
package com.like;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A like toggle showing a filled star when liked and an empty one when not. A click flips it and
 * calls {@link OnLikeListener#liked} or {@link OnLikeListener#unLiked}; setLiked() only changes
 * the state.
 */
public class LikeButton extends FrameLayout implements View.OnClickListener {

    private final ImageView icon;
    private boolean liked;
    private OnLikeListener likeListener;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LikeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // XML attributes such as liked or the icon drawables are ignored, and no like animation
        // plays, unlike LikeButton.
        icon = new ImageView(context);
        addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        setClickable(true);
        setOnClickListener(this);
        showState();
    }

    @Override
    public void onClick(View view) {
        if (!isEnabled()) {
            return;
        }
        liked = !liked;
        showState();
        if (likeListener != null) {
            if (liked) {
                likeListener.liked(this);
            } else {
                likeListener.unLiked(this);
            }
        }
    }

    public void setOnLikeListener(OnLikeListener likeListener) {
        this.likeListener = likeListener;
    }

    /** Sets the state without telling the listener. */
    public void setLiked(Boolean status) {
        liked = status != null && status;
        showState();
    }

    private void showState() {
        icon.setImageResource(liked ? android.R.drawable.btn_star_big_on
                : android.R.drawable.btn_star_big_off);
        setSelected(liked);
    }
}
