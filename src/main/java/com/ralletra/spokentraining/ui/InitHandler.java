package com.ralletra.spokentraining.ui;

/**
 * The unit card's practice button: loads the unit, then opens practice as StartTaskHandler does.
 */
class InitHandler extends StartTaskHandler {

	InitHandler(DialogActivity dialogActivity) {
		super(dialogActivity);
	}
}
