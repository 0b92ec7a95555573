/*
 * On click, makes PersonActivity's menu mask visible first, then has animateVisibility show the
 * menu layout using that mask.
 */
package com.ralletra.spokentraining.ui;

import android.view.View;

class PanelToggleListener implements View.OnClickListener {
    final PersonActivity activity;

    PanelToggleListener(PersonActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.menuMask.setVisibility(View.VISIBLE);
        activity.animateVisibility(activity.menuMask, activity.menuLayout, View.VISIBLE);
    }

}
