/*
 * Ties HomeFragment's layout to its click handler. The constructor finds ivHead and takePhoto and
 * sends clicks on either one to onViewClick through a debouncing listener. unbind clears both
 * listeners and references.
 */
package com.fennera.connt.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennera.connt.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private View ivHead;
  private View takePhoto;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    ivHead = Utils.findRequiredView(source, R.id.ivHead, "method 'onViewClick'");
    ivHead.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    takePhoto = Utils.findRequiredView(source, R.id.takePhoto, "method 'onViewClick'");
    takePhoto.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Removing the listeners drops their hold on target, the fragment.
    ivHead.setOnClickListener(null);
    ivHead = null;
    takePhoto.setOnClickListener(null);
    takePhoto = null;
  }
}
