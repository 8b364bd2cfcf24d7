/*
 * Connects VirtualRechargeAct to its layout: the constructor looks up each required view in the
 * source view, stores it in the activity's fields, routes clicks on six views to onViewClicked and
 * routes edits of money to afterTextChanged. unbind reverses this by clearing the activity's view
 * fields and detaching every listener added here, and it may run only once per binding. The View
 * fields of this class are kept only so unbind can reach those listeners.
 */
package com.dalmenex.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalmenex.R;

public class VirtualRechargeAct_ViewBinding implements Unbinder {
  private VirtualRechargeAct target;

  private View rightTvView;
  private View moneyView;
  private TextWatcher moneyTextWatcher;
  private View currencyTvView;
  private View chainTvView;
  private View walletTvView;
  private View submitView;
  private View copyTvView;

  @UiThread
  public VirtualRechargeAct_ViewBinding(VirtualRechargeAct target) {
    // Binds against the window's decor view, so views anywhere in the activity's layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VirtualRechargeAct_ViewBinding(final VirtualRechargeAct target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when the id is missing or the view has another type, so a layout
    // mismatch shows up at bind time rather than as a later null field.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rightTv, "field 'rightTv' and method 'onViewClicked'");
    target.rightTv = Utils.castView(view, R.id.rightTv, "field 'rightTv'", TextView.class);
    rightTvView = view;
    // DebouncingOnClickListener drops a click arriving while an earlier click is still being
    // handled, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.money, "field 'money' and method 'afterTextChanged'");
    target.money = Utils.castView(view, R.id.money, "field 'money'", EditText.class);
    moneyView = view;
    // The activity's afterTextChanged is called from onTextChanged, that is during each edit, with
    // the text cast to Editable; the watcher's other two callbacks do nothing.
    moneyTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.afterTextChanged(Utils.castParam(p0, "onTextChanged", 0, "afterTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(moneyTextWatcher);
    view = Utils.findRequiredView(source, R.id.currencyTv, "field 'currencyTv' and method 'onViewClicked'");
    target.currencyTv = Utils.castView(view, R.id.currencyTv, "field 'currencyTv'", TextView.class);
    currencyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chainTv, "field 'chainTv' and method 'onViewClicked'");
    target.chainTv = Utils.castView(view, R.id.chainTv, "field 'chainTv'", TextView.class);
    chainTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.walletTv, "field 'walletTv' and method 'onViewClicked'");
    target.walletTv = Utils.castView(view, R.id.walletTv, "field 'walletTv'", TextView.class);
    walletTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addressCode = Utils.findRequiredViewAsType(source, R.id.addressCode, "field 'addressCode'", ImageView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.addressTv, "field 'addressTv'", TextView.class);
    target.rateTv = Utils.findRequiredViewAsType(source, R.id.rateTv, "field 'rateTv'", TextView.class);
    target.realMoneyTv = Utils.findRequiredViewAsType(source, R.id.realMoneyTv, "field 'realMoneyTv'", TextView.class);
    // submit and copyTv have no field in the activity, only a click handler, so just the View is
    // kept here for unbind.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.copyTv, "method 'onViewClicked'");
    copyTvView = view;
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
    VirtualRechargeAct target = this.target;
    // A second unbind throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.rightTv = null;
    target.money = null;
    target.currencyTv = null;
    target.chainTv = null;
    target.walletTv = null;
    target.addressCode = null;
    target.addressTv = null;
    target.rateTv = null;
    target.realMoneyTv = null;

    // Each listener is removed so the views stop holding a path back to the activity through it.
    rightTvView.setOnClickListener(null);
    rightTvView = null;
    ((TextView) moneyView).removeTextChangedListener(moneyTextWatcher);
    moneyTextWatcher = null;
    moneyView = null;
    currencyTvView.setOnClickListener(null);
    currencyTvView = null;
    chainTvView.setOnClickListener(null);
    chainTvView = null;
    walletTvView.setOnClickListener(null);
    walletTvView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    copyTvView.setOnClickListener(null);
    copyTvView = null;
  }
}
