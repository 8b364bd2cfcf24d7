/*
 * Callback interface whose one method, cancel, takes and returns nothing.
 */
package com.dalmenex.listen;

public interface ConfirmOrCancelListener {
    void cancel();
}
