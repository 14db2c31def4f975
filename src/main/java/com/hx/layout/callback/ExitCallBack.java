/*
 * Host-side callback that the SDK calls once the player confirms leaving the game.
 */
package com.hx.layout.callback;

/**
 * 退出游戏回调
 */
public interface ExitCallBack {
	void onExit();
}
