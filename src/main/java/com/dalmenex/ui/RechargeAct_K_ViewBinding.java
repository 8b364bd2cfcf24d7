/*
 * Connects the views of RechargeAct_K's layout to its fields, sends clicks and edits of the amount
 * field to its methods, and undoes all of this on unbind. The two-argument constructor finds each
 * view by id under the source view. Butter Knife's required lookups throw when a view is missing
 * or has the wrong type. Views that get a listener are also kept here so unbind can detach them
 * later. Clicks on rightTv, selectBank and submit all reach the same onViewClicked, which can tell
 * them apart only by the view it is given. Unbind may run once; a second call throws.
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

public class RechargeAct_K_ViewBinding implements Unbinder {
  /**
   * The bound activity. Unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private RechargeAct_K target;

  /**
   * Views that carry a listener are held here as well as in the target. This lets unbind remove
   * the listeners after the target's fields have been cleared.
   */
  private View rightTvView;

  private View selectBankView;

  private View moneyView;

  private TextWatcher moneyTextWatcher;

  private View submitView;

  @UiThread
  public RechargeAct_K_ViewBinding(RechargeAct_K target) {
    // Looks views up from the window's decor view, so the whole activity layout is searched. The
    // content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeAct_K_ViewBinding(final RechargeAct_K target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rightTv, "field 'rightTv' and method 'onViewClicked'");
    target.rightTv = Utils.castView(view, R.id.rightTv, "field 'rightTv'", TextView.class);
    rightTvView = view;
    // The debouncing listener turns rapid repeated taps into a single onViewClicked call.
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
    // Forwards from onTextChanged, not afterTextChanged, so the target's afterTextChanged runs
    // during every edit. castParam casts the CharSequence to Editable, which holds for an
    // EditText's text.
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
    // Submit is bound only for clicks, with no field on the target, so only this class keeps its
    // view.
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
    RechargeAct_K target = this.target;
    // Guards against a double unbind. Without it, the listener views below would already be null
    // and throw a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the target's view fields so the activity no longer holds its views after unbind.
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

    // Detaches every listener so no view calls back into the activity once the bindings are
    // cleared.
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
