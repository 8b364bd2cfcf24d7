/*
 * Binds the views of AddBankAct's layout into that activity's fields and sends clicks on rightTv,
 * bankEt, provinciaTv and submit to its one onViewClicked method, which must tell them apart by
 * view id. The one-argument constructor searches the activity's whole window, and the two-argument
 * one searches any given root. Every lookup is required, so a missing id or a wrong view type
 * fails the whole binding. unbind clears the fields, detaches the four listeners and may run only
 * once.
 */
package com.dalmenex.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalmenex.R;

public class AddBankAct_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private AddBankAct target;

  /**
   * The binding keeps its own reference so unbind can still detach the listener after the
   * activity's field is cleared. The next three fields work the same way.
   */
  private View rightTvView;

  private View bankEtView;

  private View provinciaTvView;

  private View submitView;

  @UiThread
  public AddBankAct_ViewBinding(AddBankAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankAct_ViewBinding(final AddBankAct target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    // The description string only feeds the exception message thrown when the id is not found
    // under source.
    View view = Utils.findRequiredView(source, R.id.rightTv, "field 'rightTv' and method 'onViewClicked'");
    target.rightTv = view;
    rightTvView = view;
    // The debouncing listener drops a click that arrives before the previous debounced click has
    // been released, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.nameEt, "field 'nameEt'", EditText.class);
    target.numEt = Utils.findRequiredViewAsType(source, R.id.numEt, "field 'numEt'", EditText.class);
    target.banksiteEt = Utils.findRequiredViewAsType(source, R.id.banksiteEt, "field 'banksiteEt'", EditText.class);
    target.maxQuotaEt = Utils.findRequiredViewAsType(source, R.id.maxQuotaEt, "field 'maxQuotaEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bankEt, "field 'bankEt' and method 'onViewClicked'");
    // castView checks the found view against TextView and throws on a mismatch. The listener goes
    // on the same view object.
    target.bankEt = Utils.castView(view, R.id.bankEt, "field 'bankEt'", TextView.class);
    bankEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.provinciaTv, "field 'provinciaTv' and method 'onViewClicked'");
    target.provinciaTv = Utils.castView(view, R.id.provinciaTv, "field 'provinciaTv'", TextView.class);
    provinciaTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    // maxLy and cardType are bound as plain View, with no type check.
    target.maxLy = Utils.findRequiredView(source, R.id.maxLy, "field 'maxLy'");
    target.cardType = Utils.findRequiredView(source, R.id.cardType, "field 'cardType'");
    target.rbSmall = Utils.findRequiredViewAsType(source, R.id.rbSmall, "field 'rbSmall'", RadioButton.class);
    target.rbBig = Utils.findRequiredViewAsType(source, R.id.rbBig, "field 'rbBig'", RadioButton.class);
    target.rbNone = Utils.findRequiredViewAsType(source, R.id.rbNone, "field 'rbNone'", RadioButton.class);
    // submit has no field on the activity. Only the binding keeps it, to attach the listener now
    // and detach it in unbind.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    submitView = view;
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
    AddBankAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.rightTv = null;
    target.nameEt = null;
    target.numEt = null;
    target.banksiteEt = null;
    target.maxQuotaEt = null;
    target.bankEt = null;
    target.provinciaTv = null;
    target.tip = null;
    target.maxLy = null;
    target.cardType = null;
    target.rbSmall = null;
    target.rbBig = null;
    target.rbNone = null;

    rightTvView.setOnClickListener(null);
    rightTvView = null;
    bankEtView.setOnClickListener(null);
    bankEtView = null;
    provinciaTvView.setOnClickListener(null);
    provinciaTvView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
