package com.dalmevik.splife.model;

/**
 * The help list answer: the list envelope over help entries.
 */
public class MyList extends CommonList<HelpModel> {
}
