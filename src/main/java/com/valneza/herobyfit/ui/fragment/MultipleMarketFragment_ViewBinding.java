/*
 * Connects a MultipleMarketFragment to its layout: the constructor looks up the list and the
 * refresh container in the given root view and stores them in the fragment's fields, and unbind
 * clears those fields again.
 */
package com.valneza.herobyfit.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valneza.herobyfit.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MultipleMarketFragment_ViewBinding implements Unbinder {
  private MultipleMarketFragment target;

  public MultipleMarketFragment_ViewBinding(MultipleMarketFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if either id is missing or has another type, so the layout must
    // contain both views.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MultipleMarketFragment target = this.target;
    // A second unbind call fails here, because the first call already cleared the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
