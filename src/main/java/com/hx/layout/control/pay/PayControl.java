/*
 * Drives one payment from request to hand-off. pay picks the response class for the chosen pay
 * method and asks GetPayParamsControl for parameters. getPayParamsCallBack sorts the returned
 * code, and paySuccess casts the result and starts the matching per-method control.
 * mPayInfoWrapper and mActionCallBack are set by pay and read by the later steps, so pay must run
 * before any callback arrives. The caller hears 5 for success, 6 for failure and 3 for cancel,
 * while the Alipay path forwards its own code unchanged.
 */
package com.hx.layout.control.pay;

import android.content.Context;

import com.hx.layout.base.BaseControl;
import com.hx.layout.bean.PayInfoWrapper;
import com.hx.layout.bean.response.ResultWrapper;
import com.hx.layout.bean.response.pay.AliPayParamsResponse;
import com.hx.layout.bean.response.pay.PayParamsResponse;
import com.hx.layout.bean.response.pay.SFTPayParamsResponse;
import com.hx.layout.bean.response.pay.WXGFH5PayParamsResponse;
import com.hx.layout.bean.response.pay.WXGFPayParamsResponse;
import com.hx.layout.bean.response.pay.WXXYTPayParamsResponse;
import com.hx.layout.callback.function.ActionCallBack;
import com.hx.layout.manager.DialogManager;
import com.hx.layout.util.LogUtil;
import com.hx.layout.util.ToastUtil;
import com.ylwl.fixpatch.AntilazyLoad;

/**
 * 获取订单信息之后
 */
public class PayControl extends BaseControl {
	ActionCallBack mActionCallBack;
	private GetPayParamsControl mGetPayParamsControl;
	private PayInfoWrapper mPayInfoWrapper;

	public PayControl(Context context) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	/**
	 * Shows a String result as a toast, then reports code 3 with no data.
	 */
	final void payCancel(Object result) {
		if (result instanceof String) {
			ToastUtil.showToast((String)result, mContext);
		}
		if (mActionCallBack != null) {
			mActionCallBack.onActionResult(3, null);
		}
	}

	/**
	 * Toasts a String result directly or a ResultWrapper's error message, then reports code 6.
	 * Other result types get no toast.
	 */
	final void payFail(Object result) {

		if (result instanceof String) {
			ToastUtil.showToast((String)result, mContext);
		} else if (result instanceof ResultWrapper) {
			ResultWrapper resultWrapper = (ResultWrapper) result;
			ToastUtil.showToast(resultWrapper.getErrcMsg(), mContext);
		}
		if (mActionCallBack != null) {
			mActionCallBack.onActionResult(6, null);
		}
	}

	final void paySuccess(Object result) {
		// result must be of the class pay() chose for this same method, or the casts below throw
		// ClassCastException. A method number with no branch here does nothing.
		int method = mPayInfoWrapper.getPayMethod();
		
		LogUtil.i("PayControl--Method:payToWXGF--paySuccess="+method);
		
		if (method == 1) {//支付宝
			AliPayParamsResponse aliPayParamsResponse = (AliPayParamsResponse) result;
			payToAlipay(aliPayParamsResponse);
		} else if (method == 2) {// 盛付通
			LogUtil.i("--------正在进入盛付通支付");
			SFTPayParamsResponse sftPayParamsResponse = (SFTPayParamsResponse) result;
			LogUtil.i("--------------String:"+sftPayParamsResponse.toString());
			payToSFT(sftPayParamsResponse);
		} else if (method == 3) {
			payToLB(result);
		} else if (method == 4) {
			payToCard((String)result);
		} else if(method == 5){
			payToCMBC((String)result);
		}else if(method == 8){
			// Methods 8 and 9 close the loading dialog before handing off, and also pass the order
			// id from mPayInfoWrapper.
			DialogManager.getInstance().closeLoadingDialog();
			WXXYTPayParamsResponse payParamsResponse = (WXXYTPayParamsResponse)result;
			payToWXXYT(payParamsResponse, mPayInfoWrapper.getOrder());
		}else if(method == 9){
			DialogManager.getInstance().closeLoadingDialog();
			WXGFPayParamsResponse payParamsResponse = (WXGFPayParamsResponse)result;
			payToWXGF(payParamsResponse, mPayInfoWrapper.getOrder());
		}else if(method == 12){
			WXGFH5PayParamsResponse payParamsResponse = (WXGFH5PayParamsResponse)result;
			payToWXGFH5(payParamsResponse);
		}
	}

