/*
 * Callback interface that receives the SimpleColorButton that fired an action.
 */
package com.mivetix.CropImage;

public interface SimpleColorButtonCallback {
    void onButtonAction(SimpleColorButton view);
}
