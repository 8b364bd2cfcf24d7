/*
 * Binds the bankSw switch and the moneyEt field of MyCzOrderAutoFrm and wires their events to the
 * target. The constructor finds each required view, casts it and stores it on the target. It also
 * keeps its own reference to each view so that unbind can detach the listeners it added. unbind
 * then clears all of these and may run only once.
 */
package com.dalmenex.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalmenex.R;

public class MyCzOrderAutoFrm_ViewBinding implements Unbinder {
    private MyCzOrderAutoFrm target;

    private View bankSwView;
    private View moneyEtView;
    private TextWatcher moneyEtTextWatcher;

    @UiThread
    public MyCzOrderAutoFrm_ViewBinding(final MyCzOrderAutoFrm target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description when the layout lacks the id, so a
        // layout without bankSw or moneyEt stops binding here.
        view = Utils.findRequiredView(source, R.id.bankSw, "field 'bankSw' and method 'onViewClicked'");
        target.bankSw = Utils.castView(view, R.id.bankSw, "field 'bankSw'", Switch.class);
        bankSwView = view;
        // DebouncingOnClickListener forwards a click to onViewClicked but drops further clicks
        // that arrive before it resets.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.moneyEt, "field 'moneyEt' and method 'afterTextChanged'");
        target.moneyEt = Utils.castView(view, R.id.moneyEt, "field 'moneyEt'", EditText.class);
        moneyEtView = view;
        moneyEtTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                // The target's afterTextChanged runs from onTextChanged, i.e. on every edit, with
                // the CharSequence cast to Editable; the watcher's own afterTextChanged does
                // nothing.
                target.afterTextChanged(Utils.<Editable>castParam(p0, "onTextChanged", 0, "afterTextChanged", 0, Editable.class));
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(moneyEtTextWatcher);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCzOrderAutoFrm target = this.target;
        // target is nulled first, so a second unbind throws instead of clearing views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bankSw = null;
        target.moneyEt = null;

        // Removing the click listener and the text watcher stops the views from holding the target
        // through the anonymous classes.
        bankSwView.setOnClickListener(null);
        bankSwView = null;
        ((TextView) moneyEtView).removeTextChangedListener(moneyEtTextWatcher);
        moneyEtTextWatcher = null;
        moneyEtView = null;
    }
}
