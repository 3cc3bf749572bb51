package com.dalmevik.splife.model;

import com.dalmevik.splife.databean.CommonBean;

/**
 * The unread-messages answer: a Status above 0 means the user has unread messages.
 */
public class NotRead extends CommonBean {
}
