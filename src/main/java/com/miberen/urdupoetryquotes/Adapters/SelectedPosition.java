/*
 * Callback that reports one integer position to its implementer.
 */
package com.miberen.urdupoetryquotes.Adapters;

public interface SelectedPosition {
    public void position(int pos);
}
