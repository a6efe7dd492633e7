// Stand-in for org.solovyev.android.views.llm.DividerItemDecoration (linear-layout-manager
// library, not served from Maven Central): draws a divider drawable under each row; with a null
// drawable it uses the theme's list divider.
package org.solovyev.android.views.llm;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
	private final Drawable divider;

	public DividerItemDecoration(Context context, Drawable divider) {
		if (divider == null) {
			TypedArray a = context.obtainStyledAttributes(new int[] {android.R.attr.listDivider});
			divider = a.getDrawable(0);
			a.recycle();
		}
		this.divider = divider;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		outRect.set(0, 0, 0, divider == null ? 0 : divider.getIntrinsicHeight());
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		if (divider == null) {
			return;
		}
		for (int i = 0; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			int top = child.getBottom();
			divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
					top + divider.getIntrinsicHeight());
			divider.draw(c);
		}
	}
}
