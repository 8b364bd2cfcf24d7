/*
 * Binds RechargeAct's layout views to its fields and routes the clicks of rightTv, selectBank and
 * submit to its single onViewClicked method. It also routes every edit of the money field to
 * afterTextChanged. The constructor does the lookups, and required ones throw on a missing or
 * wrongly typed view. The views that carry listeners are kept so that unbind, which may run only
 * once, can detach them.
 */
package com.dalmenex.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalmenex.R;

public class RechargeAct_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is nulled on unbind, and that null marks the bindings as cleared.
   */
  private RechargeAct target;

  /**
   * Keeps each view that has a listener so unbind can still reach it after the target's fields are
   * nulled.
   */
  private View rightTvView;

  private View selectBankView;

  private View moneyView;

  private TextWatcher moneyTextWatcher;

  private View submitView;

  @UiThread
  public RechargeAct_ViewBinding(RechargeAct target) {
    // Uses the decor view as the search root, so this must run after the activity's layout has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeAct_ViewBinding(final RechargeAct target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rightTv, "field 'rightTv' and method 'onViewClicked'");
    target.rightTv = Utils.castView(view, R.id.rightTv, "field 'rightTv'", TextView.class);
    rightTvView = view;
    // Debounced, so a burst of taps results in one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.selectBank, "field 'selectBank' and method 'onViewClicked'");
    target.selectBank = Utils.castView(view, R.id.selectBank, "field 'selectBank'", TextView.class);
    selectBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.money, "field 'money' and method 'afterTextChanged'");
    target.money = Utils.castView(view, R.id.money, "field 'money'", EditText.class);
    moneyView = view;
    // The edit is forwarded from onTextChanged, so the target hears about each change while it
    // happens. The other two callbacks do nothing. castParam casts the text to Editable.
    moneyTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.afterTextChanged(Utils.<Editable>castParam(p0, "onTextChanged", 0, "afterTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(moneyTextWatcher);
    target.rechargeNameEt = Utils.findRequiredViewAsType(source, R.id.rechargeNameEt, "field 'rechargeNameEt'", EditText.class);
    target.cardName = Utils.findRequiredViewAsType(source, R.id.cardName, "field 'cardName'", TextView.class);
    target.cardNum = Utils.findRequiredViewAsType(source, R.id.cardNum, "field 'cardNum'", TextView.class);
    target.cardBank = Utils.findRequiredViewAsType(source, R.id.cardBank, "field 'cardBank'", TextView.class);
    target.decimalTv = Utils.findRequiredViewAsType(source, R.id.decimalTv, "field 'decimalTv'", TextView.class);
    target.ly1 = Utils.findRequiredView(source, R.id.ly1, "field 'ly1'");
    // Only a click method is bound for submit, so the target has no field for it.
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
    RechargeAct target = this.target;
    // A second unbind throws here instead of failing on the already-nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views.
    target.titleTv = null;
    target.rightTv = null;
    target.selectBank = null;
    target.money = null;
    target.rechargeNameEt = null;
    target.cardName = null;
    target.cardNum = null;
    target.cardBank = null;
    target.decimalTv = null;
    target.ly1 = null;

    // Removes the click and text listeners so the views stop calling into the activity.
    rightTvView.setOnClickListener(null);
    rightTvView = null;
    selectBankView.setOnClickListener(null);
    selectBankView = null;
    ((TextView) moneyView).removeTextChangedListener(moneyTextWatcher);
    moneyTextWatcher = null;
    moneyView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
