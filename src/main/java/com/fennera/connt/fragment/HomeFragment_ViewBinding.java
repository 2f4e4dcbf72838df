package com.fennera.connt.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennera.connt.R;

/**
 * Sends clicks on ivHead and takePhoto to onViewClick through debounced listeners. Construction
 * throws if the layout lacks either id.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private View view1;
  private View view2;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    view1 = Utils.findRequiredView(source, R.id.ivHead, "method 'onViewClick'");
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view2 = Utils.findRequiredView(source, R.id.takePhoto, "method 'onViewClick'");
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
  }
}
