package com.hs.dt.tj.http;

/**
 * Receives the server's answer of one request, or null when it failed; intCallBackCode tells the
 * requests apart.
 */
public interface CallBack {
    void DataCallBack(String data, int intCallBackCode);
}
