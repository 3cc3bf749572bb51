/*
 * Stand-in for the QQ open SDK's UiError class: the error a share reports through
 * IUiListener.onError.
 */
package com.tencent.tauth;

/**
 * Empty in this stub, unlike the QQ SDK's UiError, which carries errorCode, errorMessage and
 * errorDetail.
 */
public class UiError {
}
