/*
 * Binds RechargeDetailAct_K's eight display views to its fields and sends submit clicks to its
 * onViewClicked method. unbind reverses this once. Required lookups throw if a view is missing or
 * has the wrong type.
 */
package com.dalmenex.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.marquee.dingrui.marqueeviewlib.MarqueeView;
import com.dalmenex.R;

public class RechargeDetailAct_K_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set to null on unbind to mark the bindings as cleared.
   */
  private RechargeDetailAct_K target;

  /**
   * The submit view is kept only so its click listener can be removed on unbind. The activity has
   * no field for it.
   */
  private View submitView;

  @UiThread
  public RechargeDetailAct_K_ViewBinding(RechargeDetailAct_K target) {
    // Searches the whole window's decor view, so the activity's layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeDetailAct_K_ViewBinding(final RechargeDetailAct_K target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.banknameTv = Utils.findRequiredViewAsType(source, R.id.banknameTv, "field 'banknameTv'", TextView.class);
    target.banksiteTv = Utils.findRequiredViewAsType(source, R.id.banksiteTv, "field 'banksiteTv'", TextView.class);
    target.bankcardTv = Utils.findRequiredViewAsType(source, R.id.bankcardTv, "field 'bankcardTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.moneyTv, "field 'moneyTv'", TextView.class);
    target.paynameTv = Utils.findRequiredViewAsType(source, R.id.paynameTv, "field 'paynameTv'", TextView.class);
    // The layout id is "notice" but the field is noticeTv, so the id and the field name differ
    // here.
    target.noticeTv = Utils.findRequiredViewAsType(source, R.id.notice, "field 'noticeTv'", MarqueeView.class);
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    submitView = view;
    // The debounced listener turns rapid taps on submit into a single cancel request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeDetailAct_K target = this.target;
    // Stops a second unbind, which would otherwise fail on the already-nulled submitView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view references.
    target.titleTv = null;
    target.banknameTv = null;
    target.banksiteTv = null;
    target.bankcardTv = null;
    target.nameTv = null;
    target.moneyTv = null;
    target.paynameTv = null;
    target.noticeTv = null;

    // Detaches the click listener so submit can no longer call into the activity.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
