package com.dalmevik.splife.model;

/**
 * The answer that carries one help entry (help detail, feedback).
 */
public class MyModle extends CommonModel<HelpModel> {
}
