/*
 * Declares a class with no fields or methods, so an instance carries no data.
 */
package com.dalmevik.splife.model;

public class GoodsModel {
}
