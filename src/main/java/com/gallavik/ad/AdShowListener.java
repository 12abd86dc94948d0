/*
 * Reports display events; none of the shown ads ever calls onRewarded.
 */
package com.gallavik.ad;

public interface AdShowListener {

    void onShown();

    void onError(String msg);

    void onRewarded();

    void onClose();
}
