/*
 * One-method callback interface; implementers supply onAction, which takes no arguments.
 */
package com.ralletra.spokentraining.view;

public interface Callback {
	public void onAction();
}