	private void payToAlipay(AliPayParamsResponse aliPayParamsResponse) {// 支付宝
		new AlipayControl(mContext, aliPayParamsResponse, new ActionCallBack() {

			@Override
			public void onActionResult(int errcode, Object result) {
				mActionCallBack.onActionResult(errcode, result);

			}
		}).performPay();
	}
	
	private void payToCMBC(String result){
    	new CMBCPayControl(mContext,result).performPay();
    }

	
	private void payToCard(String result){//点卡支付
		// Spaces are removed only for the check, so "<html >...</html >" still passes.
		// CardPayControl receives the text unchanged.
		String data = result.replaceAll(" ", "");
		if(data.contains("<html>")&&data.contains("</html>")){
			new CardPayControl(mContext,result).performPay();
		}else{
			ToastUtil.showToast("支付失败，请稍后重试", mContext);
			mActionCallBack.onActionResult(6, null);
		}
		
	}

	private void payToLB(Object result) {
		ResultWrapper resultWrapper = (ResultWrapper) result;
		// State "1" reports 5. A null wrapper or any other state reports 6.
		if (resultWrapper != null && resultWrapper.getState().equals("1")) {
			mActionCallBack.onActionResult(5, null);
		} else {
			mActionCallBack.onActionResult(6, null);
		}
	}

	private void payToSFT(SFTPayParamsResponse sftPayParamsResponse) {// 盛付通
		new SFTPayControl(mContext, sftPayParamsResponse).performPay();
	}

	
	private void payToWXXYT(WXXYTPayParamsResponse payParamsResponse,String orderId){
		new WXXYTPayControl(mContext, payParamsResponse).performPay(orderId);
	}
	
	private void payToWXGF(WXGFPayParamsResponse payParamsResponse,String orderId){
		LogUtil.i("PayControl--Method:payToWXGF--"+orderId);
		new WXGFPayControl(mContext, payParamsResponse).performPay(orderId);
	}
	
	private void payToWXGFH5(WXGFH5PayParamsResponse payParamsResponse){
		new WXGFH5PayControl(mContext, payParamsResponse.getPayUrl()).performPay();
	}

	final void voucherPaySuccess() {
		// A voucher payment needs no further step, so success is reported at once as code 5.
		if (mActionCallBack != null) {
			mActionCallBack.onActionResult(5, null);
		}
	}

	public void cancelTask() {
		if (mGetPayParamsControl != null) {
			mGetPayParamsControl.cancelTask();
		}
	}

	// 4: voucher paid, 5: success, 6: failure, 3: cancelled
	private ActionCallBack getPayParamsCallBack = new ActionCallBack() {

		@Override
		public void onActionResult(int errcode, Object result) {
			// Codes other than these four are ignored, and the listener hears nothing.
			if (errcode == 4) {
				voucherPaySuccess();
			} else if (errcode == 5) {
				paySuccess(result);
			} else if (errcode == 6) {
				payFail(result);
			} else if (errcode == 3) {
				payCancel(result);
			}
		}
	};

	/**
	 * Replaces the stored order and listener, and cancels any request still running, before
	 * starting a new one.
	 */
	public void pay(PayInfoWrapper payInfoWrapper,ActionCallBack actionCallBack) {
		mPayInfoWrapper = payInfoWrapper;
		mActionCallBack = actionCallBack;
		cancelTask();
		Class<?> c;
		LogUtil.i("mPayInfoWrapper.getPayMethod():" + mPayInfoWrapper.getPayMethod());

		if (mPayInfoWrapper.getPayMethod() == 1) {
			c = AliPayParamsResponse.class;
		} else if (mPayInfoWrapper.getPayMethod() == 2) {
			c = SFTPayParamsResponse.class;
		} else if (mPayInfoWrapper.getPayMethod() == 4) {
			c = String.class;
		} else if (mPayInfoWrapper.getPayMethod() == 5) {
			c = String.class;
		} else if (mPayInfoWrapper.getPayMethod() == 12) {
			c = WXGFH5PayParamsResponse.class;
		} else if (mPayInfoWrapper.getPayMethod() != 3) {
			ToastUtil.showToast("当前充值方式未开通，请尝试其他充值方式", mContext);
			return;
		} else {
			c = PayParamsResponse.class;
		}
		mGetPayParamsControl = new GetPayParamsControl(mContext);
		mGetPayParamsControl.getPayParams(mPayInfoWrapper,c, getPayParamsCallBack);
	}

}
