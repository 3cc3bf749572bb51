/*
 * Stand-in for the QQ open SDK's IUiListener interface: how a share reports that it finished,
 * failed or was cancelled.
 */
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
