/*
 * Dialog that shows the GifView from its layout, loading the GIF resource each time the dialog
 * starts and cancelling a pending load when it stops; touches outside do not dismiss it.
 */
package com.zalvetra.gifview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

public class ProgressGifDialog extends Dialog {
	private GifView gifView;

	public ProgressGifDialog(Context context) {
		super(context, R.style.at_dialog);
	}

	public ProgressGifDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.asynctask_gifview);
		this.setCanceledOnTouchOutside(false);
		// The cast requires the view with this id in the layout to be a GifView.
		gifView = (GifView) findViewById(R.id.o_gifview);
	}

	@Override
	protected void onStart() {
		super.onStart();
		gifView.loadGif(R.drawable.loading01);
	}

	@Override
	protected void onStop() {
		super.onStop();
		gifView.cancleLoad();
	}
}
