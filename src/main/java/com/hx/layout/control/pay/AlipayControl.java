/*
 * Runs an Alipay payment from server-issued parameters. performPay joins the fields of an
 * AliPayParamsResponse into one order string, runs the blocking PayTask.pay call on a new worker
 * thread, and posts the returned text to mHandler. The handler pulls the resultStatus entry out of
 * that text and reports it to the ActionCallBack with code 1. The handler runs on the thread that
 * built this object.
 */
package com.hx.layout.control.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.hx.layout.base.BaseControl;
import com.hx.layout.bean.response.pay.AliPayParamsResponse;
import com.hx.layout.callback.function.ActionCallBack;
import com.ylwl.fixpatch.AntilazyLoad;

public class AlipayControl extends BaseControl {
	
	
	private AliPayParamsResponse mAliPayParamsResponse;
	ActionCallBack mActionCallBack;
	
	public AlipayControl(Context context, AliPayParamsResponse aliPayParamsResponse, ActionCallBack actionCallBack) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		mAliPayParamsResponse = aliPayParamsResponse;
		mActionCallBack = actionCallBack;
	}

	
	
	/**
	 * The order string is built on the calling thread. Only the blocking pay call runs on the new
	 * thread, and its result reaches the listener through mHandler rather than directly from that
	 * thread.
	 */
	public void performPay() {
		final String payInfo = getPayParams();
		Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				// mContext must be an Activity here: the cast throws ClassCastException otherwise.
				PayTask alipay = new PayTask((Activity) mContext);
				String result = alipay.pay(payInfo, true);

				Message msg = new Message();
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};

		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/**
	 * The Handler is created with the no-argument constructor while fields are initialized, so it
	 * delivers messages on the Looper of the thread that constructs this AlipayControl.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String result = (String) msg.obj;
			String resultStatus = "";
			try {
				// the result is a ';'-separated list of key={value} entries
				String[] resultParams = result.split(";");
				for (String resultParam : resultParams) {
					if (resultParam.startsWith("resultStatus")) {
						// For the entry resultStatus={ 12 }, getValue returns " 12 ", and the
						// callback below receives it trimmed as "12".
						resultStatus = getValue(resultParam, "resultStatus");
					}
				}
			} catch (Exception e) {
				// A null result makes split throw. The exception is only printed, and resultStatus
				// keeps its empty starting value.
				e.printStackTrace();
			}
			if (resultStatus != null) {
				if (mActionCallBack != null) {
					mActionCallBack.onActionResult(1, resultStatus.trim());
				}
			} else {
				if (mActionCallBack != null) {
					mActionCallBack.onActionResult(6, null);
				}
			}
		}
	};

	/**
	 * 获取参数
	 */
	final String getValue(String parentStr, String key) {
		// Takes the text between key={ and the first } in parentStr. With key resultStatus the
		// prefix "resultStatus={" is 14 characters long, so the value starts 14 characters past
		// the prefix's position.
		String parts = key + "={";

		int start = parentStr.indexOf(parts);
		int len = parts.length();
		return parentStr.substring(start + len, parentStr.indexOf("}"));
	}

	/**
	 * Each field becomes name="value", joined by &. service and payment_type are fixed, and sign
	 * and sign_type come last. A null getter result appears as the text null inside the quotes,
	 * through string concatenation.
	 */
	private String getPayParams() {
		String orderInfo = "partner="+"\""+mAliPayParamsResponse.getPartner()+"\"";
		orderInfo+="&"+"total_fee="+"\""+mAliPayParamsResponse.getTotal_fee()+"\"";
		orderInfo+="&"+"notify_url="+"\""+mAliPayParamsResponse.getNotify_url()+"\"";
		orderInfo+="&"+"seller_id="+"\""+mAliPayParamsResponse.getSeller_id()+"\"";
		orderInfo+="&"+"out_trade_no="+"\""+mAliPayParamsResponse.getOut_trade_no()+"\"";
		orderInfo+="&"+"subject="+"\""+mAliPayParamsResponse.getSubject()+"\"";
		orderInfo+="&"+"body="+"\""+mAliPayParamsResponse.getBody()+"\"";
		orderInfo+= "&service=" + "\"mobile.securitypay.pay\"";  
        orderInfo+= "&payment_type=" + "\"1\"";  
        orderInfo+= "&_input_charset=" + "\""+mAliPayParamsResponse.get_input_charset()+"\"";  
		orderInfo+="&"+"sign="+"\""+mAliPayParamsResponse.getSign()+"\""+"&"+"sign_type="+"\""+mAliPayParamsResponse.getSign_type()+"\"";
		return orderInfo;
	}

}
