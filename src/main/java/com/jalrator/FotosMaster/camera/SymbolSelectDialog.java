/*
 * Dialog for choosing a symbol, either by tapping a grid icon or by typing text and pressing OK.
 * Both paths broadcast the change-symbol action with a SymbolBean under the extra symabolSmall,
 * then dismiss the dialog. onCreate sets the layout, finds views, binds listeners and fills the
 * adapter from AppContextHolder's symbol list.
 */
package com.jalrator.FotosMaster.camera;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import com.jalrator.FotosMaster.AppContextHolder;
import com.jalrator.FotosMaster.modle.SymbolBean;

public class SymbolSelectDialog extends Dialog implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private GridView symbolGrid;
	private SymbolIconAdapter adapter;
	private Context context;
	private Button okButton;
	private EditText inputText;

	public SymbolSelectDialog(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Needs setContentView to have run first, as in onCreate, or the lookups return null.
	 */
	public void findViews() {
		this.symbolGrid = (GridView) findViewById(R.id.symbol_select);
		this.okButton = (Button) findViewById(R.id.btn_ok);
		this.inputText = (EditText) findViewById(R.id.inputText);
	}

	public void bindListeners() {
		this.symbolGrid.setOnItemClickListener(this);
		this.okButton.setOnClickListener(this);
	}

	public void setupAdapter() {
		// The adapter must be set after findViews, since it attaches to symbolGrid.
		this.adapter = new SymbolIconAdapter(this, context);
		this.adapter.setSymbols(AppContextHolder.getInstance().getSymbols());
		this.symbolGrid.setAdapter(this.adapter);
		this.adapter.notifyDataSetChanged();
		this.setCanceledOnTouchOutside(true);
	}

	@Override
	public void onClick(View v) {

		String text = inputText.getText().toString();
		// Empty input sends nothing and leaves the dialog open.
		if (text != null && !text.equals("")) {
			SymbolBean symbol = new SymbolBean(text);
			Intent changeSymbolIntent = new Intent(
					"com.mct.bodysymapp.actionChangeSymbol");
			changeSymbolIntent.putExtra("symabolSmall", symbol);
			this.context.sendBroadcast(changeSymbolIntent);
			this.dismiss();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.symbol_select_activity);

		setTitle("select symbol");
		findViews();
		bindListeners();
		setupAdapter();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// position indexes the same list passed to setSymbols in setupAdapter.
		SymbolBean symbol = this.adapter.getItemAt(position);
		Intent changeSymbolIntent = new Intent(
				"com.mct.bodysymapp.actionChangeSymbol");
		changeSymbolIntent.putExtra("symabolSmall", symbol);
		this.context.sendBroadcast(changeSymbolIntent);
		this.dismiss();

	}

}
