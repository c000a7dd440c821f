package com.dalvorio.jiayi;

/**
 * Callbacks the game implements for purchase, exit, logging and menu actions.
 */
public interface JiayiImpl {

	/**
	 * 请求契约
	 * 
	 * @param item
	 */
	void buyItem(String item);

	/**
	 * 契约结果处理
	 * 
	 * @param status
	 * @param msg
	 */
	void buyHandle(int status, String msg);

	// 退出游戏
	void onExit();

	/**
	 * 获取游戏战斗情况用于记录
	 */
	void fightLog(int levelId, int result, String detail, int time, int score);

	/**
	 * Logs one guide step: id names the guide, step the position within it, and type a kind of
	 * step.
	 */
	void guideLog(String id, int step, int type);

	/**
	 * 意见反馈
	 */
	void toBug(String title, String content);

	/**
	 * 关于我们
	 */
	void aboutUs();

	/**
	 * 显示更多游戏
	 */
	void moreGame();

	/**
	 * 兑换码
	 */
	void toExchangeCode(String exchangeCode);
}
