/*
 * Stand-in for the speech SDK's init callback: code 0 means the synthesizer is ready.
 */
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
