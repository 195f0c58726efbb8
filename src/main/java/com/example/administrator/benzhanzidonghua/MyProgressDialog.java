/*
 * Wraps a loading indicator in a separately styled Dialog built from the wait_dialog layout, which
 * the constructor displays at once. dismiss is redirected to that inner dialog.
 */
package com.example.administrator.benzhanzidonghua;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.TextView;

public class MyProgressDialog extends ProgressDialog{
	 
	private Dialog progressDialog ;

	private TextView msg;

	public MyProgressDialog(Context context,boolean cancelable, String message) {
		super(context);
		progressDialog = new Dialog(context, R.style.progress_dialog);
		progressDialog.setContentView(R.layout.wait_dialog);
		progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		progressDialog.setCancelable(cancelable);
		msg = (TextView) progressDialog.findViewById(R.id.id_tv_loadingmsg);
		//设置消息
		if(message.isEmpty()){
			msg.setText("加载中...");
		}else{
			msg.setText(message);
		}
		progressDialog.show();
	}

	@Override
	public void dismiss() {
		// Closes only the inner dialog; the superclass dismiss is not called, so the inherited
		// ProgressDialog state is left as it is.
		progressDialog.dismiss();
	}
}
