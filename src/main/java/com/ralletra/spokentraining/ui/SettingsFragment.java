/*
 * Builds the settings screen. onCreateView calls initViews and then initSettingsViews, which loads
 * the "remind" flag into its checkbox and gives every row, the alarm layout and the logout button
 * one shared click listener. saveReminder writes the checkbox back to the same key. onResume
 * reloads the stored user info and session key each time the screen returns, setting the account
 * text and whether the button shows logout or login.
 */
package com.ralletra.spokentraining.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralletra.spokentraining.R;
import com.ralletra.spokentraining.helper.AppPrefs;
import com.ralletra.spokentraining.helper.UserInfoPrefs;
import com.ralletra.spokentraining.model.LessonInfo;

public class SettingsFragment extends BaseFragment {
	
	CheckBox remindCheckBox;
	AppPrefs prefs;
	private TextView accountText;
	private RelativeLayout rowProfile, rowFeedback, rowAbout, rowUpdate, rowClear, rowShare, rowHelp;
	private Button logoutButton;
    LessonInfo session;
    
    private void initSettingsViews(View view){
    	setTitleResource(R.string.settings);
    	setButtonVisibility(Button.VISIBLE, Button.GONE);
    	prefs = AppPrefs.getInstance(activity);
    	remindCheckBox = (CheckBox)view.findViewById(R.id.remind_checkbox);
    	// The checkbox starts checked when "remind" has never been saved.
    	remindCheckBox.setChecked(prefs.getBoolean("remind", true));
    	accountText = (TextView)view.findViewById(R.id.setting_account);
    	rowProfile = (RelativeLayout)view.findViewById(R.id.settings_profile);
    	rowFeedback = (RelativeLayout)view.findViewById(R.id.settings_feedback);
    	rowAbout = (RelativeLayout)view.findViewById(R.id.settings_about);
    	rowUpdate = (RelativeLayout)view.findViewById(R.id.settings_update);
    	rowClear = (RelativeLayout)view.findViewById(R.id.settings_clear_cache);
    	rowShare = (RelativeLayout)view.findViewById(R.id.settings_share);
    	rowHelp = (RelativeLayout)view.findViewById(R.id.settings_help);
    	logoutButton = (Button)view.findViewById(R.id.logout);
    	rowProfile.setOnClickListener(itemClickListener);
    	rowFeedback.setOnClickListener(itemClickListener);
    	rowAbout.setOnClickListener(itemClickListener);
    	rowUpdate.setOnClickListener(itemClickListener);
    	rowClear.setOnClickListener(itemClickListener);
    	rowShare.setOnClickListener(itemClickListener);
    	rowHelp.setOnClickListener(itemClickListener);
    	// Every row, the alarm layout and the logout button share one SettingsClickListener.
    	view.findViewById(R.id.setting_alarmcloth_layout).setOnClickListener(itemClickListener);
    	logoutButton.setOnClickListener(itemClickListener);
    }
    
	   @Override
	    protected void onLeftButtonClick() {
	        super.onLeftButtonClick();
	        SlidingMenuActivity.getInstance().showMenu();
	    }
    
	   /**
	    * Created with the fragment, before onCreateView, so it exists when initSettingsViews
	    * attaches it.
	    */
	   View.OnClickListener itemClickListener = new SettingsClickListener(this);
    
    protected void saveReminder(){
    	// prefs and the checkbox are set only in initSettingsViews, so this needs the view to have
    	// been created first.
    	prefs.putBoolean("remind", remindCheckBox.isChecked());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.settings_layout, null);
        initViews(view);
        initSettingsViews(view);
        return view;
    }
    
    @Override 
    public void onResume(){
    	super.onResume();
    	// Reloaded on every resume, so a login or registration done elsewhere shows up here;
    	// RegisterTask stores the key and a user whose nickName is the phone.
    	session = UserInfoPrefs.getInstance(getActivity()).getUserInfo();
	    // The screen counts as logged in only if the stored user, its nickName and the key are all
	    // non-null; otherwise it shows the login button and the not-logged-in text.
	    if(session != null && session.nickName != null && UserInfoPrefs.getInstance(getActivity()).getKey() != null){
	    	accountText.setText(getString(R.string.settings_phone,session.nickName));
	    	logoutButton.setBackgroundResource(R.drawable.logout_btn);
	    }else{
	    	logoutButton.setBackgroundResource(R.drawable.login_btn);
	    	accountText.setText(getString(R.string.settings_unlogin));
	    }
    }

}
