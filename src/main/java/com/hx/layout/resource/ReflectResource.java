/*
 * Loads the SDK's UI resources from a separate package file in the app's files directory and looks
 * them up by name. The constructor opens that file in a new AssetManager through reflection and
 * wraps it in Resources with the app's display metrics and configuration. It also builds a theme,
 * a ContextWrapper that serves those resources, and a LayoutInflater bound to that context. Each
 * getter turns a name into an id with getIdentifier against the package name, then inflates, finds
 * or loads the resource. The singleton is built from the first context passed in.
 */
package com.hx.layout.resource;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.hx.layout.constant.FileConstants;
import com.ylwl.fixpatch.AntilazyLoad;

import java.io.File;

/**
 * 从资源包（授权时解压到files目录的APK）按名称读取SDK的界面、控件、动画、图片与颜色。
 * 资源包由AssetManager.addAssetPath（反射调用）打开
 */
public class ReflectResource {
	/** 资源包自己的包名 */
	private static final String RES_PACKAGE = "com.hx.layout.res";
	private static ReflectResource instance;
	private Resources mResources;
	private Resources.Theme mTheme;
	private Context mResContext;
	private LayoutInflater mInflater;

	private ReflectResource(Context context) {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		// The application context is used for the path and as the wrapper's base, so the singleton
		// does not keep an Activity.
		final Context appContext = context.getApplicationContext();
		String path = appContext.getFilesDir().getAbsolutePath() + File.separator
				+ FileConstants.YL_RES_URI;
		final AssetManager assetManager;
		try {
			assetManager = AssetManager.class.newInstance();
			// addAssetPath is not public API, so it is called by reflection. Its int result is
			// ignored, so a missing file is not caught here; a failure to call it throws from the
			// constructor and leaves instance null.
			AssetManager.class.getMethod("addAssetPath", String.class).invoke(assetManager, path);
		} catch (Exception e) {
			throw new IllegalStateException("红蟹资源包加载异常", e);
		}
		Resources base = appContext.getResources();
		mResources = new Resources(assetManager, base.getDisplayMetrics(), base.getConfiguration());
		mTheme = mResources.newTheme();
		// Theme_Light is applied as the base, so themed attributes in the package's layouts
		// resolve.
		mTheme.applyStyle(android.R.style.Theme_Light, true);
		mResContext = new ContextWrapper(appContext) {

			@Override
			public Resources getResources() {
				return mResources;
			}

			@Override
			public AssetManager getAssets() {
				return assetManager;
			}

			@Override
			public Resources.Theme getTheme() {
				return mTheme;
			}

			@Override
			public Object getSystemService(String name) {
				// Hands out the cloned inflater, so layouts inflated inside this context, nested
				// ones included, use the package's resources; mInflater is null until the
				// constructor's last line.
				if (LAYOUT_INFLATER_SERVICE.equals(name)) {
					return mInflater;
				}
				return super.getSystemService(name);
			}
		};
		// Cloned from the app's inflater, so it keeps that inflater's factories but resolves
		// through mResContext.
		mInflater = LayoutInflater.from(appContext).cloneInContext(mResContext);
	}

	public static synchronized ReflectResource getInstance(Context context) {
		if (instance == null) {
			instance = new ReflectResource(context);
		}
		return instance;
	}

	private int getId(String name, String type) {
		// Ids are looked up under the resource package's own name; an unknown name returns 0.
		return mResources.getIdentifier(name, type, RES_PACKAGE);
	}

	public View getLayoutView(String name) {
		// Inflated with no parent, so the root's XML layout params are not applied.
		return mInflater.inflate(getId(name, "layout"), null);
	}

	public View getWidgetView(View root, String idName) {
		return root.findViewById(getId(idName, "id"));
	}

	public Animation getAnim(Context context, String name) {
		// Loaded through mResContext, so the id resolves in the package's resources.
		return AnimationUtils.loadAnimation(mResContext, getId(name, "anim"));
	}

	public Drawable getDrawable(String name) {
		// The two-argument getDrawable and getColor use the package's theme and need API 21 or
		// later.
		return mResources.getDrawable(getId(name, "drawable"), mTheme);
	}

	public int getColor(String name) {
		return mResources.getColor(getId(name, "color"), mTheme);
	}
}
