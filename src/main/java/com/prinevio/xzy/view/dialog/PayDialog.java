/*
 * Shows a bottom-anchored payment sheet with the order price, a choice between two pay types, a
 * close icon and a confirm button. showDialog stores the order in a static field before show()
 * runs onCreate, which reads the price from it; the confirm listener reads the same field for the
 * order number. The Ali and Wx selection listeners rewrite payType, which starts as "Wx_APP", and
 * PayConfirmListener hands the current value to PayListener.onPay. Close and confirm only notify
 * the listener.
 */
package com.prinevio.xzy.view.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.ConfirmOrderBean;

@SuppressLint("InflateParams")
public class PayDialog extends AlertDialog {
	/**
	 * The select listeners write these same strings as literals, so any change here must be made
	 * there too.
	 */
	private static final String WX_PAY_TYPE = "Wx_APP";
	private static final String ALI_PAY_TYPE = "Ali_APP";

	/**
	 * Static and shared by every instance, so the most recent showDialog call decides which order
	 * both the price text and onPay use.
	 */
	static ConfirmOrderBean orderBean;
	/**
	 * Package-private so the select listeners can change it; it keeps the Wx value unless the Ali
	 * row is tapped.
	 */
	String payType = WX_PAY_TYPE;

	public PayDialog(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// no title bar
		getWindow().requestFeature(1);
		android.view.WindowManager.LayoutParams windowParams = getWindow().getAttributes();
		// bottom, full width
		windowParams.gravity = 87;
		windowParams.width = -1;
		windowParams.height = -2;
		getWindow().setWindowAnimations(R.style.ChooseSexDialogAnim);
		getWindow().setAttributes(windowParams);
		View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_pay, null);
		View rl_pay_ali = contentView.findViewById(R.id.rl_pay_ali);
		View rl_pay_weixin = contentView.findViewById(R.id.rl_pay_weixin);
		ImageView img_close_pay = (ImageView)contentView.findViewById(R.id.img_close_pay);
		ImageView rb_pay_ali = (ImageView)contentView.findViewById(R.id.rb_pay_ali);
		ImageView rb_pay_weixin = (ImageView)contentView.findViewById(R.id.rb_pay_weixin);
		TextView text_pay_price = (TextView)contentView.findViewById(R.id.text_pay_price);
		Button btn_service = (Button)contentView.findViewById(R.id.btn_service);
		// Needs orderBean to be set, which showDialog does before calling show().
		text_pay_price.setText(orderBean.getPrice());
		rl_pay_ali.setOnClickListener(new AliPaySelectListener(this, rb_pay_ali, rb_pay_weixin));
		rl_pay_weixin.setOnClickListener(new WxPaySelectListener(this, rb_pay_ali, rb_pay_weixin));
		img_close_pay.setOnClickListener(new PayCloseListener(this));
		btn_service.setOnClickListener(new PayConfirmListener(this));
		android.view.ViewGroup.LayoutParams layout = new android.view.ViewGroup.LayoutParams(-1, -2);
		setContentView(contentView, layout);
		setCancelable(true);
		setCanceledOnTouchOutside(true);
	}

	/**
	 * context must be an Activity, since it is cast to read the default display; the returned
	 * dialog's window is then widened to the display's pixel width.
	 */
	public static PayDialog showDialog(Context context, ConfirmOrderBean confirmOrderBean) {
		orderBean = confirmOrderBean;
		PayDialog dialog = new PayDialog(context);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		Display display = ((Activity)context).getWindowManager().getDefaultDisplay();
		android.view.WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.width = -1;
		lp.width = display.getWidth();
		dialog.getWindow().setAttributes(lp);
		return dialog;
	}

	public void setListener(PayListener listener) {
		this.listener = listener;
	}

	/**
	 * May stay null; both PayCloseListener and PayConfirmListener check it before calling.
	 */
	PayListener listener;

	/**
	 * onClose reports the close icon; onPay reports the confirm button with the order number and
	 * the chosen pay type.
	 */
	public interface PayListener {

		public abstract void onClose();

		public abstract void onPay(String orderNo, String payType);
	}
}
