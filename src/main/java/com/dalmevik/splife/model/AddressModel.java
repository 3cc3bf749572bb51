/*
 * Declares an empty class with no fields or methods; instances carry no data.
 */
package com.dalmevik.splife.model;

public class AddressModel {
}
