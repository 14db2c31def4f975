/*
 * Shows a two-page box: page 0 holds a VoucherTableView and page 1 a GiftTableView, and the user
 * switches by swiping or by tapping the tab labels. A cursor image half the screen wide slides
 * under the tabs as the pager scrolls. The selected tab's label takes the hx_style colour and the
 * other label turns black. onCreate builds the views, attaches the listeners, then shows a toast.
 * initCursor runs inside initView, before any scroll event can fire, because the scroll handler
 * reads screenWidth.
 */
package com.hx.layout.dialog.afterlogin;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hx.layout.adapter.ViewPageAdapter;
import com.hx.layout.base.BaseFullScreenDialog;
import com.hx.layout.manager.DialogManager;
import com.hx.layout.resource.ReflectResource;
import com.hx.layout.util.ToastUtil;
import com.hx.layout.widget.GiftTableView;
import com.hx.layout.widget.ViewPagerCompat;
import com.hx.layout.widget.VoucherTableView;
import com.ylwl.fixpatch.AntilazyLoad;

import java.util.ArrayList;

/**
 * 我的存号箱
 */
public class DepositBoxDialog extends BaseFullScreenDialog implements ViewPager.OnPageChangeListener,
		View.OnClickListener{

	private View contentView;
	private ImageView imgBack;
	private TextView tvTitle;
	private TextView tvVoucher;
	private TextView tvGift;
	private ImageView mTabLineIv;
	private VoucherTableView voucherTableView;
	private GiftTableView giftTableView;
	private ViewPagerCompat vpDepositBox;
    private LinearLayout layoutGuide;
	private ArrayList<View> viewList;
	private ViewPageAdapter mViewPageAdapter;
	/**
	 * Set in initCursor and used for the cursor width and offset.
	 */
	private int screenWidth; // 屏幕宽度

	public DepositBoxDialog(Context context) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = ReflectResource.getInstance(mContext).getLayoutView(
				"yl_dialog_depositbox_layout");
		setContentView(contentView);
		initView();
		initListener();
		// Shown on every creation, telling the user that only the current game's gift packs are
		// listed.
		ToastUtil.showToast("只显示当前游戏的礼包",mContext);
	}

	private void initView() {
		imgBack=(ImageView)ReflectResource.getInstance(mContext).getWidgetView(contentView, "win_back");
		tvTitle=(TextView)ReflectResource.getInstance(mContext).getWidgetView(contentView, "win_title");
		tvTitle.setText("我的存号箱");
		imgBack.setVisibility(View.VISIBLE);

		voucherTableView=new VoucherTableView(mContext);
		giftTableView=new GiftTableView(mContext);
		viewList=new ArrayList<View>();
		// The order of adding sets the page indexes that onClick and onPageSelected use: 0 is
		// vouchers and 1 is gifts.
		viewList.add(voucherTableView);
		viewList.add(giftTableView);

		tvVoucher=(TextView)ReflectResource.getInstance(mContext).getWidgetView(contentView, "tv_voucher");
		tvGift=(TextView)ReflectResource.getInstance(mContext).getWidgetView(contentView, "tv_gift");
		mTabLineIv=(ImageView)ReflectResource.getInstance(mContext).getWidgetView(contentView, "iv_cursor");
		vpDepositBox=(ViewPagerCompat)ReflectResource.getInstance(mContext).getWidgetView(contentView, "vp_my_depositbox");
		mViewPageAdapter=new ViewPageAdapter(viewList);
		vpDepositBox.setAdapter(mViewPageAdapter);
		// Called after mTabLineIv is found, since it resizes that view.
		initCursor();

		layoutGuide=(LinearLayout)ReflectResource.getInstance(mContext).getWidgetView(contentView, "layout_guide");
	}

	private void initListener(){
		imgBack.setOnClickListener(this);
		tvGift.setOnClickListener(this);
		tvVoucher.setOnClickListener(this);
		vpDepositBox.setOnPageChangeListener(this);
	}

	/**
	 * 初始化图片游标
	 */
	private void initCursor() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;// 获取分辨率宽度
		// The cast assumes the cursor's parent is a LinearLayout.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLineIv.getLayoutParams();
		// Half the width because there are two tabs; on a 1080 px screen the cursor is 540 px
		// wide.
		lp.width = screenWidth / 2;
		mTabLineIv.setLayoutParams(lp);
	}

	@Override
	public void onClick(View v) {
		int id=v.getId();
		if(id==imgBack.getId()){
			DialogManager.getInstance().closeDepositBoxDialog();
		}else if(id==tvVoucher.getId()){
			vpDepositBox.setCurrentItem(0);
		}else if(id==tvGift.getId()){
			vpDepositBox.setCurrentItem(1);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLineIv.getLayoutParams();
		// The margin is half the width times (position + offset). With 1080 px, position 0 and
		// offset 0.5 give 270, and position 1 with offset 0 gives 540. screenWidth / 2 uses
		// integer division, so an odd width such as 1081 uses 540.
		lp.leftMargin = (int) (screenWidth / 2 * positionOffset + screenWidth / 2 * position);
		mTabLineIv.setLayoutParams(lp);
	}

	@Override
	public void onPageSelected(int position) {
		// Only positions 0 and 1 exist; any other position changes nothing.
		switch (position) {
			case 0:
				tvGift.setTextColor(Color.BLACK);
				tvVoucher.setTextColor(ReflectResource.getInstance(mContext).getColor("hx_style"));
				break;
			case 1:
				tvGift.setTextColor(ReflectResource.getInstance(mContext).getColor("hx_style"));
				tvVoucher.setTextColor(Color.BLACK);
				break;
			default:
				break;
		}
	}
}
