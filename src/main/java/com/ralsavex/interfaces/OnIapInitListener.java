package com.ralsavex.interfaces;

/**
 * 初始化结果监听，flag 为 1 表示成功，flagMsg 带回所走的计费通道
 */
public interface OnIapInitListener {
	void setOnListener(int flag, String flagMsg);
}
