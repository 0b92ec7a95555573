/*
 * Shows the result of a gold exchange from intent extras: the gold left, the card id and the
 * exchange code. Success shows the success tip. An earlier exchange keeps the success layout but
 * makes the tip invisible. Any other case removes the success layout and shows the failure text.
 * The confirm button uses ConfirmClickListener, and the left title button finishes.
 */
package com.ralletra.spokentraining.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralletra.spokentraining.R;

/**
 * 兑换完成
 *
 */
public class ExchangeFinishAcitivty extends TitleBarActivity{
	/**兑换成功与否*/
	private boolean exchangeOk;
	/**之前是否兑换过*/
	private boolean exchangeHas;
	private String cardId;
	private String exchangeCode;
	private int leftGold;
	private TextView goldText;
	private TextView cardIdText;
	private TextView codeText;
	private TextView failText;
	private TextView successText;
	private LinearLayout successLayout;
	private Button confirmButton;
	
	private void initResultViews() {
		initViews();
		setTitleResource(R.string.exchange_result_title);
		setButtonVisibility(View.VISIBLE, View.GONE);
		setButtonImages(R.drawable.btn_setting, 0);
		
		goldText = (TextView) findViewById(R.id.tv_gold);
		codeText = (TextView) findViewById(R.id.tv_code);
		cardIdText = (TextView) findViewById(R.id.tv_card_id);
		successText =  (TextView) findViewById(R.id.tv_tip1);
		successLayout = (LinearLayout) findViewById(R.id.layout_success);
		failText = (TextView) findViewById(R.id.tv_tip2);
		confirmButton = (Button) findViewById(R.id.btn_certain);
		confirmButton.setOnClickListener(new ConfirmClickListener(this));
		
		// Missing extras fall back to false, null or 0, which leads to the failure layout with 0
		// gold shown.
		exchangeOk = getIntent().getBooleanExtra("exchange_ok", false);
		exchangeHas = getIntent().getBooleanExtra("exchangeHAS", false);
		cardId = getIntent().getStringExtra("exchange_card_id");
		exchangeCode = getIntent().getStringExtra("exchange_code");
		leftGold = getIntent().getIntExtra("left_gold", 0);
		// The gold count is formatted as a string argument, so a missing extra shows "0".
		goldText.setText(getString(R.string.format_left_gold, String.valueOf(leftGold)));
		codeText.setText(exchangeCode);
		cardIdText.setText(cardId);
		
		// exchangeOk is checked before exchangeHas. INVISIBLE keeps the tip's space so the card
		// and code rows do not shift.
		if (exchangeOk) {
			successText.setVisibility(View.VISIBLE);
		} else if (exchangeHas) {
			successText.setVisibility(View.INVISIBLE);
		}else {
			successLayout.setVisibility(View.GONE);
			failText.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	protected void onLeftButtonClick() {
		super.onLeftButtonClick();
		 
		finish();
	 }
	
	 	@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.exchange_result);
			initResultViews();
		}

}
