// Stand-in for org.solovyev.android.views.llm.LinearLayoutManager (linear-layout-manager library,
// not served from Maven Central): a support LinearLayoutManager that lets a RecyclerView inside a
// scroll view wrap its content. Here it is the plain support manager.
package org.solovyev.android.views.llm;

import android.content.Context;

public class LinearLayoutManager extends android.support.v7.widget.LinearLayoutManager {
	public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
		super(context, orientation, reverseLayout);
	}
}
