/*
 * One-method listener interface; implementers supply onComplete, which takes no arguments.
 */
package com.ralletra.spokentraining.view;

public interface CompleteListener {
	public void onComplete();
}
