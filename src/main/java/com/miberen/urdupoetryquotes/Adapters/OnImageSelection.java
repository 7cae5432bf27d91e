/*
 * Callback that passes a chosen image path and its row position to a listener.
 */
package com.miberen.urdupoetryquotes.Adapters;

public interface OnImageSelection {

     public void selected(String path, int pos);
     public String imgString=null;
     public String photoName();
}
