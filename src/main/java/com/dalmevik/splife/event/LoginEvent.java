/*
 * Carries one flag saying whether the user is logged in.
 */
package com.dalmevik.splife.event;

public class LoginEvent {
    public boolean isLogin;

    public LoginEvent(boolean isLogin) {
        this.isLogin = isLogin;
    }
}
