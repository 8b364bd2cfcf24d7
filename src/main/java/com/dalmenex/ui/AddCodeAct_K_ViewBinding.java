/*
 * Binds AddCodeAct_K's views into its fields and routes clicks on codeImg, getID, submit and
 * typeLy to its single onViewClicked, which dispatches on view id. The one-argument constructor
 * searches the activity's whole window. Each lookup is required, so a missing id or a wrong type
 * aborts binding. unbind nulls the eleven bound fields, detaches the four listeners and may be
 * called only once.
 */
package com.dalmenex.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalmenex.R;

public class AddCodeAct_K_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value marks the binding as already released.
   */
  private AddCodeAct_K target;

  /**
   * The binding keeps the clickable views itself, because getID, submit and typeLy have no field
   * on the activity and unbind must still reach all four.
   */
  private View codeImgView;

  private View getIDView;

  private View submitView;

  private View typeLyView;

  @UiThread
  public AddCodeAct_K_ViewBinding(AddCodeAct_K target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCodeAct_K_ViewBinding(final AddCodeAct_K target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.zfbStateTv = Utils.findRequiredViewAsType(source, R.id.zfbStateTv, "field 'zfbStateTv'", TextView.class);
    target.zfbAccountTv = Utils.findRequiredViewAsType(source, R.id.zfbAccountTv, "field 'zfbAccountTv'", EditText.class);
    target.zfbNickNameTv = Utils.findRequiredViewAsType(source, R.id.zfbNickNameTv, "field 'zfbNickNameTv'", EditText.class);
    target.zfbRealNameTv = Utils.findRequiredViewAsType(source, R.id.zfbRealNameTv, "field 'zfbRealNameTv'", EditText.class);
    target.maxQuotaEt = Utils.findRequiredViewAsType(source, R.id.maxQuotaEt, "field 'maxQuotaEt'", EditText.class);
    target.inputPidEt = Utils.findRequiredViewAsType(source, R.id.inputPidEt, "field 'inputPidEt'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.codeImg, "field 'codeImg' and method 'onViewClicked'");
    // codeImg is both a field and a click target. The cast is checked against ImageView, and the
    // listener goes on the same view.
    target.codeImg = Utils.castView(view, R.id.codeImg, "field 'codeImg'", ImageView.class);
    codeImgView = view;
    // Debounced: a second click before the first one's release is dropped, so one tap opens the
    // album once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // typeTv, tip1 and tip2 must be bound before any picker choice, because the picker callback
    // writes to them.
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.typeTv, "field 'typeTv'", TextView.class);
    target.tip1 = Utils.findRequiredViewAsType(source, R.id.tip1, "field 'tip1'", TextView.class);
    target.tip2 = Utils.findRequiredViewAsType(source, R.id.tip2, "field 'tip2'", TextView.class);
    // getID must stay in the layout, because a required lookup throws when the id is absent.
    view = Utils.findRequiredView(source, R.id.getID, "method 'onViewClicked'");
    getIDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // typeLy gets only this listener binding, and its click opens the type picker.
    view = Utils.findRequiredView(source, R.id.typeLy, "method 'onViewClicked'");
    typeLyView = view;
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
    AddCodeAct_K target = this.target;
    // A second call throws, because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.zfbStateTv = null;
    target.zfbAccountTv = null;
    target.zfbNickNameTv = null;
    target.zfbRealNameTv = null;
    target.maxQuotaEt = null;
    target.inputPidEt = null;
    target.codeImg = null;
    target.typeTv = null;
    target.tip1 = null;
    target.tip2 = null;

    // Listeners are removed through the binding's own references, since the activity's fields are
    // already null.
    codeImgView.setOnClickListener(null);
    codeImgView = null;
    getIDView.setOnClickListener(null);
    getIDView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    typeLyView.setOnClickListener(null);
    typeLyView = null;
  }
}
