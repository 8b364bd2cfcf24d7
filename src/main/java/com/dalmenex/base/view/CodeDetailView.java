/*
 * Actions on one code's detail: delete, and openOrclose, which takes an int bank id.
 */
package com.dalmenex.base.view;

public interface CodeDetailView {
    void delete();
    void openOrclose(int bankid);
}
