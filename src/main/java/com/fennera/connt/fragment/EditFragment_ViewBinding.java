/*
 * Ties EditFragment's layout to its click handler. The constructor finds ivHead and startEdit in
 * the inflated view and sends clicks on either one to onViewClick through a debouncing listener.
 * unbind detaches both listeners and drops the view references. The layout passed in must contain
 * both ids.
 */
package com.fennera.connt.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennera.connt.R;

public class EditFragment_ViewBinding implements Unbinder {
    private View ivHead;
    private View startEdit;

    public EditFragment_ViewBinding(final EditFragment target, View source) {
        ivHead = Utils.findRequiredView(source, R.id.ivHead, "method 'onViewClick'");
        ivHead.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        startEdit = Utils.findRequiredView(source, R.id.startEdit, "method 'onViewClick'");
        startEdit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The anonymous listeners hold target, so clearing them releases the fragment from the
        // views.
        ivHead.setOnClickListener(null);
        ivHead = null;
        startEdit.setOnClickListener(null);
        startEdit = null;
    }
}
